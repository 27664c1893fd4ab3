/*
 * Item click callback whose transformed value is the row's text.
 */
package com.tellebex.common_module.ui.window.impl.transform;

public interface TextItemClickListener<T> extends ItemClickListener<T, String> {
}
