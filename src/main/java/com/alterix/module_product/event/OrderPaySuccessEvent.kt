package com.alterix.module_product.event

/**
 * Posted by the pay result page on a successful payment; carries no fields, only its type matters.
 */
class OrderPaySuccessEvent
