// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap; this file is one of its
// value classes.
package com.google.android.gms.maps.model;

import android.graphics.Paint;

/**
 * A semicircle on the end of a polyline.
 */
public final class RoundCap extends Cap {

    public RoundCap() {
        super(Paint.Cap.ROUND);
    }
}
