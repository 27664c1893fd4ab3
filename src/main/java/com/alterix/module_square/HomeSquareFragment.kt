/*
 * Shows the square home page as a vertical RecyclerView wrapped in a SmartRefreshLayout.
 * HomeSquarePresenter loads the module data and passes the finished item list back through
 * updateData, which replaces the adapter's whole collection. Loads are started in three places:
 * each time the page resumes on top, on pull-down refresh, and on any LoginEvent. updateData has
 * no effect until initMainRecyclerView has created the adapter, because the adapter field is null
 * before that.
 */
package com.alterix.module_square

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.utils.Settings
import com.tellebex.common_service.events.LoginEvent
import com.alterix.module_square.adapter.MainIndexRecyclerAdapter
import com.alterix.module_square.adapter.cell.CardAdapterHelper
import com.alterix.module_square.adapter.cell.TitleAdapterHelper
import com.alterix.module_square.adapter.cell.UserInfoAdapterHelper
import com.alterix.module_square.presenter.HomeSquarePresenter
import com.alterix.module_square.presenter.HomeSquareViewer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.util_lib.device.StatusBarFontColorUtil

/**
 * ARouter path under which this fragment is looked up.
 */
@Route(path = "/square/index_fragment")
class HomeSquareFragment : BaseFragment(), HomeSquareViewer {
  
  @PresenterLifeCycle
  val presenter = HomeSquarePresenter(this)
  
  private var mainIndexRecyclerAdapter: MainIndexRecyclerAdapter? = null
  
  override fun onPageInTop() {
    super.onPageInTop()
    // The status bar switches to white text each time this page comes to the top.
    StatusBarFontColorUtil.setStatusBarWhiteFontMode(activity)
  }

  override fun onResumeInTop() {
    super.onResumeInTop()
    // Reloads on every resume on top, handing the refresh layout to the presenter; requireView
    // throws if the fragment's view is gone.
    presenter.requestHomeModuleData(requireView().findViewById(R.id.smartRefreshLayout))
  }

  override fun getContentViewId() = R.layout.module_square_home_square

  override fun setView(savedInstanceState: Bundle?) {
    initMainRecyclerView()
  }

  override fun loadData() {
  }
  
  /**
   * Called from setView, so the RecyclerView and refresh layout already exist in the inflated
   * view.
   */
  private fun initMainRecyclerView() {
    val layout = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    requireView().findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layout
    
    // The three helpers are registered on the adapter before it is attached to the list.
    mainIndexRecyclerAdapter = MainIndexRecyclerAdapter(requireActivity()).apply {
      registerAdapterHelper(CardAdapterHelper())
      registerAdapterHelper(TitleAdapterHelper())
      registerAdapterHelper(UserInfoAdapterHelper())
    }
      
    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mainIndexRecyclerAdapter
    Settings.setSmartRefreshLayout(requireView().findViewById(R.id.smartRefreshLayout))
    // Only pull-down refresh is enabled; load-more is off, so the whole list comes from one
    // request.
    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableRefresh(true)
    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)
    // A pull-down refresh reuses the same presenter request as resume and login.
    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener {
      presenter.requestHomeModuleData(requireView().findViewById(R.id.smartRefreshLayout))
    }
  }

  /**
   * Runs on the main thread and reloads for every LoginEvent, whether it reports a login, a logout
   * or arrives as null.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public fun onLoginEvent(e: LoginEvent?) {
    presenter.requestHomeModuleData(requireView().findViewById(R.id.smartRefreshLayout))
  }
  
  override fun updateData(list: List<IMultiData<*>>) {
    // Replaces the whole collection.
    mainIndexRecyclerAdapter?.setCollection(list)
  }
}
