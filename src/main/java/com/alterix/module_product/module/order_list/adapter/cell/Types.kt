/*
 * Distinct view-type ids, one per order row helper.
 */
package com.alterix.module_product.module.order_list.adapter.cell

object Types {
  val TYPE_CARD_ORDER = 1

  val TYPE_CARD_PRODUCT_ORDER = 2

  val TYPE_PRODUCT_ORDER = 3
}
