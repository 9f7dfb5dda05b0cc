/*
 * Activity that enables edge-to-edge drawing and shows the map screenshot layout.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;

import com.telsaria.sherlock.mobile.client.R;

public class MapScreenshotActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews, so the superclass works on this layout.
        setContentView(R.layout.activity__map_screenshot);
        super.initViews();
    }
}
