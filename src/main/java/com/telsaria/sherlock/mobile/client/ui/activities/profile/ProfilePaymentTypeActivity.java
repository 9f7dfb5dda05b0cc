/*
 * Shows a customer's saved payment methods, credit cards and PayPal accounts, for the current
 * customer type, and lets the user add, remove, edit and select them. initViews reads the card
 * settings, the stored default payment code and the available payment types. It then either shows
 * the empty layout or sets up the add and Edit controls and asks ProfileModel to load the list.
 * The three models report back through ActiveModel.Observer callbacks keyed by task type:
 * onTaskStarted shows progress, onTaskSucceeded builds or updates the adapter, and onTaskFailed
 * clears progress. Choosing, adding and removing methods go through screens started for a result,
 * and their answers arrive in onActivityResult, which starts the next model call.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BaseCustomerEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfilePaymentTypeResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PayPalRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsBaseAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsGeneralAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsGroupAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Observes all three models and listens to both the list adapter and Init3dsAuthFragment, so every
 * asynchronous result and every list event comes back to this one instance.
 */
@Producer
public class ProfilePaymentTypeActivity extends BaseFragmentActivity implements ActiveModel.Observer,
        ProfilePaymentsBaseAdapter.OnProfilePaymentChangedListener, Init3dsAuthFragment.Init3dsAuthListener {

    /**
     * initViews sets the layout and calls super.initViews() before it touches any of these view
     * fields.
     */
    @FindView
    protected CityProfileHeaderView2 cityProfileHeaderView;

    @FindView
    protected LinearLayout contentContainer;

    @FindView
    protected NestedScrollView contentScrollView;

    @FindView
    protected ProgressWheel listProgressBar;

    @FindView
    protected CustomFontTextView toolbarTitle;

    @FindView
    protected CustomFontTextView toolbarRightButtonTextView;

    @FindView
    protected AppCompatImageView toolbarLeftButtonImageView;

    @FindView
    protected ConstraintLayout toolbarView;

    /**
     * The container handed to the adapter, which fills it with the payment rows.
     */
    @FindView
    protected LinearLayout profilePaymentsLayout;

    @FindView
    protected ImageView addPaymentImage;

    @FindView
    protected CustomFontTextView addPaymentTextView;

    /**
     * Removed with GONE when neither cards nor PayPal can be added. Otherwise it fades out while
     * editing and fades back in when editing ends.
     */
    @FindView
    protected RelativeLayout addPaymentLayout;

    /**
     * Swapped with contentScrollView by showProgressBar and hideProgressBar while the list loads.
     */
    @FindView
    protected LinearLayout progressContainer;

    /**
     * Shown when no payment type is available or when the list load fails.
     */
    @FindView
    protected ProfileRecyclerEmptyLayout emptyLayout;

    /**
     * Holds the default payment code, stored under a key that ProfileUtils builds from the
     * customer type.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * Hosts the chooser, the add-card form and the remove confirmation. The FRAGMENT_CONTENT_TAG
     * extra picks which one it shows.
     */
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    /**
     * Opened when a card save response carries redirectInfo. Its answer returns under
     * C.requests.REDIRECT.
     */
    @Inject
    protected Class<? extends RedirectActivity> redirectActivityClass;

    /**
     * Opened for CAYMAN card settings, with the internal payment page URL as its redirect info.
     */
    @Inject
    protected Class<? extends CaymanRedirectActivity> caymanRedirectActivityClass;

    /**
     * Each execute call returns the action's value directly, so the settings and payment types are
     * available on the next line.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * The three models are created in onCreate and released in onDestroy. Each reports its work
     * through the onTask callbacks below.
     */
    private CreditCardModel creditCardModel;

    private PayPalActiveModel payPalActiveModel;

    private ProfileModel profileModel;

    /**
     * Read once in initViews and used only for the EPP_ALL check on adding cards.
     * onAddCreditCardClick and init3ds fetch a fresh copy instead.
     */
    private CreditCardSettings creditCardSettings;

    /**
     * The code of the payment type stored as default, or an empty string when none is stored.
     * onProfilePaymentSelected compares against it.
     */
    private String defaultPaymentCode;

    /**
     * Its concrete class is chosen from isMultiplePaymentTypeCCAvailable in the load response.
     */
    private ProfilePaymentsBaseAdapter adapter;

    @Retain
    protected CreditCardDto card;

    /**
     * Both animations are loaded in initAnimations, which runs only when payment types are
     * available.
     */
    private Animation fadeInAnimation;

    private Animation fadeOutAnimation;

    /**
     * One listener serves both animations and tells them apart with equals. The layout becomes
     * visible as the fade-in starts, so the fade-in can be seen. It becomes INVISIBLE once the
     * fade-out ends, which hides it while keeping its space in the layout.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            if (animation.equals(fadeInAnimation)) {
                addPaymentLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation.equals(fadeOutAnimation)) {
                addPaymentLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * The models are built and their observers registered before super.onCreate runs, so they are
     * ready for any later step of the base class's creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.INSTANCE.d("onCreate()");

        creditCardModel = new CreditCardModel();
        payPalActiveModel = new PayPalActiveModel();
        profileModel = new ProfileModel();

        creditCardModel.registerObserver(this);
        payPalActiveModel.registerObserver(this);
        profileModel.registerObserver(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters before releasing, so no model callback reaches the activity while that model is
     * being torn down.
     */
    @Override
    public void onDestroy() {
        Logger.INSTANCE.d("onDestroy()");

        creditCardModel.unregisterObserver(this);
        payPalActiveModel.unregisterObserver(this);
        profileModel.unregisterObserver(this);

        // The models are released on every destroy, since onCreate builds new ones each time.
        creditCardModel.release();
        payPalActiveModel.release();
        profileModel.release();
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // The layout is set first and super.initViews() runs second. Every view access below comes
        // after both.
        setContentView(R.layout.activity__profile_payment_type);
        super.initViews();

        Logger.INSTANCE.d("initViews()");

        // Top insets pad the toolbar and bottom insets pad the content, so neither sits under the
        // system bars.
        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(contentContainer);

        //get card settings and the default payment code
        creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        defaultPaymentCode = prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), "");
        cityProfileHeaderView.setCustomerType(customerType);

        //init empty view
        emptyLayout.setCircleImage(customerType, R.drawable.ic_profile_payment_empty);
        emptyLayout.setImageGravity(Gravity.BOTTOM, 10);
        emptyLayout.setTitleText(getString(R.string.profilePaymentTypeActivity_emptyPaymentsTitle));
        emptyLayout.setSubtitleText(getString(R.string.profilePaymentTypeActivity_emptyPaymentsSubtitle));

        //get available payment types
        List<PaymentType> paymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));

        // With no available payment types nothing else is set up: no add button, no Edit button,
        // no animations and no list load, so the adapter stays null.
        if (ArrayUtils.isEmpty(paymentTypes)) {

            emptyLayout.setVisibility(View.VISIBLE);

        } else {

            // The Edit button calls into the adapter, which is assigned only after the load
            // (C.tasks.LOAD_PROFILE_PAYMENT_TYPES) succeeds.
            setDefaultTextToolbarButton();
            initAddPaymentButton(paymentTypes);
            initAnimations();
            // Starts the list load. The result arrives in onTaskSucceeded or onTaskFailed as
            // LOAD_PROFILE_PAYMENT_TYPES.
            profileModel.loadProfilePaymentTypes(customerType);
        }
    }

    /**
     * Puts the toolbar button in its Edit state. A tap switches it to Done through
     * startEditProcess and tells the adapter. finishEditProcess calls this to return, so the two
     * methods swap the label and listener of the same button.
     */
    private void setDefaultTextToolbarButton() {
        toolbarRightButtonTextView.setText(R.string.profilePaymentTypeActivity_editMenuTitle);
        toolbarRightButtonTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                startEditProcess();
                adapter.onEditButtonClick();
            }
        });
    }

    /**
     * Scans every available type. Cards count when any type allows them, unless the settings say
     * EPP_ALL, and PayPal counts when any type's code is a PayPal payment. Example: the types
     * [card-enabled, PayPal] with null settings set both flags and give the generic add-payment
     * label. The same types with EPP_ALL set only PayPal and give the PayPal label.
     */
    private void initAddPaymentButton(final List<PaymentType> paymentTypes) {
        boolean isCreditCardsAvailable = false;
        boolean isPayPalAvailable = false;

        for (PaymentType paymentType : paymentTypes) {
            if (BooleanUtils.isTrue(paymentType.creditCardsAvailable) &&
                    (creditCardSettings == null || creditCardSettings.creditCardType != CreditCardType.EPP_ALL)) {
                isCreditCardsAvailable = true;
            }

            if (AppUtils.isPayPalPayment(paymentType.code)) {
                isPayPalAvailable = true;
            }
        }

        // Neither option: the row is removed and gets no click listener.
        if (!isCreditCardsAvailable && !isPayPalAvailable) {
            addPaymentLayout.setVisibility(View.GONE);
        } else {
            if (isCreditCardsAvailable && isPayPalAvailable) {
                addPaymentTextView.setText(R.string.profilePaymentTypeActivity_addNewPaymentTitle);
            } else if (isCreditCardsAvailable) {
                addPaymentTextView.setText(R.string.profilePaymentTypeActivity_addNewCardTitle);
            } else if (isPayPalAvailable) {
                addPaymentTextView.setText(R.string.profilePaymentTypeActivity_addNewPayPalTitle);
            }

            addPaymentTextView.setTextColor(UiHelper.getCustomerTypeActionTextColor(customerType));
            addPaymentImage.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));

            // The list is captured so that addNewPayment can evaluate it again on each tap.
            addPaymentLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("onAddPaymentButtonClick()");
                    addNewPayment(paymentTypes);
                }
            });
        }
    }

    /**
     * This check is recomputed on click. Here cards count with the same EPP_ALL check used for
     * the label.
     */
    private void addNewPayment(List<PaymentType> paymentTypes) {
        boolean creditCardAvailable = false;
        boolean paypalAvailable = false;

        for (PaymentType paymentType : paymentTypes) {
            // The flags only go from false to true, so one matching type is enough. The outcome
            // matches the scan in initAddPaymentButton.
            if (creditCardAvailable || (BooleanUtils.isTrue(paymentType.creditCardsAvailable) &&
                    (creditCardSettings == null || creditCardSettings.creditCardType != CreditCardType.EPP_ALL))) {
                creditCardAvailable = true;
            }

            if (paypalAvailable || AppUtils.isPayPalPayment(paymentType.code)) {
                paypalAvailable = true;
            }
        }

        // With both methods available, the user first picks one. The chooser answers
        // C.requests.ADD_NEW_PAYMENT_ACTIVITY with C.results.ADD_CREDIT_CARD for a card or
        // C.results.ADD_PAYPAL_ACCOUNT for PayPal.
        if (creditCardAvailable && paypalAvailable) {
            Intent intent = new Intent(ProfilePaymentTypeActivity.this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG",
                    "ADD_PROFILE_PAYMENT_METHOD_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            // request: choose payment method
            startActivityForResult(intent, C.requests.ADD_NEW_PAYMENT_ACTIVITY);
        } else if (creditCardAvailable) {
            // Only one method is possible, so the chooser is skipped.
            onAddCreditCardClick();
        } else if (paypalAvailable) {
            onAddPayPalAccountClick();
        }
    }

    /**
     * Reads the settings again and picks a flow by creditCardType. EPP_NEW saves at once, CAYMAN
     * opens the Cayman redirect screen on the internal payment page, and anything else, null
     * settings included, opens the add-card form. With null settings no CVC_REQUIRED extra is
     * sent.
     */
    private void onAddCreditCardClick() {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if ((creditCardSettings != null) && (creditCardSettings.creditCardType == CreditCardType.EPP_NEW)) {
            // EPP_NEW sends no card data. Clearing card keeps a card left over from an earlier
            // Cayman flow from being sent.
            card = null;
            saveCard();
        } else if ((creditCardSettings != null) && (creditCardSettings.creditCardType == CreditCardType.CAYMAN)) {
            Intent intent = new Intent(ProfilePaymentTypeActivity.this, caymanRedirectActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("REDIRECT_INFO",
                    RedirectDto.fromUrl(creditCardSettings.internalPaymentPageURL));
            // request: Cayman redirect
            startActivityForResult(intent, C.requests.REDIRECT_CAYMAN);
            ActivityAnimationUtils.startActivityInUp(ProfilePaymentTypeActivity.this);
        } else {
            Intent intent = new Intent(ProfilePaymentTypeActivity.this, baseActionActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_CREDIT_CARD_FRAGMENT");
            if (creditCardSettings != null) {
                intent.putExtra("CVC_REQUIRED",
                        creditCardSettings.cvcRequiredForNewProfileCreditCard);
            }
            // request: add credit card form
            startActivityForResult(intent, C.requests.ADD_CREDIT_CARD_ACTIVITY);
        }
    }

    /**
     * Starts the PayPal account save on the model. The response comes back as SAVE_PAYPAL_ACCOUNT
     * and may open the PayPal redirect screen.
     */
    public void onAddPayPalAccountClick() {
        payPalActiveModel.saveAccount();
    }

    private void initAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(ProfilePaymentTypeActivity.this, R.anim.animation__fade_in);
        fadeInAnimation.setAnimationListener(animationListener);
        fadeOutAnimation = AnimationUtils.loadAnimation(ProfilePaymentTypeActivity.this, R.anim.animation__fade_out);
        fadeOutAnimation.setAnimationListener(animationListener);
    }

    /**
     * Tints the toolbar items and the progress wheel with the customer type's color. The left
     * button closes the screen through the overridden finish, which adds the exit transition.
     */
    @Override
    public void updateViews() {
        super.updateViews();
        Logger.INSTANCE.d("updateViews()");

        int itemsColor = UiHelper.getCustomerTypeToolbarItemsColor(customerType);

        toolbarLeftButtonImageView.setColorFilter(itemsColor);
        toolbarRightButtonTextView.setTextColor(itemsColor);
        listProgressBar.setBarColor(itemsColor);

        toolbarLeftButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                finish();
            }
        });
    }

    /**
     * These two methods swap the content and the inline spinner. INVISIBLE, not GONE, keeps the
     * layout size steady while they swap.
     */
    private void showProgressBar() {
        contentScrollView.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressContainer.setVisibility(View.INVISIBLE);
        contentScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results reach this switch. C.requests.ADD_NEW_PAYMENT_ACTIVITY and
        // C.requests.ADD_CREDIT_CARD_ACTIVITY are handled below it because their screens answer
        // with the custom codes C.results.ADD_CREDIT_CARD and C.results.ADD_PAYPAL_ACCOUNT, which
        // are not RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // credit card redirect
                case C.requests.REDIRECT: {
                    // The redirect screen returns its response parameters as a HashMap, and they
                    // are passed on to finish the card save.
                    HashMap<String, String> redirectParams =
                            (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                    creditCardModel.completeSaveCreditCard(customerType, redirectParams, null);
                }
                break;

                // Cayman redirect
                case C.requests.REDIRECT_CAYMAN: {
                    HashMap<String, String> redirectParams =
                            (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                    // The Cayman page returns a session_id, which becomes the card to save. If the
                    // parameters lack it, get returns null and the card is built with a null id.
                    // init3ds then decides whether a 3DS step comes first.
                    String sessionId = redirectParams.get("session_id");
                    card = new CreditCardDto(sessionId);
                    init3ds();
                }
                break;

                // remove payment method
                case C.requests.REMOVE_PAYMENT_ACTIVITY: {
                    // The confirmation screen hands back the entity it was given. Its runtime type
                    // selects which model deletes it, and any other type is ignored.
                    Serializable serializable = data.getSerializableExtra("PAYMENT_METHOD");
                    if (serializable instanceof ShortCreditCard) {
                        creditCardModel.deleteCreditCard(customerType, (ShortCreditCard) serializable);
                    } else if (serializable instanceof PayPalAccount) {
                        payPalActiveModel.deleteAccount((PayPalAccount) serializable);
                    }
                }
                break;

                // PayPal redirect
                case C.requests.REDIRECT_PAYPAL: {
                    PayPalFeedbackDto feedback =
                            (PayPalFeedbackDto) data.getSerializableExtra("PAYPAL_FEEDBACK");
                    // The PayPal feedback from the redirect finishes account creation, which
                    // reports back as COMPLETE_PAYPAL_ACCOUNT_CREATION.
                    payPalActiveModel.completeAccountCreation(customerType, feedback);
                }
                break;
            }
        }

        // Only C.results.ADD_CREDIT_CARD and C.results.ADD_PAYPAL_ACCOUNT act; any other result
        // from the chooser, including a cancel, does nothing.
        if (requestCode == C.requests.ADD_NEW_PAYMENT_ACTIVITY) {

            if (resultCode == C.results.ADD_CREDIT_CARD) {
                Logger.INSTANCE.d("Credit Card chosen");

                onAddCreditCardClick();

            } else if (resultCode == C.results.ADD_PAYPAL_ACCOUNT) {
                Logger.INSTANCE.d("PayPal Account chosen");

                onAddPayPalAccountClick();
            }

        } else if (requestCode == C.requests.ADD_CREDIT_CARD_ACTIVITY) {

            if (resultCode == C.results.ADD_CREDIT_CARD) {
                // The add-card form returns the entered card, and this code inserts it into the
                // list directly, with no model call.
                CreditCardDto card = (CreditCardDto) data.getSerializableExtra("CREDIT_CARD");
                adapter.insertCreditCard(new ShortCreditCard(card));
            }

        }
    }

    @Override
    public void finish() {
        // Overriding finish means every close, the toolbar back button included, also runs
        // ActivityAnimationUtils.finishActivityOutRight after super.finish().
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    private void startEditProcess() {
        // Enters edit mode: the button becomes Done and the add row fades out, then turns
        // INVISIBLE through animationListener. fadeOutAnimation is loaded here because initViews
        // sets up the Edit button and the animations in the same branch.
        toolbarRightButtonTextView.setText(R.string.profilePaymentTypeActivity_doneMenuTitle);
        toolbarRightButtonTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                finishEditProcess();
                adapter.onDoneButtonClick();
            }
        });

        addPaymentLayout.startAnimation(fadeOutAnimation);
    }

    private void finishEditProcess() {
        // Also called from onProfilePaymentUpdated when the list empties, so edit mode can end
        // without a Done tap. It fades the add row in either way.
        setDefaultTextToolbarButton();

        addPaymentLayout.startAnimation(fadeInAnimation);
    }

    @Override
    public void onTaskStarted(int taskType) {
        // Task types used here: C.tasks.SAVE_CREDIT_CARD and C.tasks.COMPLETE_SAVE_CREDIT_CARD save
        // a card, C.tasks.DELETE_CREDIT_CARD deletes a card, C.tasks.DELETE_PAYPAL_ACCOUNT deletes
        // a PayPal account, C.tasks.SAVE_PAYPAL_ACCOUNT starts a PayPal save,
        // C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION finishes it, and
        // C.tasks.LOAD_PROFILE_PAYMENT_TYPES loads the list. C.tasks.INIT_3DS (3DS init) shows no
        // progress of its own.
        switch (taskType) {
            // credit card and PayPal account actions
            case C.tasks.SAVE_CREDIT_CARD:
            case C.tasks.DELETE_CREDIT_CARD:
            case C.tasks.COMPLETE_SAVE_CREDIT_CARD:
            case C.tasks.DELETE_PAYPAL_ACCOUNT:
            case C.tasks.SAVE_PAYPAL_ACCOUNT:
            case C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION:
                showProgressDialog();
                break;

            // loading profile payment types
            case C.tasks.LOAD_PROFILE_PAYMENT_TYPES:
                // The list load hides the content behind the inline spinner instead of a dialog.
                // Task types not listed here show nothing.
                showProgressBar();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskType) {
        // Each case casts result.value to its task's response type. Reaching this method does not
        // mean the server accepted the request, so each case still checks the status or the error.
        switch (taskType) {
            // credit card deleted
            case C.tasks.DELETE_CREDIT_CARD:
                dismissProgressDialog();
                Logger.INSTANCE.d("Credit card deleted");

                DeleteCreditCardResponse deleteCreditCardResponse = (DeleteCreditCardResponse) result.value;
                // The card is removed from the list only when the status is OK and the server
                // returned it. Otherwise the error message is shown.
                if (deleteCreditCardResponse.status == ResponseStatus.OK &&
                        deleteCreditCardResponse.creditCard != null) {

                    adapter.removeCreditCard(deleteCreditCardResponse.creditCard);
                } else {
                    showMessageFragment(deleteCreditCardResponse.errorMessage);
                }
                break;

            // credit card saved
            case C.tasks.SAVE_CREDIT_CARD:
            case C.tasks.COMPLETE_SAVE_CREDIT_CARD:
                dismissProgressDialog();
                SaveCreditCardResponse saveCreditCardResponse = (SaveCreditCardResponse) result.value;
                // A redirect takes precedence over the status. Its result comes back as
                // C.requests.REDIRECT and finishes through completeSaveCreditCard.
                if (saveCreditCardResponse.redirectInfo != null) {
                    Intent intent = new Intent(ProfilePaymentTypeActivity.this, redirectActivityClass);
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("REDIRECT_INFO", saveCreditCardResponse.redirectInfo);
                    startActivityForResult(intent, C.requests.REDIRECT);
                    ActivityAnimationUtils.startActivityInUp(ProfilePaymentTypeActivity.this);
                } else if (saveCreditCardResponse.status == ResponseStatus.OK) {
                    Logger.INSTANCE.d("Credit Card Added");
                    adapter.insertCreditCard(new ShortCreditCard(saveCreditCardResponse.creditCard));
                } else if (StringUtils.isNotBlank(saveCreditCardResponse.errorMessage)) {
                    showMessageFragment(saveCreditCardResponse.errorMessage);
                }
                break;

            // 3DS init
            case C.tasks.INIT_3DS:
                Logger.INSTANCE.d("3ds init requested");

                Init3DSResponse init3DSResponse = (Init3DSResponse) result.value;
                // On a non-OK status or a missing redirect, a message appears only if errorMessage
                // is not blank; otherwise nothing visible happens. On success the redirect HTML
                // and init type go to Init3dsAuthFragment, which replaces the content container
                // and later calls onInit3dsAuthFinished.
                if (init3DSResponse.status != ResponseStatus.OK || init3DSResponse.redirectDto == null) {
                    if (StringUtils.isNotBlank(init3DSResponse.errorMessage)) {
                        dismissProgressDialog();
                        showMessageFragment(init3DSResponse.errorMessage);
                    }
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.profilePaymentTypeActivity_contentContainer,
                                    Init3dsAuthFragment.newInstance(init3DSResponse.redirectDto.html,
                                            init3DSResponse.initType))
                            .commit();
                }
                break;

            // PayPal account deleted
            case C.tasks.DELETE_PAYPAL_ACCOUNT:
                dismissProgressDialog();
                Logger.INSTANCE.d("PayPal Account deleted");

                DeletePayPalAccountResponse deletePayPalAccountResponse = (DeletePayPalAccountResponse) result.value;
                if (deletePayPalAccountResponse.status == ResponseStatus.OK &&
                        deletePayPalAccountResponse.account != null) {

                    adapter.removePayPalAccount(deletePayPalAccountResponse.account);
                } else {
                    showMessageFragment(deletePayPalAccountResponse.errorMessage);
                }
                break;

            // PayPal account save started
            case C.tasks.SAVE_PAYPAL_ACCOUNT:
                dismissProgressDialog();
                SavePayPalAccountResponse savePayPalAccountResponse =
                        (SavePayPalAccountResponse) result.value;

                // Only REDIRECT_REQUIRED with redirect info goes on, opening the PayPal redirect
                // screen whose answer returns as REDIRECT_PAYPAL. REDIRECT_REQUIRED without info
                // does nothing, and every other status, OK included, shows the error message.
                if (savePayPalAccountResponse.status == ResponseStatus.REDIRECT_REQUIRED) {
                    if (savePayPalAccountResponse.redirectInfo != null) {
                        Intent intent = new Intent(ProfilePaymentTypeActivity.this, PayPalRedirectActivity.class);
                        intent.putExtra("CUSTOMER_TYPE", customerType);
                        intent.putExtra("REDIRECT_INFO", savePayPalAccountResponse.redirectInfo);
                        startActivityForResult(intent, C.requests.REDIRECT_PAYPAL);
                        ActivityAnimationUtils.startActivityInUp(ProfilePaymentTypeActivity.this);
                    }
                } else {
                    showMessageFragment(savePayPalAccountResponse.errorMessage);
                }
                break;

            // PayPal account created
            case C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION:
                dismissProgressDialog();
                Logger.INSTANCE.d("PayPal Account created");

                PayPalResponse payPalResponse = (PayPalResponse) result.value;

                // The duplicate check runs before the status check, so an account already in the
                // list produces the already-exists message whatever the status is.
                if (adapter.checkPayPalAccountExists(payPalResponse.account)) {
                    showMessageFragment(getString(R.string.payPalAccount_alreadyExists));
                } else if (payPalResponse.status == ResponseStatus.OK &&
                        payPalResponse.account != null) {
                    adapter.insertPayPalAccount(payPalResponse.account);
                } else {
                    showMessageFragment(payPalResponse.errorMessage);
                }
                break;

            // profile payment types loaded
            case C.tasks.LOAD_PROFILE_PAYMENT_TYPES:
                Logger.INSTANCE.d("On profile payments created");

                hideProgressBar();

                LoadProfilePaymentTypeResponse response =
                        (LoadProfilePaymentTypeResponse) result.value;

                // The group adapter is used when several card payment types are available, and the
                // general adapter otherwise. Both render into profilePaymentsLayout and call back
                // into this activity.
                if (response.isMultiplePaymentTypeCCAvailable) {
                    adapter = new ProfilePaymentsGroupAdapter(
                            customerType, profilePaymentsLayout, this
                    );
                } else {
                    adapter = new ProfilePaymentsGeneralAdapter(
                            customerType, profilePaymentsLayout, this
                    );
                }

                adapter.setProfilePayments(response.profilePayments);
                break;
        }
    }

    /**
     * Decides the step after a Cayman redirect. When the settings require 3DS init,
     * creditCardModel.init3ds uses initCreditCardPath with InitType.SAVE and the reply comes back
     * as INIT_3DS. Otherwise the card is saved at once.
     */
    private void init3ds() {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if (creditCardSettings.isInit3dsRequired()) {
            creditCardModel.init3ds(creditCardSettings.initCreditCardPath, customerType, card,
                    InitType.SAVE, null, null);
        } else {
            saveCard();
        }
    }

    /**
     * The EPP_NEW, Cayman and 3DS paths all end here. It sends whatever card holds, which is null
     * on the EPP_NEW path.
     */
    private void saveCard() {
        creditCardModel.saveCreditCard(customerType, card, true);
    }

    /**
     * The initType argument is not used: the card is saved whenever the 3DS fragment reports that
     * it has finished.
     */
    @Override
    public void onInit3dsAuthFinished(InitType initType) {
        saveCard();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskType) {
        // A failed list load removes the spinner with GONE and shows the empty layout, and the
        // content stays hidden. Any other failure only dismisses the dialog. Every failure then
        // goes to onCheckWsConnectionProblem.
        if (taskType == C.tasks.LOAD_PROFILE_PAYMENT_TYPES) {
            progressContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            dismissProgressDialog();
        }
        onCheckWsConnectionProblem(result);
    }

    @Override
    public void onProfilePaymentUpdated(boolean hasPayments) {
        // Edit is shown only while payments exist. When the last one goes, the button hides and
        // finishEditProcess runs, so edit mode is left and the add row fades back in.
        if (hasPayments) {
            toolbarRightButtonTextView.setVisibility(View.VISIBLE);
        } else {
            toolbarRightButtonTextView.setVisibility(View.INVISIBLE);
            finishEditProcess();
        }
    }

    @Override
    public void onProfilePaymentSelected(ProfilePayment profilePayment) {
        // Sets the screen result: RESULT_OK when the chosen type's code differs from the stored
        // default, and RESULT_CANCELED when it matches. Example: with default code X, picking type
        // X gives RESULT_CANCELED and picking type Y gives RESULT_OK.
        if (!profilePayment.paymentType.code.equals(defaultPaymentCode)) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onProfilePaymentDeleted(BaseCustomerEntity customerEntity) {
        // Deletion first asks for confirmation. The actual delete runs only on a RESULT_OK answer
        // to C.requests.REMOVE_PAYMENT_ACTIVITY.
        Intent intent = new Intent(ProfilePaymentTypeActivity.this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG",
                "REMOVE_PAYMENT_METHOD_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        // The entity travels as the PAYMENT_METHOD extra. The REMOVE_PAYMENT_ACTIVITY case in
        // onActivityResult reads that same key and uses its runtime type to pick the model that
        // deletes it.
        intent.putExtra("PAYMENT_METHOD", customerEntity);
        startActivityForResult(intent, C.requests.REMOVE_PAYMENT_ACTIVITY);
    }
}
