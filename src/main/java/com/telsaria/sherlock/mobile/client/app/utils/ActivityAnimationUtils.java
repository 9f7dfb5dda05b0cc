package com.telsaria.sherlock.mobile.client.app.utils;

import android.app.Activity;

import com.telsaria.sherlock.mobile.client.R;

/**
 * Window transitions for activities, called right after startActivity or finish so that they
 * apply to that switch. The slides are the ones the fragment transactions use: rtl going
 * forward, ltr going back, up from the bottom for screens that open over the current one.
 */
public class ActivityAnimationUtils {

    /**
     * The new screen slides in from the right while the current one leaves to the left.
     */
    public static void startActivityInLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl);
    }

    /**
     * The finishing screen leaves to the right while the one below comes back from the left.
     */
    public static void finishActivityOutRight(Activity activity) {
        activity.overridePendingTransition(R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
    }

    /**
     * The new screen slides up from the bottom over the current one, which does not move.
     */
    public static void startActivityInUp(Activity activity) {
        activity.overridePendingTransition(R.anim.animation__slide_in_up, 0);
    }

    /**
     * The finishing screen slides down and out, uncovering the one below, which does not move.
     */
    public static void finishActivityOutBottom(Activity activity) {
        activity.overridePendingTransition(0, R.anim.animation__slide_out_bottom);
    }
}
