/*
 * Parses the bundled JSON once per instance, at construction, into a list of Province objects.
 * Each Province holds its City list, and each City holds its district names as plain strings.
 * getProvinces returns that same list on every call.
 */
package com.alterix.module_product.module.city_choose.bean

import com.alterix.module_product.R
import com.google.gson.Gson
import tellebex.common.util_lib.config.UtilsConfig
import java.io.InputStreamReader

/**
 * 省市区数据: the province → city → district tree bundled with the app
 * (res/raw/module_product_city_data.json), read with Gson.
 */
class CityData {

    /**
     * Read on the constructing thread; use closes the reader even if Gson throws.
     */
    private val provinces: List<Province> = InputStreamReader(
        UtilsConfig.context.resources.openRawResource(R.raw.module_product_city_data), "UTF-8"
    ).use { Gson().fromJson(it, ProvinceListType().type) }

    fun getProvinces(): List<Province> = provinces

    class Province {
        var name: String? = null
        var city: List<City>? = null
    }

    class City {
        var name: String? = null
        var area: List<String>? = null
    }
}
