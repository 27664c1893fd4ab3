/*
 * Captures List<CityData.Province> as a full generic type so Gson can deserialize province lists.
 */
package com.alterix.module_product.module.city_choose.bean

import com.google.gson.reflect.TypeToken

class ProvinceListType : TypeToken<List<CityData.Province>>()
