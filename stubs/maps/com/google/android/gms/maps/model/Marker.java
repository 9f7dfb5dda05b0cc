// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap; this file is one of its
// value classes.
package com.google.android.gms.maps.model;

/**
 * A marker on the map. Every change is drawn on the next frame; after remove() it is gone for good.
 */
public final class Marker {
    private final MapContents contents;
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float alpha;
    final float anchorU;
    final float anchorV;
    float rotation;
    final boolean flat;
    final float zIndex;
    boolean visible = true;

    Marker(MapContents contents, MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position is set");
        }
        this.contents = contents;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.alpha = options.alpha;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.rotation = options.rotation;
        this.flat = options.flat;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        contents.changed();
    }

    public void setTitle(String title) {
        this.title = title;
        contents.changed();
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        contents.changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        contents.changed();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        contents.changed();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        contents.changed();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        contents.changed();
    }

    public void remove() {
        contents.remove(this);
    }
}
