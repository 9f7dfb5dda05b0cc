// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap; this file is one of its
// value classes.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * The image a marker is drawn with.
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
