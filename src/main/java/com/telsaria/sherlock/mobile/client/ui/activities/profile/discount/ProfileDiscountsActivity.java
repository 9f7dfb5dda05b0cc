/*
 * Builds a profile screen that lists the discount kinds the current customer can use and, when
 * booking settings allow, offers a field for typing an invitation code. Setup runs through
 * onCreate, which creates and observes a DiscountActiveModel, then initViews, initFragments and
 * updateViews, which fills the list from booking settings and preferences and starts an early
 * referral-code load. A row click opens either the discount list screen or the referral program
 * screen; the latter needs the referral code, and the referralCode field and the
 * openReferralProgramActivity flag track whether it has arrived. Model results come back through
 * onTaskStarted, onTaskSucceeded and onTaskFailed, keyed by task id, while the submit buttons
 * fragment and a keyboard listener drive the code field.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DiscountActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.LoadReferralCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Screen listing the available discount kinds, with an optional field for entering an invitation
 * code. It observes a DiscountActiveModel, whose callbacks are routed by task id:
 * C.tasks.LOAD_REFERRAL_CODE loads the referral code and C.tasks.APPLY_INVITATION_CODE applies an
 * invitation code.
 */
@Producer
public class ProfileDiscountsActivity extends BaseFragmentActivity implements ActiveModel.Observer, SubmitButtonsFragment.OnClickListener {

    //--------------------
    //      INJECTS
    //--------------------

    @Inject protected SharedPreferences prefs;
    /**
     * Injected as classes rather than instances; they serve only as Intent targets in
     * startDiscountListActivity and startReferralProgramActivity.
     */
    @Inject protected Class<? extends ProfileDiscountListActivity> profileDiscountListActivityClass;
    @Inject protected Class<? extends ProfileReferralProgramActivity> profileReferralProgramActivityClass;

    /**
     * Returns booking settings directly from execute; that result decides both whether the code
     * field shows and which discount rows appear.
     */
    @Inject protected ActionExecutor actionExecutor;

    //-----------------
    //      ViewS
    //-----------------

    @FindView protected ToolbarView toolbarView;
    /**
     * Root layout whose global layout events are used to detect the soft keyboard.
     */
    @FindView protected ConstraintLayout baseLayout;
    @FindView protected NestedScrollView scrollView;
    @FindView protected CityProfileHeaderView2 cityProfileHeaderView;
    @FindView protected LinearLayout discountListLayout;
    @FindView protected LinearLayout enterCodeLayout;
    @FindView protected CustomFontTextView enterCodeDescTextView;
    @FindView protected CustomFontEditText enterCodeEditText;
    @FindView protected View enterCodeEditTextDivider;


    //--------------------
    //      ATRIBUTES
    //--------------------

    private SubmitButtonsFragment submitButtonsFragment;

    /**
     * Null until a LOAD_REFERRAL_CODE task succeeds with status OK; while it is null, tapping the
     * referral row starts a reload instead of opening the program screen.
     */
    private ReferralCodeDto referralCode;
    /**
     * While false, onNegativeButtonClick keeps the typed code. It is set false when a code is
     * submitted and back to true once the apply task succeeds or fails, so the keyboard hiding
     * after Done does not wipe the code being sent.
     */
    private boolean isClearInvitationCode = true;
    /**
     * Marks a tap on the referral row made before the code was loaded, so the next successful load
     * opens the program screen and a failed load hides the row's spinner.
     */
    private boolean openReferralProgramActivity = false;

    /**
     * Created in onCreate and released in onDestroy, so each activity instance owns its own model.
     */
    private DiscountActiveModel discountActiveModel;

