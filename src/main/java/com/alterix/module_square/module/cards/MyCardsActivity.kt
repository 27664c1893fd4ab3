/*
 * Shows the user's benefit cards as a vertical list, with a status overlay for the loading and
 * empty states. setView builds the StatusViewHelper and the adapter. loadData switches the overlay
 * to loading and asks MyCardsPresenter for the cards, passing the same helper into the request.
 * The presenter answers through updateCards, which fills the adapter.
 */
package com.alterix.module_square.module.cards

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_square.R
import com.alterix.module_square.adapter.MainIndexRecyclerAdapter
import com.alterix.module_square.adapter.cell.MyCardAdapterHelper
import com.alterix.module_square.module.cards.presenter.MyCardsPresenter
import com.alterix.module_square.module.cards.presenter.MyCardsViewer
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.multi.IMultiData

/**
 * 我的权益卡
 */
@Route(path = "/square/my_cards")
class MyCardsActivity : BaseBarActivity(), MyCardsViewer {

    /**
     * The presenter is created with this activity as its viewer, so its results come back through
     * updateCards.
     */
    @PresenterLifeCycle
    var presenter = MyCardsPresenter(this)

    private var statusViewHelper: StatusViewHelper? = null
    private var mainIndexRecyclerAdapter: MainIndexRecyclerAdapter? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_square_activity_my_cards)
        setTitle("我的权益卡")
        initMainRecyclerView()
    }

    private fun initMainRecyclerView() {
        // The status overlay wraps the same recycler_view that later gets the adapter. Its empty
        // state carries the text, the image and a purchase button.
        val statusBuilder = StatusViewHelper.Builder(bindView(R.id.status_layout))
        statusBuilder.setHolderRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        statusBuilder.setEmptyText("您还没有卡券，快去购买权益卡吧～")
        statusBuilder.setEmptyResourceId(R.drawable.module_square_ic_no_card_empty)
        statusBuilder.setEmptyBtnClickListener("去购买权益卡", View.OnClickListener {
            // 跳转到首页的权益卡标签
            ARouter.getInstance().build("/app/home_page")
                    .withString("tab", "/square/vip_index_fragment")
                    .navigation()
            // finish() removes this screen from the back stack after navigating, so going back
            // from the home page does not land on the empty card list.
            finish()
        })
        statusViewHelper = statusBuilder.build()
        statusViewHelper?.hideBackground()

        // 这里确定RecyclerView的类型
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            recyclerView.layoutManager = layoutManager
        }
        // MyCardAdapterHelper is registered to render the rows, and the presenter tags each row
        // TYPE_MY_CARD.
        mainIndexRecyclerAdapter = MainIndexRecyclerAdapter(activity).apply {
            this.registerAdapterHelper(MyCardAdapterHelper())
        }
        findViewById<RecyclerView>(R.id.recycler_view).let { recyclerView ->
            recyclerView.adapter = mainIndexRecyclerAdapter
        }
    }

    override fun loadData() {
        statusViewHelper?.statusLoading()
        presenter.requestMyCards(statusViewHelper)
    }

    override fun updateCards(list: List<IMultiData<*>>?) {
        mainIndexRecyclerAdapter?.setCollection(list)
        statusViewHelper?.statusEmpty()
    }
}
