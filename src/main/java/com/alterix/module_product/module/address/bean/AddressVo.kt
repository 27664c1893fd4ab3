package com.alterix.module_product.module.address.bean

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
