/*
 * An address bar over a map that shows the current address, a loading look with dots and blinking
 * text, and warning looks for service-unavailable or address-not-allowed, in which a warning icon
 * replaces the colored indicator icon. setViewState sends its four enum values to private
 * handlers, and setNetworkProblemState, setNotAllowedState and setCurrentAddress enter the same
 * handlers directly. The shared state is unavailableStateShown: setUnavailableState sets it and
 * starts the background TransitionDrawable, and setDefaultState reverses both only while it is
 * set, so the two stay paired. Child views and the two reused ObjectAnimators are created in
 * onFinishInflate, which must come before every other call.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.HashMap;

public class MapAddressBarView extends LinearLayout {

    protected TextView addressTextView;
    protected ImageView customerTypeIndicatorImageView;
    protected RelativeLayout addressBarLayout;
    protected TextView pickLocationTextView;
    protected ImageView searchAddressImageView;
    protected ImageView warningImageView;
    protected DilatingDotsProgressBar dotsProgressBar;
    /**
     * Both animators are reused; their end values, and for the search icon its duration, are reset
     * before each start.
     */
    protected ObjectAnimator searchAddressAnimator;
    protected ObjectAnimator pickLocationAnimator;
    /**
     * Set only by setUnavailableState and cleared only by setDefaultState.
     */
    private boolean unavailableStateShown;

    /**
     * STOP_SEARCH_ADDRESS only undoes the loading look; it does not return to the default state
     * itself.
     */
    public enum ViewState {
        DEFAULT,
        START_SEARCH_ADDRESS,
        STOP_SEARCH_ADDRESS,
        SERVICE_UNAVAILABLE
    }

    public MapAddressBarView(Context context)
    {
        super(context);
    }

    public MapAddressBarView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public MapAddressBarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init();
        }
    }

    @TargetApi(21)
    public MapAddressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            init();
        }
    }

    private void init()
    {
        inflate(getContext(), R.layout.view__map_address_bar, this);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        addressTextView = findViewById(R.id.mapAddressBarView_addressTextView);
        customerTypeIndicatorImageView = findViewById(R.id.mapAddressBarView_customerTypeIndicatorImageView);
        addressBarLayout = findViewById(R.id.mapAddressBarView_addressBarLayout);
        pickLocationTextView = findViewById(R.id.mapAddressBarView_pickLocationTextView);
        searchAddressImageView = findViewById(R.id.mapAddressBarView_searchAddressImageView);
        warningImageView = findViewById(R.id.mapAddressBarView_warningImageView);
        dotsProgressBar = findViewById(R.id.mapAddressBarView_dotsProgressBar);
        // The animators need the looked-up target views, so they are built after the lookups.
        initAnimators();
    }

    private void initAnimators() {
        // Animates the search icon's alpha from its current value. The 0 end value and 150 ms set
        // here are overridden on each use: to 1 over 100 ms in setDefaultState and back to 0 over
        // 150 ms in setUnavailableState.
        searchAddressAnimator = ObjectAnimator.ofPropertyValuesHolder(searchAddressImageView, PropertyValuesHolder.ofFloat(View.ALPHA, 0));
        searchAddressAnimator.setInterpolator(new AccelerateInterpolator());
        searchAddressAnimator.setDuration(150);
        // Slides the pick-location text from its current offset back to translationX 0 over 200
        // ms; setUnavailableState first moves it to -30.
        pickLocationAnimator = ObjectAnimator.ofPropertyValuesHolder(pickLocationTextView, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0));
        pickLocationAnimator.setDuration(200);
    }

    /**
     * Overridden so the listener goes to the inner bar layout rather than to this container.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        addressBarLayout.setOnClickListener(l);
    }

    /**
     * Takes a resolved color value, not a resource id.
     */
    public void updateCustomerTypeColor(@ColorInt int color) {
        customerTypeIndicatorImageView.setColorFilter(color);
        pickLocationTextView.setTextColor(color);
        dotsProgressBar.setDotColor(color);
    }

    public void setViewState(ViewState viewState) {
        // There is no default branch, and a null viewState throws NullPointerException at the
        // switch.
        switch (viewState) {
            case DEFAULT: setDefaultState(); break;
            case START_SEARCH_ADDRESS: startSearchAddress(); break;
            case STOP_SEARCH_ADDRESS: stopSearchAddress(); break;
            case SERVICE_UNAVAILABLE: setServiceUnavailableState(); break;
        }
    }

    /**
     * Calls setDefaultState first so an unavailable look is undone before the loading text
     * appears. The blink restarts on every call, but the dots fade-in, the indicator hiding and
     * the 50 px text shift run only when the dots are not already shown.
     */
    private void startSearchAddress() {
        setDefaultState();

        addressTextView.setText(R.string.mainActivity_searchAddressLoading);
        Animation blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation__blink_address_bar);
        addressTextView.startAnimation(blinkAnimation);
        // isShown is false if this view or any ancestor is not visible.
        if (!dotsProgressBar.isShown()) {
            dotsProgressBar.showNow();
            dotsProgressBar.animate().alpha(1).setDuration(300);
            customerTypeIndicatorImageView.setAlpha(0f);

            addressTextView.animate().translationX(50).setDuration(300);
        }
    }

    /**
     * Hides the dots over 300 ms, restores the indicator at once, stops the blink and slides the
     * text back to 0. It leaves the text and the unavailable state as they are.
     */
    private void stopSearchAddress() {
        dotsProgressBar.hide(300);
        dotsProgressBar.animate().alpha(0).setDuration(300);
        customerTypeIndicatorImageView.setAlpha(1f);
        addressTextView.clearAnimation();
        addressTextView.animate().translationX(0).setDuration(300);
    }

    /**
     * Acts only when leaving the unavailable state, which is tracked by unavailableStateShown.
     * When already in the default state it does nothing, so reverseTransition is never run
     * on an unstarted transition.
     */
    private void setDefaultState() {
        if (unavailableStateShown) {
            unavailableStateShown = false;
            // The search icon comes back to full alpha in 100 ms, faster than the 150 ms fade-out.
            searchAddressAnimator.setFloatValues(1);
            searchAddressAnimator.setDuration(100);
            searchAddressAnimator.start();

            // The pick-location text is hidden at once, while the two icons swap over 250 ms.
            pickLocationTextView.setAlpha(0);
            warningImageView.animate().alpha(0).scaleX(0).scaleY(0).setInterpolator(new AccelerateInterpolator()).setDuration(250);
            customerTypeIndicatorImageView.animate().alpha(1).scaleX(1).scaleY(1).setInterpolator(new AccelerateInterpolator()).setDuration(250);

            TransitionDrawable transition = (TransitionDrawable) addressBarLayout.getBackground();
            transition.reverseTransition(250);
        }
    }

    private void setServiceUnavailableState() {
        setUnavailableState(R.string.mainActivity_serviceUnavailableTitle, R.string.mainActivity_serviceUnavailableMessage);
    }

    /**
     * Shared by the service-unavailable and address-not-allowed looks. It hides the indicator,
     * grows the warning icon, starts the background transition, writes a two-line title and
     * message, fades out the search icon and slides in the pick-location text.
     */
    private void setUnavailableState(@StringRes int titleRes, @StringRes int messageRes) {
        customerTypeIndicatorImageView.animate()
                .alpha(0)
                .scaleX(0)
                .scaleY(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(200);
        warningImageView.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(200);
        TransitionDrawable transition = (TransitionDrawable) addressBarLayout.getBackground();
        transition.startTransition(250);
        // Set together with startTransition so that setDefaultState knows a reverse is due.
        unavailableStateShown = true;

        String titleText = getContext().getString(titleRes);
        String subTitleText = getContext().getString(messageRes);
        String addressText = titleText + "\n" + subTitleText;
        SpannableStringBuilder addressBuilder = new SpannableStringBuilder(addressText);
        // Example: title "Ab" and message "Cd" give "Ab\nCd" of length 5. Bold and the error color
        // cover 0 to 2, and the 0.8 size covers 2 to 5, which includes the newline.
        addressBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, titleText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addressBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.error_color)), 0, titleText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addressBuilder.setSpan(new RelativeSizeSpan(0.8f), titleText.length(), addressText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addressTextView.setText(addressBuilder);

        searchAddressAnimator.setFloatValues(0);
        searchAddressAnimator.setDuration(150);
        searchAddressAnimator.start();

        // A 15-character label is left as it is, while a 16-character one has every space turned
        // into a line break, is centred and is scaled to 0.8. Because the rewritten text is kept,
        // later calls find no spaces left to replace.
        if (pickLocationTextView.getText().length() > 15) {
            String text = pickLocationTextView.getText().toString();
            pickLocationTextView.setText(text.replace(" ", "\n"));
            pickLocationTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            pickLocationTextView.setScaleX(0.8f);
            pickLocationTextView.setScaleY(0.8f);
        }
        // Moves the text 30 px left and makes it visible, so pickLocationAnimator slides it back
        // to 0.
        pickLocationTextView.setTranslationX(-30f);
        pickLocationTextView.setAlpha(1f);

        pickLocationAnimator.setFloatValues(0);
        pickLocationAnimator.start();
    }

    /**
     * Ends the loading look, restores the indicator, and shows network-problem text for true or
     * server-error text for false. The final setDefaultState only has an effect if the unavailable
     * look was showing, and it does not touch the text.
     */
    public void setNetworkProblemState(boolean networkError) {
        stopSearchAddress();
        customerTypeIndicatorImageView.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250);
        addressTextView.setText(networkError ? R.string.networkProblems : R.string.serverError);
        setDefaultState();
    }

    public void setNotAllowedState() {
        setUnavailableState(R.string.mainActivity_addressUnavailableTitle, R.string.mainActivity_addressUnavailableMessage);
    }

    /**
     * For MANUAL sources a generic from/to label is shown instead of a caption: PICKUP gives the
     * from label and any other search type gives the to label. Other sources get the formatted
     * caption. The address must not be null.
     */
    public void setCurrentAddress(Address address, AddressSearchType addressSearchType) {
        setDefaultState();
        if (address.source == AddressSource.MANUAL) {
            if (addressSearchType == AddressSearchType.PICKUP) {
                addressTextView.setText(R.string.mainActivity_fromPosition);
            } else {
                addressTextView.setText(R.string.mainActivity_toPosition);
            }
        } else {
            addressTextView.setText(getAddressCaption(address));
        }
    }

    public void setWarningIconColor(@ColorInt int color) {
        warningImageView.setColorFilter(color);
    }

    /**
     * Three tiers. If fields holds a non-blank value under the caption-field key, that value
     * becomes a bold first line and is removed from the caption below. Otherwise a
     * FavouriteAddress with a name gets the name as a bold first line over the full caption.
     * Otherwise the plain caption is returned.
     */
    private CharSequence getAddressCaption(Address address) {
        HashMap<String, String> cityFieldMap = address.fields;
        if (cityFieldMap != null) {
            String cityFieldName = cityFieldMap.get(getContext().getString(R.string.addressCaptionFieldKey));
            if (StringUtils.isNotBlank(cityFieldName)) {
                // Collapses " ," and ", " to "," so the city can be matched next to a single
                // comma. The commas are spaced again afterwards.
                String addressBlobCaption = address.getCaption()
                        .replaceAll(" ,", ",")
                        .replaceAll(", ", ",");
                // Example: caption "Main St 5, Springfield, 12345" with city "Springfield"
                // normalizes to "Main St 5,Springfield,12345". It contains "Springfield," so it
                // becomes "Main St 5,12345" and is shown as "Springfield\nMain St 5, 12345".
                // String.replace removes every occurrence, not just the first.
                if (addressBlobCaption.contains(cityFieldName + ",")) {
                    addressBlobCaption = addressBlobCaption.replace(cityFieldName + ",", "");
                } else if (addressBlobCaption.contains("," + cityFieldName)){
                    addressBlobCaption = addressBlobCaption.replace("," + cityFieldName, "");
                } else {
                    addressBlobCaption = addressBlobCaption.replace(cityFieldName, "");
                }
                addressBlobCaption = addressBlobCaption.replaceAll(",", ", ");
                String addressText = cityFieldName + "\n" + addressBlobCaption;
                SpannableStringBuilder addressBuilder = new SpannableStringBuilder(addressText);
                // Bold covers the city; the 0.8 size runs from the end of the city, newline
                // included, to the end of the text.
                addressBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, cityFieldName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                addressBuilder.setSpan(new RelativeSizeSpan(0.8f), cityFieldName.length(), addressText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return addressBuilder;
            }
        }
        if (address instanceof FavouriteAddress) {
            FavouriteAddress favouriteAddress = (FavouriteAddress) address;
            if (favouriteAddress.favouriteName != null) {
                String text = favouriteAddress.favouriteName + "\n" + address.getCaption();
                return getFavouriteAddressCaption(favouriteAddress, text);
            }
        }
        return address.getCaption();
    }

    /**
     * Bolds the first favouriteName.length() characters, so text must start with that name.
     */
    private CharSequence getFavouriteAddressCaption(FavouriteAddress favouriteAddress, String text) {
        SpannableStringBuilder addressBuilder = new SpannableStringBuilder(text);
        addressBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, favouriteAddress.favouriteName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return addressBuilder;
    }

}
