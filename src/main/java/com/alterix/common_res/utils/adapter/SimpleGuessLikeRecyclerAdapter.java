/*
 * Multi-type list adapter over IMultiData items. Its protected constructor passes null to
 * BaseMultiAdapter, so only subclasses can create it.
 */
package com.alterix.common_res.utils.adapter;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

public class SimpleGuessLikeRecyclerAdapter extends BaseMultiAdapter<IMultiData> {

    protected SimpleGuessLikeRecyclerAdapter() {
        super(null);
    }

}
