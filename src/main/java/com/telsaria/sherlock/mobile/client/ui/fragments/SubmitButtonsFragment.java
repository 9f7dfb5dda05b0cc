/*
 * Provides a bottom bar of positive and negative buttons. The bar slides up when the keyboard
 * appears and slides down when the keyboard hides or back is handled. Clicks are forwarded to the
 * host activity. Instances come from a static Provider that the static initializer fills through
 * MetaHelper. onViewCreated parks the bar below its own height before the first draw, colours it
 * from the activity intent's CUSTOMER_TYPE extra and wires the clicks. The host must implement
 * OnClickListener and call the three event handlers.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.SubmitGroupButtonsContainer;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SubmitButtonsFragment extends ChinaFragment {

    /**
     * Contract the host activity must implement; both click handlers cast getActivity() to it.
     */
    public interface OnClickListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    /**
     * Filled through MetaHelper.injectStatic in the static block; newInstance depends on it being
     * set.
     */
    @Inject
    protected static Provider<SubmitButtonsFragment> provider;

    @FindView
    protected SubmitGroupButtonsContainer submitGroupButtonsContainer;

    /**
     * Changes only in onAnimationEnd, so it keeps its old value while a slide is running. For
     * example, during the 200 ms show animation it is still false, and a second keyboard-show
     * event would call showButtonsLayout again.
     */
    protected boolean isBottomButtonsShowed = false;

    static {
        // Runs once at class load, so the provider is in place before any newInstance call.
        MetaHelper.injectStatic(SubmitButtonsFragment.class);
    }

    public static SubmitButtonsFragment newInstance() {
        return provider.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__submit_buttons_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        InsetsExtensionsKt.applyBottomImeInsetsAsPadding(submitGroupButtonsContainer);

        // If the extra is missing, customerType is null and prepareFragmentColors picks the
        // corporate background.
        CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        prepareFragmentColors(customerType);

        // Start with the buttons moved below the bottom edge, hidden until the keyboard shows
        submitGroupButtonsContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                submitGroupButtonsContainer.setTranslationY(submitGroupButtonsContainer.getHeight());
                submitGroupButtonsContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // A host activity that does not implement OnClickListener makes the tap throw
        // IllegalStateException.
        submitGroupButtonsContainer.setNegativeButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("onNegativeButtonClick()");
                if (getActivity() instanceof SubmitButtonsFragment.OnClickListener) {
                    ((OnClickListener) getActivity()).onNegativeButtonClick();
                } else
                    throw new IllegalStateException("Activity does not implement SubmitButtonsFragment.OnClickListener");
            }
        });

        submitGroupButtonsContainer.setPositiveButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("onPositiveButtonClick()");
                if (getActivity() instanceof SubmitButtonsFragment.OnClickListener) {
                    ((OnClickListener) getActivity()).onPositiveButtonClick();
                } else
                    throw new IllegalStateException("Activity does not implement SubmitButtonsFragment.OnClickListener");
            }
        });

    }

    /**
     * Only RETAIL selects the individual positive-button background; every other value, null
     * included, selects the corporate one.
     */
    public void prepareFragmentColors(CustomerType customerType) {
        submitGroupButtonsContainer.setPositiveButtonBackgroundResource(
                customerType == CustomerType.RETAIL ?
                        R.drawable.selector__submit_modal_individual_positive_button :
                        R.drawable.selector__submit_modal_corporate_positive_button);
    }

    /**
     * Hides the keyboard and slides the bar down without checking the flag, unlike
     * onKeyboardHideEventHandled.
     */
    public void onBackEventHandled() {
        UiHelper.hideKeyboard(submitGroupButtonsContainer);
        hideButtonsLayout();
    }

    /**
     * The flag skips the slide when a completed show animation has already set it.
     */
    public void onKeyboardShowEventHandled() {
        if (!isBottomButtonsShowed) {
            showButtonsLayout();
        }
    }

    public void onKeyboardHideEventHandled() {
        if (isBottomButtonsShowed) {
            hideButtonsLayout();
        }
    }

    private void showButtonsLayout() {
        // Translation 0 returns the bar to its laid-out position over 200 ms, twice the 100 ms
        // hide.
        submitGroupButtonsContainer.animate()
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isBottomButtonsShowed = true;
                    }
                })
                .start();
    }

    private void hideButtonsLayout() {
        // Reads the current height, so the bar ends fully below its slot even if its height
        // changed after onPreDraw.
        submitGroupButtonsContainer.animate()
                .translationY(submitGroupButtonsContainer.getHeight())
                .setDuration(100)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isBottomButtonsShowed = false;
                    }
                })
                .start();
    }
}
