/*
 * Callback receiving a clicked row's position, transformed value and source item.
 */
package com.tellebex.common_module.ui.window.impl.transform;

public interface ItemClickListener<S, V> {
    void onItemClick(int position, V value, S data);
}
