// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap; this file is one of its
// value classes.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Makes marker images. The bitmap is copied, as the caller may recycle or reuse its own.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image.copy(Bitmap.Config.ARGB_8888, false));
    }
}
