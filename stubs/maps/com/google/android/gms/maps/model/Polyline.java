// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap; this file is one of its
// value classes.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points on the map. getPoints gives a copy, so a change shows only through
 * setPoints.
 */
public final class Polyline {
    private final MapContents contents;
    List<LatLng> points;
    final float width;
    int color;
    final Cap startCap;
    final Cap endCap;
    final int jointType;

    Polyline(MapContents contents, PolylineOptions options) {
        this.contents = contents;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.startCap = options.startCap;
        this.endCap = options.endCap;
        this.jointType = options.jointType;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        contents.changed();
    }

    public void setColor(int color) {
        this.color = color;
        contents.changed();
    }

    public void remove() {
        contents.remove(this);
    }
}
