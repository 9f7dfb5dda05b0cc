package com.telsaria.china.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap, for backgrounds behind dialogs. The image is first scaled down, which is both
 * cheaper and part of the blur, then box-blurred: a horizontal and a vertical pass, each averaging
 * the pixels within radius of every pixel.
 */
public final class BlurBuilder {

    private BlurBuilder() {
    }

    /**
     * @param context the screen the bitmap comes from; the blur itself runs in plain Java and
     *                needs nothing from it
     * @param scale   size of the result relative to the image, e.g. 0.4f for 40%
     * @param radius  blur radius in pixels of the scaled image; below 1 no blur is applied
     * @return a new bitmap of the scaled size; the image is left as it was
     */
    public static Bitmap blur(Context context, Bitmap image, float scale, float radius) {
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);
        Bitmap output = scaled.copy(Bitmap.Config.ARGB_8888, true);
        // createScaledBitmap hands back the image itself when the size is unchanged; that one is
        // the caller's and stays.
        if (scaled != image) {
            scaled.recycle();
        }

        int r = (int) radius;
        if (r < 1) {
            return output;
        }

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, buffer, width, height, r, true);
        boxBlur(buffer, pixels, width, height, r, false);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * One pass along rows (horizontal) or columns. Near the edges the window is cut off and the
     * average is taken over the pixels that exist, so the borders do not darken.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int pos = 0; pos < length; pos++) {
                int from = Math.max(0, pos - radius);
                int to = Math.min(length - 1, pos + radius);
                long a = 0, red = 0, green = 0, blue = 0;
                for (int k = from; k <= to; k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    a += pixel >>> 24;
                    red += (pixel >> 16) & 0xff;
                    green += (pixel >> 8) & 0xff;
                    blue += pixel & 0xff;
                }
                int count = to - from + 1;
                out[horizontal ? line * width + pos : pos * width + line] =
                        (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
            }
        }
    }
}
