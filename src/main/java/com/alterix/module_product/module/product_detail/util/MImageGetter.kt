package com.alterix.module_product.module.product_detail.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import tellebex.common.imageloader.glide.ImageLoader
import tellebex.common.imageloader.glide.callback.BitmapLoadCallback

/**
 * Loads the images of an HTML text for its TextView: each image starts empty and, once loaded, is
 * scaled to the text's width and the text is laid out again.
 */
class MImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val drawable = LevelListDrawable()
        ImageLoader.getInstance().loadBitmap(source, object : BitmapLoadCallback {
            override fun onLoadedBitmap(bitmap: Bitmap?) {
                // A failed load keeps the empty drawable; a zero width would divide by zero below.
                if (bitmap == null || bitmap.width <= 0) return
                val textWidth = textView.width - textView.paddingLeft - textView.paddingRight
                // Before the TextView is laid out its width is 0, so the image keeps its own size.
                val width = if (textWidth > 0) textWidth else bitmap.width
                // Keeps the aspect ratio: an 800×600 image in a 400px wide text becomes 400×300.
                val height = bitmap.height * width / bitmap.width
                drawable.addLevel(1, 1, BitmapDrawable(textView.resources, bitmap))
                drawable.setBounds(0, 0, width, height)
                drawable.level = 1
                // Setting the same text again makes the TextView measure the new image size.
                textView.text = textView.text
            }
        })
        return drawable
    }
}
