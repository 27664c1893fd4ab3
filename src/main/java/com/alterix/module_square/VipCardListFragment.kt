/*
 * Shows the member card list as a vertical RecyclerView inside a SmartRefreshLayout.
 * VipCardListPresenter loads the cards and hands back a list of mixed items, and updateData swaps
 * that list into the adapter. Requests start on each resume on top, on pull-down refresh and on a
 * login event. A logout event does not load anything; it clears the list instead. Before
 * initMainRecyclerView runs, the adapter field is null and every update is ignored.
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
import com.alterix.module_square.adapter.cell.HeaderNotVipAdapterHelper
import com.alterix.module_square.adapter.cell.HeaderVipAdapterHelper
import com.alterix.module_square.adapter.cell.TitleAdapterHelper
import com.alterix.module_square.presenter.VipCardListPresenter
import com.alterix.module_square.presenter.VipCardListViewer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.util_lib.device.StatusBarFontColorUtil

/**
 * MyVipQrcodeActivity passes this path as the tab extra when it routes to the home page.
 */
@Route(path = "/square/vip_index_fragment")
class VipCardListFragment : BaseFragment(), VipCardListViewer {
  
  @PresenterLifeCycle
  val presenter = VipCardListPresenter(this)
  
  private var mainIndexRecyclerAdapter: MainIndexRecyclerAdapter? = null
  
  override fun onPageInTop() {
    super.onPageInTop()
    // White status bar text is set on each return to the top.
    StatusBarFontColorUtil.setStatusBarWhiteFontMode(activity)
  }

  override fun onResumeInTop() {
    super.onResumeInTop()
    // The card list is requested again on every resume on top; requireView throws if the view no
    // longer exists.
    presenter.requestCardList(requireView().findViewById(R.id.smartRefreshLayout))
  }

  override fun getContentViewId() = R.layout.module_square_fragment_vip_card_list

  override fun setView(savedInstanceState: Bundle?) {
    initMainRecyclerView()
  }

  override fun loadData() {
  }
  
  private fun initMainRecyclerView() {
    val layout = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    requireView().findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layout
    
    // Four helpers are registered, including separate header helpers for members and non-members.
    mainIndexRecyclerAdapter = MainIndexRecyclerAdapter(requireActivity()).apply {
      registerAdapterHelper(CardAdapterHelper())
      registerAdapterHelper(TitleAdapterHelper())
      registerAdapterHelper(HeaderNotVipAdapterHelper())
      registerAdapterHelper(HeaderVipAdapterHelper())
    }
      
    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mainIndexRecyclerAdapter
    Settings.setSmartRefreshLayout(requireView().findViewById(R.id.smartRefreshLayout))
    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableRefresh(true)
    // Load-more is disabled, so this screen never pages; refresh alone reloads the list.
    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)
    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener {
      presenter.requestCardList(requireView().findViewById(R.id.smartRefreshLayout))
    }
  }

  /**
   * Delivered on the main thread. Unlike HomeSquareFragment, the event parameter is non-null and
   * its login flag picks the branch.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public fun onLoginEvent(e: LoginEvent) {
    if (e.login) {
      presenter.requestCardList(requireView().findViewById(R.id.smartRefreshLayout))
    } else {
      // On logout the list is emptied by passing null rather than issuing a new request.
      mainIndexRecyclerAdapter?.setCollection(null)
    }
  }
  
  override fun updateData(list: List<IMultiData<*>>) {
    // Replaces the full collection.
    mainIndexRecyclerAdapter?.setCollection(list)
  }
}
