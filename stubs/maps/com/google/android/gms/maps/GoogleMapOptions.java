// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * How a map starts. SupportMapFragment reads it from its arguments under "MapOptions".
 */
public final class GoogleMapOptions implements Parcelable {
    private CameraPosition camera;
    private boolean liteMode;
    private boolean mapToolbarEnabled = true;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    /**
     * A lite map is a still picture: it takes no gestures.
     */
    public GoogleMapOptions liteMode(boolean enabled) {
        this.liteMode = enabled;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public boolean getLiteMode() {
        return liteMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(camera != null ? 1 : 0);
        if (camera != null) {
            dest.writeDouble(camera.target.latitude);
            dest.writeDouble(camera.target.longitude);
            dest.writeFloat(camera.zoom);
            dest.writeFloat(camera.tilt);
            dest.writeFloat(camera.bearing);
        }
        dest.writeInt(liteMode ? 1 : 0);
        dest.writeInt(mapToolbarEnabled ? 1 : 0);
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel in) {
            GoogleMapOptions options = new GoogleMapOptions();
            if (in.readInt() == 1) {
                LatLng target = new LatLng(in.readDouble(), in.readDouble());
                options.camera = new CameraPosition(target, in.readFloat(), in.readFloat(), in.readFloat());
            }
            options.liteMode = in.readInt() == 1;
            options.mapToolbarEnabled = in.readInt() == 1;
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
