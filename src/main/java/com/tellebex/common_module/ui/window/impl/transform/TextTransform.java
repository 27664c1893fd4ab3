/*
 * Converter from a source item to the text displayed for it.
 */
package com.tellebex.common_module.ui.window.impl.transform;

public interface TextTransform<T> extends Transform<T, String> {

}
