/*
 * Shows the invitee (fans) screen. setView wires the title bar, a StatusViewHelper over the
 * RecyclerView, the FansAdapter, and a SmartRefreshLayout whose refresh and load-more gestures
 * call MyFansPresenter. loadData resets pageNo to 1, while load-more raises pageNo before asking
 * the presenter. The presenter answers through setUserFans with the RefreshStatus it was given,
 * and that status decides whether the adapter's list is replaced or appended. pageNo is the state
 * shared by these paths.
 */
package com.alterix.module_my.module.fans

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.ui.bar.BarIconContainer
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.Settings
import com.alterix.module_my.R
import com.alterix.module_my.module.fans.adapter.FansAdapter
import com.alterix.module_my.module.fans.bean.FansVo
import com.alterix.module_my.module.fans.presenter.MyFansPresenter
import com.alterix.module_my.module.fans.presenter.MyFansViewer
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.java.CollectionUtils

/**
 * 名称：MyFansActivity
 * 描述：我的粉丝
 */
@Route(path = "/user/my_fans")
class MyFansActivity : BaseActivity(), MyFansViewer {

    @PresenterLifeCycle
    internal var presenter = MyFansPresenter(this)

    private var adapter: FansAdapter? = null
    private var statusViewHelper: StatusViewHelper? = null

    /**
     * This holds the last page requested. It is 1 after loadData and grows by one before each
     * load-more request, so after two load-mores it is 3.
     */
    var pageNo = 1

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_my_activity_my_fans)

        val action_title = findViewById<TextView>(R.id.action_title)
        action_title.text = "我的粉丝"

        val barBack = findViewById<BarIconContainer>(R.id.action_back)
        barBack.setOnClickListener { v -> onBackPressed() }
        BarUtils.setActionBarLayout(bindView(R.id.action_bar_layout))

        statusViewHelper = StatusViewHelper.Builder(findViewById(R.id.status_layout))
            .setHolderRecyclerView(findViewById(R.id.recyclerView))
            .setEmptyText("暂无粉丝~")
            .setEmptyClickListener { loadData() }
            .build()
        // 隐藏掉状态布局的背景
        statusViewHelper?.hideBackground()

        findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )
        adapter = FansAdapter(activity)
        findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter

        Settings.setSmartRefreshLayout(findViewById(R.id.smartRefreshLayout))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setEnableLoadMore(true)

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh goes through loadData so that pageNo is reset and the list
                    // is replaced rather than appended.
                    loadData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The pre-increment raises pageNo before the call, so the first load-more
                    // after a refresh asks for page 2. LOAD_MORE_DATA makes setUserFans append to
                    // the list.
                    presenter.requestUserFans(
                        ++pageNo,
                        findViewById(R.id.smartRefreshLayout),
                        RefreshStatus.LOAD_MORE_DATA,
                        statusViewHelper
                    )
                }
            })
    }

    override fun loadData() {
        // Paging resets and the loading state shows before page 1 is requested with REFRESH_DATA.
        pageNo = 1
        statusViewHelper?.statusLoading()
        presenter.requestUserFans(
            pageNo, findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
            RefreshStatus.REFRESH_DATA, statusViewHelper
        )
    }

    override fun setUserFans(fansVo: FansVo?, refreshStatus: RefreshStatus?) {
        statusViewHelper?.statusEmpty()

        findViewById<TextView>(R.id.firstInviteeNum)
            .text = fansVo?.firstInviteeNum.toString()

        findViewById<TextView>(R.id.secondInviteeNum)
            .text = fansVo?.secondInviteeNum.toString()

        // REFRESH_DATA replaces the list and clears the no-more flag so load-more works again. Any
        // other status, including null, appends to the current list.
        if (refreshStatus === RefreshStatus.REFRESH_DATA) {
            adapter?.setCollection(fansVo?.inviteeList)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.resetNoMoreData()
        } else {
            adapter?.addCollection(fansVo?.inviteeList)
        }
        // No-more is set when the returned list is empty or null, so paging stops only after an
        // empty page, not after a short one.
        Settings.setSmartRefreshNoMore(
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
            CollectionUtils.isEmpty(fansVo?.inviteeList)
        )
    }

}
