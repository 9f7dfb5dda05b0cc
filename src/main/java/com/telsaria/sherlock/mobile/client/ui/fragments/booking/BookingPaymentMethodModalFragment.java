/*
 * Shows a modal menu of payment types for a booking and turns the user's choice into either a
 * follow-up screen or an activity result. newInstance fills the retained fields, and addMenuItems
 * builds one item per payment type. A click goes through onPaymentClick to the handler for an
 * unavailable, card, PayPal or other type. The card and PayPal handlers ask the injected action
 * executor for settings or saved accounts before deciding. Follow-up screens replace the
 * activity's fragment container and go on the back stack, while a final choice puts the
 * PaymentType in an Intent under PAYMENT_METHOD, sets the result and calls onBackPressed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.inject.Inject;

public class BookingPaymentMethodModalFragment extends BaseMenuModalFragment {

    private static final String EXTRA_PAYMENT_METHOD = "PAYMENT_METHOD";
    // Result code used when the payment is handled by the Cayman provider
    private static final int RESULT_CAYMAN_PROVIDER = C.results.ADD_CREDIT_CARD;

    /**
     * Filled by injection, not by newInstance; the card and PayPal handlers call it, so injection
     * has to happen before such a click.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * The retained fields are saved to and restored from a Bundle under fixed keys, so they
     * survive recreation even though newInstance sets them directly instead of through fragment
     * arguments.
     */
    @Retain
    protected ArrayList<CreditCardDto> creditCards;
    @Retain
    protected CustomerType customerType;
    @Retain
    protected JobContext job;
    @Retain
    protected ArrayList<PaymentType> paymentTypes;

    /**
     * Stores the lists by reference. paymentTypes must be non-null because addMenuItems iterates
     * it. creditCards may be null or empty, since it is only read after ArrayUtils emptiness
     * checks.
     */
    public static BookingPaymentMethodModalFragment newInstance(CustomerType customerType, JobContext job,
            ArrayList<PaymentType> paymentTypes, ArrayList<CreditCardDto> creditCards) {
        BookingPaymentMethodModalFragment fragment = new BookingPaymentMethodModalFragment();
        fragment.customerType = customerType;
        fragment.job = job;
        fragment.paymentTypes = paymentTypes;
        fragment.creditCards = creditCards;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.setTitleText(R.string.selectPaymentFragment_title);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar close button click");
                requireActivity().onBackPressed();
            }
        });
        // RETAIL gets the individual colour; any other value, null included, falls to the
        // corporate colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL
                ? R.color.individual_toolbar_button_color
                : R.color.corporate_toolbar_button_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE is set on the host activity's window, so it affects the whole activity,
        // not only this fragment's view.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void addMenuItems(LinearLayout layout) {
        for (final PaymentType paymentType : paymentTypes) {
            // The available flag is passed to addMenuItem, and onPaymentClick checks it again
            // before routing the click.
            addMenuItem(layout, paymentType.name, getPaymentIconResId(paymentType),
                    getPaymentIconColorResId(paymentType), paymentType.available, new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            onPaymentClick(paymentType);
                        }
                    });
        }
    }

    private void onPaymentClick(PaymentType type) {
        // Order matters: availability is checked first, so an unavailable card type only shows a
        // message, and creditCardsAvailable wins over a PayPal code.
        if (!type.available) {
            onPaymentTypeUnavailable(type);
        } else if (type.creditCardsAvailable) {
            onCreditCardSelected(type);
        } else if (AppUtils.isPayPalPayment(type.code)) {
            onPayPalSelected(type);
        } else {
            onOtherPaymentTypeSelected(type);
        }
    }

    private void onCreditCardSelected(PaymentType type) {
        CreditCardSettings settings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        // Cards are picked or added here unless the provider handles card entry itself
        boolean showCardDialog = !settings.isEppAllProvider()
                && (!ArrayUtils.isEmpty(creditCards) || (!settings.isEppNewProvider() && !settings.isCaymanProvider()));
        // Example: with EppAll off and two saved cards, the card list opens. With no saved cards
        // and the Cayman provider, the flag is false and the type returns at once with
        // RESULT_CAYMAN_PROVIDER. With no cards and neither EppNew nor Cayman, the add-card dialog
        // opens. With EppAll on, the dialogs are always skipped.
        if (showCardDialog) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            // A non-empty list means there are saved cards to pick from; otherwise showCardDialog
            // was true only because neither EppNew nor Cayman applies, so a new card is added.
            if (ArrayUtils.isNotEmpty(creditCards)) {
                Logger.INSTANCE.d("Payment method selected: show select credit card dialog");
                transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
                transaction.replace(R.id.baseActionActivity_fragmentContainer,
                        CreditCardListModalFragment.newInstance(customerType, type, creditCards, settings));
            } else {
                Logger.INSTANCE.d("Payment method selected: show add credit card dialog");
                transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                // cvcRequiredForNewCreditCards is unboxed here, so it has to be non-null when this
                // branch runs.
                transaction.replace(R.id.baseActionActivity_fragmentContainer,
                        AddCreditCardModalFragment.newInstance(customerType, type,
                                type.cvcRequiredForNewCreditCards.booleanValue(), false));
            }
            // addToBackStack(null) lets Back return to this menu instead of leaving the screen.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Logger.INSTANCE.d("Payment method selected: back with result - OK");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PAYMENT_METHOD, type);
            // A Cayman selection is reported with RESULT_CAYMAN_PROVIDER instead of RESULT_OK, so
            // the caller can tell the two outcomes apart.
            if (settings.isCaymanProvider()) {
                requireActivity().setResult(RESULT_CAYMAN_PROVIDER, intent);
            } else {
                requireActivity().setResult(Activity.RESULT_OK, intent);
            }
            // setResult only records the code and Intent; onBackPressed then leaves this screen.
            requireActivity().onBackPressed();
        }
    }

    private void onPayPalSelected(PaymentType type) {
        List accounts = actionExecutor.execute(new GetAvailablePayPalAccountListAction(customerType));
        // A null or empty account list skips the picker and returns the PayPal type directly with
        // RESULT_OK.
        if (ArrayUtils.isNotEmpty(accounts)) {
            Logger.INSTANCE.d("Payment method selected: show select PayPal account dialog");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
            transaction.replace(R.id.baseActionActivity_fragmentContainer,
                    PayPalAccountListModalFragment.newInstance(customerType, type, accounts));
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Logger.INSTANCE.d("Payment method selected: PayPal selected; back with result - OK");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PAYMENT_METHOD, type);
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().onBackPressed();
        }
    }

    private void onOtherPaymentTypeSelected(PaymentType type) {
        Logger.INSTANCE.d("Payment method selected: back with result - OK (paymentType = %s)", type);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PAYMENT_METHOD, type);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().onBackPressed();
    }

    private void onPaymentTypeUnavailable(PaymentType type) {
        Logger.INSTANCE.d("Payment method selected: unsupported");
        // A null, empty or whitespace-only provider message is replaced by the generic unsupported
        // text, and the host activity must implement ActivityDialogProvider or the cast below
        // throws ClassCastException.
        String message = StringUtils.isBlank(type.unavailableMessage)
                ? getString(R.string.selectPaymentFragment_paymentTypeUnsupportedMsg)
                : type.unavailableMessage;
        ((ActivityDialogProvider) requireActivity()).showMessageFragment(message);
    }

    private int getPaymentIconResId(PaymentType type) {
        // Matching is on the upper-cased code, so "pay_pal" and "PAY_PAL" get the same icon; a
        // null code throws, and an unknown code falls back to the cash icon.
        switch (type.code.toUpperCase()) {
            case "INVOICE":
                return R.drawable.ic_payment_type_invoice;
            case "GOOGLE_PAY":
                return R.drawable.ic_payment_type_google_pay;
            case "PAY_PAL":
                return R.drawable.ic_payment_type_paypal;
            case "POS":
                return R.drawable.ic_payment_type_pos;
            case "CASH":
                return R.drawable.ic_payment_type_cash;
            case "CREDIT_CARD":
                return R.drawable.ic_payment_type_credit_card;
            default:
                return R.drawable.ic_payment_type_cash;
        }
    }

    private int getPaymentIconColorResId(PaymentType type) {
        // Google Pay icon keeps its own colours
        if (AppUtils.isGooglePayPayment(type.code)) {
            // Returns 0 rather than a colour resource id; every other code gets the colour chosen
            // by customer type below.
            return 0;
        }
        return customerType == CustomerType.RETAIL
                ? R.color.individual_customer_image_color
                : R.color.corporate_customer_image_color;
    }
}
