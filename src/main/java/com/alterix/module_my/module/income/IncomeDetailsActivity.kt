/*
 * Shows income details as tabs over a ViewPager of fragments. After setView reads the routed
 * dateType and titleName, loadData asks the presenter for tabs. The presenter calls back
 * updateTabs, which builds the pager adapter, links the TabLayout to it and gives each tab a
 * styled custom view titled from the matching DayMonthTabVo.
 */
package com.alterix.module_my.module.income

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.tab.TabLayoutTabItem
import com.alterix.module_my.R
import com.alterix.module_my.module.income.adapter.IncomeDetailFragmentPagerAdapter
import com.alterix.module_my.module.income.bean.DayMonthTabVo
import com.alterix.module_my.module.income.presenter.IncomeDetailsPresenter
import com.alterix.module_my.module.income.presenter.IncomeDetailsViewer
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.view.Res

/**
 * description：收益明细 Activity
 */
@Route(path = "/user/income_detail")
class IncomeDetailsActivity : BaseBarActivity(), IncomeDetailsViewer {

    @PresenterLifeCycle
    internal var presenter = IncomeDetailsPresenter(this)

    /**
     * Filled from the launching intent by ARouter inject. It keeps 0 when the extra is absent, and
     * 0 is the only value that shows the tab row.
     */
    @JvmField
    @Autowired(name = "dateType")
    var dateType = 0

    @JvmField
    @Autowired(name = "titleName")
    var titleName: String? = ""

    override fun getActivity(): Activity = this

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_my_activity_income_details)
        // Injection must come before setTitle and the dateType check below, otherwise both would
        // see the field defaults.
        ARouter.getInstance().inject(this)
        setTitle(titleName)

        // dateType 不为 0 时隐藏 tab
        findViewById<HorizontalScrollView>(R.id.tab_layout).visibility = if (dateType == 0) View.VISIBLE else View.GONE
    }

    override fun loadData() {
        // 请求 tabs
        presenter.requestTabs(dateType)
    }

    /**
     * tabVos must be non-null with non-null entries, since each tab title is read with !!, and tab
     * i is titled from tabVos[i].
     */
    override fun updateTabs(tabVos: List<DayMonthTabVo?>?) {
        // 创建适配器
        findViewById<ViewPager>(R.id.viewPager).adapter = IncomeDetailFragmentPagerAdapter(supportFragmentManager, tabVos)

        // 将TabLayout和ViewPager关联
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.viewPager))

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        // setupWithViewPager has just created one tab per adapter page, so this count reflects the
        // new adapter.
        val tabCount = tabLayout.tabCount

        // 创建自定义 tab 样式
        for (i in 0 until tabCount) {
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.customView = TabLayoutTabItem(this)
                    .setSelectTextColor(Res.color(R.color.lb_cm_blue), Res.color(R.color.lb_cm_black_33))
                    .setSelectedTextSize(16, 16)
                    .setShowBottomLine(true)
                    .setBottomLineColor(Res.color(R.color.lb_cm_blue))
                    .setTitle(tabVos!![i]!!.tabName)
        }

        // 显示第一页
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }


}
