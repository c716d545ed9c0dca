package com.arcsoft.face.util;

import android.graphics.Bitmap;

/**
 * Stand-in for the ArcSoft face engine's image helpers (licensed SDK, not served): the real work,
 * aligning a bitmap for BGR24 (width cut down to a multiple of 4, height to a multiple of 2) and
 * turning ARGB pixels into BGR24 bytes.
 */
public class ImageUtils {

    public static Bitmap alignBitmapForBgr24(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() < 4 || bitmap.getHeight() < 2) {
            return null;
        }
        int width = bitmap.getWidth() & ~3;
        int height = bitmap.getHeight() & ~1;
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    public static byte[] bitmapToBgr24(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bgr = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            bgr[i * 3] = (byte) (pixels[i] & 0xff);
            bgr[i * 3 + 1] = (byte) (pixels[i] >> 8 & 0xff);
            bgr[i * 3 + 2] = (byte) (pixels[i] >> 16 & 0xff);
        }
        return bgr;
    }
}
