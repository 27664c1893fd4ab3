/*
 * Shows the user's delivery addresses in a pull-to-refresh list, and opens or returns a tapped
 * address depending on the onlyShow extra. setView inflates the layout, injects the router extras
 * and then wires up the list, the refresh control and the status view. loadData puts the status
 * view into its loading state and asks AddressListPresenter to fetch, and the presenter calls
 * updateAddressList with the parsed items. An AddressUpdateEvent runs the same reload, and so does
 * a pull-down or a tap on the empty state.
 */
package com.alterix.module_product.module.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.tellebex.common_module.utils.Settings
import com.alterix.module_product.R
import com.alterix.module_product.event.AddressUpdateEvent
import com.alterix.module_product.module.address.adapter.AddressListAdapter
import com.alterix.module_product.module.address.bean.AddressVo
import com.alterix.module_product.module.address.presenter.AddressListPresenter
import com.alterix.module_product.module.address.presenter.AddressListViewer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.ItemClickListener

/**
 * 地址列表页
 */
@Route(path = "/product/address_list")
class AddressListActivity : BaseBarActivity(), AddressListViewer {
    /**
     * Nullable because it is created in initMainRecyclerView after setContentView, so before that
     * updateAddressList does nothing.
     */
    private var addressListAdapter: AddressListAdapter? = null

    @JvmField
    @Autowired(name = "onlyShow")
    // 是否只是简单的查看下数据 true - 带着参数跳转到添加地址的地方
    // false - 跳转到上个页面 带着单个数据
    var onlyShow: Boolean = false

    /**
     * Created in the field initializer with this activity as its viewer, so it already exists when
     * setView and loadData run.
     */
    @PresenterLifeCycle
    var presenter: AddressListPresenter = AddressListPresenter(this)
    /**
     * Built at the end of initMainRecyclerView, and until then the ?. calls in loadData skip the
     * status changes.
     */
    var statusViewHelper: StatusViewHelper? = null
    /**
     * Returns the activity itself, which serves as the Context for the layout manager and the
     * adapter.
     */
    override fun getActivity(): Activity {
        return this
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_product_activity_address_list)
        // Fills onlyShow from the intent extras, and each item tap reads the field only later,
        // when it happens.
        ARouter.getInstance().inject(this)
        title = ("地址管理")
        this.initMainRecyclerView()

        this.findViewById<TextView>(R.id.address_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the add screen with no "address" extra, unlike the row edit button and the
                // onlyShow tap.
                ARouter.getInstance().build("/product/address_add").navigation()
            }
        })
    }

    private fun initMainRecyclerView() {
        val manager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        this.findViewById<RecyclerView?>(R.id.recycler_view)?.setLayoutManager(manager)

        addressListAdapter = AddressListAdapter(getActivity())
        this.findViewById<RecyclerView>(R.id.recycler_view).setAdapter(addressListAdapter)
        // With onlyShow true, a tap opens address_add carrying the item. Otherwise the item goes
        // back as RESULT_OK under "address" and the page closes, so a caller that started it for a
        // result gets the chosen address.
        addressListAdapter?.setItemClickListener(object : ItemClickListener<AddressVo?> {
            override fun onItemClick(position: Int, item: AddressVo?) {
                if (onlyShow) {
                    ARouter.getInstance().build("/product/address_add").withSerializable("address", item).navigation()
                } else {
                    val intent = Intent()
                    intent.putExtra("address", item)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })

        // The shared settings are applied first, then refresh is turned on and load-more off,
        // because the list is fetched in a single request.
        Settings.setSmartRefreshLayout(this.findViewById<SmartRefreshLayout?>(R.id.smartRefreshLayout))
        this.findViewById<SmartRefreshLayout?>(R.id.smartRefreshLayout)?.setEnableRefresh(true)

        this.findViewById<SmartRefreshLayout?>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)

        // A pull-down goes through loadData, so the status view also switches to loading.
        this.findViewById<SmartRefreshLayout?>(R.id.smartRefreshLayout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadData()
            }
        })

        // The helper is built on status_layout around the recycler view, and a tap on its empty
        // view retries the fetch.
        val builder = StatusViewHelper.Builder(bindView<ViewGroup?>(R.id.status_layout))
        builder.setHolderRecyclerView(this.findViewById<RecyclerView?>(R.id.recycler_view))
        builder.setEmptyText("您还没有收货地址")
        builder.setEmptyClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadData()
            }
        })
        this.statusViewHelper = builder.build()
    }

    /**
     * Shows loading, then passes the refresh layout and the helper to the presenter, whose
     * response handling uses them for the final state.
     */
    override fun loadData() {
        statusViewHelper?.statusLoading()

        presenter.requestAddressList(this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), statusViewHelper)
    }

    /**
     * Replaces the adapter contents with the fetched list, and a null list is passed straight
     * through.
     */
    override fun updateAddressList(list: List<AddressVo?>?) {
        addressListAdapter?.setCollection(list)
    }

    /**
     * Runs on the main thread because loadData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressUpdateEvent(event: AddressUpdateEvent) {
        this.loadData()
    }
}
