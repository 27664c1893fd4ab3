package com.alterix.module_product.event

/**
 * Posted when an address was added, edited or deleted; carries no fields, the address list reloads.
 */
class AddressUpdateEvent
