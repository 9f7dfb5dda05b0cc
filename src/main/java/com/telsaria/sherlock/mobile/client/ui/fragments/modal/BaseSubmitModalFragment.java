/*
 * Provides a modal screen with a title row, an optional tinted title icon, optional toolbar image
 * buttons, a content area supplied by the subclass and a positive/negative button pair.
 * onCreateView inflates the shared frame and nests the subclass layout from getContentLayoutResId
 * inside it. onViewCreated then fills the title, routes both buttons to onPositiveButtonClick and
 * onNegativeButtonClick, and picks the RETAIL or non-RETAIL colour set from the inherited
 * customerType. The public setters forward to the SubmitGroupButtonsContainer and resolve colour
 * resource ids through the activity, so they need the views bound and the fragment attached. When
 * the fragment is destroyed with an empty back stack, it finishes its activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.BottomInsetConfig;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.SubmitGroupButtonsContainer;

import org.brooth.androjeta.ui.FindView;

public abstract class BaseSubmitModalFragment extends BaseModalFragment {

    /**
     * Passed, together with the content layout, by both startProgress and stopProgress; the two
     * calls must keep using the same value.
     */
    private static final String BLOCK_VIEW_TAG = "BLOCK_VIEW_TAG";

    /**
     * These view fields are set by BaseSubmitModalFragment_Metacode.applyFindViews, which looks
     * each one up by id in the inflated layout; they stay null until that runs, and onViewCreated
     * dereferences them.
     */
    @FindView
    protected ConstraintLayout fragmentLayout;
    @FindView
    protected CustomFontTextView titleTextView;
    @FindView
    protected SubmitGroupButtonsContainer submitGroupButtonsContainer;
    @FindView
    protected ImageView leftButtonImageView;
    @FindView
    protected ImageView rightButtonImageView;
    @FindView
    protected ImageView titleIconImageView;
    @FindView
    protected RelativeLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned root
        // to container itself.
        View layout = layoutInflater.inflate(R.layout.fragment__modal_submit, container, false);
        FrameLayout containerLayout = layout.findViewById(R.id.baseSubmitModalFragment_containerLayout);
        // This local name hides the contentLayout field: this view is the subclass layout, placed
        // inside the frame with id baseSubmitModalFragment_containerLayout, while the field is the
        // RelativeLayout that is bound by id later.
        View contentLayout = layoutInflater.inflate(getContentLayoutResId(),
                container, false);
        containerLayout.addView(contentLayout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Vertical system insets become margins on the content, with IME changes ignored there,
        // while the button row takes the IME bottom inset as padding.
        InsetsExtensionsKt.applyVerticalInsetsAsMargin(
                contentLayout, BottomInsetConfig.ImeInsetChange.None);
        InsetsExtensionsKt.applyBottomImeInsetsAsPadding(submitGroupButtonsContainer);
        // A resource id of 0, the default returned by getTitleIconImageResId, means no icon, and
        // GONE collapses the view so it takes no space.
        if (getTitleIconImageResId() != 0) {
            titleIconImageView.setVisibility(View.VISIBLE);
            titleIconImageView.setImageResource(getTitleIconImageResId());
            titleIconImageView.setColorFilter(getTitleIconImageColorFilter());
        } else {
            titleIconImageView.setVisibility(View.GONE);
        }
        titleTextView.setText(getTitleText());
        // Each button only calls an overridable hook, so subclasses change button behaviour by
        // overriding onNegativeButtonClick or onPositiveButtonClick rather than by replacing these
        // listeners.
        submitGroupButtonsContainer.setNegativeButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onNegativeButtonClick();
            }
        });
        submitGroupButtonsContainer.setPositiveButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onPositiveButtonClick();
            }
        });

        // RETAIL gets the individual selector, and every other customer type, null included, gets
        // the corporate one; the colour block below follows the same split.
        submitGroupButtonsContainer.setPositiveButtonBackgroundResource(
                customerType == CustomerType.RETAIL
                ? R.drawable.selector__submit_modal_individual_positive_button
                : R.drawable.selector__submit_modal_corporate_positive_button);
        if (customerType == CustomerType.RETAIL) {
            setPositiveButtonTextColor(R.color.submit_modal_dialog_positive_button_individual_text);
            setPositiveButtonImageTint(R.color.submit_modal_dialog_positive_button_individual_icon);
            setNegativeButtonTextColor(R.color.submit_modal_dialog_negative_button_individual_text);
            setNegativeButtonImageTint(R.color.submit_modal_dialog_negative_button_individual_icon);
        } else {
            setPositiveButtonTextColor(R.color.submit_modal_dialog_positive_button_corporate_text);
            setPositiveButtonImageTint(R.color.submit_modal_dialog_positive_button_corporate_icon);
            setNegativeButtonTextColor(R.color.submit_modal_dialog_negative_button_corporate_text);
            setNegativeButtonImageTint(R.color.submit_modal_dialog_negative_button_corporate_icon);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resize mode makes the window shrink when the soft keyboard opens instead of panning it;
        // getActivity() must be non-null at this point.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no back stack entries left, the host activity is finished together with this modal.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    /**
     * Layout resource that onCreateView inflates into the frame; it is read before any view field
     * is bound.
     */
    public abstract int getContentLayoutResId();

    @DrawableRes
    public int getTitleIconImageResId() {
        return 0;
    }

    /**
     * In this class it is read only when getTitleIconImageResId is non-zero, and it maps the
     * customer type to a colour through UiHelper.
     */
    public int getTitleIconImageColorFilter() {
        return UiHelper.getCustomerTypeImageColor(customerType);
    }

    public abstract CharSequence getTitleText();

    public abstract void onPositiveButtonClick();

    /**
     * Progress runs over contentLayout under BLOCK_VIEW_TAG; pair each call with stopProgress,
     * which passes the same two values.
     */
    public void startProgress() {
        submitGroupButtonsContainer.startProgress(contentLayout, BLOCK_VIEW_TAG);
    }

    public void stopProgress() {
        submitGroupButtonsContainer.stopProgress(contentLayout, BLOCK_VIEW_TAG);
    }

    public void setPositiveButtonText(String text) {
        submitGroupButtonsContainer.setPositiveButtonText(text);
    }

    /**
     * Takes a colour resource id, not a colour value; ContextCompat resolves it against the
     * activity, so the fragment must be attached.
     */
    public void setPositiveButtonTextColor(@ColorRes int color) {
        submitGroupButtonsContainer.setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), color));
    }

    public void setPositiveButtonImageId(@DrawableRes int resId) {
        submitGroupButtonsContainer.setPositiveButtonImageId(resId);
    }

    /**
     * SRC_IN keeps the icon's shape and replaces its colours with the tint.
     */
    public void setPositiveButtonImageTint(@ColorRes int color) {
        submitGroupButtonsContainer.setPositiveButtonImageTint(ContextCompat.getColor(getActivity(), color),
                PorterDuff.Mode.SRC_IN);
    }

    public void setPositiveProgressTint(@ColorRes int color) {
        submitGroupButtonsContainer.setPositiveProgressTint(ContextCompat.getColor(getActivity(), color));
    }


    public void setNegativeButtonText(String text) {
        submitGroupButtonsContainer.setNegativeButtonText(text);
    }

    public void setNegativeButtonTextColor(@ColorRes int color) {
        submitGroupButtonsContainer.setNegativeButtonTextColor(ContextCompat.getColor(getActivity(), color));
    }

    public void setNegativeButtonImageId(@DrawableRes int resId) {
        submitGroupButtonsContainer.setNegativeButtonImageId(resId);
    }

    public void setPositiveButtonEnabled(boolean enabled) {
        submitGroupButtonsContainer.setPositiveButtonEnabled(enabled);
    }

    public void setNegativeButtonImageTint(@ColorRes int color) {
        submitGroupButtonsContainer.setNegativeButtonImageTint(ContextCompat.getColor(getActivity(), color),
                PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shows the left toolbar image and sets its icon and click listener; calling it again replaces
     * both.
     */
    public void addToolbarLeftButton(@DrawableRes int resId, View.OnClickListener listener) {
        leftButtonImageView.setVisibility(View.VISIBLE);
        leftButtonImageView.setImageResource(resId);
        leftButtonImageView.setOnClickListener(listener);
    }

    public void addToolbarRightButton(@DrawableRes int resId, View.OnClickListener listener) {
        rightButtonImageView.setVisibility(View.VISIBLE);
        rightButtonImageView.setImageResource(resId);
        rightButtonImageView.setOnClickListener(listener);
    }

    /**
     * Unlike the other colour setters, this takes an already resolved colour value, not a resource
     * id, and it tints both toolbar images alike.
     */
    public void setToolbarCustomerTypeColor(int color) {
        leftButtonImageView.setColorFilter(color);
        rightButtonImageView.setColorFilter(color);
    }

    /**
     * The default cancel hands off to the activity's back handling; subclasses that report a
     * result do so before they call super.
     */
    public void onNegativeButtonClick() {
        Logger.INSTANCE.d("Cancel button click");
        getActivity().onBackPressed();
    }
}
