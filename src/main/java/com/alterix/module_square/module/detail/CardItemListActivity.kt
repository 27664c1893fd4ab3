/*
 * Shows the cards contained in one of the user's benefit cards as a vertical list titled with its
 * name. setView injects cardId from the route and builds the adapter with CardAdapterHelper.
 * loadData asks CardItemListPresenter for that card, and updateCardInfo turns its showCardList
 * into TYPE_CARD rows.
 */
package com.alterix.module_square.module.detail

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.alterix.common_res.utils.bean.CardOutVo
import com.alterix.common_res.utils.bean.CardVo
import com.alterix.module_square.R
import com.alterix.module_square.adapter.MainIndexRecyclerAdapter
import com.alterix.module_square.adapter.cell.CardAdapterHelper
import com.alterix.module_square.adapter.cell.Types
import com.alterix.module_square.module.detail.presenter.CardItemListPresenter
import com.alterix.module_square.module.detail.presenter.CardItemListViewer
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData

/**
 * 我的权益卡详情列表
 */
@Route(path = "/square/my_cards_item_list")
class CardItemListActivity : BaseBarActivity(), CardItemListViewer {

    @PresenterLifeCycle
    var presenter = CardItemListPresenter(this)

    // data
    @Autowired(name = "cardId")
    @JvmField
    var cardId: String? = null

    private var mainIndexRecyclerAdapter: MainIndexRecyclerAdapter? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_square_activity_card_item_list)
        // Fills cardId from the intent extras; loadData passes it to the presenter, possibly null.
        ARouter.getInstance().inject(this)

        initMainRecyclerView()
    }

    private fun initMainRecyclerView() {
        // 这里确定RecyclerView的类型
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            recyclerView.layoutManager = layoutManager
        }
        mainIndexRecyclerAdapter = MainIndexRecyclerAdapter(activity).apply {
            this.registerAdapterHelper(CardAdapterHelper())
        }
        findViewById<RecyclerView>(R.id.recycler_view).let { recyclerView ->
            recyclerView.adapter = mainIndexRecyclerAdapter
        }
    }

    override fun loadData() {
        presenter.requestDetail(cardId)
    }

    /**
     * A null vo gives a null title. Like a null showCardList, it also leaves the list empty, and
     * that empty collection is set on the adapter.
     */
    override fun updateCardInfo(vo: CardOutVo?) {
        setTitle(vo?.name)
        val list: MutableList<IMultiData<*>> = ArrayList()
        vo?.showCardList?.let { cardList ->
            list.addAll(cardList.map { BaseMultiData<CardVo>(Types.TYPE_CARD, it) })
        }
        mainIndexRecyclerAdapter?.setCollection(list)
    }
}
