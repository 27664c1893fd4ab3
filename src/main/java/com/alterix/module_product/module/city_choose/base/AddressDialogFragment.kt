/*
 * Presents a bottom-anchored dialog where an address is picked level by level, with one tab per
 * level sharing a single list. Selecting a tab loads that level's page data, kept in a sparse
 * array keyed by tab position, into the adapter. Clicking a row records the choice, labels the tab
 * with it and advances through changeTab. Re-choosing on an earlier level drops every later tab
 * and its data so they are rebuilt. After the third level, the chosen names go to the listener in
 * level order and the dialog closes.
 */
package com.alterix.module_product.module.city_choose.base

import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.alterix.module_product.R
import com.alterix.module_product.module.city_choose.adapter.AddressAdapter
import com.alterix.module_product.module.city_choose.bean.AddressItem
import com.alterix.module_product.module.city_choose.bean.CityData
import com.alterix.module_product.module.city_choose.bean.PageData
import tellebex.common.simplify.adapter.ItemClickListener
import tellebex.common.util_lib.device.DensityUtil

class AddressDialogFragment : DialogFragment() {

    /**
     * Tab positions run from 0 to mMaxLevel - 1, and a click on the last of them finishes the
     * selection.
     */
    private val mMaxLevel = 3
    /**
     * Each entry holds one level's items, its highlighted row and the scroll position to restore
     * when that tab is shown again.
     */
    private val mPageDataMap by lazy { SparseArray<PageData>() }
    private var addressAdapter: AddressAdapter? = null

    private var addressSelectedListener: AddressSelectedListener? = null

    interface AddressSelectedListener {
        fun onResult(addresses: List<String>)
    }

    fun setAddressSelectedListener(addressSelectedListener: AddressSelectedListener?) {
        this.addressSelectedListener = addressSelectedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.module_product_fragment_layout_address_bottom_sheet_dialog,
                container, false)
        if (dialog != null && dialog!!.window != null) {
            // Done while the view is created, before the dialog's content is set, since a window
            // feature can only be requested before content is added.
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before initTabLayout attaches its click listener, because that
        // call goes through the nullable addressAdapter.
        initRecycler()
        initTabLayout()
        // The tab listener is already registered, so adding this first tab as selected fires
        // onTabSelected for position 0, which fills the list with the first level.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(createTab(), true)
        requireView().findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initWindow()
    }

    private fun initWindow() {
        val window = requireDialog().window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)

            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Multiplication comes first in integer math: a 1920-pixel-high screen gives 1920 * 3
            // / 4 = 1440 pixels.
            attributes.height = DensityUtil.getScreenHeight() * 3 / 4
            attributes.horizontalMargin = 0F
            window.attributes = attributes

            window.setGravity(Gravity.BOTTOM)
        }
    }

    private fun initRecycler() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        addressAdapter = AddressAdapter(activity!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = addressAdapter
    }

    private fun initTabLayout() {
        requireView().findViewById<TabLayout>(R.id.tab_layout)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // Saves how far the leaving level was scrolled so onTabSelected can scroll
                        // back to it later.
                        mPageDataMap[tab.position]?.currPosition = (requireView().findViewById<RecyclerView>(
                                R.id.recycler_view).layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // tab选中
                        val currPosition = tab.position
                        var data = mPageDataMap[currPosition]
                        // Only a level with no stored data is built; returning to an earlier tab
                        // reuses its items and highlighted row.
                        if (data == null) {
                            data = newPageData(currPosition)
                            mPageDataMap.put(currPosition, data)
                        }
                        addressAdapter?.setCollection(data.addressItems)
                        addressAdapter?.setSelectedIndex(data.selectedIndex)
                        requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(data.currPosition)
                    }
                })
        addressAdapter?.setItemClickListener(object : ItemClickListener<AddressItem> {
            override fun onItemClick(position: Int, item: AddressItem?) {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
                val currPosition = tabLayout.selectedTabPosition
                requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(currPosition)?.text = item!!.address
                mPageDataMap[currPosition]?.currPosition = (requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Stored before changeTab runs, because building the next level reads this level's
                // stored page data.
                mPageDataMap[currPosition]?.selectedIndex = position
                addressAdapter?.setSelectedIndex(position)
                changeTab(currPosition)
            }
        })
    }

    private fun changeTab(currPosition: Int) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)

        val lastPosition = tabLayout.tabCount

        // Example: with three tabs open and a new choice on tab 0, tabCount is 3, so the last
        // branch removes positions 2 and 1 and adds a fresh selected tab at 1, built from the new
        // choice. A choice on the last open tab below position 2 only appends the next tab.
        if (currPosition == mMaxLevel - 1) {
            // 最后一级选择完
            onResult()
        } else if (currPosition < mMaxLevel - 1 && currPosition == requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount - 1) {
            // 不是最后一级，直接添加新tab
            createNewTab()
        } else if (currPosition < lastPosition - 1 && lastPosition >= currPosition + 1) {
            // 修改tab，删除多余的tab
            for (i in (lastPosition - 1) downTo currPosition + 1) {
                // Removing from the highest index down keeps each removeTabAt index pointing at
                // the intended tab. The map entry goes too, so newPageData rebuilds that level
                // instead of reusing stale items.
                mPageDataMap.remove(i)
                requireView().findViewById<TabLayout>(R.id.tab_layout).removeTabAt(i)
            }
            createNewTab()
        }

    }

    private fun createNewTab() {
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(createTab(), true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
    }


    private fun onResult() {
        val addresses = ArrayList<String>()
        // Reads keys 0 to size - 1. This matches the stored levels because changeTab only adds and
        // removes levels at the end, so keys stay contiguous from 0.
        for (i in 0 until mPageDataMap.size()) {
            addresses.add("${mPageDataMap[i].selectedItem?.address}")
        }

        addressSelectedListener?.onResult(addresses)
        dismiss()
    }

    /**
     * Level 0 lists every province. Level 1 lists the cities of the province whose name equals
     * level 0's selected id. Level 2 lists the areas of the matching city. Items are built with
     * the name in both constructor arguments. Any other position yields an empty list.
     */
    fun newPageData(newPosition: Int): PageData {
        val data = PageData()
        data.addressItems = ArrayList()
        val provinces = CityData().getProvinces()
        when (newPosition) {

            0 -> {//省
                provinces.forEach { province ->
                    data.addressItems?.add(AddressItem(province.name, province.name))
                }
            }
            1 -> {//市
                provinces.forEach { province ->
                    if (province.name == mPageDataMap[0]?.selectedItem?.id) {
                        province.city?.forEach { city ->
                            data.addressItems?.add(AddressItem(city.name, city.name))
                        }
                    }
                }
            }
            2 -> {//区
                provinces.forEach { province ->
                    if (province.name == mPageDataMap[0]?.selectedItem?.id) {

                        province.city?.forEach { city ->
                            if (city.name == mPageDataMap[1]?.selectedItem?.id) {
                                city.area?.forEach { area ->
                                    data.addressItems?.add(AddressItem(area, area))
                                }
                            }
                        }

                    }
                }
            }
        }
        return data
    }

    private fun createTab(): TabLayout.Tab {
        // Every new tab starts with this placeholder label until a row on it is clicked.
        return requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("请选择")
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the reference means the fragment no longer holds the caller after closing.
        addressSelectedListener = null
    }

}
