/*
 * Decodes a Base64 image string, optionally prefixed as a JPEG or PNG data URI, into a Bitmap,
 * returning null on empty or undecodable input.
 */
package com.tellebex.common_module.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public class BitmapToBase64 {

    // base64 转 bitmap
    public static Bitmap base64ToBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }

        String jpegHead = "data:image/jpeg;base64,";
        String pngHead = "data:image/png;base64,";
        // Strips the data URI header so only the Base64 payload reaches the decoder.
        if (base64Data.startsWith(jpegHead)) {
            base64Data = base64Data.substring(jpegHead.length());
        }
        if (base64Data.startsWith(pngHead)) {
            base64Data = base64Data.substring(pngHead.length());
        }


        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // Invalid Base64 throws and is caught; valid bytes that are not an image make
            // decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
