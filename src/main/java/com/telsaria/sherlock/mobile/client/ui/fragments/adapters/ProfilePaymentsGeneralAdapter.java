/*
 * Manages a vertical list of payment rows in which each child view carries its ProfilePayment as
 * its tag, and a saved card appears once, directly under the first payment type that accepts
 * cards. The base class supplies the shared layout and listener fields and the helpers
 * createProfilePaymentView, selectProfilePayment and finishEditModeIfNoEditablePaymentsExists.
 * Inserting a card adds and selects one new row. Removing a card deletes its rows and then runs a
 * selection pass over the rest.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.util.List;

public class ProfilePaymentsGeneralAdapter extends ProfilePaymentsBaseAdapter {

    public ProfilePaymentsGeneralAdapter(CustomerType customerType, LinearLayout profilePaymentsLayout, OnProfilePaymentChangedListener onProfilePaymentChangedListener) {
        super(customerType, profilePaymentsLayout, onProfilePaymentChangedListener);
    }

    @Override
    public String getCCDescription(ProfilePayment profilePayment) {
        // A row is labelled with its payment type's name, so card rows show the type name and not
        // card details.
        return profilePayment.paymentType.name;
    }

    @Override
    public void updateProfilePaymentLayoutVisibility(List<ProfilePayment> profilePayments, ProfilePayment profilePayment, View profilePaymentView) {
        // Only empty rows are hidden, meaning rows with no card and no PayPal account, and only
        // when their type takes cards or is PayPal. Any other row keeps its current visibility.
        if (profilePayment.creditCard == null && profilePayment.payPalAccount == null &&
                (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable) || AppUtils.isPayPalPayment(profilePayment.paymentType.code))) {
            profilePaymentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void insertCreditCard(ShortCreditCard creditCard) {
        // Only the first card-accepting type gets the new card, and the break stops the scan after
        // one insert. Placing the card at i + 1 puts it directly under its type row, ahead of any
        // cards already there.
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(i).getTag();
            if (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable)) {
                ProfilePayment ccProfilePayment = new ProfilePayment();
                ccProfilePayment.paymentType = profilePayment.paymentType;
                ccProfilePayment.creditCard = creditCard;
                View profilePaymentView = createProfilePaymentView(ccProfilePayment);
                profilePaymentsLayout.addView(profilePaymentView, i + 1);
                selectProfilePayment(profilePaymentView, ccProfilePayment);
                onProfilePaymentChangedListener.onProfilePaymentUpdated(true);
                break;
            }
        }
    }

    @Override
    public void removeCreditCard(ShortCreditCard creditCard) {
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(i).getTag();
            if (profilePayment.creditCard != null && profilePayment.creditCard.serverEntityId.equals(creditCard.serverEntityId)) {
                profilePaymentsLayout.removeViewAt(i);
            }
        }
        // In this selection pass each later match overrides the one before it. The first row is
        // selected by default. A visible default type that takes no cards and is not PayPal
        // overrides it. The first card row overrides both and ends the scan. Example: with rows
        // [Cash (default), Visa type, card 1234], Cash is selected at i=0, the Visa row is
        // skipped, and the card at i=2 is selected last.
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View profilePaymentView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentView.getTag();
            if (i == 0) {
                selectProfilePayment(profilePaymentView, profilePayment);
            } else {
                if (BooleanUtils.isTrue(profilePayment.paymentType.defaultType) &&
                        profilePaymentView.getVisibility() != View.GONE &&
                        BooleanUtils.isFalse(profilePayment.paymentType.creditCardsAvailable) &&
                        !AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                    selectProfilePayment(profilePaymentView, profilePayment);
                }
                if (profilePayment.creditCard != null) {
                    selectProfilePayment(profilePaymentView, profilePayment);
                    break;
                }
            }
        }

        // This runs after the rows have changed, so the check sees the list without the removed
        // card.
        finishEditModeIfNoEditablePaymentsExists();
    }
}
