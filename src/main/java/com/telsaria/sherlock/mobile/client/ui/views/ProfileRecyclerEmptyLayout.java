package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

/**
 * A centered, vertical placeholder for an empty profile list, with a round image, a title, a
 * subtitle and an optional action button. The constructor inflates the content into itself and
 * fixes its own layout. The child references are set in `onFinishInflate`, and every setter
 * depends on them.
 */
public class ProfileRecyclerEmptyLayout extends LinearLayout {

    private CircleImageWithCityBackgroundView circleImageView  = null;
    private CustomFontTextView titleTextView    = null;
    private CustomFontTextView subtitleTextView = null;
    /**
     * Public so callers can reach the button directly; `setActionButton` is the path that also
     * makes it visible.
     */
    public CustomFontTextView actionButton      = null;

    /**
     * Skips `init`, so nothing is inflated and the setters would find no children.
     */
    public ProfileRecyclerEmptyLayout(Context context) {
        super(context);
    }

    public ProfileRecyclerEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileRecyclerEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    /**
     * The layout params set here fill the parent, but a parent that applies its own params when
     * adding this view replaces them.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view__profile_recycler_empty_layout, this);

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        // 32dp of horizontal padding on both sides and none vertically.
        setPadding(AppUtils.dpToPx(32), 0, AppUtils.dpToPx(32), 0);
    }

    /**
     * Runs only when this view is itself inflated from XML, so the child references below, and all
     * the setters, work only for instances created that way.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        circleImageView = findViewById(R.id.profileRecyclerEmptyLayout_circleImageView);
        titleTextView = findViewById(R.id.profileRecyclerEmptyLayout_titleTextView);
        subtitleTextView = findViewById(R.id.profileRecyclerEmptyLayout_subtitleTextView);
        actionButton = findViewById(R.id.profileRecyclerEmptyLayout_actionButton);
    }

    public void setCircleImage(CustomerType customerType, @DrawableRes int imageResId) {
        circleImageView.setCustomerType(customerType);
        circleImageView.setImageResource(imageResId);
    }

    public void setTitleText(String titleText) {
        titleTextView.setText(titleText);
    }

    public void setSubtitleText(String subtitleText) {
        subtitleTextView.setText(subtitleText);
    }

    /**
     * Makes the button visible each time it is called. The text color is replaced only when a
     * customer type is given, otherwise the current color stays.
     */
    public void setActionButton(String button, @Nullable CustomerType customerType, OnClickListener onClickListener) {
        actionButton.setVisibility(VISIBLE);
        actionButton.setText(button);
        if (customerType != null) {
            actionButton.setTextColor(UiHelper.getCustomerTypeActionTextColor(customerType));
        }
        actionButton.setOnClickListener(onClickListener);
    }

    /**
     * The margin is passed in dp as it is, and the image view converts it itself.
     */
    public void setImageGravity(int gravity, int topMarginDp) {
        circleImageView.setImageGravity(gravity, topMarginDp);
    }

    public void setImageVisibility(int visibility) {
        circleImageView.setVisibility(visibility);
    }
}
