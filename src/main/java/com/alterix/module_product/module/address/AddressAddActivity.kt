/*
 * Lets the user create a new delivery address or edit an injected one, then hands the result to
 * AddressAddPresenter to save or delete. setView injects the route extras first, then picks edit
 * mode when the address has a non-empty id; otherwise it starts from a blank AddressVo. Region
 * fields are stored on the address field and filled from AddressDialogFragment. Name, phone,
 * detail and the default flag are read from the views each time getAddressVo runs. Each text
 * change and region pick rebuilds that snapshot to toggle the save button, and the presenter
 * callbacks broadcast AddressUpdateEvent before the screen closes.
 */
package com.alterix.module_product.module.address

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.alterix.module_product.R
import com.alterix.module_product.event.AddressUpdateEvent
import com.alterix.module_product.module.address.bean.AddressVo
import com.alterix.module_product.module.address.bean.isComplete
import com.alterix.module_product.module.address.presenter.AddressAddPresenter
import com.alterix.module_product.module.address.presenter.AddressAddViewer
import com.alterix.module_product.module.city_choose.base.AddressDialogFragment

import org.greenrobot.eventbus.EventBus

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.ui_lib.edittext.RightClearEditText
import tellebex.common.util_lib.ToastUtil

/**
 *  添加 地址
 */
@Route(path = "/product/address_add")
class AddressAddActivity : BaseBarActivity(), AddressAddViewer, TextWatcher {
    /**
     * Filled from the intent extra "address" by inject; stays null when no extra arrived.
     */
    @Autowired(name = "address")
    @JvmField
    var address: AddressVo? = null

    @PresenterLifeCycle
    internal var presenter = AddressAddPresenter(this)

    override fun setView(bundle: Bundle?) {
        setContentView(R.layout.module_product_activity_address_add)
        // Must run before the mode check below, since this call is what sets address.
        ARouter.getInstance().inject(this)
        if (address != null && !address?.id.isNullOrEmpty()) {
            initEditMode()
        } else {
            // A blank AddressVo keeps address non-null, so region picks and getAddressVo have an
            // object to read and write.
            address = AddressVo()
            initAddMode()
        }
        addListener()
        // Runs once after setup so the save button's first state matches any prefilled edit data.
        checkSaveEnable()

        findViewById<TextView>(R.id.address_save).setOnClickListener {
            // Sends a fresh snapshot that carries the existing id in edit mode and a null id in
            // add mode.
            presenter.saveOrUpdateAddress(getAddressVo())
        }

        findViewById<EditText>(R.id.address_detail).setSingleLine(false)
        findViewById<EditText>(R.id.address_detail).setHorizontallyScrolling(false)

        val editText = findViewById<RightClearEditText?>(R.id.address_phone)
        // Caps phone input at 11 characters and replaces any filters the layout set.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
    }

    private fun initAddMode() {
        setTitle("添加新地址")
        findViewById<TextView>(R.id.address_delete).visibility = View.GONE
        findViewById<ImageView>(R.id.address_default_switch).isSelected = false
        findViewById<ImageView>(R.id.address_default_switch).setOnClickListener { view ->
            view.isSelected = !view.isSelected
        }
        findViewById<RelativeLayout>(R.id.address_select_item).setOnClickListener {
            showAddressDialog()
        }
    }

    private fun initEditMode() {
        setTitle("编辑地址")
        findViewById<TextView>(R.id.address_delete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.address_delete).setOnClickListener {
            MessageStyleDialog(getActivity())
                .setMessage("确定要删除该地址吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", {
                    // Deletion runs only after the confirm button is pressed, using the id that
                    // selected edit mode.
                    presenter.deleteAddress(address?.id)
                }).show()
        }

        findViewById<RightClearEditText>(R.id.address_name).setText(address?.receiverName)
        findViewById<RightClearEditText>(R.id.address_phone).setText(address?.tel)
        findViewById<TextView>(R.id.address_district).setText(address?.province + " " + address?.city + " " + address?.district)
        findViewById<EditText>(R.id.address_detail).setText(address?.address)
        // Type 2 marks the default address, so the switch starts selected only for type 2 and
        // stays off for any other value.
        findViewById<ImageView>(R.id.address_default_switch).isSelected = address?.type == 2
        findViewById<ImageView>(R.id.address_default_switch).setOnClickListener { view ->
            view.isSelected = !view.isSelected
        }
        findViewById<RelativeLayout>(R.id.address_select_item).setOnClickListener {
            showAddressDialog()
        }
    }

    private fun addListener() {
        findViewById<RightClearEditText>(R.id.address_name).addTextChangedListener(this)
        findViewById<RightClearEditText>(R.id.address_phone).addTextChangedListener(this)
        findViewById<EditText>(R.id.address_detail).addTextChangedListener(this)
    }

    private fun showAddressDialog() {
        val dialogFragment = AddressDialogFragment()
        dialogFragment.setAddressSelectedListener(object : AddressDialogFragment.AddressSelectedListener {
            override fun onResult(list: List<String>) {
                // Expects province, city and district in that order; a list with fewer than three
                // entries throws IndexOutOfBoundsException.
                updateAddressDistrict(list[0], list[1], list[2])
            }

        })
        dialogFragment.show(supportFragmentManager, "address")
    }


    private fun updateAddressDistrict(province: String?, city: String?, district: String?) {
        address?.province = province
        address?.city = city
        address?.district = district
        // Here the three names are joined with no separator.
        findViewById<TextView>(R.id.address_district)?.text = province + city + district
        checkSaveEnable()
    }

    /**
     * Builds a new object on each call instead of changing address. Id and region come from
     * address; the other fields come from the views.
     */
    fun getAddressVo(): AddressVo {
        val addressVo = AddressVo()
        addressVo.id = address?.id
        addressVo.province = address?.province
        addressVo.city = address?.city
        addressVo.district = address?.district
        addressVo.address = findViewById<EditText>(R.id.address_detail)?.text.toString()
        // A selected switch maps to type 2 and an unselected one to 1, the reverse of the check in
        // initEditMode.
        addressVo.type = if (findViewById<ImageView>(R.id.address_default_switch)?.isSelected == true) {
            2
        } else {
            1
        }
        addressVo.tel = findViewById<RightClearEditText?>(R.id.address_phone)?.text.toString()
        addressVo.receiverName = findViewById<RightClearEditText?>(R.id.address_name)?.text.toString()

        return addressVo
    }

    private fun checkSaveEnable() {
        findViewById<TextView>(R.id.address_save).isEnabled = getAddressVo().isComplete()
    }

    override fun addAddressSuccess() {
        ToastUtil.showToast("添加地址成功")
        // Posted on the default EventBus for AddressUpdateEvent subscribers. Finishing 500 ms
        // later leaves the toast on screen before the activity closes.
        EventBus.getDefault().post(AddressUpdateEvent())
        postDelayed({
            finish()
        }, 500)
    }

    override fun deleteAddressSuccess() {
        ToastUtil.showToast("删除地址成功")
        EventBus.getDefault().post(AddressUpdateEvent())
        postDelayed({
            finish()
        }, 500)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires on each edit to name, phone or detail, the three fields registered in addListener.
        checkSaveEnable()
    }

    override fun loadData() {
    }
}
