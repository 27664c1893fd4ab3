/*
 * Shows the member shop as a two-column product grid with pull-to-refresh and load-more paging.
 * The fragment keeps lastSpuId as the paging cursor. loadData clears it and asks
 * ProductCenterPresenter for a REFRESH_DATA page, while load-more sends the current cursor with
 * LOAD_MORE_DATA. The presenter hands each page back through setProductList, which stores the next
 * cursor, replaces or appends the items and sets the no-more-data state. A login event and a tap
 * on the empty view both restart from the first page.
 */
package com.alterix.module_product

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseBarFragment
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.Settings
import com.tellebex.common_service.events.LoginEvent
import com.alterix.module_product.adapter.ItemDecorationSpace
import com.alterix.module_product.adapter.ProductListAdapter
import com.alterix.module_product.bean.ProductBean
import com.alterix.module_product.bean.ProductCenterBean
import com.alterix.module_product.presenter.ProductCenterPresenter
import com.alterix.module_product.presenter.ProductCenterViewer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.device.StatusBarFontColorUtil
import tellebex.common.util_lib.java.CollectionUtils

@Route(path = "/product/index_fragment")
class ProductCenterFragment : BaseBarFragment(), ProductCenterViewer {


    @PresenterLifeCycle
    internal var presenter = ProductCenterPresenter(this)
        private set

    private var statusViewHelper: StatusViewHelper? = null

    private var productListAdapter: ProductListAdapter? = null

    //分页的lastSpuID
    var lastSpuId: String? = null
        private set

    override fun getContentViewId(): Int {
        return R.layout.module_product_fragment_product_center
    }


    /**
     * Reapplies black status-bar text whenever the base class reports this page on top.
     */
    override fun onPageInTop() {
        super.onPageInTop()
        StatusBarFontColorUtil.setStatusBarBlackFontMode(activity)
    }

    /**
     * Any login event, even a null one, reloads from the first page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        loadData()
    }


    override fun setView(bundle: Bundle?) {
        bindView<View>(R.id.action_back, false)
        setTitle("会员商城")

        //initStatusView
        val builder = StatusViewHelper.Builder(findViewById(R.id.status_layout))
        builder.setHolderRecyclerView(requireView().findViewById(R.id.recyclerView))
        builder.setEmptyText("暂无商品~")
        builder.setEmptyClickListener(View.OnClickListener { view: View? -> loadData() })
        statusViewHelper = builder.build()
        statusViewHelper?.hideBackground()

        // Products fill two columns per row and are spaced by ItemDecorationSpace.
        val mLayoutManager = GridLayoutManager(getActivity(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager

        productListAdapter = ProductListAdapter(getActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = productListAdapter

        //给列表添加分割线
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(ItemDecorationSpace())

        Settings.setSmartRefreshLayout(requireView().findViewById(R.id.smartRefreshLayout))
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true)
        //上拉加载
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Passes the stored cursor instead of null, with LOAD_MORE_DATA, so that
                // setProductList appends instead of replacing.
                presenter.getGoodsList(lastSpuId, requireView().findViewById(R.id.smartRefreshLayout), RefreshStatus.LOAD_MORE_DATA, statusViewHelper)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
    }



    override fun loadData() {
        statusViewHelper?.statusLoading()

        // Clearing the cursor before the request makes the refresh start from the first page and
        // drops any load-more position.
        lastSpuId = null

        presenter.getGoodsList(lastSpuId, requireView().findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    override fun setProductList(bean: ProductBean?, refreshStatus: RefreshStatus?) {
        // statusEmpty is called for every result, before the list is filled, whether or not the
        // page has items.
        statusViewHelper?.statusEmpty()
        // A null bean or a missing lastSpuId clears the cursor.
        lastSpuId = bean?.lastSpuId
        // Only REFRESH_DATA replaces the list and clears an earlier no-more-data state. Any other
        // status, null included, appends.
        if (refreshStatus === RefreshStatus.REFRESH_DATA) {
            productListAdapter?.setCollection(bean?.spusList)

            if (requireView().findViewById<SmartRefreshLayout?>(R.id.smartRefreshLayout) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).resetNoMoreData()
            }
        } else {
            productListAdapter?.addCollection(bean?.spusList)
        }
        // No-more-data is set when the page's list is null or empty. For example, a refresh of 10
        // items followed by a load-more that returns none appends nothing. It marks no more data
        // until the next refresh calls resetNoMoreData.
        Settings.setSmartRefreshNoMore(requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), CollectionUtils.isEmpty<ProductCenterBean>(bean?.spusList))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
