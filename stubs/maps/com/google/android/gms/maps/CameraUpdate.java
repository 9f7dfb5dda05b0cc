// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move made by CameraUpdateFactory, worked out against the map when it is applied.
 */
public final class CameraUpdate {

    interface Target {
        /**
         * The camera after the move, for a map view of the given size and padding.
         */
        CameraPosition resolve(CameraPosition current, int width, int height, int[] padding, float density);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
