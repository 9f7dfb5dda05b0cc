/*
 * Collects a payment card in a modal form, formats and validates its fields, and saves it through
 * a CreditCardModel whose asynchronous tasks report back through onTaskStarted, onTaskSucceeded
 * and onTaskFailed. prepareSaveCreditCard stores the card in retainContext, which the later steps
 * read; the card may pass a MasterCard session or a Stripe confirmation, then an optional 3DS page
 * in a child fragment, then the save. A save can end the host activity with a result or open a
 * redirect activity whose result completes the save. A toolbar button scans a card with the camera
 * to fill the fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.wallet.CreditCardExpirationDate;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest;
import com.google.android.gms.wallet.PaymentCardRecognitionResult;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.app.payment.MasterCardGateway;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.MasterCardSessionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.PaymentMethod;

import java.io.Serializable;
import java.util.HashMap;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the injected provider through newInstance, not from direct construction, so
 * the static provider must be injected before the first call.
 */
@Producer
public class AddCreditCardModalFragment extends BaseSubmitModalFragment
        implements ActiveModel.Observer, Init3dsAuthFragment.Init3dsAuthListener {

    /**
     * Compared in validateInformation against the displayed text, so the separator spaces added by
     * the number formatter count toward this length.
     */
    private final static int CREDIT_CARD_NUMBER_MIN_LENGTH = 12;

    /**
     * Filled by MetaHelper.injectStatic in the static initializer below; newInstance fails with a
     * null provider if that has not run.
     */
    @Inject
    protected static Provider<AddCreditCardModalFragment> provider;
    public static AddCreditCardModalFragment newInstance(CustomerType customerType, PaymentType paymentType,
                                                         boolean isCvcRequired, boolean confirmBookingAfter) {
        AddCreditCardModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.retainContext = new RetainContext();
        fragment.retainContext.paymentType = paymentType;
        fragment.retainContext.isCvcRequired = isCvcRequired;
        fragment.retainContext.confirmBookingAfter = confirmBookingAfter;
        return fragment;
    }

    /**
     * Its execute call returns the result synchronously; prepareSaveCreditCard and init3ds each
     * use it to read CreditCardSettings.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    @FindView
    protected CustomFontEditText cardNumberEditText;
    @FindView
    protected CustomFontEditText holderNameEditText;
    @FindView
    protected CustomFontEditText expiryDateEditText;
    @FindView
    protected CustomFontEditText securityCodeEditText;

    @FindView
    protected ImageView creditCardTypeImageView;
    @FindView
    protected ImageView holderImageView;
    @FindView
    protected ImageView expiryDateImageView;
    @FindView
    protected ImageView securityCodeImageView;

    @FindView
    protected TextInputLayout cardNumberLayout;
    @FindView
    protected TextInputLayout holderNameLayout;
    @FindView
    protected TextInputLayout expiryDateLayout;
    @FindView
    protected TextInputLayout securityCodeLayout;
    @FindView
    protected LinearLayout cvcBaseLayout;

    /**
     * Started for result when a save answers REDIRECT_REQUIRED; its answer returns through
     * onActivityResult.
     */
    @Inject
    protected Class<? extends RedirectActivity> redirectActivityClass;

    @Inject
    protected StripeCCProviderManager stripeCCProviderManager;

    /**
     * Registered while the field initializer runs, because AndroidX requires result launchers to
     * be registered before the fragment is created. The callback does nothing on cancel, on
     * missing data or when no recognition result can be read from the intent.
     */
    private final ActivityResultLauncher<IntentSenderRequest> cardRecognitionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    PaymentCardRecognitionResult scanResult =
                            PaymentCardRecognitionResult.getFromIntent(data);
                    if (scanResult != null) {
                        refreshCreditCardInfo(scanResult);
                    }
                }
            });

    /**
     * Last brand detected from the typed number; it chooses the icon and the security-code length
     * limit, and validateInformation reads it for the minimum code length.
     */
    private CreditCardNumberType currentCreditCardType;
    /**
     * Shared IME Done handler that submits exactly like the positive button; it is attached to
     * whichever field is last on screen, the expiry date or the security code.
     */
    private final TextView.OnEditorActionListener editorDoneActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_DONE) {
            prepareSaveCreditCard();
            return true;
        }
        return false;
    };
    /**
     * One model per fragment instance; this fragment becomes its observer in onCreate and stops
     * observing in onDestroy.
     */
    private final CreditCardModel creditCardModel;

    static {
        // Runs once when the class loads, so provider is set before any newInstance call.
        MetaHelper.injectStatic(AddCreditCardModalFragment.class);
    }

    public AddCreditCardModalFragment() {
        super();
        creditCardModel = new CreditCardModel();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.addCreditCardFragment_title);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_credit_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration the model's task callbacks never reach onTaskStarted,
        // onTaskSucceeded or onTaskFailed.
        creditCardModel.registerObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so focus and the keyboard are requested after the view is attached and laid out,
        // when the request can take effect.
        cardNumberEditText.post(() -> {
            cardNumberEditText.requestFocus();
            UiHelper.showKeyboard(cardNumberEditText);
        });
    }

    @Override
    public void onDestroy() {
        creditCardModel.unregisterObserver(this);
        // The model is released only when the host activity is finishing; any other destroy just
        // unregisters the observer.
        if (requireActivity().isFinishing()) {
            creditCardModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts from DEFAULT so the first brand recognised by setCreditCardType counts as a
        // change and updates the icon and code filter.
        currentCreditCardType = CreditCardNumberType.DEFAULT;
        int customerServiceIconColor = UiHelper.getCustomerServiceIconColor(customerType);
        setToolbarCustomerTypeColor(customerServiceIconColor);

        addToolbarLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar button: back click");
                onNegativeButtonClick();
            }
        });
        addToolbarRightButton(R.drawable.ic_credit_card_scan, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar button: scan credit card click");
                scanCreditCard();
            }
        });

        cardNumberEditText.setCustomerType(customerType);
        holderNameEditText.setCustomerType(customerType);
        expiryDateEditText.setCustomerType(customerType);
        securityCodeEditText.setCustomerType(customerType);

        holderImageView.setColorFilter(customerServiceIconColor);
        creditCardTypeImageView.setColorFilter(customerServiceIconColor);
        expiryDateImageView.setColorFilter(customerServiceIconColor);
        securityCodeImageView.setColorFilter(customerServiceIconColor);

        // With the code hidden the expiry field becomes the last one and submits on Done;
        // otherwise Next on the expiry field moves to the code field, and Done there submits.
        if (!retainContext.isCvcRequired) {
            cvcBaseLayout.setVisibility(View.GONE);
            expiryDateEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            expiryDateEditText.setOnEditorActionListener(editorDoneActionListener);
        } else {
            expiryDateEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    securityCodeEditText.requestFocus();
                    return true;
                }
                return false;
            });

            securityCodeEditText.setOnEditorActionListener(editorDoneActionListener);
        }

        // Keeps the number in groups of four digits separated by spaces, where every space sits at
        // a length that is a multiple of 5. Typing a fifth digit turns "12345" into "1234 5";
        // deleting back to "1234 " drops the trailing space, leaving "1234".
        cardNumberEditText.addTextChangedListener(new TextChangedAdapter() {
            private final char space = ' ';

            @Override
            public void afterTextChanged(Editable s) {

                // Removes a space left at a group boundary, whether typed by the user or left
                // behind by a deletion.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

                // The space goes before the newly typed digit. No space is inserted once the text
                // already splits into five parts, so after "1234 5678 9012 3456 7890" a further
                // digit stays attached to the last group.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c0 = s.charAt(s.length() - 1);
                    if (Character.isDigit(c0)
                            && TextUtils.split(s.toString(), String.valueOf(space)).length <= 4) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }

                // Passes the formatted text, spaces included, on every change; setCreditCardType
                // only acts when the brand changes.
                setCreditCardType(cardNumberEditText.getText().toString());
            }
        });

        // Keeps the expiry text as MM/YY by comparing against oldValue, the text before the
        // current edit. Edits made here through setText or append fire the watcher again, which is
        // harmless because the resulting text matches no branch.
        expiryDateEditText.addTextChangedListener(new TextChangedAdapter() {
            String oldValue;

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = expiryDateEditText.getText().toString();
                // Typing the second digit, one character to two, adds the slash: "1" becomes
                // "12/".
                if (inputText.length() == 2 && oldValue.length() == 1) {
                    expiryDateEditText.append("/");
                } else if (inputText.length() == 2 && oldValue.length() == 3) {
                    expiryDateEditText.setText(inputText.substring(0, 1));
                    expiryDateEditText.setSelection(1);
                } else if (inputText.length() > 2 && inputText.charAt(2) != '/') {
                    String slashAdded = inputText.replaceAll("/", "");
                    expiryDateEditText.setText(slashAdded.substring(0, 2) + "/");
                    if (slashAdded.length() > 2) {
                        expiryDateEditText.append(slashAdded.substring(2, slashAdded.length()));
                    }
                } else if (inputText.length() > 3 && inputText.charAt(3) == '/') {
                    // A second slash in fourth place, as in "12//", is undone by restoring the
                    // previous text.
                    expiryDateEditText.setText(oldValue);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs before each afterTextChanged, so oldValue is always set
                // when the checks above read it.
                oldValue = s.toString();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only the camera request is handled: a grant retries the scan, and a denial leaves
            // the form unchanged.
            case C.requests.PERMISSION_CAMERA: {
                if (PermissionsUtils.isPermissionGranted(grantResults)) {
                    Logger.INSTANCE.i("Permissions for camera granted: scan credit card");
                    scanCreditCard();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Save credit card click");
        prepareSaveCreditCard();
    }

    @Override
    public void onNegativeButtonClick() {
        // The keyboard is hidden before the base class handles the dismissal.
        UiHelper.hideKeyboard(cardNumberEditText);

        super.onNegativeButtonClick();
    }

    private CreditCardDto getCreditCard() {
        CreditCardDto card = new CreditCardDto();
        // Non-digits are stripped, so the formatter's spaces never reach the DTO: "1234 5678"
        // becomes "12345678".
        card.number = cardNumberEditText.getText().toString().replaceAll("\\D", "");
        card.holderName = holderNameEditText.getText().toString();
        // When no code is required securityNumber is left unset rather than read from the hidden
        // field.
        if (retainContext.isCvcRequired) {
            card.securityNumber = securityCodeEditText.getText().toString();
        }
        String expiryDate = expiryDateEditText.getText().toString();
        // Validation has already enforced MM/YY, so "07/28" yields month "07" and year "28"; any
        // other split leaves both fields unset.
        String[] expiryDateParts = expiryDate.split("/");
        if (expiryDateParts.length == 2) {
            card.expiryMonth = expiryDateParts[0];
            card.expiryYear = expiryDateParts[1];
        }
        return card;
    }

    private void prepareSaveCreditCard() {
        // Stops at the first invalid field, which validateInformation has already marked.
        if (!validateInformation()) {
            return;
        }
        UiHelper.hideKeyboard(cardNumberEditText);

        // Stored in retainContext because the asynchronous branches below, and later init3ds and
        // saveCard, read the card from there.
        retainContext.card = getCreditCard();

        // A null settings result falls through to the direct branch.
        CreditCardSettings ccSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));

        // There are three save paths. A MasterCard session result arrives as task
        // C.tasks.LOAD_MASTER_CARD_SESSION in onTaskSucceeded. Stripe confirms the card first.
        // Otherwise the flow goes straight to 3DS or saving.
        if (ccSettings != null && ccSettings.isMasterCardGateEnabled()) {
            creditCardModel.loadMasterCardSession(retainContext.card, customerType);
        } else if (ccSettings != null && ccSettings.isStripeProvider()) {
            // Progress is started here because confirmPayment does not go through the model's
            // tasks. On success progress stays on while init3ds continues; on error it is stopped
            // and the exception is only logged, with no message shown.
            startProgress();
            stripeCCProviderManager.confirmPayment(ccSettings, retainContext.card,
                    new ApiResultCallback<PaymentMethod>() {
                        @Override
                        public void onSuccess(@NonNull PaymentMethod result) {
                            // The card is replaced by a DTO built from the digits-only number and
                            // the id of the returned PaymentMethod, and that DTO is what later
                            // steps send.
                            retainContext.card = new CreditCardDto(retainContext.card.number, result.id);
                            init3ds();
                        }

                        @Override
                        public void onError(@NonNull Exception e) {
                            stopProgress();

                            Logger.INSTANCE.e(e.getMessage(), e);
                        }
                    });

        } else {
            init3ds();
        }
    }

    private void init3ds() {
        // Settings are read again instead of being passed from prepareSaveCreditCard. When they
        // are null or 3DS is not required, the card is saved directly; otherwise the model's
        // answer arrives as task C.tasks.INIT_3DS.
        CreditCardSettings ccSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if (ccSettings != null && ccSettings.isInit3dsRequired()) {
            creditCardModel.init3ds(ccSettings.initCreditCardPath, customerType, retainContext.card, InitType.SAVE,
                    null, null);
        } else {
            saveCard();
        }
    }

    private void saveCard() {
        // The last argument is the inverse of confirmBookingAfter.
        creditCardModel.saveCreditCard(customerType, retainContext.card, !retainContext.confirmBookingAfter);
    }

    /**
     * Called on every change to the number, but it only acts when the detected brand differs from
     * currentCreditCardType.
     */
    private void setCreditCardType(String number) {
        CreditCardNumberType creditCardType = CreditCardUtils.getCreditCardTypeByNumber(number);
        if (currentCreditCardType != creditCardType) {
            currentCreditCardType = creditCardType;

            // Fades the icon in from fully transparent over 500 ms each time the brand changes.
            ObjectAnimator alphaAnimator =
                    ObjectAnimator.ofFloat(creditCardTypeImageView, "alpha", 0f, 1f)
                            .setDuration(500L);
            alphaAnimator.start();

            if (currentCreditCardType == CreditCardNumberType.DEFAULT) {
                creditCardTypeImageView.setColorFilter(UiHelper.getCustomerServiceIconColor(customerType));
                creditCardTypeImageView.setImageResource(R.drawable.ic_credit_card_number);
            } else {
                // A recognised brand shows its own image with color filter 0 instead of the
                // service tint that the generic icon gets.
                creditCardTypeImageView.setColorFilter(0);
                creditCardTypeImageView.setImageResource(
                        CreditCardUtils.getCreditCardNumberTypeResourceId(currentCreditCardType.getId()));
            }
            // AMEX codes are limited to 4 characters and all others to 3; setFilters replaces any
            // earlier filter on the field, and these limits match the minimums in
            // validateInformation.
            int lengthValue = currentCreditCardType == CreditCardNumberType.AMEX ? 4 : 3;
            InputFilter[] filter =
                    new InputFilter[] {new InputFilter.LengthFilter(lengthValue)};
            securityCodeEditText.setFilters(filter);
        }
    }

    private void scanCreditCard() {
        // The request code C.requests.PERMISSION_CAMERA must match the case in
        // onRequestPermissionsResult, which retries the scan after a grant.
        if (!PermissionsUtils.isPermissionGranted(getContext(), Manifest.permission.CAMERA)) {
            // Returns without scanning; the scan is retried from onRequestPermissionsResult after
            // a grant.
            requestPermissions(new String[] { Manifest.permission.CAMERA }, C.requests.PERMISSION_CAMERA);
            return;
        }

        Logger.INSTANCE.i("Scan credit card");
        UiHelper.hideKeyboard(cardNumberEditText);
        present();
    }

    /**
     * Creates a PaymentsClient for the production environment in production builds
     * and for the test environment otherwise.
     */
    private PaymentsClient createPaymentsClient(Activity activity) {
        // The environment is chosen from the fragment's context, while the client is built for the
        // activity passed in.
        int walletEnvironment = AppUtils.isProductionEnv(requireContext())
                ? WalletConstants.ENVIRONMENT_PRODUCTION
                : WalletConstants.ENVIRONMENT_TEST;

        Wallet.WalletOptions walletOptions =
                new Wallet.WalletOptions.Builder().setEnvironment(walletEnvironment).build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    // Present a user interface for the user to scan a card.
    private void present() {
        PaymentsClient client = createPaymentsClient(requireActivity());

        PaymentCardRecognitionIntentRequest request =
                PaymentCardRecognitionIntentRequest.getDefaultInstance();

        // On success the pending intent goes through cardRecognitionLauncher, so the scan result
        // reaches its callback and then refreshCreditCardInfo. On failure the host activity is
        // cast to ActivityDialogProvider to show the unsupported-device message, so the host must
        // implement that interface.
        client.getPaymentCardRecognitionIntent(request)
                .addOnSuccessListener(response -> {
                    PendingIntent pendingIntent = response.getPaymentCardRecognitionPendingIntent();
                    IntentSenderRequest intentSenderRequest =
                            new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
                    cardRecognitionLauncher.launch(intentSenderRequest);
                })
                .addOnFailureListener(e -> {
                    Logger.INSTANCE.e(e);
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(
                            R.string.addCreditCardFragment_deviceNotSupportedScan);
                });
    }

    // After the scan is completed, update the UI with the scanned card details.
    public void refreshCreditCardInfo(PaymentCardRecognitionResult scanResult) {
        // setText fires the number watcher, which calls setCreditCardType, so the brand icon
        // follows the scanned number; the selection then moves to the end so further typing
        // appends.
        this.cardNumberEditText.setText(scanResult.getPan());
        this.cardNumberEditText.setSelection(this.cardNumberEditText.getText().length());

        // The expiration date may be partial if only a month or a year could be read.
        CreditCardExpirationDate expirationDate = scanResult.getCreditCardExpirationDate();
        if (expirationDate != null) {
            int month = expirationDate.getMonth();
            int year = expirationDate.getYear();
            if (month != 0 && year != 0) {
                // MM/YY, as expected by the expiry date field
                this.expiryDateEditText.setText(String.format("%02d/%02d", month, year % 100));
            }
        }
    }

    /**
     * Fields are checked top to bottom and the first failure returns false after shaking its
     * layout and flagging its error, so only one field is marked at a time.
     */
    private boolean validateInformation() {
        String cardNumber = cardNumberEditText.getText().toString();
        if (StringUtils.isBlank(cardNumber)
                || cardNumber.length() < CREDIT_CARD_NUMBER_MIN_LENGTH) {
            UiHelper.startErrorEditTextAnimation(cardNumberLayout, cardNumberEditText);
            cardNumberEditText.setError(true);
            return false;
        }

        String holderName = holderNameEditText.getText().toString();
        // The holder name needs at least three characters and at least one space: "Ann" fails and
        // "A B" passes.
        if (StringUtils.isBlank(holderName) || holderName.length() < 3
                || holderName.indexOf(' ') == -1) {
            UiHelper.startErrorEditTextAnimation(holderNameLayout, holderNameEditText);
            holderNameEditText.setError(true);
            return false;
        }

        String expiryDate = expiryDateEditText.getText().toString();
        // Requires exactly five characters: a month whose first digit is 0 to 2, a slash, and a
        // year whose first digit is 1 to 9. "07/28" passes and "7/28" fails.
        if (StringUtils.isBlank(expiryDate) || expiryDate.length() != 5
                || !expiryDate.matches("^[012][0-9][/][1-9][0-9]")) {
            UiHelper.startErrorEditTextAnimation(expiryDateLayout, expiryDateEditText);
            expiryDateEditText.setError(true);
            return false;
        }

        // The code is checked only when required. The minimum follows the last detected brand, 4
        // for AMEX and 3 otherwise, and the input filter caps the maximum.
        if (retainContext.isCvcRequired) {
            String securityCode = securityCodeEditText.getText().toString();
            if (StringUtils.isBlank(securityCode)
                    || (currentCreditCardType == CreditCardNumberType.AMEX
                    ? securityCode.length() < 4 : securityCode.length() < 3)) {
                UiHelper.startErrorEditTextAnimation(securityCodeLayout, securityCodeEditText);
                securityCodeEditText.setError(true);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger logger = Logger.INSTANCE;
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        switch (requestCode) {
            case C.requests.REDIRECT: {
                // A cancelled redirect or a missing REDIRECT_RESPONSE_PARAMS extra does nothing,
                // leaving the form open. Otherwise the params map goes to completeSaveCreditCard,
                // whose answer arrives as C.tasks.COMPLETE_SAVE_CREDIT_CARD.
                if (resultCode == Activity.RESULT_OK && data != null
                        && data.hasExtra("REDIRECT_RESPONSE_PARAMS")) {
                    logger.i("On redirect result: complete save credit card");

                    @SuppressWarnings("unchecked")
                    HashMap<String, String> responseParams = (HashMap<String, String>) data.getSerializableExtra(
                            "REDIRECT_RESPONSE_PARAMS");
                    creditCardModel.completeSaveCreditCard(customerType, responseParams, null);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Every model task shows progress; each branch in onTaskSucceeded and onTaskFailed decides
        // when to stop it.
        startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Task ids C.tasks.SAVE_CREDIT_CARD, C.tasks.COMPLETE_SAVE_CREDIT_CARD,
        // C.tasks.LOAD_MASTER_CARD_SESSION and C.tasks.INIT_3DS are the model tasks started by
        // saveCard, loadMasterCardSession and init3ds.
        switch (taskId) {
            // Both task ids carry a SaveCreditCardResponse and are handled the same way.
            case C.tasks.SAVE_CREDIT_CARD:
            case C.tasks.COMPLETE_SAVE_CREDIT_CARD: {
                stopProgress();
                SaveCreditCardResponse wsResult = (SaveCreditCardResponse) result.value;
                // On OK the activity finishes either way; a result carrying the card and the
                // payment type is set only when the response includes a card. CONFIRM_BOOKING or
                // ADD_CREDIT_CARD is chosen by confirmBookingAfter.
                if (wsResult.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On save credit card result: back");
                    if (wsResult.creditCard != null) {
                        Intent intent = new Intent();
                        intent.putExtra("CREDIT_CARD", wsResult.creditCard);
                        intent.putExtra("PAYMENT_METHOD", retainContext.paymentType);
                        if (retainContext.confirmBookingAfter) {
                            requireActivity().setResult(C.results.CONFIRM_BOOKING, intent);
                        } else {
                            requireActivity().setResult(C.results.ADD_CREDIT_CARD, intent);
                        }
                    }

                    requireActivity().finish();
                } else if (wsResult.status == ResponseStatus.REDIRECT_REQUIRED) {
                    if (wsResult.redirectInfo != null) {
                        Logger.INSTANCE.i("On save credit card result: redirect");

                        Intent intent = new Intent(getActivity(), redirectActivityClass);
                        intent.putExtra("CUSTOMER_TYPE", customerType);
                        intent.putExtra("REDIRECT_INFO", wsResult.redirectInfo);
                        // The request code must match case C.requests.REDIRECT in onActivityResult.
                        startActivityForResult(intent, C.requests.REDIRECT);
                        // Applies the slide-up transition to the activity just started.
                        ActivityAnimationUtils.startActivityInUp(requireActivity());
                    }
                } else {
                    if (StringUtils.isNotBlank(wsResult.errorMessage)) {
                        ((ActivityDialogProvider) requireActivity()).showMessageFragment(wsResult.errorMessage);
                    }
                }

                break;
            }
            case C.tasks.LOAD_MASTER_CARD_SESSION: {
                // Progress keeps running after an OK answer while the session is updated. Success
                // replaces the card with one built from the response's card number and session id
                // and continues to init3ds; a gateway error stops progress and is only logged.
                MasterCardSessionResponse sessionResponse = (MasterCardSessionResponse) result.value;
                if (sessionResponse.status == ResponseStatus.OK) {
                    MasterCardGateway.updateSession(sessionResponse, new GatewayCallback() {
                        @Override
                        public void onSuccess(@NonNull GatewayMap gatewayMap) {
                            retainContext.card = new CreditCardDto(sessionResponse.creditCard.number, sessionResponse.id);
                            init3ds();
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            stopProgress();

                            Logger.INSTANCE.e(throwable.getMessage(), throwable);
                        }
                    });
                } else {
                    stopProgress();
                    if (StringUtils.isNotBlank(sessionResponse.errorMessage)) {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(sessionResponse.errorMessage);
                    }
                }
                break;
            }
            case C.tasks.INIT_3DS: {
                Logger.INSTANCE.d("3ds init requested");
                Init3DSResponse response = (Init3DSResponse) result.value;
                // Progress is not stopped on success: the 3DS page replaces the root layout as a
                // child fragment, and its completion comes back through onInit3dsAuthFinished.
                if (response.status == ResponseStatus.OK && response.redirectDto != null) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.addCreditCardModalFragment_rootLayout, Init3dsAuthFragment
                                    .newInstance(response.redirectDto.html, response.initType))
                            .commit();
                } else {
                    stopProgress();
                    if (StringUtils.isNotBlank(response.errorMessage)) {
                        ((ActivityDialogProvider) requireActivity()).showMessageFragment(response.errorMessage);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        stopProgress();
        // Progress is stopped first, then the base class deals with the failed response.
        onCheckWsConnectionProblem(result);
    }

    @Override
    public void onInit3dsAuthFinished(InitType initType) {
        // Removes the 3DS page if it is still in the root layout, then saves the card whatever
        // initType was passed in.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.addCreditCardModalFragment_rootLayout);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        }

        saveCard();
    }

    /**
     * Carries the options set by newInstance and the card being saved between the asynchronous
     * steps; it is Serializable, so every field must be as well.
     */
    public static class RetainContext implements Serializable {

        public PaymentType paymentType;

        /**
         * Defaults to true, but newInstance always sets it from its argument.
         */
        public boolean isCvcRequired = true;
        public boolean confirmBookingAfter;

        public CreditCardDto card;
    }

    @Retain
    protected RetainContext retainContext;
}
