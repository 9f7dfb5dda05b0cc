// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap; this file is one of its
// value classes.
package com.google.android.gms.maps.model;

/**
 * How the ends of a polyline are drawn.
 */
public class Cap {
    final android.graphics.Paint.Cap paintCap;

    Cap(android.graphics.Paint.Cap paintCap) {
        this.paintCap = paintCap;
    }
}
