/*
 * A full-screen overlay that shows either a progress wheel or an error panel with an icon, a
 * message and a retry link, and switches between the two. Building it from attributes inflates its
 * layout into itself, and onFinishInflate then looks up the children that every other method uses,
 * so those lookups must have run first. Callers show loading with startProgress and the error
 * panel with showErrorMsgLayout, which picks the message, icon and retry visibility from a
 * RestActionResult. Listeners and the accent color are set straight on the looked-up children.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.pnikosis.materialishprogress.ProgressWheel;

public class FullscreenProgressLayout extends RelativeLayout {

    private ProgressWheel progressBar;
    private LinearLayout errorMsgLayout;
    private ImageView errorMsgImageView;
    private TextView errorMsgTextView;
    private TextView errorMsgRetryTextView;
    private ImageView backButton;

    public FullscreenProgressLayout(Context context)
    {
        super(context);
    }

    public FullscreenProgressLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public FullscreenProgressLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // isInEditMode is true in the layout editor preview, so the child layout is not inflated
        // at design time.
        if (!isInEditMode()) {
            init();
        }
    }

    @TargetApi(21)
    public FullscreenProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            init();
        }
    }

    private void init()
    {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // lets findViewById in onFinishInflate find them.
        inflate(getContext(), R.layout.view__fullscreen_progress_layout, this);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // Later methods use these fields without null checks, so every id must exist in the
        // inflated layout and this must run before them.
        progressBar = findViewById(R.id.progressLayout_progressBar);
        errorMsgLayout = findViewById(R.id.progressLayout_errorMsgLayout);
        errorMsgImageView = findViewById(R.id.progressLayout_errorMsgImageView);
        errorMsgTextView = findViewById(R.id.progressLayout_errorMsgTextView);
        errorMsgRetryTextView = findViewById(R.id.progressLayout_errorMsgRetryTextView);
        backButton = findViewById(R.id.progressLayout_backButton);
    }

    public void setOnBackButtonClickListener(OnClickListener clickListener) {
        backButton.setOnClickListener(clickListener);
    }

    public void setOnRetryButtonClickListener(OnClickListener clickListener) {
        errorMsgRetryTextView.setOnClickListener(clickListener);
    }

    /**
     * Takes a color resource id, not a color value; ContextCompat resolves it against the current
     * theme and applies it to the wheel bar, the back and error icon tints, and the retry text.
     */
    public void setCustomerTypeColor(@ColorRes int colorResId) {
        progressBar.setBarColor(ContextCompat.getColor(getContext(), colorResId));
        backButton.setColorFilter(ContextCompat.getColor(getContext(), colorResId));
        errorMsgImageView.setColorFilter(ContextCompat.getColor(getContext(), colorResId));
        errorMsgRetryTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void disableBackButton() {
        // GONE takes the button out of the layout rather than leaving an empty space, and no
        // method here shows it again.
        backButton.setVisibility(View.GONE);
    }

    public void scaleErrorImageView(float newScale) {
        // Scaling changes only how the icon is drawn around its pivot, not the space it takes in
        // the layout.
        errorMsgImageView.setScaleX(newScale);
        errorMsgImageView.setScaleY(newScale);
    }

    public void startProgress() {
        // Switches back to loading at once, with no animation, unlike showErrorMsgLayout.
        progressBar.setVisibility(VISIBLE);
        errorMsgLayout.setVisibility(GONE);
    }

    /**
     * Three outcomes: a non-null value shows that response's own message and hides retry; a null
     * result or one with a networkError shows the network-problem text and icon; anything else
     * shows the generic server-error text with the default server icon. Both failure cases make
     * retry visible. E.g. a result whose value and networkError are both null gives serverError
     * text with ic_server_error and a visible retry link.
     */
    public void showErrorMsgLayout(RestActionResult actionResult) {

        int imageResourceId = R.drawable.ic_server_error;
        String errorMessage;

        // The value is checked before networkError, so a result carrying both is treated as a
        // server response.
        if (actionResult != null && actionResult.value != null) {
            // The value must be a BaseResponse; any other type throws ClassCastException here.
            BaseResponse response = (BaseResponse) actionResult.value;
            errorMessage = response.errorMessage;
            errorMsgRetryTextView.setVisibility(GONE);
        }
        else {

            if (actionResult == null || actionResult.networkError != null) {
                errorMessage = getContext().getString(R.string.networkProblems);
                imageResourceId = R.drawable.ic_network_problem;
            } else {
                errorMessage = getContext().getString(R.string.serverError);
            }
            errorMsgRetryTextView.setVisibility(VISIBLE);
        }
        errorMsgTextView.setText(errorMessage);
        errorMsgImageView.setImageResource(imageResourceId);
        // The fades start before the visibility flips, so the wheel fades out and the panel fades
        // in instead of switching in one frame.
        progressBar.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        errorMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        progressBar.setVisibility(GONE);
        errorMsgLayout.setVisibility(VISIBLE);
    }
}
