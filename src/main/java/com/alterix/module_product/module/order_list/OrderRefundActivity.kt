/*
 * Shows a paged, pull-to-refresh order list whose paging cursor is the last order id the server
 * returned. setView builds the status view, the list and the refresh layout. loadData,
 * pull-to-refresh, load-more and an OrderRefreshEvent each ask OrderRefundPresenter for a page,
 * passing the cursor, the refresh layout, a RefreshStatus and the status helper. The presenter
 * answers through setOrderList, which replaces or appends rows according to that status and stores
 * the next cursor. Refresh paths clear lastOrderId first, so they start again from the first page.
 */
package com.alterix.module_product.module.order_list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.Settings
import com.alterix.module_product.R
import com.alterix.module_product.bean.OrderBean
import com.alterix.module_product.module.order_list.adapter.OrderListAdapter
import com.alterix.module_product.module.order_list.event.OrderRefreshEvent
import com.alterix.module_product.module.order_list.presenter.OrderIndexViewer
import com.alterix.module_product.module.order_list.presenter.OrderRefundPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.MathUtil
import tellebex.common.util_lib.java.TextUtil

@Route(path = "/order/refund")
class OrderRefundActivity : BaseBarActivity(), OrderIndexViewer {

    @PresenterLifeCycle
    internal var presenter = OrderRefundPresenter(this)
    /**
     * Paging cursor sent with every request and replaced by the value in each response; it is
     * cleared to "" before a refresh so the first page is requested.
     */
    var lastOrderId: String? = ""
    private var orderListAdapter: OrderListAdapter? = null
    private var statusViewHelper: StatusViewHelper? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_product_activity_order_refund)
        setTitle("退款/售后")
        // The empty state offers two actions: its button navigates to the home page route with a
        // tab extra and closes this screen, while tapping the empty area itself reloads through
        // loadData.
        statusViewHelper = StatusViewHelper.Builder(bindView(R.id.status_layout))
            .setHolderRecyclerView(findViewById(R.id.recyclerView))
            .setEmptyText("暂无订单~")
            .setEmptyBtnClickListener("返回首页") {
                ARouter.getInstance().build("/app/home_page").withString("tab", "/square/index_fragment").navigation()
                finish()
            }.setEmptyClickListener {
                loadData()
            }.build()
        statusViewHelper?.hideBackground()

        //滚动列表
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        orderListAdapter = OrderListAdapter(activity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = orderListAdapter

        //刷新框架
        Settings.setSmartRefreshLayout(findViewById(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                lastOrderId = ""
                presenter.getOrderList(lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more sends a request only while a cursor is held; with an empty cursor the
                // callback returns without asking the presenter, so the footer waits until the
                // no-more flag is set.
                if (!TextUtil.isEmpty(lastOrderId)) {
                    presenter.getOrderList(lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.LOAD_MORE_DATA, statusViewHelper)
                }
            }
        })
    }

    override fun loadData() {
        // Shows the loading state first, then requests with whatever cursor is held, which is the
        // initial "" on first entry.
        statusViewHelper?.statusLoading()
        presenter.getOrderList(lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderRefresh(event: OrderRefreshEvent) {
        // Runs on the main thread because it leads to view updates; it clears the cursor and
        // reloads as a refresh, so the rows are replaced rather than appended.
        lastOrderId = ""
        presenter.getOrderList(lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    override fun setOrderList(mData: OrderBean?, status: RefreshStatus?) {
        lastOrderId = mData?.lastOrderId
        if (status == RefreshStatus.REFRESH_DATA) {
            orderListAdapter?.setCollection(mData?.orders)
            // After the rows are replaced, any earlier no-more-data flag is cleared so load-more
            // works again; the call below may set it again for this page.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.resetNoMoreData()
        } else {
            orderListAdapter?.addCollection(mData?.orders)
        }
        // Marks the end of paging when the new cursor parses to 0: a response with lastOrderId "0"
        // disables further load-more, while "1057" leaves it enabled.
        Settings.setSmartRefreshNoMore(findViewById(R.id.smartRefreshLayout), MathUtil.parseInteger(lastOrderId) == 0)
    }

    override fun darkMode(): Boolean {
        return true
    }
}
