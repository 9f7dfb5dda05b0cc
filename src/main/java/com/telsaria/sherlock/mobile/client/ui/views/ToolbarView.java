/*
 * A toolbar with left and right image buttons and a title slot that holds either a text view or an
 * image view, swapped by inflating a small layout into the title container. XML attributes supply
 * the initial title text or image, and onFinishInflate binds the children and creates that title.
 * Text and image setters create a title view when there is none, but leave an existing title of
 * the other kind unchanged. The title styling setters act only when the current title has the
 * matching type.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.Px;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

public class ToolbarView extends ConstraintLayout {
    protected String titleText = null;
    protected int titleImageId;
    protected View titleView;
    protected RelativeLayout titleContainer;
    protected ImageView leftButtonImageView;
    protected ImageView rightButtonImageView;
    protected int titleLeftMargin;
    protected int titleRightMargin;
    protected int titleTopMargin;
    protected int titleBottomMargin;

    public ToolbarView(Context context) {
        super(context);
    }

    public ToolbarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ToolbarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // In the layout editor preview, init is skipped, so the layout is not inflated and no
        // attributes are read.
        if (!isInEditMode()) {
            init(context, attributeSet, defStyle, 0);
        }
    }

    private void init(Context context, AttributeSet attributeSet, int defStyle, int defRes) {
        View.inflate(context, R.layout.view__toolbar, this);

        if (attributeSet != null) {
            // An image id of 0 means no title image. Every margin defaults to 0.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ToolbarView, defStyle, defRes);
            this.titleText = typedArray.getString(R.styleable.ToolbarView_toolbarTitleText);
            this.titleImageId = typedArray.getResourceId(R.styleable.ToolbarView_toolbarTitleImage, 0);
            titleLeftMargin = typedArray.getDimensionPixelSize(R.styleable.ToolbarView_titleLeftMargin, 0);
            titleRightMargin = typedArray.getDimensionPixelSize(R.styleable.ToolbarView_titleRightMargin, 0);
            titleTopMargin = typedArray.getDimensionPixelSize(R.styleable.ToolbarView_titleTopMargin, 0);
            titleBottomMargin = typedArray.getDimensionPixelSize(R.styleable.ToolbarView_titleBottomMargin, 0);

            typedArray.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleContainer = findViewById(R.id.toolbar_titleContainer);
        leftButtonImageView = findViewById(R.id.toolbar_leftButtonImageView);
        rightButtonImageView = findViewById(R.id.toolbar_rightButtonImageView);

        // If both text and image attributes are set, the text view is inflated first and then
        // replaced, because inflateTitleView clears the container; the image wins.
        if (StringUtils.isNotBlank(titleText)) {
            inflateTitleView(R.layout.layout__toolbar_text_view);
            ((TextView) titleView).setText(titleText);
        }

        if (titleImageId != 0) {
            inflateTitleView(R.layout.layout__toolbar_image_view);
            ((ImageView) titleView).setImageDrawable(ContextCompat.getDrawable(getContext(), titleImageId));
        }

        // The default tint is applied after binding. setLeftButtonColor or setCustomerTypeColor
        // can override it later.
        leftButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.back_button_default));
    }

    @Override
    public void setBackgroundResource(@DrawableRes int backgroundResourceId) {
        super.setBackgroundResource(backgroundResourceId);
    }

    /**
     * getText keeps any styling in the string resource.
     */
    public void setTitleText(@StringRes int Title) {
        setTitleText(getContext().getResources().getText(Title));
    }

    /**
     * When the current title is an image, the text is ignored. Only an empty slot gets a new text
     * view.
     */
    public void setTitleText(CharSequence Title) {
        if (titleView != null) {
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(Title);
            }
        } else {
            inflateTitleView(R.layout.layout__toolbar_text_view);
            ((TextView) titleView).setText(Title);
        }
    }

    /**
     * Does nothing unless the title is a text view. Drawables are shown at their intrinsic sizes,
     * separated from the text by padding pixels.
     */
    public void setTitleDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom, @Px int padding) {
        if (titleView != null && titleView instanceof TextView) {
            ((TextView) titleView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            ((TextView) titleView).setCompoundDrawablePadding(padding);
        }
    }

    /**
     * Both buttons receive identical padding.
     */
    public void setButtonsPadding(int left, int top, int right, int bottom) {
        rightButtonImageView.setPadding(left, top, right, bottom);
        leftButtonImageView.setPadding(left, top, right, bottom);
    }

    public void setTitleTextColor(@ColorRes int colorId) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    /**
     * The drawable is loaded even when an existing text title causes it to be ignored.
     */
    public void setTitleViewDrawable(@DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (titleView != null) {
            if (titleView instanceof ImageView) {
                ((ImageView) titleView).setImageDrawable(drawable);
            }
        } else {
            inflateTitleView(R.layout.layout__toolbar_image_view);
            ((ImageView) titleView).setImageDrawable(drawable);
        }
    }

    /**
     * Unlike setLeftButtonImageRes, this also makes the button visible and replaces its click
     * listener.
     */
    public void addLeftButton(@DrawableRes int imageResource, OnClickListener onClick) {
        leftButtonImageView.setVisibility(VISIBLE);
        leftButtonImageView.setImageResource(imageResource);
        leftButtonImageView.setOnClickListener(onClick);
    }

    public void setLeftButtonImageRes(@DrawableRes int imageResource) {
        leftButtonImageView.setImageResource(imageResource);
    }

    public void setLeftButtonOnClickListener(OnOneClickAdapter onClickAdapter) {
        leftButtonImageView.setOnClickListener(onClickAdapter);
    }

    public void addRightButton(@DrawableRes int imageResource, OnClickListener onClick) {
        rightButtonImageView.setVisibility(VISIBLE);
        rightButtonImageView.setImageResource(imageResource);
        rightButtonImageView.setOnClickListener(onClick);
    }

    public void setLeftButtonColor(@ColorRes int colorId) {
        leftButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), colorId));
    }

    public void setRightButtonColor(@ColorRes int colorId) {
        rightButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * Applies only when the title's inflated root is a CustomFontTextView; otherwise the call does
     * nothing.
     */
    public void setFontTextStyle(@FontRes int fontId) {
        if (this.titleView instanceof CustomFontTextView) {
            ((CustomFontTextView) this.titleView).setTypeface(ResourcesCompat.getFont(getContext(), fontId));
        }
    }

    /**
     * Takes a resolved color int, unlike the other color setters, which take color resource ids.
     */
    public void setCustomerTypeColor(int color){
        leftButtonImageView.setColorFilter(color);
        rightButtonImageView.setColorFilter(color);
    }

    /**
     * Inflated with a null root, so the layout's own layout_ attributes are not applied, and the
     * container's default layout params are used. Any previous title is discarded. The method
     * returns the container, not the new title view.
     */
    public View inflateTitleView(int resource) {
        titleView = inflate(getContext(), resource, null);
        if (titleContainer.getChildCount() > 0) {
            titleContainer.removeAllViews();
        }
        titleContainer.addView(titleView);
        return titleContainer;
    }

    public void setTitleAlpha(float alpha) {
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
    }

    /**
     * true sets the line count to 1 through setLines, while false turns single-line mode off. The
     * two branches use different TextView calls.
     */
    public void setTitleSingleLine(boolean isSingleLine) {
        if (titleView != null && titleView instanceof TextView) {
            if (isSingleLine) {
                ((TextView) titleView).setLines(1);
            } else {
                ((TextView) titleView).setSingleLine(false);
            }
        }
    }
}
