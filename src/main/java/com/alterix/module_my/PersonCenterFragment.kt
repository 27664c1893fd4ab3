/*
 * Fragment for the personal center page, registered at an ARouter path, that shows the user's head
 * image, name, masked phone, card count, income and predicted income, and sends taps on to other
 * pages. Login state from UserUtils decides what it does: on each return to the top it asks
 * PersonCenterPresenter for data, and the PersonCenterViewer overrides below fill the views. When
 * logged out, setPageView resets the fields to placeholders and hides the logout option. Both
 * income panels share the same child ids, so each is reached through a ViewHolder built on its own
 * container.
 */
package com.alterix.module_my

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.PhoneUtils
import com.tellebex.common_service.events.LoginEvent
import com.tellebex.common_service.providers.ILoginDataProvider
import com.tellebex.common_service.utils.RouteHandle
import com.tellebex.common_service.utils.RouteServiceManager
import com.alterix.module_my.bean.PreRebateBean
import com.alterix.module_my.bean.RebateBean
import com.alterix.module_my.bean.UserBean
import com.alterix.module_my.event.RefreshPersonInfoEvent
import com.alterix.module_my.presenter.PersonCenterPresenter
import com.alterix.module_my.presenter.PersonCenterViewer
import com.alterix.module_my.ui.OptionItem
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.ui_lib.imageview.RoundedImageView
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.device.StatusBarFontColorUtil

/**
 * @desc 个人中心
 */
@Route(path = "/user/center_page")
class PersonCenterFragment : BaseFragment(), PersonCenterViewer {

    /**
     * Built with this fragment as its PersonCenterViewer, so the view-update overrides below are
     * where its results land.
     */
    @PresenterLifeCycle
    internal val presenter = PersonCenterPresenter(this)

    override fun onPageInTop() {
        super.onPageInTop()
        // Switches status bar text to white mode each time the page comes to the top.
        StatusBarFontColorUtil.setStatusBarWhiteFontMode(activity)
    }

    override fun onResumeInTop() {
        super.onResumeInTop()
        // Runs on every resume at top, so a logged-in user gets the logout option and a fresh info
        // request whenever the page is shown again; logged-out placeholders are set in setView
        // instead.
        if (UserUtils.isLogin()) {
            viewHolder.setVisible(R.id.option_user_logout, true)
            presenter.requestMyInfo()
        }
    }

