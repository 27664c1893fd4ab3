package com.alterix.module_square.adapter

import android.content.Context

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IMultiData

/**
 * 首页 RecyclerView 的适配器
 */
class MainIndexRecyclerAdapter(context: Context) :
    BaseMultiAdapter<IMultiData<*>>(context)
