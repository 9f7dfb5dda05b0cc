// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing one map. The map is made with the fragment's first view, from the
 * GoogleMapOptions in its arguments under "MapOptions", and lives as long as the fragment, so a
 * retained fragment keeps its camera and shapes when its view is made again.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private MapRendererView mapView;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            Bundle arguments = getArguments();
            GoogleMapOptions options = arguments != null ? arguments.getParcelable("MapOptions") : null;
            map = new GoogleMap(requireContext(), options);
        }
        mapView = new MapRendererView(requireContext(), map);
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            map.detach(mapView);
            mapView = null;
        }
        super.onDestroyView();
    }

    /**
     * Hands the map over on the main thread once the fragment has made its view.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    /**
     * Posted through the view, so it runs once the view is attached, and not once the view is
     * destroyed.
     */
    private void deliver(OnMapReadyCallback callback) {
        GoogleMap readyMap = map;
        MapRendererView view = mapView;
        view.post(() -> {
            if (mapView == view) {
                callback.onMapReady(readyMap);
            }
        });
    }
}
