/*
 * Empty class; an instance carries no data beyond its type.
 */
package com.alterix.module_product.module.order_list.event

class OrderRefreshEvent
