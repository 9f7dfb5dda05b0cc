/*
 * Runs the toolbar and a sliding address bar card for the address details screen, reacting to
 * screen states that the hosting activity pushes through setScreenState with the previous and the
 * new state. Each state case starts 400 ms animations that slide the card in, out or down, fade
 * the toolbar search icon, recolor the root background and change the card's elevation. While the
 * activity is in SEARCH_BY_NAME, the text watcher forwards every edit to the activity's name
 * search. It also swaps the card icon between search and clear, and the searchTextEntered flag
 * keeps those swaps paired. getDetailsActivity casts the host, so this fragment only works inside
 * MyAddressDetailsActivity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class MyAddressDetailsToolbarFragment extends ChinaFragment {

    @FindView
    protected RelativeLayout rootView;
    @FindView
    protected CardView addressBarContainer;
    @FindView
    protected RelativeLayout toolbarTitleContainer;
    @FindView
    protected RelativeLayout toolbarBg;
    @FindView
    protected AppCompatImageView toolbarLeftButton;
    @FindView
    protected CustomFontTextView toolbarTitle;
    @FindView
    protected AppCompatImageView toolbarSearchImage;
    @FindView
    protected CustomFontEditText addressBarEditText;
    @FindView
    protected AppCompatImageView addressBarImage;

    /**
     * Set by the static injection below; newInstance calls get on it directly, so it must be
     * assigned before newInstance is first used.
     */
    @SuppressWarnings("FieldMayBeFinal")
    @Inject
    protected static Provider<MyAddressDetailsToolbarFragment> provider;

    static {
        MetaHelper.injectStatic(MyAddressDetailsToolbarFragment.class);
    }

    public static MyAddressDetailsToolbarFragment newInstance() {
        return provider.get();
    }

    /**
     * True while onSearchTextEntered has swapped the card icon to the clear icon; it is reset
     * whenever onSearchTextCleared runs, so the two swaps alternate.
     */
    private boolean searchTextEntered = false;
    /**
     * Captured before each edit so onTextChanged can compare lengths: "" to "a" counts as an
     * entry, "a" to "" counts as a clear, and "ab" to "a" counts as neither.
     */
    private String textBeforeChanges;
    protected TextChangedAdapter addressChangedAdapter = new TextChangedAdapter() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            textBeforeChanges = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
                if(textBeforeChanges.length() == 0 && s.length() > 0) {
                    //search field entered
                    onSearchTextEntered();
                    searchTextEntered = true;
                } else if(textBeforeChanges.length() > 0 && s.length() == 0) {
                    // The clear animation runs only if an entry was recorded earlier, so the icon
                    // is never swapped back without first having been swapped to clear.
                    if(searchTextEntered) {
                        onSearchTextCleared();
                    }
                    searchTextEntered = false;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Searches with the full current text after every edit while in SEARCH_BY_NAME,
            // including an empty string right after the field is cleared.
            if(getDetailsActivity() != null && getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
                getDetailsActivity().performSearchByName(s.toString());
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here; the fragment machinery attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment__my_address_details_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        InsetsExtensionsKt.applyTopInsetsAsMargin(toolbarBg);
        InsetsExtensionsKt.applyTopInsetsAsMargin(addressBarContainer);

        // Once layout has given the card its height, this moves it above its own laid-out spot by
        // height plus top margin (for example, height 56 px and margin 24 px give translationY -80
        // px).
        addressBarContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)addressBarContainer.getLayoutParams();
    
                addressBarContainer.setTranslationY(-addressBarContainer.getHeight()-params.topMargin);
    
                // Removing the listener makes the offset apply once, so later layouts do not reset
                // the card while it is shown.
                addressBarContainer.getViewTreeObserver().removeOnPreDrawListener(this);
    
                // Returning false cancels this one frame, so the card is never drawn at its
                // laid-out position before the offset takes effect.
                return false;
            }
        });

        // -------- >back button clicked
        toolbarLeftButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("toolbar: back button clicked");
                getDetailsActivity().onBackEventHandled();
            }
        });

        if(getDetailsActivity().getFavouriteAddress() != null) { //just in case
            toolbarTitle.setText(getDetailsActivity().getFavouriteAddress().favouriteName);
        }

        // Focusing the address bar moves the activity into SEARCH_BY_NAME; losing focus does
        // nothing here.
        addressBarEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME);
                }
            }
        });
        addressBarEditText.addTextChangedListener(addressChangedAdapter);

        // clears the address bar text
        addressBarImage.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                    // Clearing the text fires the watcher, so in SEARCH_BY_NAME it counts as a
                    // clear and triggers a search with empty text.
                    addressBarEditText.setText("");
            }
        });
        // The clear button starts out not clickable; it becomes clickable only when
        // onSearchTextEntered's animation ends, and onSearchByNameStateLeft disables it again.
        addressBarImage.setClickable(false);

        prepareFragmentColors();
    }

    public MyAddressDetailsActivity getDetailsActivity() {
        return (MyAddressDetailsActivity) getActivity();
    }

    public void prepareFragmentColors() {
        @ColorInt int color = UiHelper.getCustomerTypeToolbarItemsColor(getDetailsActivity().getCustomerType());

        toolbarLeftButton.setColorFilter(color);
        toolbarSearchImage.setColorFilter(color);
    }

    /**
     * previousState is read only for SEARCH_ON_MAP and FAILED_REQUEST_STATE, to skip sliding the
     * card in when coming from SEARCH_BY_NAME, because moveMapAddressBarViewFromBottom has already
     * brought it back to translation 0.
     */
    public void setScreenState(MyAddressDetailsActivity.ScreenState previousState, MyAddressDetailsActivity.ScreenState newScreenState) {
        switch (newScreenState) {
            case START_STATE:
                toolbarTitle.setText(getDetailsActivity().getFavouriteAddress().favouriteName);
                setAddressBarEditTextEnabled(false);

                hideAddressBarContainerToTop();
                break;
            case START_STATE_TO_SEARCH_ON_MAP:
                setAddressBarText(getDetailsActivity().getFavouriteAddress().getCaption());
                showAddressBarContainerFromTop();
                break;
            case SEARCH_ON_MAP:
                if(previousState != MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
                    showAddressBarContainerFromTop();
                }
                setAddressBarEditTextEnabled(true);
                break;
            case FAILED_REQUEST_STATE:
                if(previousState != MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
                    showAddressBarContainerFromTop();
                }
                break;
            case LOOKING_UP_FOR_ADDRESS:
                hideAddressBarContainerToTop();
                break;
            case SEARCH_BY_NAME:
                showToolbarSearchByNameImage();
                updateToolbarContainerBg(false);
                moveMapAddressBarViewToBottom();
                updateMapAddressBarViewBg(false);

                // With neither a favourite nor a searched address, the bar is emptied and shows
                // the search hint instead of a caption.
                if(getDetailsActivity().getFavouriteAddress() == null && getDetailsActivity().getSearchedAddress() == null) {
                    setAddressBarText("");
                    addressBarEditText.setHint(getString(R.string.searchAddressActivity_searchAddress));
                }

                toolbarTitle.setText(R.string.myAddressDetailsToolbarFragment_selectAddress);

                // Must follow the text setup above, because it reads the bar's current text to
                // decide whether to show the clear icon.
                onSearchByNameStateEntered();
                break;
            case SEARCH_BY_NAME_TO_SEARCH_ON_MAP:
                setAddressBarEditTextEnabled(false);
                onSearchByNameStateLeft();
                break;
            default: break;
        }
    }

    /**
     * called on back event handled to perform custom actions for different screen states
     */
    public void onBackEventHandled() {
        switch (getDetailsActivity().getScreenState()) {
            case SEARCH_BY_NAME:
                addressBarEditText.clearFocus();
                setAddressBarEditTextEnabled(false);

                // The watcher is detached while the caption is restored, so setting the text
                // neither counts as an entry or clear nor starts a name search; it is reattached
                // right after.
                addressBarEditText.removeTextChangedListener(addressChangedAdapter);
                // The caption is the first available of: the searched address caption, the
                // favourite address caption, or the service unavailable text.
                setAddressBarText(getDetailsActivity().getSearchedAddress() != null
                        ? getDetailsActivity().getSearchedAddress().getCaption()
                        : getDetailsActivity().getFavouriteAddress() != null
                            ? getDetailsActivity().getFavouriteAddress().getCaption()
                                : getDetailsActivity().getServiceUnavailableText());
                addressBarEditText.addTextChangedListener(addressChangedAdapter);

                hideToolbarSearchImage();
                updateToolbarContainerBg(true);
                // This animation sets the activity to SEARCH_ON_MAP when it ends, so the state
                // changes about 400 ms after the back event, not immediately.
                moveMapAddressBarViewFromBottom();
                updateMapAddressBarViewBg(true);

                break;
            default: break;
        }
    }

    public void setAddressBarEditTextEnabled(boolean enabled) {
        addressBarEditText.setEnabled(enabled);
    }

    public void setAddressBarText(CharSequence text) {
        addressBarEditText.setText(text);
    }

    public void showKeyboard() {
        UiHelper.showKeyboard(addressBarEditText);
    }

    //--------------Toolbar View----------------
    public float getToolbarContainerTranslationY() {
        // Always 0 px, so the "shown" position of the title container and the card is their
        // laid-out position.
        return AppUtils.dpToPx(0);
    }

    @ColorInt
    public int getToolbarBgStartTransitionColor() {
        return ContextCompat.getColor(getContext(), R.color.transparent_white);
    }

    @ColorInt
    public int getToolbarBgEndTransitionColor() {
        return ContextCompat.getColor(getContext(), com.telsaria.china.R.color.white);
    }
    //---------^Toolbar View^------------

    //------> Search  <-----------
    private void onSearchByNameStateEntered() {
        CharSequence s = addressBarEditText.getText();
        if(s != null && s.length() != 0) { //entering from SEARCH_ON_MAP with some address
            onSearchTextEntered();
            searchTextEntered = true;
        }
    }

    private void onSearchByNameStateLeft() {
        if (searchTextEntered) {
            onSearchTextCleared(); //close search image view
            searchTextEntered = false;
        }
        addressBarImage.setClickable(false); // -> disable clear button
    }
    //------> ^Search^ <------------

    //--------------Toolbar View----------------
    public void showAddressBarContainerFromTop() {
        final AnimatorSet animSet = new AnimatorSet();

        // A single target value animates from the view's current translation, so the same call
        // works whether the card is hidden above or still partly moving.
        final ObjectAnimator addressBarTitleTranslationAnim = ObjectAnimator.ofFloat(toolbarTitleContainer, "translationY", getToolbarContainerTranslationY());
        final ObjectAnimator addressBarContainerTranslationAnim = ObjectAnimator.ofFloat(addressBarContainer, "translationY", getToolbarContainerTranslationY());
        final ObjectAnimator addressBarContainerAlphaAnim = ObjectAnimator.ofFloat(addressBarContainer, "alpha", 1f);

        animSet.playTogether(addressBarTitleTranslationAnim, addressBarContainerTranslationAnim, addressBarContainerAlphaAnim);

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The title is cleared as the card slides in, so only the card shows the address
                // text.
                toolbarTitle.setText("");
            }
        });

        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(400);
        animSet.start();
    }

    public void hideAddressBarContainerToTop() {
        // Uses the same offset as the pre-draw listener; height and margin are read when the call
        // is made, so a call before layout moves the card by only -topMargin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addressBarContainer.getLayoutParams();

        addressBarContainer.animate()
                           .translationY(-addressBarContainer.getHeight() - params.topMargin)
                           .alpha(0f)
                           .setDuration(400)
                           .setStartDelay(0)
                           .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    public void showToolbarSearchByNameImage() {
        final AnimatorSet animSet = new AnimatorSet();

        // This and hideToolbarSearchImage form a pair: show fades 0 to 1 and slides to 0 px, while
        // hide fades 1 to 0 and slides to -24 dp.
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(toolbarSearchImage, "alpha", 0f, 1f);
        final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(toolbarSearchImage, "translationY", (AppUtils.dpToPx(0)));

        animSet.playTogether(alphaAnim, translateAnim);
        animSet.setDuration(400);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.start();
    }

    public void hideToolbarSearchImage() {
        final AnimatorSet animSet = new AnimatorSet();

        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(toolbarSearchImage, "alpha", 1f, 0f);
        final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(toolbarSearchImage, "translationY", (AppUtils.dpToPx(-24)));

        animSet.playTogether(alphaAnim, translateAnim);
        animSet.setDuration(400);
        animSet.setInterpolator(new AccelerateInterpolator());
        animSet.start();
    }

    public void updateToolbarContainerBg(boolean isOnStartState) {
        @ColorInt int bgStartTransitionColor = getToolbarBgStartTransitionColor();
        @ColorInt int bgEndTransitionColor = getToolbarBgEndTransitionColor();

        ValueAnimator backgroundColorAnimator;

        // true fades the root from white back to transparent white, and false does the opposite;
        // ArgbEvaluator blends the colors channel by channel.
        if(isOnStartState) {
            backgroundColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), bgEndTransitionColor, bgStartTransitionColor);
            backgroundColorAnimator.setInterpolator(new AccelerateInterpolator());
        } else {
            backgroundColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), bgStartTransitionColor, bgEndTransitionColor);
            backgroundColorAnimator.setInterpolator(new DecelerateInterpolator());
        }

        backgroundColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The animated value is a packed ARGB Integer, applied to rootView on every frame.
                rootView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });

        backgroundColorAnimator.setDuration(400);
        backgroundColorAnimator.start();
    }
    //---------^Toolbar View^------------


    //--------------Address Bar Map View----------------
    public void moveMapAddressBarViewToBottom() {
        final AnimatorSet animSet = new AnimatorSet();

        // Slides the card 62 dp below its laid-out position while searching by name;
        // moveMapAddressBarViewFromBottom returns it to 0.
        final ObjectAnimator mapAddressBarContainerTranslationAnim = ObjectAnimator.ofFloat(addressBarContainer, "translationY", (AppUtils.dpToPx(62)));

        animSet.playTogether(mapAddressBarContainerTranslationAnim);
        animSet.setDuration(400);
        animSet.start();
    }

    public void moveMapAddressBarViewFromBottom() {
        final AnimatorSet animSet = new AnimatorSet();

        final ObjectAnimator addressBarContainerTranslationAnim = ObjectAnimator.ofFloat(addressBarContainer, "translationY", getToolbarContainerTranslationY());

        animSet.play(addressBarContainerTranslationAnim);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The field is disabled as soon as the return slide starts, so no text can be
                // typed into the bar while it moves.
                setAddressBarEditTextEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.SEARCH_ON_MAP);
            }
        });
        animSet.setDuration(400);
        animSet.start();
    }

    public void updateMapAddressBarViewBg(boolean isElevated) {
        // Elevated: 2 dp card elevation and no field background. Flat: zero elevation and a field
        // drawable chosen by customer type, where RETAIL gets the individual shape and every other
        // type gets the corporate shape.
        if(isElevated) {
            addressBarContainer.setCardElevation(AppUtils.dpToPx(2));
            addressBarEditText.setBackground(null);
        } else {
            addressBarContainer.setCardElevation(0);
            addressBarEditText.setBackgroundResource(getDetailsActivity().getCustomerType() == CustomerType.RETAIL ? R.drawable.shape__search_address_edit_text_individual_bg : R.drawable.shape__search_address_edit_text_corporate_bg);
        }

    }
    //---------^Address Bar Map View^------------


    //----------> Map Address View <----------
    //-----------> Search <----------------
    private void onSearchTextCleared() {
        // Dips the icon to 0.15 alpha in 100 ms, swaps it to the search icon, then fades it to
        // full alpha in 150 ms.
        addressBarImage.animate()
                       .alpha(0.15f)
                       .setDuration(100)
                       .setListener(new AnimatorListenerAdapter() {
                           @Override
                           public void onAnimationEnd(Animator animation) {
                               addressBarImage.setImageResource(R.drawable.ic_main_map_address_card_search);

                               addressBarImage.animate()
                                              .alpha(1f)
                                              .setDuration(150)
                                              .setListener(null)
                                              .start();
                           }
                       })
                       .start();
    }

    private void onSearchTextEntered() {
        // Same dip as onSearchTextCleared but ending at 0.65 alpha with the clear icon; the button
        // becomes clickable only after the whole 250 ms sequence finishes.
        addressBarImage.animate()
                       .alpha(0.15f)
                       .setDuration(100)
                       .setListener(new AnimatorListenerAdapter() {
                           @Override
                           public void onAnimationEnd(Animator animation) {
                               addressBarImage.setImageResource(R.drawable.ic_search_toolbar_clear);

                               addressBarImage.animate()
                                              .alpha(0.65f)
                                              .setDuration(150)
                                              .setListener(new AnimatorListenerAdapter() {
                                                  @Override
                                                  public void onAnimationEnd(Animator animation) {
                                                      addressBarImage.setClickable(true);
                                                  }
                                              })
                                              .start();
                           }
                       })
                       .start();

    }
    //-----------> ^Search^ <----------------
    //---------^Map Address View^------------
}
