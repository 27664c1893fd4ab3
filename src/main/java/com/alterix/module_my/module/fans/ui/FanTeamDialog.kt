/*
 * Dialog listing the fans of the user passed to showDialog, paged with pull-to-refresh and
 * load-more. Every fetch goes through requestUserFans with the shared pageNo, and the response
 * lands in setUserFans, which replaces the adapter's list on REFRESH_DATA and appends otherwise.
 * showDialog must store fansInfoBean before the first request, since requestUserFans reads its
 * userId. The empty-view tap and pull-to-refresh both reset pageNo to 1.
 */
package com.alterix.module_my.module.fans.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.ui.window.BaseDialog
import com.tellebex.common_module.utils.Settings
import com.alterix.module_my.R
import com.alterix.module_my.http.Http
import com.alterix.module_my.module.fans.adapter.FansTeamAdapter
import com.alterix.module_my.module.fans.bean.FansInfoBean
import com.alterix.module_my.module.fans.bean.FansVo
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.java.CollectionUtils

/**
 * function 粉丝团成员列表
 */
class FanTeamDialog(context: Context) : BaseDialog(context) {
    /**
     * The last page requested. It starts at 1, every refresh path resets it to 1, and only
     * load-more increments it.
     */
    private var pageNo = 1
    private var statusViewHelper: StatusViewHelper? = null
    private var fansAdapter: FansTeamAdapter? = null
    /**
     * Set by showDialog. While it is null, requests pass a null user id.
     */
    private var fansInfoBean: FansInfoBean? = null

    init {
        setContentView(R.layout.module_my_dialog_fans_team_member)
        // The dialog is the screen width minus 40dp. For example, a 1080px-wide screen at density
        // 3 gives 1080 - 120 = 960px, and requestLayout applies the changed width.
        viewHolder.get<View>(R.id.dialogRootView).layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(40f)
        viewHolder.get<View>(R.id.dialogRootView).requestLayout()
        viewHolder.setClickListener(R.id.dialog_close, object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@FanTeamDialog.dismiss()
            }
        })
        val builder = StatusViewHelper.Builder(findViewById(R.id.status_layout))
        builder.setHolderRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        builder.setEmptyText("暂无粉丝~")
        builder.setEmptyClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the empty view reloads from the first page, without the loading state
                // that the pull-to-refresh path shows.
                pageNo = 1
                requestUserFans(pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
            }

        })
        statusViewHelper = builder.build()
        statusViewHelper?.hideBackground()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        fansAdapter = FansTeamAdapter(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = fansAdapter
        Settings.setSmartRefreshLayout(findViewById(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number advances before the request, so after page 1 the next load-more
                // asks for page 2.
                pageNo++
                requestUserFans(pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.LOAD_MORE_DATA, statusViewHelper)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                statusViewHelper?.statusLoading()
                requestUserFans(pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
            }
        })
    }

    fun showDialog(fansInfoBean: FansInfoBean) {
        super.show()
        // Stored before the request below, because requestUserFans reads its userId. The dialog is
        // shown first and filled when the response arrives.
        this.fansInfoBean = fansInfoBean
        viewHolder.setText(R.id.member_name, fansInfoBean.name + "的粉丝")
        pageNo = 1
        statusViewHelper?.statusLoading()
        requestUserFans(pageNo, findViewById(R.id.smartRefreshLayout), RefreshStatus.REFRESH_DATA, statusViewHelper)
    }

    /**
     * 请求粉丝团列表数据
     */
    private fun requestUserFans(page: Int, layout: SmartRefreshLayout?, refreshStatus: RefreshStatus, statusViewHelper: StatusViewHelper?) {
        // The second argument is the selected user's id rather than the fixed value that
        // MyFansPresenter passes.
        val callback = Http.getFans(page, fansInfoBean?.userId)
        callback.setResponseApply(RefreshResponseApply(layout, refreshStatus, statusViewHelper))
        callback.execute(object : PojoContextResponse<FansVo?>(context, false) {
            override fun onResponsePojo(code: Int, vo: FansVo?) {
                // refreshStatus is captured from this call, so each response is applied according
                // to the request that produced it.
                setUserFans(vo, refreshStatus)
            }
        })
    }

    /**
     * 显示粉丝列表数据
     */
    protected fun setUserFans(vo: FansVo?, result: RefreshStatus?) {
        // Runs on every response before the list is updated, including responses whose inviteeList
        // is empty or null.
        statusViewHelper?.statusEmpty()
        // Identity check on the enum. REFRESH_DATA replaces the adapter data and clears the
        // no-more-data flag, while LOAD_MORE_DATA or null appends.
        if (result === RefreshStatus.REFRESH_DATA) {
            fansAdapter?.setCollection(vo?.inviteeList)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.resetNoMoreData()
        } else {
            fansAdapter?.addCollection(vo?.inviteeList)
        }
        // An empty or null page marks no more data, so a load-more that returns nothing stops
        // further load-more until the next refresh resets the flag.
        Settings.setSmartRefreshNoMore(findViewById(R.id.smartRefreshLayout), CollectionUtils.isEmpty(vo?.inviteeList))
    }
}
