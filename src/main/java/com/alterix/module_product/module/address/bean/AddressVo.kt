package com.alterix.module_product.module.address.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 收货地址, as the server's address list gives it (Gson fills it by these names); type 2 is the
 * default address, 1 a normal one.
 */
@Keep
data class AddressVo(
    var id: String? = null,
    var receiverName: String? = null,
    var tel: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var address: String? = null,
    var type: Int = 1
) : Serializable

/**
 * Joins province, city, district and street with no separator, e.g. "A"+"B"+"C"+"D" gives "ABCD";
 * nulls become "null".
 */
fun AddressVo.getFullAddress(): String {
   return this.province + this.city + this.district + this.address
}

/**
 * 是否数据完整
 */
fun AddressVo.isComplete(): Boolean {
   // The phone number counts only when it has exactly 11 characters after trimming; every other
   // field only needs to be non-empty.
   return address != null && address!!.length > 0
           && city != null && city!!.length > 0
           && district != null && district!!.length > 0
           && province != null && province!!.length > 0
           && receiverName != null && receiverName!!.length > 0
           && tel != null && tel!!.trim().length == 11
}
