/*
 * Implements Picasso's `Transformation` to draw an image clipped to a centered circle of a fixed
 * radius on a transparent bitmap the same size as the source. `key` makes each radius cache
 * separately.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {

    private final int radius;

    public RoundedTransformation(final int radius) {
        this.radius = radius;
    }

    @Override
    public String key() {
        // Picasso uses this key to cache transformed results, so it must change with the radius.
        // For example, radius 40 gives "rounded(radius=40)".
        return "rounded(radius=" + radius + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The source is painted through a clamping shader, so the circle shows the source pixels
        // at the same positions, and the area outside the circle stays transparent in the
        // ARGB_8888 output.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        // The center uses integer halves, and the drawn radius is 2px smaller than the one
        // configured. For example, a 100×80 source with radius 40 gives a circle at (50, 40) with
        // radius 38.
        canvas.drawCircle(source.getWidth() / 2, source.getHeight() / 2, radius - 2, paint);

        // Picasso expects the transformation to recycle the source when it returns a different
        // bitmap, which is always the case here.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

}
