/*
 * Shows a single-line caption for one recent-address marker as a popup beside it, sliding it open
 * and shut by animating alpha together with the right padding. Callers bind a marker with
 * bindMarker, request the popup with startShowInfoViewAnimation, which posts the show runnable
 * after a delay that depends on the map scale, and dismiss it with startHideInfoViewAnimation. The
 * state, currentAnimation and pinDown fields are shared with the animator callbacks, so a show and
 * a hide can interrupt each other. A pin-down hide asked for while the popup is still opening
 * waits until the open ends. updateScreenPosition keeps the popup anchored to the marker whose
 * caption it shows.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.Projection;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.Objects;

public class RecentAddressInfoView extends CustomFontTextView implements MarkerPositionAnimator.Subscriber {

    public enum State {
        HIDDEN, HIDE_ANIMATION, OPEN_ANIMATION, OPENED
    }

    private static long ANIMATION_DURATION = 300;

    private static long SHOW_ANIMATION_DELAY_NEAR_SCALE = 0;
    /**
     * The show runnable is posted after this delay when the scale is below FAR_DISTANCE_SCALE, and
     * with no delay otherwise.
     */
    private static long SHOW_ANIMATION_DELAY_FAR_SCALE = 600;
    /**
     * Counted from the pin-down if the popup is already open, or from the end of the open
     * animation if the pin went down while it was opening.
     */
    private static long HIDE_ANIMATION_DELAY_ON_PIN_DOWN = 750;

    private static float FAR_DISTANCE_SCALE = 0.7f;
    private static int DEFAULT_PADDING = AppUtils.dpToPx(8);
    /**
     * Negative, so the popup overlaps the marker by 4 dp on each axis.
     */
    private static int DEFAULT_MARGIN = AppUtils.dpToPx(-4);

    /**
     * boundMarker is the marker the next show will caption. animatedMarker is the one last
     * captioned, which the popup keeps following, so a hide can finish at the old spot after
     * boundMarker has changed.
     */
    private RecentAddressMarker boundMarker = null;
    private RecentAddressMarker animatedMarker = null;

    /**
     * Set in each animation's onAnimationStart, so it holds the latest animation that has actually
     * begun.
     */
    private Animator currentAnimation;

    private RecentAddressInfoView.State state = RecentAddressInfoView.State.HIDDEN;

    private float scale = 0;
    /**
     * Set when a pin-down hide arrives before the popup is OPENED; the end of the open animation
     * consumes it.
     */
    private boolean pinDown = false;

    private Runnable hideOnPinDown = () -> startHideInfoViewAnimation(false);

    public RecentAddressInfoView(Context context) {
        this(context, null);
    }

    public RecentAddressInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentAddressInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape__recent_address_marker_info_view));
        setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
        setTextColor(ContextCompat.getColor(getContext(), R.color.white_text));
        setVisibility(View.INVISIBLE);
        setSingleLine(true);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Only a change of marker has any effect. The old marker's infoWindowShown is cleared. A
     * non-null new marker cancels an open that is running (a running hide is left to finish),
     * drops a pending pin-down hide and starts a hide, which only animates from OPENED. A pending
     * show is unposted in every case, so a show must be requested again for the new marker.
     */
    public void bindMarker(RecentAddressMarker marker) {
        if (!Objects.equals(boundMarker, marker)) {
            if (boundMarker != null) boundMarker.infoWindowShown = false;

            boundMarker = marker;
            if (boundMarker != null) {
                if (currentAnimation != null && state != RecentAddressInfoView.State.HIDE_ANIMATION) {
                    currentAnimation.cancel();
                }
                removeCallbacks(hideOnPinDown);
                startHideInfoViewAnimation(false);
            }

            removeCallbacks(showAnimation);
        }
    }

    /**
     * Does nothing while opening or open. With a marker bound, it sets the ellipsized caption,
     * marks the marker as shown and makes it the one the popup follows. It then cancels the
     * current animation, such as a running hide.
     */
    private Runnable showAnimation = () -> {
        if (state == RecentAddressInfoView.State.OPENED || state == RecentAddressInfoView.State.OPEN_ANIMATION) {
            return;
        }
        if (boundMarker != null) {
            setText(ellipsizeAddressCaption(boundMarker.getRecentAddress()));
            boundMarker.infoWindowShown = true;
            animatedMarker = boundMarker;
        }

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        // A right padding of minus the width squeezes the text area to nothing, so the caption
        // grows from collapsed as the padding animates up to DEFAULT_PADDING, overshooting
        // slightly before it settles.
        setPadding(DEFAULT_PADDING, DEFAULT_PADDING, -getWidth(), DEFAULT_PADDING);
        setVisibility(View.VISIBLE);

        Animator alphaAnimation = ObjectAnimator.ofFloat(RecentAddressInfoView.this, View.ALPHA, 0, 1);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());

        ValueAnimator paddingAnimation = ValueAnimator.ofInt(-getWidth(), DEFAULT_PADDING);
        paddingAnimation.setInterpolator(new OvershootInterpolator(1f));
        paddingAnimation.addUpdateListener(arg0 ->
                setPadding(DEFAULT_PADDING, DEFAULT_PADDING, (int) arg0.getAnimatedValue(), DEFAULT_PADDING));

        AnimatorSet showAnimation = new AnimatorSet();
        showAnimation.setDuration(ANIMATION_DURATION);
        showAnimation.playTogether(alphaAnimation, paddingAnimation);

        showAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                state = RecentAddressInfoView.State.OPEN_ANIMATION;
                currentAnimation = animation;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = RecentAddressInfoView.State.OPENED;

                // A pin-down hide that was only flagged during the open is scheduled now. If the
                // marker was unbound in the meantime, the popup closes at once.
                if (pinDown) {
                    pinDown = false;
                    postDelayed(hideOnPinDown, HIDE_ANIMATION_DELAY_ON_PIN_DOWN);
                }
                if (boundMarker == null) {
                    startHideInfoViewAnimation(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling an AnimatorSet also delivers onAnimationEnd afterwards, so clearing
                // pinDown here stops that end callback from scheduling a pin-down hide.
                state = RecentAddressInfoView.State.OPENED;

                if (pinDown) {
                    pinDown = false;
                }
            }
        });

        showAnimation.start();
    };

    private String ellipsizeAddressCaption(RecentAddress address) {
        // For example, a 1080 px screen with a 72 px radius leaves 540 - 144 = 396 px, and longer
        // captions end in an ellipsis.
        int availableWidth = AppUtils.getScreenWidth() / 2 - 2 * RecentAddressMarker.IN_RANGE_GRAVITY_RADIUS;
        return TextUtils.ellipsize(address.getCaption(), getPaint(), availableWidth, TextUtils.TruncateAt.END).toString();
    }

    public void startShowInfoViewAnimation() {
        // Skipped with no bound marker, while opening or open, or once this marker's caption has
        // been shown. A scale of 0.5 is below 0.7 and waits 600 ms, while a scale of 1.0 posts at
        // once.
        if (boundMarker != null && (state != RecentAddressInfoView.State.OPENED && state != RecentAddressInfoView.State.OPEN_ANIMATION) && !boundMarker.infoWindowShown) {
            postDelayed(showAnimation, scale < FAR_DISTANCE_SCALE ? SHOW_ANIMATION_DELAY_FAR_SCALE : SHOW_ANIMATION_DELAY_NEAR_SCALE);
        }
    }

    public void startHideInfoViewAnimation(boolean fromPinDown) {
        // A pin-down hide is always delayed: it is scheduled now if the popup is open, and
        // otherwise only flagged. A plain hide only animates from OPENED, and is ignored while
        // hidden, opening or already hiding.
        if (fromPinDown) {
            if (state == RecentAddressInfoView.State.OPENED) {
                postDelayed(hideOnPinDown, HIDE_ANIMATION_DELAY_ON_PIN_DOWN);
            } else {
                pinDown = true;
            }
        } else if (state == RecentAddressInfoView.State.OPENED) {
            state = RecentAddressInfoView.State.HIDE_ANIMATION;

            Animator alphaAnimation = ObjectAnimator.ofFloat(RecentAddressInfoView.this, View.ALPHA, 1, 0);
            alphaAnimation.setInterpolator(new AccelerateInterpolator(2));

            ValueAnimator paddingAnimation = ValueAnimator.ofInt(DEFAULT_PADDING, -getWidth());
            paddingAnimation.setInterpolator(new AccelerateInterpolator());
            paddingAnimation.addUpdateListener(arg0 -> {
                // If an open has begun during the hide, the frame leaves the padding alone and
                // cancels currentAnimation instead.
                if (state == RecentAddressInfoView.State.OPEN_ANIMATION) {
                    currentAnimation.cancel();
                } else {
                    setPadding(DEFAULT_PADDING, DEFAULT_PADDING, (int) arg0.getAnimatedValue(), DEFAULT_PADDING);
                }
            });

            AnimatorSet hideAnimation = new AnimatorSet();
            hideAnimation.playTogether(alphaAnimation, paddingAnimation);
            hideAnimation.setDuration(ANIMATION_DURATION);

            hideAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    currentAnimation = animation;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets to the hidden layout unless an open has taken over, in which case the
                    // open owns visibility and padding.
                    if (state != RecentAddressInfoView.State.OPEN_ANIMATION) {
                        setVisibility(View.INVISIBLE);
                        setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
                        state = RecentAddressInfoView.State.HIDDEN;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Leaves state unchanged; the end callback that follows the cancel sets HIDDEN
                    // unless an open has started.
                    setVisibility(View.INVISIBLE);
                    setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
                }
            });

            hideAnimation.start();
        }
    }

    /**
     * Always reports not hidden, whatever the state field holds.
     */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void updateScreenPosition(Projection projection) {
        bringToFront();
        if (animatedMarker != null) {
            Point currentMarkerPxPoint = projection.toScreenLocation(animatedMarker.position);
            ViewGroup.MarginLayoutParams marginsParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Puts the popup's top-left corner 16 - 4 = 12 dp right of and below the marker's
            // screen point. The cast requires margin layout params from the parent.
            marginsParams.leftMargin = currentMarkerPxPoint.x + RecentAddressMarker.MARKER_SIZE + DEFAULT_MARGIN;
            marginsParams.topMargin = currentMarkerPxPoint.y + RecentAddressMarker.MARKER_SIZE + DEFAULT_MARGIN;
            setLayoutParams(marginsParams);
        }
    }
}