    /** 刷新个人中心信息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPersonInfoEvent(event: RefreshPersonInfoEvent) {
        // Skipped when logged out, so no request is made without a user.
        if (UserUtils.isLogin()) presenter.requestMyInfo()
    }

    override fun getContentViewId(): Int = R.layout.module_my_fragment_person_center

    override fun setView(bd: Bundle?) {
        // The title is set visible but the whole action bar starts hidden; the scroll listener
        // decides later when it is shown.
        requireView().findViewById<TextView>(R.id.action_title).text = "我的"
        requireView().findViewById<TextView>(R.id.action_title).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.m_action_bar).visibility = View.GONE
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar))
        initScrollView()
        initListener()
        // Logged-in users get their fields from the presenter on resume, so placeholders are only
        // filled here for logged-out users.
        if (!UserUtils.isLogin()) setPageView()
    }

    private fun initScrollView() {
        bindView<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
                ) {
                    // Scroll progress over the first 100dp, capped at 1; max keeps a negative
                    // scrollY at 0. For example, if 100dp is 300 px, scrollY 150 gives 0.5 and
                    // scrollY 600 gives 1.
                    val alpha = (max(0, scrollY) * 1f / DensityUtil.dip2px(100f)).coerceAtMost(1f)
                    // Title and bar both get the same test, which is true only past half that
                    // distance, so exactly 0.5 still gives false.
                    bindView<View?>(R.id.action_title, alpha > 0.5f)
                    bindView<View?>(R.id.m_action_bar, alpha > 0.5f)
                }
            })
    }

    private fun initListener() {
        // Holder rooted at the income container, since the same child ids also exist inside the
        // predicted income container.
        val incomeHolder = ViewHolder.getHolder(findViewById(R.id.my_income_area))
        incomeHolder.setText(R.id.tv_income_des, "我的收益")
        incomeHolder.setClickListener(R.id.income_click1, View.OnClickListener {
            // Logged-out taps go to the login page instead of asking the presenter.
            if (UserUtils.isLogin()) presenter.getUserAliInfo()
            else ARouter.getInstance().build("/login/page").navigation() }
        )
        // dateType 0 opens historical income; the predicted panel below uses 3 to 6 for today,
        // yesterday, this month and last month.
        incomeHolder.setClickListener(R.id.income_click4, View.OnClickListener { goIncomeDetail(0, "历史收益") })

        val predictHolder = ViewHolder.getHolder(findViewById(R.id.predict_income_area))
        predictHolder.setText(R.id.tv_income_des, "预估收益")
        predictHolder.setText(R.id.income_data1_des, "今日")
        predictHolder.setText(R.id.income_data2_des, "昨日")
        predictHolder.setText(R.id.income_data3_des, "本月")
        predictHolder.setText(R.id.income_data4_des, "上月")
        predictHolder.setClickListener(R.id.income_click1, View.OnClickListener { goIncomeDetail(3, "今日预估") })
        predictHolder.setClickListener(R.id.income_click2, View.OnClickListener { goIncomeDetail(4, "昨日预估") })
        predictHolder.setClickListener(R.id.income_click3, View.OnClickListener { goIncomeDetail(5, "本月预估") })
        predictHolder.setClickListener(R.id.income_click4, View.OnClickListener { goIncomeDetail(6, "上月预估") })

        // Positions 0 to 3 pair with status strings, empty for all orders; refunds use their own
        // route rather than the order list.
        requireView().findViewById<TextView>(R.id.tv_order_all).setOnClickListener { goOrderList(0, "") }
        requireView().findViewById<LinearLayout>(R.id.lin_order_notPay).setOnClickListener { goOrderList(1, "notPay") }
        requireView().findViewById<LinearLayout>(R.id.lin_order_paid).setOnClickListener { goOrderList(2, "paid") }
        requireView().findViewById<LinearLayout>(R.id.lin_order_delivered).setOnClickListener { goOrderList(3, "delivered") }
        requireView().findViewById<LinearLayout>(R.id.lin_order_refund).setOnClickListener { ARouter.getInstance().build("/order/refund").navigation() }

        requireView().findViewById<TextView>(R.id.option_user_logout).setOnClickListener {
            // "取消" only closes the dialog; "退出" logs out.
            MessageStyleDialog(activity)
                .setMessage("是否退出登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", View.OnClickListener { view: View? -> presenter.logout() })
                .show()
        }

        // Name and head image act as a login entry only when logged out; once logged in these taps
        // do nothing.
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener {
            if (!UserUtils.isLogin()) ARouter.getInstance().build("/login/page").navigation()
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_head).setOnClickListener {
            if (!UserUtils.isLogin()) ARouter.getInstance().build("/login/page").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.lin_cards).setOnClickListener {
            ARouter.getInstance().build("/square/my_cards").navigation()
        }
        requireView().findViewById<OptionItem>(R.id.option_user_address).setOnClickListener {
            // The address list is opened with onlyShow set to true.
            ARouter.getInstance().build("/product/address_list").withBoolean("onlyShow", true).navigation()
        }
        requireView().findViewById<OptionItem>(R.id.option_user_fans).setOnClickListener {
            ARouter.getInstance().build("/user/my_fans").navigation()
        }
        requireView().findViewById<OptionItem>(R.id.option_kefu).setOnClickListener {
            ARouter.getInstance().build("/user/service").navigation()
        }
        requireView().findViewById<OptionItem>(R.id.option_public).setOnClickListener {
            // Both this option and the next hand a fixed page address to RouteHandle.
            RouteHandle.handle("http://h5.service.example/ymshyhxy.html")
        }
        requireView().findViewById<OptionItem>(R.id.option_secret).setOnClickListener {
            RouteHandle.handle("http://h5.service.example/ymshysxy.html")
        }
    }

    /**
     * Empty because data is requested in onResumeInTop and on RefreshPersonInfoEvent.
     */
    override fun loadData() {}

