/*
 * Shows the user's orders in a paged list filtered by five status tabs. setView injects route
 * parameters, builds the empty/loading status view, the list and pull-to-refresh, then selects the
 * initial tab. Every request goes through presenter.getOrderList, and pages come back in
 * setOrderList. lastOrderId is the paging cursor shared by all paths: an empty value asks for the
 * first page, and each response supplies the cursor for the next load-more. EventBus events reload
 * the first page for the current status.
 */
package com.alterix.module_product.module.order_list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.ui.tab.TabLayoutTabItem
import com.tellebex.common_module.utils.Settings
import com.alterix.module_product.R
import com.alterix.module_product.bean.OrderBean
import com.alterix.module_product.event.OrderPaySuccessEvent
import com.alterix.module_product.module.order_list.adapter.OrderListAdapter
import com.alterix.module_product.module.order_list.event.OrderRefreshEvent
import com.alterix.module_product.module.order_list.presenter.OrderIndexPresenter
import com.alterix.module_product.module.order_list.presenter.OrderIndexViewer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.MathUtil
import tellebex.common.util_lib.java.TextUtil

@Route(path = "/order/index")
class OrderIndexActivity : BaseBarActivity(), OrderIndexViewer {
  /**
   * Tab index 0–4 as used by chooseType. It is filled from the route extra, and defaults to 0.
   */
  @Autowired(name = "position")
  @JvmField var position: Int? = 0
  /**
   * Status filter sent with every request. The "all" tab uses "".
   */
  @Autowired(name = "status")
  @JvmField var status: String? = null
  private var statusViewHelper: StatusViewHelper? = null
  @PresenterLifeCycle
  internal var presenter: OrderIndexPresenter = OrderIndexPresenter(this)
  var orderListAdapter: OrderListAdapter? = null
  /**
   * Paging cursor: "" means the next request is for the first page.
   */
  var lastOrderId: String? = ""

  override fun setView(savedInstanceState: Bundle?) {
    setContentView(R.layout.module_product_activity_order_index)

    // This must run before chooseType at the end of setView reads position and status.
    ARouter.getInstance().inject(this)

    setTitle("全部订单")

    val builder = StatusViewHelper.Builder(bindView(R.id.status_layout))
    builder.setHolderRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
    builder.setEmptyText("暂无订单~")
    // The empty-state button opens the home page on the given tab and closes this screen.
    builder.setEmptyBtnClickListener("返回首页", View.OnClickListener {
      ARouter.getInstance().build("/app/home_page")
          .withString("tab", "/square/index_fragment")
          .navigation()
      finish()
    })
    builder.setEmptyClickListener(View.OnClickListener {
      loadData()
    })
    statusViewHelper = builder.build()
    statusViewHelper?.hideBackground()

    findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
      orderListAdapter = OrderListAdapter(activity)
      adapter = orderListAdapter
    }

    Settings.setSmartRefreshLayout(findViewById(R.id.smartRefreshLayout))
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true)
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
      override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more is skipped while the cursor is empty, for example right after a reset.
        if (!TextUtil.isEmpty(lastOrderId)) {
          presenter.getOrderList(status, lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.LOAD_MORE_DATA, statusViewHelper)
        }
      }

      override fun onRefresh(refresh: RefreshLayout) {
        // Clearing the cursor makes the presenter fetch the first page again.
        lastOrderId = ""
        presenter.getOrderList(status, lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
      }
    })

    // Each tab passes its index and status string to chooseType. The indices 0–4 match the
    // isSelected checks.
    findViewById<TabLayoutTabItem>(R.id.tv_order_all).setTitle("全部").setShowBottomLine(true).setTextColorStandardMode()
        .setOnClickListener(View.OnClickListener { chooseType(0, "") })
    findViewById<TabLayoutTabItem>(R.id.tv_order_notPay).setTitle("待付款").setShowBottomLine(true).setTextColorStandardMode()
        .setOnClickListener(View.OnClickListener { chooseType(1, "notPay") })
    findViewById<TabLayoutTabItem>(R.id.tv_order_paid).setTitle("待发货").setShowBottomLine(true).setTextColorStandardMode()
        .setOnClickListener(View.OnClickListener { chooseType(2, "paid") })
    findViewById<TabLayoutTabItem>(R.id.tv_order_delivered).setTitle("待收货").setShowBottomLine(true).setTextColorStandardMode()
        .setOnClickListener(View.OnClickListener { chooseType(3, "delivered") })
    findViewById<TabLayoutTabItem>(R.id.tv_order_received).setTitle("已收货").setShowBottomLine(true).setTextColorStandardMode()
        .setOnClickListener(View.OnClickListener { chooseType(4, "received") })

    // The initial tab comes from the route. A position outside 0–4 highlights no tab but still
    // loads with the given status.
    chooseType(position, status)
  }

  override fun loadData() {

  }

  override fun darkMode(): Boolean {
    return true
  }

  private fun chooseType(type: Int?, status: String?) {
    // Old rows are cleared before the request so rows from the previous filter are not shown under
    // the new tab.
    findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
    orderListAdapter?.clear()
    // A null type leaves every tab unselected.
    findViewById<TabLayoutTabItem>(R.id.tv_order_all).isSelected = type != null && type == 0
    findViewById<TabLayoutTabItem>(R.id.tv_order_notPay).isSelected = type != null && type == 1
    findViewById<TabLayoutTabItem>(R.id.tv_order_paid).isSelected = type != null && type == 2
    findViewById<TabLayoutTabItem>(R.id.tv_order_delivered).isSelected = type != null && type == 3
    findViewById<TabLayoutTabItem>(R.id.tv_order_received).isSelected = type != null && type == 4
    // The filter is stored so later refresh, load-more and event reloads use the same status.
    this.status = status
    lastOrderId = ""
    // The full loading state is shown for tab switches, not for pull-to-refresh.
    statusViewHelper?.statusLoading()
    presenter.getOrderList(status, lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onOrderRefresh(event: OrderRefreshEvent) {
    lastOrderId = ""
    statusViewHelper?.statusLoading()
    presenter.getOrderList(status, lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onOrderPaySuccessEvent(event: OrderPaySuccessEvent) {
    lastOrderId = ""
    presenter.getOrderList(status, lastOrderId, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
  }

  override fun setOrderList(bean: OrderBean?, refreshStatus: RefreshStatus?) {
    // The cursor is replaced on every response, and becomes null when bean is null.
    lastOrderId = bean?.lastOrderId
    // A refresh replaces the list and re-enables load-more. A load-more appends the new page.
    if (refreshStatus == RefreshStatus.REFRESH_DATA) {
      orderListAdapter?.setCollection(bean?.orders)
      findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.resetNoMoreData()
    } else {
      orderListAdapter?.addCollection(bean?.orders)
    }
    // The list is marked as having no more data when the cursor parses to 0. For example,
    // lastOrderId "0" ends paging.
    Settings.setSmartRefreshNoMore(findViewById(R.id.smartRefreshLayout), MathUtil.parseInteger(lastOrderId) == 0)
  }
}
