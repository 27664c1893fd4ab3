/*
 * Banner indicator kinds: a text indicator, or the default one with configurable colors.
 */
package com.tellebex.common_module.ui.banner;

public enum IndicatorType {
    TEXT, DEFAULT
}