    override fun updateMyInfo(bean: UserBean?) {
        // The head image comes from the login data provider rather than from bean, and the !!
        // below throws if no provider is registered at this path.
        val dataProvider = RouteServiceManager.provide("/p_login/user_data") as ILoginDataProvider?
        viewHolder.loadImage(R.id.iv_head, dataProvider!!.headImage, R.drawable.module_my_default_avatar)
        // A null bean or user passes null to setText; the phone number goes through
        // PhoneUtils.hideMobile before display.
        viewHolder.setText(R.id.tv_name, bean?.user?.name)
        viewHolder.setVisible(R.id.tv_phone, true)
        viewHolder.setText(R.id.tv_phone, PhoneUtils.hideMobile(bean?.user?.mobile))
        val incomeHolder = ViewHolder.getHolder(findViewById(R.id.my_income_area))
        // Only income_data1 of the income panel is filled here, from wallet rebateMoney;
        // income_data4 is set by setRebateInfo.
        incomeHolder.setText(R.id.income_data1, bean?.wallet?.let { it.rebateMoney.toMoneyDiv100() })
        viewHolder.setText(R.id.tv_card_num, "" + bean?.card?.count + "个")
    }

    override fun setRebateInfo(bean: RebateBean?) {
        val incomeHolder = ViewHolder.getHolder(findViewById(R.id.my_income_area))
        // The total rebate goes into the fourth slot of the income panel.
        incomeHolder.setText(R.id.income_data4, bean?.totalRebate?.toMoneyDiv100())
    }

    override fun setPreRebateInfo(bean: PreRebateBean?) {
        val preHolder = ViewHolder.getHolder(findViewById(R.id.predict_income_area))
        // The four predicted slots map in order to today, yesterday, this month and last month,
        // matching the labels set in initListener.
        preHolder.setText(R.id.income_data1, bean?.todayRebate?.toMoneyDiv100())
        preHolder.setText(R.id.income_data2, bean?.yesterdayRebate?.toMoneyDiv100())
        preHolder.setText(R.id.income_data3, bean?.currMonthRebate?.toMoneyDiv100())
        preHolder.setText(R.id.income_data4, bean?.lastMonthRebate?.toMoneyDiv100())
    }

    override fun intoWithdraw(isBindAli: Boolean) {
        // True opens the withdraw page; false opens the authentication page.
        if (isBindAli) {
            ARouter.getInstance().build("/user/my_withdraw").navigation()
        } else {
            ARouter.getInstance().build("/user/my_authentication").navigation()
        }
    }

    override fun logout() {
        val dataProvider = RouteServiceManager.provide("/p_login/user_data") as ILoginDataProvider?
        if (dataProvider != null) {
            dataProvider.clear()
            EventBus.getDefault().post(LoginEvent(false))
            ARouter.getInstance().build("/app/home_page").withString("tab", "/square/index_fragment").navigation()
        }
        setPageView()
    }

    private fun setPageView() {
        // Puts the fields back to logged-out placeholders: logout hidden, default avatar from an
        // empty image address, login prompt as name, phone hidden, zero cards and 0.00 for all six
        // income values.
        viewHolder.setVisible(R.id.option_user_logout, false)
        viewHolder.loadImage(R.id.iv_head, "", R.drawable.module_my_default_avatar)
        viewHolder.setText(R.id.tv_name, "立即登录")
        viewHolder.setVisible(R.id.tv_phone, false)
        viewHolder.setText(R.id.tv_card_num, "0个")
        val incomeHolder = ViewHolder.getHolder(findViewById(R.id.my_income_area))
        incomeHolder.setText(R.id.income_data1, "0.00")
        incomeHolder.setText(R.id.income_data4, "0.00")
        val preHolder = ViewHolder.getHolder(findViewById(R.id.predict_income_area))
        preHolder.setText(R.id.income_data1, "0.00")
        preHolder.setText(R.id.income_data2, "0.00")
        preHolder.setText(R.id.income_data3, "0.00")
        preHolder.setText(R.id.income_data4, "0.00")
    }

    private fun goIncomeDetail(dateType: Int, titleName: String) {
        // dateType and titleName go as extras to the income detail page.
        ARouter.getInstance().build("/user/income_detail").withInt("dateType", dateType).withString("titleName", titleName).navigation()
    }

    /*跳转订单列表，position标识跳转位置，status标识所选订单状态*/
    private fun goOrderList(position: Int, status: String) {
        ARouter.getInstance().build("/order/index").withInt("position", position).withString("status", status).navigation()
    }

}
