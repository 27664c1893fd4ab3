/*
 * Shows one day's or month's income breakdown, with an own, a fans and a total rebate figure, each
 * of which can be tapped to select it. setView reads the tab argument and attaches an adapter to
 * each of the two lists (orders and cards). loadData then asks the presenter for the data, and the
 * presenter calls back into updateIncomeInfo. That method fills the three figures and selects the
 * first one through changeSelectPos. changeSelectPos redraws the totals, the two lists, their
 * heights and their "more" toggles for whichever figure is selected.
 */
package com.alterix.module_my.module.income.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellebex.common_module.base.BaseFragment
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.utils.ViewUtils
import com.alterix.module_my.R
import com.alterix.module_my.module.income.adapter.IncomeDetailItemAdapter
import com.alterix.module_my.module.income.bean.DayMonthTabVo
import com.alterix.module_my.module.income.bean.IncomeBean
import com.alterix.module_my.module.income.fragments.presenter.DayIncomeDetailPresenter
import com.alterix.module_my.module.income.fragments.presenter.DayIncomeDetailViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.java.CollectionUtils

/**
 * Acts as the presenter's viewer, so the presenter pushes its results back through
 * updateIncomeInfo.
 */
class DayIncomeDetailFragment : BaseFragment(), DayIncomeDetailViewer {

    @PresenterLifeCycle
    private val presenter: DayIncomeDetailPresenter = DayIncomeDetailPresenter(this)
    /**
     * Holds the tab passed in the arguments; it stays null until setView runs, so loadData does
     * nothing before that.
     */
    private var dayMonthTabVo: DayMonthTabVo? = null

