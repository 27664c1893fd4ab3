/*
 * Sends create-or-update and delete requests for the add-address screen and reports to its
 * AddressAddViewer. Each request runs through a ResultContextResponse bound to the viewer's
 * activity. Only the success callbacks reach the viewer, so no viewer method is called here on
 * failure.
 */
package com.alterix.module_product.module.address.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_product.http.Http
import com.alterix.module_product.module.address.bean.AddressVo

import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.json.JSONResp

public class AddressAddPresenter
    (viewer: AddressAddViewer) : BaseViewPresenter<AddressAddViewer?>(viewer) {
    // The presenter holds no resources of its own, so there is nothing to release.
    public override fun willDestroy() {
    }

    /**
     * 保存或者添加地址
     */
    fun saveOrUpdateAddress(addressVo: AddressVo) {
        // Saving and updating both go through createAddress, with the id sent as given. tel is
        // sent as "mobile", and country and gender are fixed values.
        val params = Params()
        params.put("id", addressVo.id)
        params.put("receiverName", addressVo.receiverName)
        params.put("province", addressVo.province)
        params.put("city", addressVo.city)
        params.put("district", addressVo.district)
        params.put("address", addressVo.address)
        params.put("type", addressVo.type)
        params.put("mobile", addressVo.tel)
        params.put("country", "中国")
        params.put("gender", 1)
        Http.createAddress(params).execute(object : ResultContextResponse(getActivity(), true) {
            public override fun onResponseSuccess(requestId: Int, resp: JSONResp?) {
                viewer?.addAddressSuccess()
            }
        })
    }

    // 删除地址
    fun deleteAddress(addressId: String?) {
        // The id is passed through as given, even when null.
        Http.deleteAddress(addressId).execute(object : ResultContextResponse(getActivity(), true) {
            public override fun onResponseSuccess(requestId: Int, resp: JSONResp?) {
                viewer?.deleteAddressSuccess()
            }
        })
    }
}
