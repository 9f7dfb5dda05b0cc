/*
 * Shows a dimmed full-screen overlay inside a `ConstraintLayout`, holding a card placed just below
 * an anchor view. The card either offers two ways to get a password or shows a titled message.
 * Each `add…` method inflates its own card into this frame, wires the buttons and calls
 * `animateLayoutAdding`. That method positions the card, fades the overlay in and slides the card
 * up. `dismissLayout` fades and enlarges the overlay, then detaches it from its parent. Any button
 * or a tap on the dimmed area closes it.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;

public class RequestPasswordMethodLayout extends FrameLayout {

    /**
     * Set on the overlay when it is added, so it can be found in the container by this tag.
     */
    public static final String VIEW_TAG = "REQUEST_PASSWORD_METHOD_LAYOUT";

    public interface RequestPasswordMethodCallbacks {
        void onResendPasswordClick();
        void onRequestCallClick();
    }

    public RequestPasswordMethodLayout(@NonNull Context context) {
        super(context);
    }

    public RequestPasswordMethodLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Intended once per instance: each call inflates another card into this frame, while the
     * lookups return the first matching view.
     */
    public void addMethodLayout(ConstraintLayout container, View anchorView,
                                RequestPasswordMethodCallbacks callback) {
        inflate(getContext(), R.layout.layout__request_password_method, this);

        LinearLayout baseLayout = findViewById(R.id.requestPasswordMethodLayout_baseLayout);

        baseLayout.findViewById(R.id.requestPasswordMethodLayout_resendPasswordTextView)
                .setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        // Dismissal starts before the callback so the overlay is already fading
                        // when the caller reacts; removal itself waits for the animation to end.
                        dismissLayout();
                        callback.onResendPasswordClick();
                    }
                });

        baseLayout.findViewById(R.id.requestPasswordMethodLayout_requestCallTextView).setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                dismissLayout();
                callback.onRequestCallClick();
            }
        });

        animateLayoutAdding(container, baseLayout, anchorView);

    }

    public void addMessageLayout(ConstraintLayout container, View anchorView,
                                 String title, String subTitle) {
        inflate(getContext(), R.layout.layout__request_password_message, this);

        LinearLayout baseLayout = findViewById(R.id.requestPasswordMethodLayout_baseLayout);

        baseLayout.findViewById(R.id.requestPasswordMethodLayout_okButton).setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                dismissLayout();
            }
        });

        TextView messageTextView = baseLayout.findViewById(R.id.requestPasswordMethodLayout_messageTextView);

        // `title` must not be null, because its length is used below.
        String resultText = title + "\n" + subTitle;

        SpannableStringBuilder str = new SpannableStringBuilder(resultText);
        // Bold starts at the newline and runs to the end, so only the subtitle is bold. For
        // example, title "Sent" and subtitle "Check SMS" give "Sent\nCheck SMS", bold over
        // characters 4 to 14.
        str.setSpan(new StyleSpan(Typeface.BOLD), title.length(), resultText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        messageTextView.setText(str);

        animateLayoutAdding(container, baseLayout, anchorView);
    }

    private void animateLayoutAdding(ConstraintLayout container, LinearLayout baseLayout, View anchorView) {
        int[] positions = new int[2];
        anchorView.getLocationOnScreen(positions);

        // Converts the anchor's on-screen top to the bottom edge of the anchor, shifted up by the
        // status bar height, and uses that as the card's vertical offset.
        float fromHeight = positions[1] - AppUtils.getStatusBarHeight() + anchorView.getHeight();
        baseLayout.setY(fromHeight);
        // Replaces the offset set just above with one 100dp lower, so the animation below slides
        // the card up by 100dp into place.
        baseLayout.setTranslationY(fromHeight + AppUtils.dpToPx(100));
        setTag(VIEW_TAG);
        setAlpha(0F);

        // Tapping the dimmed area outside the card dismisses the overlay.
        setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Request password method layout click: dismiss");
                dismissLayout();
            }
        });

        // The overlay fills the container and starts fully transparent, so it fades in over 300
        // ms.
        container.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animate().alpha(1F).setDuration(300L).start();
        // `ViewPropertyAnimator` starts on the next frame even without `start()`, so the card
        // slides up over the same 300 ms as the fade.
        baseLayout.animate().translationY(fromHeight)
                .setDuration(300L);
    }

    /**
     * Fades the overlay to transparent while scaling it to 110% over 300 ms, and removes it only
     * when the animation ends.
     */
    public void dismissLayout() {
        animate().alpha(0F)
                .scaleX(1.1F)
                .scaleY(1.1F)
                .setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewGroup parent = (ViewGroup) getParent();
                        // The overlay may already be detached by the time the animation ends, so
                        // it is removed only when it still has a parent.
                        if (parent != null) {
                            parent.removeView(RequestPasswordMethodLayout.this);
                        }
                    }
                })
                .start();
    }
}
