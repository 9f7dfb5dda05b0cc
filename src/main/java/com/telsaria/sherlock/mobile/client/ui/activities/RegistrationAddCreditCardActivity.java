/*
 * Runs the registration step where the user adds a payment card, choosing a flow from the
 * customer's credit card settings. EPP_NEW saves directly through CreditCardModel. CAYMAN opens a
 * redirect page whose session id goes through optional 3DS initialisation before saving. Any other
 * setting opens the add-card fragment in a separate activity. Model progress arrives through the
 * observer callbacks, which may open RedirectActivity or the 3DS fragment, and results come back
 * through onActivityResult. A successful add stores CREDIT_CARD as the default payment type, and
 * finish() always sets RESULT_OK.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import java.util.HashMap;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class RegistrationAddCreditCardActivity extends BaseFragmentActivity implements
        ActiveModel.Observer, Init3dsAuthFragment.Init3dsAuthListener {

    @FindView
    protected CustomerTypeButton continueButton;

    @FindView
    protected FrameLayout webViewContainer;

    @FindView
    protected FloatingActionButton closeFab;

    @FindView
    protected CityProfileHeaderView2 cityProfileHeaderView;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected Class<? extends RedirectActivity> redirectActivityClass;

    @Inject
    protected Class<? extends CaymanRedirectActivity> caymanRedirectActivityClass;

    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Card handed to the save and 3DS calls: null in the EPP_NEW flow, or built from the Cayman
     * session id.
     */
    @Retain
    protected CreditCardDto card;

    private CreditCardModel creditCardModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.INSTANCE.d("onCreate()");
        // Created and observed before super.onCreate, so the model is ready for anything the base
        // setup triggers.
        creditCardModel = new CreditCardModel();
        creditCardModel.registerObserver(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.INSTANCE.d("onDestroy()");
        creditCardModel.unregisterObserver(this);
        // The model is released only when the activity is really finishing; on a recreation only
        // the observer is removed.
        if (isFinishing()) {
            creditCardModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity__registration_add_credit_card);
        super.initViews();

        Logger.INSTANCE.d("initViews()");

        InsetsExtensionsKt.applyTopInsetsAsMargin(closeFab);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(findViewById(R.id.root));

        cityProfileHeaderView.setCustomerType(customerType);
        // Seconds before the skip button appears. 0, also the default, shows it at once, while 5
        // fades it in after 5 * 1000L = 5000 ms. The long literal keeps the product from
        // overflowing int.
        int skipRegistrationAddCardAvailableAfterSec =
                prefs.getInt("SKIP_REGISTRATION_ADD_CARD_AVAILABLE_AFTER_SEC", 0);
        if (skipRegistrationAddCardAvailableAfterSec == 0) {
            closeFab.setVisibility(View.VISIBLE);
            closeFab.setAlpha(1f);
        } else {
            new Handler().postDelayed(() -> {
                closeFab.setVisibility(View.VISIBLE);
                closeFab.animate().alpha(1f).start();
            }, skipRegistrationAddCardAvailableAfterSec * 1000L);
        }

        closeFab.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Skip add credit card");
                finish();
            }
        });

        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                addCreditCard();
            }
        });
    }

    private void addCreditCard() {
        // Settings are read synchronously through the action executor on each tap of the continue
        // button.
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));

        // Null settings fall through to the add-card fragment branch, just without a CVC_REQUIRED
        // extra.
        if (creditCardSettings != null && creditCardSettings.creditCardType == CreditCardType.EPP_NEW) {
            // EPP_NEW saves with no card data; any redirect data comes back in the save response.
            card = null;
            saveCard();
        } else if (creditCardSettings != null && creditCardSettings.creditCardType == CreditCardType.CAYMAN) {
            Intent intent = new Intent(this, caymanRedirectActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("REDIRECT_INFO", RedirectDto.fromUrl(creditCardSettings.internalPaymentPageURL));
            // The Cayman page's result returns under REDIRECT_CAYMAN and must include a session_id
            // parameter.
            startActivityForResult(intent, C.requests.REDIRECT_CAYMAN);
            ActivityAnimationUtils.startActivityInUp(this);
        } else {
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_CREDIT_CARD_FRAGMENT");

            if (creditCardSettings != null) {
                intent.putExtra("CVC_REQUIRED", creditCardSettings.cvcRequiredForNewProfileCreditCard);
            }
            startActivityForResult(intent, C.requests.ADD_CREDIT_CARD_ACTIVITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redirect results count only with RESULT_OK. REDIRECT params finish a save that saveCard
        // began, and REDIRECT_CAYMAN params start a new card from session_id.
        if (resultCode == RESULT_OK) {
            if (requestCode == C.requests.REDIRECT) {
                HashMap<String, String> params = (HashMap) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                creditCardModel.completeSaveCreditCard(customerType, params, null);
            } else if (requestCode == C.requests.REDIRECT_CAYMAN) {
                HashMap<String, String> params = (HashMap) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                card = new CreditCardDto(params.get("session_id"));
                init3ds();
            }
        }
        // The add-card activity reports success with its own result code, so this check stands
        // apart from RESULT_OK.
        if (requestCode == C.requests.ADD_CREDIT_CARD_ACTIVITY && resultCode == C.results.ADD_CREDIT_CARD) {
            onCardAdded();
        }
    }

    private void onCardAdded() {
        Logger.INSTANCE.d("Credit card on registration added");
        // The preference key depends on customer type, so each type keeps its own default payment
        // method.
        String preferenceKey = ProfileUtils.getPrefsDefaultPaymentType(customerType);
        prefs.edit().putString(preferenceKey, "CREDIT_CARD").apply();
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including skip, reports RESULT_OK, so the caller cannot tell a skip from
        // an added card by result code.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onTaskStarted(int taskType) {
        // Only the two save tasks show progress here; INIT_3DS does not.
        if (taskType == C.tasks.SAVE_CREDIT_CARD || taskType == C.tasks.COMPLETE_SAVE_CREDIT_CARD) {
            showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskType) {
        if (taskType == C.tasks.SAVE_CREDIT_CARD || taskType == C.tasks.COMPLETE_SAVE_CREDIT_CARD) {
            dismissProgressDialog();
            SaveCreditCardResponse saveCreditCardResponse = (SaveCreditCardResponse) result.value;
            //если сервис вернул данные для redirect, то необходимо открыть новое веб окно для ввода данных
            if (saveCreditCardResponse.redirectInfo != null) {
                // RedirectActivity's mirror-page params come back under REDIRECT and are passed to
                // completeSaveCreditCard.
                Intent intent = new Intent(this, redirectActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("REDIRECT_INFO", saveCreditCardResponse.redirectInfo);
                startActivityForResult(intent, C.requests.REDIRECT);
                ActivityAnimationUtils.startActivityInUp(this);
            } else if (saveCreditCardResponse.status == ResponseStatus.OK) {
                onCardAdded();
            } else if (StringUtils.isNotBlank(saveCreditCardResponse.errorMessage)) {
                showMessageFragment(saveCreditCardResponse.errorMessage);
            }
        } else if (taskType == C.tasks.INIT_3DS) {
            Logger.INSTANCE.d("3ds init requested");
            Init3DSResponse response = (Init3DSResponse) result.value;
            if (response.status == ResponseStatus.OK && response.redirectDto != null) {
                // The fragment shows the 3DS html in the web view container and reports back
                // through onInit3dsAuthFinished, which saves the card.
                getSupportFragmentManager().beginTransaction().replace(R.id.registrationAddCreditCardActivity_webViewContainer,
                        Init3dsAuthFragment.newInstance(response.redirectDto.html, response.initType)).commit();
            } else if (StringUtils.isNotBlank(response.errorMessage)) {
                dismissProgressDialog();
                showMessageFragment(response.errorMessage);
            }
        }
    }

    private void init3ds() {
        // Whether 3DS initialisation is needed is read from fresh settings; if it isn't, the card
        // with its session id is saved straight away.
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        if (creditCardSettings.isInit3dsRequired()) {
            creditCardModel.init3ds(creditCardSettings.initCreditCardPath, customerType, card, InitType.SAVE, null, null);
        } else {
            saveCard();
        }
    }

    private void saveCard() {
        creditCardModel.saveCreditCard(customerType, card, true);
    }

    @Override
    public void onInit3dsAuthFinished(InitType initType) {
        //После инициализации транзакции авторизации, надо сохраниться
        saveCard();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskType) {
        // Any failed task, not just the save ones, dismisses the progress dialog before the base
        // class checks the connection.
        dismissProgressDialog();
        onCheckWsConnectionProblem(result);
    }
}
