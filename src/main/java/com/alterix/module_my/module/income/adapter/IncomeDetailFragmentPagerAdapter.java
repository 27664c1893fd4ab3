/*
 * Pager adapter that gives each DayMonthTabVo its own page, a DayIncomeDetailFragment that
 * receives the entry as a serializable argument. The page count follows the list size, and the
 * list is held by reference.
 */
package com.alterix.module_my.module.income.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellebex.common_module.base.BaseFragment;
import com.alterix.module_my.module.income.bean.DayMonthTabVo;
import com.alterix.module_my.module.income.fragments.DayIncomeDetailFragment;

import java.util.List;

import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.CollectionUtils;

public class IncomeDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<DayMonthTabVo>dayMonthTabVos;

    public IncomeDetailFragmentPagerAdapter(@NonNull FragmentManager fm, List<DayMonthTabVo> dayMonthTabVos) {
        super(fm);
        this.dayMonthTabVos = dayMonthTabVos;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
       // FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, and
       // only for positions below getCount.
       DayMonthTabVo dayMonthTabVo = dayMonthTabVos.get(position);
        BaseFragment fragment = new DayIncomeDetailFragment();
        // The fragment must read its entry under the key "dayMonthTabVo".
        fragment.setArguments(BundleHelper.create().putSerializable("dayMonthTabVo",dayMonthTabVo).get());
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(dayMonthTabVos);
    }
}
