package com.telsaria.china.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances and directions between map positions, on a spherical earth. Distances are in meters,
 * the unit of every GPS precision and search radius in the app.
 */
public final class GeoUtils {

    /**
     * Mean earth radius in meters.
     */
    private static final double EARTH_RADIUS = 6371009;

    /**
     * getBearing's answer for two equal positions, which have no direction. A real bearing is
     * below 360, so callers can tell this value apart.
     */
    private static final float NO_BEARING = 360f;

    private GeoUtils() {
    }

    /**
     * Great-circle distance in meters (haversine formula).
     */
    public static double calculateDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);

        double sinHalfDLat = Math.sin(dLat / 2);
        double sinHalfDLng = Math.sin(dLng / 2);
        double h = sinHalfDLat * sinHalfDLat + Math.cos(lat1) * Math.cos(lat2) * sinHalfDLng * sinHalfDLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static double calculateDistance(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        return calculateDistance(new LatLng(fromLatitude, fromLongitude), new LatLng(toLatitude, toLongitude));
    }

    /**
     * Initial bearing from one position towards the other, in degrees clockwise from north, in
     * [0, 360). Equal positions give 360, as there is no direction to give.
     */
    public static float getBearing(LatLng from, LatLng to) {
        if (from.latitude == to.latitude && from.longitude == to.longitude) {
            return NO_BEARING;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);

        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        float bearing = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
        // A bearing a hair below 360 can round up to 360f as a float; that is north.
        return bearing >= NO_BEARING ? 0f : bearing;
    }

    /**
     * Whether the position lies within radius meters of the center, the edge included.
     */
    public static boolean isInArea(LatLng position, LatLng center, int radius) {
        return calculateDistance(position, center) <= radius;
    }
}
