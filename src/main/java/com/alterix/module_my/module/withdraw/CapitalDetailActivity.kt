/*
 * Shows the withdrawal record list together with the amounts being withdrawn and already
 * withdrawn. loadData puts the status view into loading and asks CapitalDetailPresenter for a
 * refresh. It passes the refresh layout and status helper along so the presenter can drive them.
 * The result comes back through setCapitalDetailInfo, which fills the two totals and the list
 * adapter. Pull-to-refresh reruns loadData, and tapping the empty state does the same.
 */
package com.alterix.module_my.module.withdraw

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.extensions.noPriceUnit
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.ui.bar.BarIconContainer
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.Settings
import com.alterix.module_my.R
import com.alterix.module_my.bean.CaptialDetailBean
import com.alterix.module_my.module.withdraw.adapter.CapitalDetailAdapter
import com.alterix.module_my.module.withdraw.presenter.CapitalDetailPresenter
import com.alterix.module_my.module.withdraw.presenter.CapitalDetailViewer
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils

// 显示提现记录的 activity
@Route(path = "/user/my_capital_detail")
class CapitalDetailActivity : BaseActivity(), CapitalDetailViewer {
    @PresenterLifeCycle
    internal var presenter = CapitalDetailPresenter(this)
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var capitalDetailAdapter: CapitalDetailAdapter? = null
    private var statusViewHelper: StatusViewHelper? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_my_activity_capital_detail)
        BarUtils.setActionBarLayout(bindView(R.id.action_bar_layout))
        val title = findViewById<TextView>(R.id.action_title)
        title.text = "提现记录"
        findViewById<BarIconContainer>(R.id.action_back).setOnClickListener { onBackPressed() }
        initView()
    }

    private fun initView() {
        // The helper is given the RecyclerView as its holder and an empty-state text; tapping the
        // empty state calls loadData again.
        statusViewHelper = StatusViewHelper.Builder(
            bindView(R.id.status_layout)
        ).apply {
            setHolderRecyclerView(findViewById(R.id.recyclerView))
            setEmptyText("暂无提现记录~")
            setEmptyClickListener { loadData() }
        }.build()
        smartRefreshLayout = bindView(R.id.smartRefreshLayout) as SmartRefreshLayout?
        Settings.setSmartRefreshLayout(smartRefreshLayout)
        smartRefreshLayout?.setEnableRefresh(true)
        // Load-more is switched off and its callback left empty, so only pull-to-refresh fetches
        // data.
        smartRefreshLayout?.setEnableLoadMore(false)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager =  LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The adapter is kept in a field so setCapitalDetailInfo can fill it later, and is
            // also set on the RecyclerView.
            capitalDetailAdapter = CapitalDetailAdapter(activity).also { adapter = it }
        }

    }

    override fun loadData() {
        statusViewHelper?.statusLoading()
        // Every call from this screen requests REFRESH_DATA, which makes setCapitalDetailInfo
        // replace the list rather than append to it.
        presenter.requestCapitalList(smartRefreshLayout, RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    /**
     * Each amount goes through toMoneyDiv100 and then noPriceUnit; a null bean or amount makes the
     * safe calls yield null, which leaves the TextView empty.
     */
    override fun setCapitalDetailInfo(bean: CaptialDetailBean?, status: RefreshStatus?) {
        findViewById<TextView>(R.id.tv_withdrawingAmount).text =
            bean?.amountApplying?.toMoneyDiv100()?.noPriceUnit()
        findViewById<TextView>(R.id.tv_accumulateAmount).text =
            bean?.amountCompleted?.toMoneyDiv100()?.noPriceUnit()
        if (status == RefreshStatus.REFRESH_DATA) {
            // A refresh replaces the adapter's items and clears any earlier no-more-data state on
            // the refresh layout.
            capitalDetailAdapter?.setCollection(bean?.list)
            smartRefreshLayout?.resetNoMoreData()
        } else {
            // Any other status adds the new items after the existing ones.
            capitalDetailAdapter?.addCollection(bean?.list)
        }
        // The no-more-data state follows whether CollectionUtils.isEmpty reports the returned list
        // as empty.
        Settings.setSmartRefreshNoMore(
            smartRefreshLayout,
            CollectionUtils.isEmpty(bean?.list)
        )
    }
}
