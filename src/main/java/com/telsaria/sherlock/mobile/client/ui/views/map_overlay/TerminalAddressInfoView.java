/*
 * Draws a caption box, with a triangle above it, for one terminal address and keeps it just under
 * that address's marker on the map. setAddress stores the address and fills in the text. The
 * position animator then calls updateScreenPosition with each new projection, and that method sets
 * the view's FrameLayout margins from the projected point. Visibility is driven only by alpha: it
 * starts at 0, the show and hide methods animate it, and state and hideAlpha let a method skip an
 * animation already started.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class TerminalAddressInfoView extends LinearLayout implements MarkerPositionAnimator.Subscriber {

    /**
     * The gap, in pixels, between the lower edge of the marker and the top of this view.
     */
    private static final int DEFAULT_MARGIN = AppUtils.dpToPx(2);

    private static final long ANIMATION_DURATION = 200;

    private Address address = null;
    private State state = State.DEFAULT;
    private float hideAlpha = 0;

    public TerminalAddressInfoView(Context context) {
        this(context, null);
    }

    public TerminalAddressInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TerminalAddressInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setElevation(AppUtils.dpToPx(2));
        // Starts fully transparent, so the view shows only after startShowAnimation runs.
        setAlpha(0);

        // Child order matters: setAddress reads the text view with getChildAt(1), so this triangle
        // must stay at index 0.
        final AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setImageResource(R.drawable.ic_terminal_address_marker_info_triangle);
        addView(imageView);

        final CustomFontTextView infoText = new CustomFontTextView(context);
        infoText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape__terminal_address_marker_info_view));
        infoText.setPadding(AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4), AppUtils.dpToPx(8));
        infoText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_text));
        infoText.setSingleLine(true);
        infoText.setTextSize(12);
        addView(infoText);
    }

    public enum State {
        DEFAULT, SHOWING, HIDING
    }

    public void setAddress(@Nullable Address customerAddress, Address address) {
        this.address = address;

        // With a customer address the caption is built from both addresses; otherwise it is built
        // from the terminal address alone.
        if (customerAddress != null) {
            ((CustomFontTextView) getChildAt(1)).setText(Address.getTerminalNormalizedCaption(customerAddress, address));
        } else {
            ((CustomFontTextView) getChildAt(1)).setText(Address.getTerminalNormalizedCaption(address));
        }
    }

    @Override
    public void updateScreenPosition(Projection projection) {
        // Moved to the end of its parent's children on every update, so it draws above its
        // siblings.
        bringToFront();

        // Before setAddress there is no position to use, so the layout is left unchanged.
        if (address != null) {
            final LatLng addressLatLng = new LatLng(address.latitude, address.longitude);
            final Point point = projection.toScreenLocation(addressLatLng);

            // Requires a FrameLayout parent. The view is centred horizontally on the projected
            // point and placed below it by half the marker size plus DEFAULT_MARGIN; for example,
            // point (300, 500), width 120, marker 48 px and margin 4 px give left 240 and top 528.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = point.x - getWidth() / 2;
            layoutParams.topMargin = point.y + (RecentAddressMarker.MARKER_SIZE / 2) + DEFAULT_MARGIN;

            setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    public void startShowAnimation() {
        // Skipped when the last animation to start was a show; state changes in onAnimationStart,
        // not when the animation is requested.
        if (state != State.SHOWING) {
            animate().alpha(1)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            state = State.SHOWING;
                        }
                    })
                    .start();
        }
    }

    public void startHideAnimation(float opacity) {
        // Runs again while hiding if the opacity differs, so a change from 0.3 to 0 still
        // animates; the new animate() call replaces any alpha animation already running.
        if (state != State.HIDING || this.hideAlpha != opacity) {
            this.hideAlpha = opacity;
            animate().alpha(opacity)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            state = State.HIDING;
                        }
                    })
                    .start();
        }
    }
}
