// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height, padding, density) -> position);
    }

    /**
     * Moves the target and keeps zoom, tilt and bearing.
     */
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((current, width, height, padding, density) ->
                new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    /**
     * Fits the bounds into the map view less its padding and the given padding. The map must have
     * been laid out.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, mapPadding, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            return fit(bounds, width - mapPadding[0] - mapPadding[2], height - mapPadding[1] - mapPadding[3],
                    padding, density);
        });
    }

    /**
     * Fits the bounds into a box of the given size less the padding, whatever the map's size.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight, mapPadding, density) ->
                fit(bounds, width, height, padding, density));
    }

    /**
     * The centre of the bounds in projected space, at the highest zoom that shows them whole.
     */
    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double top = Projection.mercatorY(bounds.northeast.latitude);
        double bottom = Projection.mercatorY(bounds.southwest.latitude);

        double availableWidth = Math.max(1, width - 2 * padding);
        double availableHeight = Math.max(1, height - 2 * padding);
        double worldAtZoom0 = Projection.worldSize(0, density);
        double scale = Math.min(
                east > west ? availableWidth / ((east - west) * worldAtZoom0) : Double.POSITIVE_INFINITY,
                bottom > top ? availableHeight / ((bottom - top) * worldAtZoom0) : Double.POSITIVE_INFINITY);
        float zoom = Double.isInfinite(scale) ? GoogleMap.MAX_ZOOM : (float) (Math.log(scale) / Math.log(2));

        LatLng centre = new LatLng(Projection.latitudeOf((top + bottom) / 2), (west + east) / 2 * 360.0 - 180.0);
        return new CameraPosition(centre, zoom, 0, 0);
    }
}