    //------------------------------
    //      LIFECYCLE
    //------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        discountActiveModel = new DiscountActiveModel();
        // Registering here, before updateViews calls loadReferralCode, means the activity receives
        // the callbacks for that first load.
        discountActiveModel.registerObserver(this);
    }

    //------------------------------
    //      UI METHODS
    //------------------------------

    @Override
    public void initViews() {
        Logger.INSTANCE.d("initViews()");
        // The layout is set before super.initViews() so the views it declares exist for the base
        // class's setup step.
        setContentView(R.layout.activity__profile_discounts);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(findViewById(R.id.contentLayout));
    }

    @Override
    public void initFragments() {
        super.initFragments();

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is declared in the layout, so it is looked up rather than added;
        // onShowKeyboard and onNegativeButtonClick use this reference.
        submitButtonsFragment = (SubmitButtonsFragment) fm.findFragmentById(R.id.submit_buttons_fragment);
    }

    @Override
    public void finish() {
        Logger.INSTANCE.d("finish");
        super.finish();

        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        Logger.INSTANCE.d("updateViews()");

        // A single colour derived from customerType tints the toolbar items and every discount row
        // icon.
        final int toolbarItemsColor = UiHelper.getCustomerTypeToolbarItemsColor(customerType);

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("toolbar: back");
                onBackPressed();
            }
        });

        toolbarView.setCustomerTypeColor(toolbarItemsColor);
        cityProfileHeaderView.setCustomerType(customerType);

        enterCodeEditText.setCustomerType(customerType);
        // Installs the field and keyboard listeners, or hides the whole code section when settings
        // forbid codes.
        updateEnterCodeLayout();

        addDiscountViews(toolbarItemsColor);

        // Loads the referral code up front so a later tap on the referral row can usually open the
        // program screen at once.
        discountActiveModel.loadReferralCode();
    }

    @Override
    public void onDestroy() {
        Logger.INSTANCE.d("onDestroy()");

        discountActiveModel.unregisterObserver(this);

        // The model is built afresh in every onCreate, so it is released on every destroy.
        discountActiveModel.release();
        super.onDestroy();
    }

    //------------------------------
    //      PRIVATE METHODS
    //------------------------------

    private void updateEnterCodeLayout() {
        // A null result is treated the same as settings that disallow referral codes.
        final BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));

        if (bookingSettings == null || !bookingSettings.canEnterReferralCode) {
            enterCodeLayout.setVisibility(View.GONE);
            return;
        }

        // Done on the soft keyboard submits the same way as the positive button; returning false
        // for other actions leaves them to default handling.
        enterCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPositiveButtonClick();
                    return true;
                }
                return false;
            }
        });

        // Any edit resets the divider to its normal colour, undoing the error colour that
        // onPositiveButtonClick sets on an empty submit.
        enterCodeEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                super.onTextChanged(charSequence, i, i2, i3);

                enterCodeEditTextDivider.setBackgroundColor(ContextCompat.getColor(ProfileDiscountsActivity.this, R.color.divider));
            }
        });

        // Fires on every layout pass, not only on keyboard changes, so onHideKeyboard and with it
        // onNegativeButtonClick run repeatedly while the keyboard is closed.
        baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect visibleFrame = new Rect();
                baseLayout.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = baseLayout.getRootView().getHeight();
                // The keyboard height is the part of the root view lying below the visible window
                // frame.
                int keyboardHeight = screenHeight - visibleFrame.bottom;

                // A gap over 15% of the root height counts as an open keyboard: with a 2000 px
                // root and a frame bottom of 1400, the gap is 600 > 300, so onShowKeyboard runs; a
                // bottom of 1900 gives 100 and onHideKeyboard runs.
                boolean screenPercentage = keyboardHeight > (screenHeight * 0.15);

                if (screenPercentage) {
                    onShowKeyboard();
                } else {
                    onHideKeyboard();
                }
            }
        });
    }

    /**
     * Rebuilds the rows in the fixed order referral program, voucher, loyalty card. The referral
     * row needs a retail customer and the REFERRAL_PROGRAM_ENABLED preference, which counts as
     * true when unset; the other two need discount settings with the matching flag, so null
     * booking settings leave at most the referral row.
     */
    public void addDiscountViews(final int toolbarItemsColor) {
        final BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));

        final DiscountSettings discountSettings = bookingSettings != null ? bookingSettings.discountSettings : null;

        ArrayList<DiscountType> discountTypes = new ArrayList<>();

        if (customerType == CustomerType.RETAIL && prefs.getBoolean("REFERRAL_PROGRAM_ENABLED", true)) {
            discountTypes.add(DiscountType.REFERRAL_PROGRAM);
        }
        if (discountSettings != null && discountSettings.vouchersUsed) {
            discountTypes.add(DiscountType.VOUCHER);
        }
        if (discountSettings != null && discountSettings.loyaltyCardsUsed) {
            discountTypes.add(DiscountType.LOYALTY_CARD);
        }

        // Clearing first makes repeated calls replace the rows instead of appending duplicates.
        discountListLayout.removeAllViews();

        for (final DiscountType discountType : discountTypes) {
            final View discountView = View.inflate(this, R.layout.layout__item_profile_discount, null);
            // The type tag lets cancelReferralProgramOpening and onTaskSucceeded find the referral
            // row again with findViewWithTag.
            discountView.setTag(discountType);
            final AppCompatImageView iconImageView = discountView.findViewById(R.id.profileDiscountItemLayout_iconImageView);
            final TextView textView = discountView.findViewById(R.id.profileDiscountItemLayout_textView);

            // Zero would remain only for a type outside the three cases, which the list built
            // above never holds.
            int textResId = 0;
            int iconResId = 0;

            switch (discountType) {
                case REFERRAL_PROGRAM:
                    textResId = R.string.profileDiscountsActivity_inviteFriends;
                    iconResId = R.drawable.ic_profile_discount_referral_program;
                    break;
                case VOUCHER:
                    textResId = R.string.profileDiscountsActivity_vouchers;
                    iconResId = R.drawable.ic_profile_discount_voucher;
                    break;
                case LOYALTY_CARD:
                    textResId = R.string.profileDiscountsActivity_loyaltyCards;
                    iconResId = R.drawable.ic_profile_discount_loyalty_card;
                    break;
            }
            textView.setText(textResId);
            iconImageView.setImageResource(iconResId);
            iconImageView.setColorFilter(toolbarItemsColor);

            discountView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    if (discountType == DiscountType.REFERRAL_PROGRAM) {

                        // With no code yet, the tap is remembered and a new load starts; the row
                        // shows its spinner until onTaskSucceeded opens the screen or the load is
                        // cancelled.
                        if (referralCode != null) {
                            startReferralProgramActivity();
                        } else {
                            openReferralProgramActivity = true;
                            updateProgressBarVisibility(discountView, true);
                            discountActiveModel.loadReferralCode();
                        }
                    } else {
                        startDiscountListActivity(discountType);
                    }
                }
            });

            discountListLayout.addView(discountView);
        }
    }

    /**
     * Swaps the row's arrow for its spinner; INVISIBLE rather than GONE keeps the row's layout
     * from shifting.
     */
    private void updateProgressBarVisibility(View view, boolean isProgressBar) {
        final View arrowImageView = view.findViewById(R.id.profileDiscountItemLayout_arrowImageView);
        final View progressBar = view.findViewById(R.id.profileDiscountItemLayout_progressBar);
        arrowImageView.setVisibility(isProgressBar ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(isProgressBar ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Does nothing unless an open was pending, so a failed early load from updateViews leaves the
     * rows untouched.
     */
    private void cancelReferralProgramOpening() {
        if (openReferralProgramActivity) {
            openReferralProgramActivity = false;
            View discountView = discountListLayout.findViewWithTag(DiscountType.REFERRAL_PROGRAM);
            updateProgressBarVisibility(discountView, false);
        }
    }

    private void startReferralProgramActivity() {
        final Intent intent = new Intent();
        intent.setClass(ProfileDiscountsActivity.this, profileReferralProgramActivityClass);
        // Both callers reach this only with a loaded, non-null referralCode.
        intent.putExtra("REFERRAL_CODE", referralCode);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    private void startDiscountListActivity(DiscountType discountType) {
        Intent intent = new Intent();
        intent.setClass(ProfileDiscountsActivity.this, profileDiscountListActivityClass);
        // The target screen receives which discount kind to list.
        intent.putExtra("DISCOUNT_TYPE", discountType);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);

        ActivityAnimationUtils.startActivityInLeft(this);
    }

    //------------------------------
    //      CALLBACKS
    //------------------------------

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When the code section is visible, the field is also reset (unless a submit is in flight)
        // and the buttons fragment is told back was handled.
        if (enterCodeLayout.getVisibility() == View.VISIBLE) {
            onNegativeButtonClick();
        }
    }

    private void onHideKeyboard() {
        onNegativeButtonClick();
    }

    private void onShowKeyboard() {
        submitButtonsFragment.onKeyboardShowEventHandled();
        // Scrolls down by half of the scroll view's own height when the keyboard opens.
        scrollView.smoothScrollTo(0, scrollView.getHeight() / 2);
    }

    @Override
    public void onPositiveButtonClick() {
        // Any non-empty text is sent as is; empty input only triggers the error animation, error
        // colour and error state.
        final String invitationCode = enterCodeEditText.getText().toString();

        if (StringUtils.isNotEmpty(invitationCode)) {
            // Set before the request so the field keeps its text while the keyboard closes.
            isClearInvitationCode = false;
            discountActiveModel.applyInvitationCode(invitationCode);

        } else {
            UiHelper.startErrorEditTextAnimation(enterCodeEditText, enterCodeEditText);

            enterCodeEditTextDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.error_color));
            enterCodeEditText.setError(true);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        if (isClearInvitationCode) {
            enterCodeEditText.getText().clear();
        }

        // Focus is cleared whether or not the text was kept.
        enterCodeEditText.clearFocus();
        submitButtonsFragment.onBackEventHandled();
    }

    //------------------------------
    //      CALLBACKS
    //------------------------------
    @Override
    public void onTaskStarted(int taskId) {
        // Only applying a code blocks the screen with a progress dialog; referral loads show at
        // most the row spinner.
        switch (taskId) {
            // apply invitation code
            case C.tasks.APPLY_INVITATION_CODE:
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        switch (taskId) {
            // load referral code
            case C.tasks.LOAD_REFERRAL_CODE:
                // The result value is cast to the response type that matches this task id.
                final LoadReferralCodeResponse loadReferralCodeResponse = (LoadReferralCodeResponse) restActionResult.value;

                // With any other status the code stays null, and a pending open is cancelled.
                if (loadReferralCodeResponse.status == ResponseStatus.OK) {
                    referralCode = loadReferralCodeResponse.referralCode;

                    //обрабатываем нажатие на пункт меню "Приглашание друга"
                    if (openReferralProgramActivity) {
                        // Cleared before opening so a later load does not open the screen a second
                        // time.
                        openReferralProgramActivity = false;

                        View discountView = discountListLayout.findViewWithTag(DiscountType.REFERRAL_PROGRAM);
                        updateProgressBarVisibility(discountView, false);
                        startReferralProgramActivity();
                    }
                } else {
                    cancelReferralProgramOpening();
                }
                break;
            // apply invitation code
            case C.tasks.APPLY_INVITATION_CODE:
                dismissProgressDialog();
                // Restores clearing so later dismissals empty the field again.
                isClearInvitationCode = true;

                final ReferralCodeResponse referralCodeResponse = (ReferralCodeResponse) restActionResult.value;

                // On OK the whole code section is detached from its LinearLayout parent, so no
                // further code can be entered on this screen, and the server's message is shown.
                if (referralCodeResponse.status == ResponseStatus.OK) {
                    ((LinearLayout) enterCodeLayout.getParent()).removeView(enterCodeLayout);

                    AppUtils.showMessageFragment(this, R.drawable.ic_profile_apply_referral_code_success,
                            getString(R.string.profileDiscountsActivity_promocode_successDialogTitle),
                            referralCodeResponse.message, customerType);
                } else {
                    // A non-OK status shows the server's error text instead.
                    showMessageFragment(referralCodeResponse.errorMessage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        // Only failures of applying a code are reported; a failed referral load just cancels a
        // pending open.
        switch (taskId) {
            // load referral code
            case C.tasks.LOAD_REFERRAL_CODE:
                cancelReferralProgramOpening();
                break;
            // apply invitation code
            case C.tasks.APPLY_INVITATION_CODE:
                dismissProgressDialog();
                isClearInvitationCode = true;
                // Request failures are handed to the shared connection-problem handler along with
                // the customer type.
                AppUtils.onCheckWsConnectionProblem(this, restActionResult, customerType);
                break;
            default:
                break;
        }
    }
}
