/*
 * Drives one recent-address pin on a Google map through an overlay image view that carries its
 * animations. While the view grows, shrinks or recolours, the real map marker is hidden or shown
 * around it. The start methods are guarded by the state field and the isMapMarkerShowing flag,
 * which the animator start callbacks update. Each animation reads the current tint back from the
 * view's MarkerColorFilter and blends from it to a target colour. updateScreenPosition centres the
 * view on the pin, and a map marker must be bound before the view is shown, hidden, taken out of
 * the area or removed.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.ui.views.CurrentPositionPin;

import java.util.concurrent.atomic.AtomicBoolean;

public class RecentAddressMarker implements MarkerPositionAnimator.Subscriber {

    public enum State {
        START, IN_AREA_ANIMATION, OUT_AREA_ANIMATION, SHOW_ANIMATION, HIDE_ANIMATION
    }

    private static float SCALE_NORMAL = 1f;
    /**
     * Enlarged during area entry, normal at rest, reduced when hidden.
     */
    private static float SCALE_HIGH = 1.35f;
    private static float SCALE_LOW = 0.5f;
    private static int ANIMATION_DURATION = 300;
    private static int ANIMATION_DURATION_VISIBILITY = 450;

    static int DEFAULT_GRAVITY_RADIUS = AppUtils.dpToPx(16);
    /**
     * Also used by RecentAddressInfoView to limit the caption width.
     */
    static int IN_RANGE_GRAVITY_RADIUS = AppUtils.dpToPx(24);
    /**
     * Also the offset RecentAddressInfoView uses to place its popup past the marker.
     */
    static int MARKER_SIZE = AppUtils.dpToPx(16);

    /**
     * Set by the animator start callbacks rather than by the start methods; the pin-down animation
     * never changes it.
     */
    protected RecentAddressMarker.State state = State.START;

    private RecentAddress recentAddress;

    protected CustomerType customerType;
    protected LatLng position;

    private Marker googleMapMarker;

    protected Context context;
    AppCompatImageView markerView;
    /**
     * Set and cleared by RecentAddressInfoView, so a caption is shown only once per binding.
     */
    boolean infoWindowShown = false;

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * True from the start of a show until the start of a hide; it guards both and backs isHidden.
     */
    private boolean isMapMarkerShowing = false;

    public RecentAddressMarker(Context context, RecentAddress recentAddressEntity, CustomerType customerType) {
        this.recentAddress = recentAddressEntity;
        this.position = new LatLng(recentAddressEntity.latitude, recentAddressEntity.longitude);

        this.context = context;
        this.customerType = customerType;
        markerView = createMarkerView();
    }

    public RecentAddressMarker.State getState() {
        return state;
    }

    public RecentAddress getRecentAddress() {
        return recentAddress;
    }

    public void bindGoogleMapMarker(Marker marker) {
        googleMapMarker = marker;
    }

    /**
     * Enlarges the view to SCALE_HIGH and blends its tint toward the customer-type colour,
     * bringing it to the front when the animation starts. The map marker is left as it is.
     */
    public void startInAreaAnimation() {
        if (state == State.IN_AREA_ANIMATION) return;

        int startColor = ((MarkerColorFilter) markerView.getColorFilter()).getColor();
        markerView.clearAnimation();
        markerView.animate().scaleX(SCALE_HIGH).scaleY(SCALE_HIGH).setInterpolator(new LinearInterpolator()).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        state = State.IN_AREA_ANIMATION;
                        Logger.INSTANCE.d("onAnimationStart - InRange" + position.hashCode());
                        markerView.bringToFront();
                        markerView.setVisibility(View.VISIBLE);
                    }
                })
                .setUpdateListener(animation -> {
                    float fraction = animation.getAnimatedFraction();
                    // Blends channel by channel, so a fraction of 0.5 gives the midpoint of the
                    // start and target colours.
                    int newColor = (int) argbEvaluator.evaluate(fraction, startColor, getCustomerTypeMarkerColor());
                    markerView.setColorFilter(new MarkerColorFilter(newColor));
                })
                .start();
    }

    /**
     * Only undoes an area entry. It returns to normal scale and the default colour, shows the map
     * marker at the start and hides the overlay view at the end.
     */
    public void startOutAreaAnimation() {
        if (state != State.IN_AREA_ANIMATION) return;

        int startColor = ((MarkerColorFilter) markerView.getColorFilter()).getColor();
        markerView.clearAnimation();
        markerView.animate().scaleX(SCALE_NORMAL).scaleY(SCALE_NORMAL).setDuration(ANIMATION_DURATION)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        state = State.OUT_AREA_ANIMATION;
                        markerView.setVisibility(View.VISIBLE);
                        googleMapMarker.setVisible(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        markerView.setVisibility(View.INVISIBLE);
                    }
                })
                .setUpdateListener(animation -> {
                    float fraction = animation.getAnimatedFraction();
                    int newColor = (int) argbEvaluator.evaluate(fraction, startColor, getDefaultMarkerColor());
                    markerView.setColorFilter(new MarkerColorFilter(newColor));
                })
                .start();
    }

    public void startOnPinDownAnimation() {
        int startColor = ((MarkerColorFilter) markerView.getColorFilter()).getColor();
        markerView.clearAnimation();
        // The listener is cleared because ViewPropertyAnimator keeps its listener between
        // animations. Without this, a leftover one, such as the area exit's, would change state or
        // hide the view when this animation ends.
        markerView.animate().scaleX(SCALE_NORMAL).scaleY(SCALE_NORMAL).setDuration(ANIMATION_DURATION)
                .setInterpolator(new CurrentPositionPin.PinAnimationInterpolator(3))
                .setListener(null)
                .setUpdateListener(animation -> {
                    // Only the first 50 ms recolour the view: at 25 ms the progress is 25 / 50 =
                    // 0.5, halfway to the customer-type colour. Later frames leave the filter as
                    // it is while the scale settles.
                    if (animation.getCurrentPlayTime() < 50L) {
                        float progress = (float) animation.getCurrentPlayTime() / 50;
                        int newColor = (int) argbEvaluator.evaluate(progress, startColor, getCustomerTypeMarkerColor());
                        markerView.setColorFilter(new MarkerColorFilter(newColor));
                    }
                })
                .start();
    }

    /**
     * Skipped if the marker is already shown or showing. It resets the tint to the default and
     * grows the view to normal scale and full opacity with a strong overshoot, hiding the map
     * marker while it plays.
     */
    public void startShowAnimation() {
        if (isMapMarkerShowing || state == State.SHOW_ANIMATION) return;

        markerView.setColorFilter(new MarkerColorFilter(getDefaultMarkerColor()));
        markerView.clearAnimation();

        // A mutable flag the lambda can capture, so the map marker is made visible at most once
        // per show.
        AtomicBoolean visibleNotified = new AtomicBoolean();

        markerView.animate().scaleX(SCALE_NORMAL).scaleY(SCALE_NORMAL).alpha(1).setDuration(ANIMATION_DURATION_VISIBILITY)
                .setInterpolator(new OvershootInterpolator(4))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        markerView.setVisibility(View.VISIBLE);
                        googleMapMarker.setVisible(false);
                        state = State.SHOW_ANIMATION;
                        isMapMarkerShowing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hands display back to the map marker once the pop-in is done.
                        googleMapMarker.setVisible(true);
                        markerView.setVisibility(View.INVISIBLE);
                    }
                })
                .setUpdateListener(animation -> {
                    // The value follows the overshoot interpolator and first goes above 1 near the
                    // overshoot peak. The map marker reappears then, before the view settles.
                    float alpha = (float) animation.getAnimatedValue();
                    if (alpha > 1 && !visibleNotified.get()) {
                        visibleNotified.set(true);
                        googleMapMarker.setVisible(true);
                    }
                })
                .start();
    }

    public void startHideAnimation() {
        // Runs only after a show and not while already hiding. It shrinks the view to SCALE_LOW
        // and fades it out while the tint moves to the default, leaving both the view and the map
        // marker invisible.
        if (!isMapMarkerShowing || state == State.HIDE_ANIMATION) return;

        int startColor = ((MarkerColorFilter) markerView.getColorFilter()).getColor();
        markerView.clearAnimation();

        markerView.animate().scaleX(SCALE_LOW).scaleY(SCALE_LOW).alpha(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(ANIMATION_DURATION_VISIBILITY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        markerView.setVisibility(View.VISIBLE);
                        googleMapMarker.setVisible(false);
                        isMapMarkerShowing = false;
                        state = State.HIDE_ANIMATION;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        markerView.setVisibility(View.INVISIBLE);
                        googleMapMarker.setVisible(false);
                    }
                })
                .setUpdateListener(animation -> {
                    float fraction = animation.getAnimatedFraction();
                    int newColor = (int) argbEvaluator.evaluate(fraction, startColor, getDefaultMarkerColor());
                    markerView.setColorFilter(new MarkerColorFilter(newColor));
                })
                .start();
    }

    @Override
    public boolean isHidden() {
        return !isMapMarkerShowing;
    }

    @Override
    public void updateScreenPosition(Projection projection) {
        Point currentMarkerPxPoint = projection.toScreenLocation(position);
        ViewGroup.MarginLayoutParams marginsParams = (ViewGroup.MarginLayoutParams) markerView.getLayoutParams();
        // Uses the pixel size stored in the layout params: a 48 px view at (300, 500) gets margins
        // 276 and 476.
        marginsParams.leftMargin = currentMarkerPxPoint.x - marginsParams.width / 2;
        marginsParams.topMargin = currentMarkerPxPoint.y - marginsParams.height / 2;
        markerView.setLayoutParams(marginsParams);
    }

    public boolean isInMarkerArea() {
        return state == State.IN_AREA_ANIMATION;
    }

    public void removeFromMap() {
        // Requires bindGoogleMapMarker to have been called first.
        googleMapMarker.remove();
    }

    /**
     * Starts invisible, transparent and at SCALE_LOW, the same look a hide ends in, so the first
     * show animates from there.
     */
    private AppCompatImageView createMarkerView() {
        Drawable background = UiHelper.createDrawableFromVector(context, R.drawable.ic_recent_address_marker_default, 3);
        AppCompatImageView markerView = new AppCompatImageView(context);
        markerView.setBackgroundDrawable(background);
        markerView.setImageResource(R.drawable.shape__recent_address_marker_foreground);
        markerView.setScaleType(ImageView.ScaleType.CENTER);
        // Every later tint change also installs a MarkerColorFilter, which the start methods rely
        // on when they cast getColorFilter().
        markerView.setColorFilter(new MarkerColorFilter(getDefaultMarkerColor()));

        markerView.setVisibility(View.INVISIBLE);
        markerView.setAlpha(0f);
        markerView.setScaleX(SCALE_LOW);
        markerView.setScaleY(SCALE_LOW);

        return markerView;
    }

    @ColorInt
    private int getCustomerTypeMarkerColor() {
        // RETAIL uses the individual colour; any other value, null included, uses the corporate
        // colour.
        int colorResId = customerType == CustomerType.RETAIL ? R.color.recent_address_marker_selected_individual_color
                : R.color.recent_address_marker_selected_corporate_color;
        return ContextCompat.getColor(context, colorResId);
    }

    @ColorInt
    private int getDefaultMarkerColor() {
        return ContextCompat.getColor(context, R.color.recent_address_marker_default_color);
    }

    /**
     * A SRC_ATOP tint that keeps the colour it was built with, so each animation can read back the
     * current tint as its starting point.
     */
    public class MarkerColorFilter extends PorterDuffColorFilter {
        private int color;

        public MarkerColorFilter(int color) {
            super(color, PorterDuff.Mode.SRC_ATOP);
            this.color = color;
        }

        @Override
        public int getColor() {
            return color;
        }
    }
}