    /**
     * There are two adapters, one per list, so the order list and the card list can each show a
     * different collection from the same IncomeBean.
     */
    private var incomeOrderItemAdapter: IncomeDetailItemAdapter? = null
    private var incomeCardItemAdapter: IncomeDetailItemAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.module_my_fragment_day_income_detail
    }

    override fun setView(savedInstanceState: Bundle?) {
        // The cast is not a safe cast, so an argument that is missing or of another type throws
        // here instead of leaving the field null.
        dayMonthTabVo = getNoNullArguments().getSerializable("dayMonthTabVo") as DayMonthTabVo

        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView)
                ?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        incomeOrderItemAdapter = IncomeDetailItemAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView)
                ?.adapter = incomeOrderItemAdapter
        requireView().findViewById<RecyclerView>(R.id.cardRecyclerView)
                ?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        incomeCardItemAdapter = IncomeDetailItemAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.cardRecyclerView)
                ?.adapter = incomeCardItemAdapter
    }

    /**
     * The request carries the tab plus whether the fragment is currently not hidden; results come
     * back through updateIncomeInfo.
     */
    override fun loadData() {
        dayMonthTabVo?.let {
            presenter.requestIncomeInfo(it, !isFragmentHidden)
        }
    }

    /**
     * A null bean is accepted: every figure becomes null text and both lists get null collections,
     * which hides their frames.
     */
    override fun updateIncomeInfo(incomeBean: IncomeBean?) {
        bindView<View>(R.id.content_container, true)

        requireView().findViewById<TextView>(R.id.myEsAmount).text = incomeBean?.firstRebate?.toMoneyDiv100()
        requireView().findViewById<TextView>(R.id.fanEsAmount).text = incomeBean?.secondRebate?.toMoneyDiv100()
        requireView().findViewById<TextView>(R.id.totalEsAmount).text =
                incomeBean?.run { totalRebate?.toMoneyDiv100() }

        // These listeners capture this call's bean, so a later updateIncomeInfo replaces them and
        // the taps then show the newer data.
        requireView().findViewById<RelativeLayout>(R.id.rel_myEsAmount).setOnClickListener {
            changeSelectPos(incomeBean, 0)
        }
        requireView().findViewById<RelativeLayout>(R.id.rel_fanEsAmount).setOnClickListener {
            changeSelectPos(incomeBean, 1)
        }
        requireView().findViewById<RelativeLayout>(R.id.rel_totalEsAmount).setOnClickListener {
            changeSelectPos(incomeBean, 2)
        }

        // The first figure is selected on every refresh, so a reload drops any earlier selection.
        changeSelectPos(incomeBean, 0)
    }

    // i: 0 = own rebate, 1 = fans rebate, anything else = total
    private fun changeSelectPos(bean: IncomeBean?, i: Int) {
        // Only one of the three figure groups gets the selected state and the visible indicator
        // icon; the other two are cleared.
        requireView().findViewById<TextView>(R.id.myEsAmount).isSelected = (i == 0)
        requireView().findViewById<TextView>(R.id.myEsAmount_tips).isSelected = (i == 0)
        requireView().findViewById<ImageView>(R.id.iv_myEsAmount).visibility = (if (i == 0) {
            View.VISIBLE
        } else {
            View.GONE
        })

        requireView().findViewById<TextView>(R.id.fanEsAmount).isSelected = (i == 1)
        requireView().findViewById<TextView>(R.id.fanEsAmount_tips).isSelected = (i == 1)
        requireView().findViewById<ImageView>(R.id.iv_fanEsAmount).visibility = (if (i == 1) {
            View.VISIBLE
        } else {
            View.GONE
        })

        requireView().findViewById<TextView>(R.id.totalEsAmount).isSelected = (i == 2)
        requireView().findViewById<TextView>(R.id.totalEsAmount_tips).isSelected = (i == 2)
        requireView().findViewById<ImageView>(R.id.iv_totalEsAmount).visibility = (if (i == 2) {
            View.VISIBLE
        } else {
            View.GONE
        })

        requireView().findViewById<TextView>(R.id.tv_orderTotal).text =  when (i) {
            0 -> {
                bean?.firstOrderTotal
            }
            1 -> {
                bean?.secondOrderTotal
            }
            else -> {
                bean?.totalOrderTotal
            }
        }?.toMoneyDiv100()
        requireView().findViewById<TextView>(R.id.tv_cardTotal).text = when (i) {
            0 -> {
                bean?.firstCardTotal
            }
            1 -> {
                bean?.secondCardTotal
            }
            else -> {
                bean?.totalCardTotal
            }
        }?.toMoneyDiv100()
        requireView().findViewById<TextView>(R.id.tv_totalAmount).text = when(i) {
            0 -> {
                bean?.firstRebate
            }
            1 -> {
                bean?.secondRebate
            }
            else -> {
                bean?.totalRebate
            }
        }?.toMoneyDiv100()

        // The lists follow the same index rule as the totals above, so a tap on the total row
        // (index 2) falls to the else branch.
        val orderList = when (i) {
            0 -> {
                bean?.firstOrderList
            }
            1 -> {
                bean?.secondOrderList
            }
            else -> {
                bean?.totalOrderList
            }
        }
        val cardList = when (i) {
            0 -> {
                bean?.firstCardList
            }
            1 -> {
                bean?.secondCardList
            }
            else -> {
                bean?.totalCardList
            }
        }

        // A list frame is shown only when its list has at least one item; null and empty lists are
        // handled the same way.
        requireView().findViewById<FrameLayout>(R.id.frame_order).visibility = (if(orderList != null && orderList.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        })
        incomeOrderItemAdapter?.setCollection(orderList)
        requireView().findViewById<FrameLayout>(R.id.frame_card).visibility = (if(cardList != null && cardList.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        })
        incomeCardItemAdapter?.setCollection(cardList)
        // The "more" row appears only for more than three items, for example from four items
        // upward.
        requireView().findViewById<LinearLayout>(R.id.lin_order_more).visibility = (if(CollectionUtils.getSize(orderList) > 3) {
            View.VISIBLE
        } else {
            View.GONE
        })
        requireView().findViewById<LinearLayout>(R.id.lin_card_more).visibility = (if(CollectionUtils.getSize(cardList) > 3) {
            View.VISIBLE
        } else {
            View.GONE
        })
        // Frame height depends on the item count: up to three items it is 29dp per row (two items
        // give 58dp, zero gives 0), and above three it is capped at 110dp, so the fourth item
        // onward is clipped until the list is expanded.
        requireView().findViewById<FrameLayout>(R.id.frame_order).layoutParams.height =
            if (CollectionUtils.getSize(orderList) > 3) {
                DensityUtil.dip2px(110f)
            } else {
                DensityUtil.dip2px(29f * CollectionUtils.getSize(orderList))
            }
        requireView().findViewById<FrameLayout>(R.id.frame_card).layoutParams.height =
            if (CollectionUtils.getSize(cardList) > 3) {
                DensityUtil.dip2px(110f)
            } else {
                DensityUtil.dip2px(29f * CollectionUtils.getSize(cardList))
            }
        // The 40dp bottom margin is applied only in the same more-than-three case in which the
        // "more" row is visible; otherwise the margin is reset to 0.
        ViewUtils.setMargins(requireView().findViewById<RecyclerView>(R.id.orderRecyclerView), 0, 0, 0,
            if (CollectionUtils.getSize(orderList) > 3) {
                DensityUtil.dip2px(40f)
            } else {
                0
            }
        )

        ViewUtils.setMargins(requireView().findViewById<RecyclerView>(R.id.cardRecyclerView), 0, 0, 0,
            if (CollectionUtils.getSize(cardList) > 3) {
                DensityUtil.dip2px(40f)
            } else {
                0
            }
        )
        // The expand toggles are reset to collapsed, with the collapsed label, on every selection
        // change, so switching figures never keeps a list expanded from before.
        requireView().findViewById<TextView>(R.id.tv_order_more).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_card_more).isSelected = false
        requireView().findViewById<ImageView>(R.id.iv_order_more).isSelected = false
        requireView().findViewById<ImageView>(R.id.iv_card_more).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_order_more).text = "查看更多"
        requireView().findViewById<TextView>(R.id.tv_card_more).text = "查看更多"
        // Each tap flips the text and icon selection together and derives the new height and label
        // from the text view's state: selected gives 160dp and the expanded label, unselected goes
        // back to 110dp. The listener is only reachable while the row is visible, so it always
        // starts from the capped 110dp state.
        requireView().findViewById<LinearLayout>(R.id.lin_order_more).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_order_more).isSelected = !requireView().findViewById<TextView>(R.id.tv_order_more).isSelected
            requireView().findViewById<ImageView>(R.id.iv_order_more).isSelected = !requireView().findViewById<ImageView>(R.id.iv_order_more).isSelected
            requireView().findViewById<FrameLayout>(R.id.frame_order).layoutParams.height = DensityUtil.dip2px(if(requireView().findViewById<TextView>(R.id.tv_order_more).isSelected){
                160f
            } else {
                110f
            })
            requireView().findViewById<TextView>(R.id.tv_order_more).text = if(requireView().findViewById<TextView>(R.id.tv_order_more).isSelected){
                "收起"
            } else {
                "查看更多"
            }
        }
        // This mirrors the order toggle for the card list, keeping its own selection state, so
        // each list expands on its own.
        requireView().findViewById<LinearLayout>(R.id.lin_card_more).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_card_more).isSelected = !requireView().findViewById<TextView>(R.id.tv_card_more).isSelected
            requireView().findViewById<ImageView>(R.id.iv_card_more).isSelected = !requireView().findViewById<ImageView>(R.id.iv_card_more).isSelected
            requireView().findViewById<FrameLayout>(R.id.frame_card).layoutParams.height = DensityUtil.dip2px(if(requireView().findViewById<TextView>(R.id.tv_card_more).isSelected){
                160f
            } else {
                110f
            })
            requireView().findViewById<TextView>(R.id.tv_card_more).text = if(requireView().findViewById<TextView>(R.id.tv_card_more).isSelected){
                "收起"
            } else {
                "查看更多"
            }
        }
    }
}
