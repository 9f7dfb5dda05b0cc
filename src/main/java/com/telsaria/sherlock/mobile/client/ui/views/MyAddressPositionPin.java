/*
 * A variant of CurrentPositionPin that shows a favourite-address icon in stopImageView while the
 * pin is idle. Each override calls the superclass first and then adjusts stopImageView (and, in
 * stopProgress, the dots and the error icon), so these changes apply after whatever the parent
 * does.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;

public class MyAddressPositionPin extends CurrentPositionPin {
    public MyAddressPositionPin(Context context) { super(context); }

    public MyAddressPositionPin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAddressPositionPin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyAddressPositionPin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setFailedState(FailedState failedState) {
        super.setFailedState(failedState);
        // INVISIBLE hides the favourite icon but keeps its space in the layout.
        stopImageView.setVisibility(INVISIBLE);
    }

    @Override
    public void onFinishInflate() {
        // Set after super so the favourite icon replaces whatever the parent put in stopImageView.
        super.onFinishInflate();
        stopImageView.setVisibility(VISIBLE);
        stopImageView.setImageResource(R.drawable.ic_my_address_favourite);
    }

    @Override
    public void startAddressSearch() {
        super.startAddressSearch();
        stopImageView.setVisibility(INVISIBLE);
    }

    /**
     * Forces the dots off at once, shows the favourite icon again and hides the error icon if it
     * is visible. Of these three views, only the favourite icon stays visible once progress stops.
     */
    @Override
    public void stopProgress() {
        super.stopProgress();
        dotsProgressBar.hideNow();
        stopImageView.setVisibility(View.VISIBLE);
        if (errorImageView.getVisibility() == View.VISIBLE) {
            errorImageView.setVisibility(View.INVISIBLE);
        }
    }
}
