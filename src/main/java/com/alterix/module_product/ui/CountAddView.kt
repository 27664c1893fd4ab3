/*
 * A quantity stepper: a minus icon, a number text and a plus icon. Each click moves the shown
 * number by one, within 1 to maxCount. It then tells the listener and swaps both icons between
 * their enabled and plain drawables. The number lives only in the TextView's text, and the count
 * getter re-reads it on every access.
 */
package com.alterix.module_product.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alterix.module_product.R

import tellebex.common.util_lib.java.MathUtil

/**
 * 加减view
 */
class CountAddView : LinearLayout {
  
  /**
   * Upper bound for the plus icon. Changing it does not redraw the icons; they are only redrawn
   * after the next click.
   */
  var maxCount = 10000
  var listener: CountAddView.OnCountChangeListener? = null
  
  constructor(context: Context) : this(context, null)
  
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val layout = LayoutInflater.from(context).inflate(R.layout.module_product_layout_count_add_view, this, true)

    layout.findViewById<View>(R.id.reduce_icon).setOnClickListener {
      // The floor is 1: at count 1 the click does nothing and the listener is not called.
      if (count > 1) {
        val changedCount = count - 1
        findViewById<TextView>(R.id.count).text = changedCount.toString()
        listener?.change(changedCount)
        changeIconStatus(changedCount)
      }
    }
    
    layout.findViewById<View>(R.id.add_icon).setOnClickListener {
      if (count < maxCount) {
        val changedCount = count + 1
        findViewById<TextView>(R.id.count).text = changedCount.toString()
        listener?.change(changedCount)
        changeIconStatus(changedCount)
      }
    }
  }
  
  private fun changeIconStatus(changedCount: Int) {
    // Example with maxCount 10000: a click taking 9999 to 10000 turns the plus icon plain, and
    // minus stays enabled because 10000 > 1.
    findViewById<ImageView>(R.id.reduce_icon).setImageResource(if (changedCount > 1) R.drawable.module_product_ic_count_reduce_icon_enable else R.drawable.module_product_ic_count_reduce_icon)
    findViewById<ImageView>(R.id.add_icon).setImageResource(if (changedCount < maxCount) R.drawable.module_product_ic_count_add_icon_enable else R.drawable.module_product_ic_count_add_icon)
  }
  
  /**
   * 获取当前数量
   */
  val count: Int
    get() {
      // Parsed from the displayed text on every access, with 0 passed as the fallback argument.
      return MathUtil.parseInteger(findViewById<TextView>(R.id.count).text.toString(), 0)
    }
  
  interface OnCountChangeListener {
    fun change(count: Int)
  }
}
