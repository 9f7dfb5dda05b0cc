/*
 * Manages payment rows grouped by type, where each saved card is copied under every payment type
 * that accepts cards and drawn indented beneath it. Each child view carries its ProfilePayment as
 * its tag. The chosen card and type are kept through the base class's prefs getters and setters,
 * so selection follows the saved choice rather than the list order. Inserting a card shows the
 * card-type headers and adds one copy per type. Removing a card deletes all of its copies, then
 * reselects from the saved type, or falls back to a default row when no card is left.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.util.ArrayList;
import java.util.List;

public class ProfilePaymentsGroupAdapter extends ProfilePaymentsBaseAdapter {

    public ProfilePaymentsGroupAdapter(CustomerType customerType, LinearLayout profilePaymentsLayout, OnProfilePaymentChangedListener onProfilePaymentChangedListener) {
        super(customerType, profilePaymentsLayout, onProfilePaymentChangedListener);
    }

    @Override
    public void initPaymentLayout(View profilePaymentView, ProfilePayment profilePayment) {
        // The base layout is applied first so these paddings override it. Card rows get 48dp start
        // and 24dp end padding, which nests them under their type row.
        super.initPaymentLayout(profilePaymentView, profilePayment);
        if (profilePayment.creditCard != null) {
            profilePaymentView.findViewById(R.id.paymentTypeItem_paymentLayout).setPadding(
                    AppUtils.dpToPx(48), 0, AppUtils.dpToPx(24), 0
            );
        }
    }

    @Override
    public void updateProfilePaymentLayoutVisibility(List<ProfilePayment> profilePayments, ProfilePayment profilePayment, View profilePaymentView) {
        // Rows holding a card or PayPal account are left alone. An empty row is hidden first. A
        // card-accepting type row becomes visible again if any payment in the list has a card.
        // Other non-PayPal types always become visible. An empty PayPal row stays hidden.
        if (profilePayment.creditCard == null && profilePayment.payPalAccount == null) {
            profilePaymentView.setVisibility(View.GONE);
            if (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable)) {
                for (ProfilePayment allCCProfilePayment : profilePayments) {
                    if (allCCProfilePayment.creditCard != null) {
                        profilePaymentView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (!AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                profilePaymentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void insertCreditCard(ShortCreditCard creditCard) {
        // Records the index of every card-accepting type row and unhides it, since at least one
        // card now exists.
        List<Integer> hiddenProfilePaymentsPositions = new ArrayList<>();
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View profilePaymentView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentView.getTag();
            if (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable) && profilePayment.creditCard == null) {
                hiddenProfilePaymentsPositions.add(i);
                if (profilePaymentView.getVisibility() == View.GONE) {
                    profilePaymentView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Indexes are walked from last to first so that each insert at pos + 1 cannot shift an
        // index still waiting to be used. Example: with headers at [1, 4], inserting at 5 and then
        // at 2 is correct. Going forward would insert at 2 first, push the second header to 5, and
        // put its card under the wrong row.
        for (int i = hiddenProfilePaymentsPositions.size() - 1; i >= 0; i--) {
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(hiddenProfilePaymentsPositions.get(i)).getTag();
            ProfilePayment ccProfilePayment = new ProfilePayment(profilePayment.paymentType);
            ccProfilePayment.creditCard = creditCard;
            View profilePaymentView = createProfilePaymentView(ccProfilePayment);
            profilePaymentsLayout.addView(profilePaymentView, hiddenProfilePaymentsPositions.get(i) + 1);
        }

        // This covers every card row, including cards that were already shown, so the saved
        // preference decides the final selection.
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View profilePaymentView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentView.getTag();
            if (profilePayment.creditCard != null) {
                updateSavedCCProfilePayment(profilePaymentView, profilePayment);
            }
        }

        onProfilePaymentChangedListener.onProfilePaymentUpdated(true);
    }

    /**
     * If the row's type is not the saved type, the row is adopted only when no card id is saved
     * yet, and it then becomes the saved type and card. If the row's type is the saved type, its
     * card id replaces the saved one. Because callers loop over every card row, the last card row
     * of the saved type they visit wins.
     */
    private void updateSavedCCProfilePayment(View profilePaymentView, ProfilePayment profilePayment) {
        if (!getPrefsPaymentCode().equals(profilePayment.paymentType.code)) {
            if (getPrefsCreditCardId() == null) {
                setPrefsCreditCard(profilePayment.creditCard.serverEntityId);
                setPrefsPaymentCode(profilePayment.paymentType.code);
                selectCCProfilePayment(profilePaymentView, profilePayment);
            }
        } else {
            setPrefsCreditCard(profilePayment.creditCard.serverEntityId);
            selectCCProfilePayment(profilePaymentView, profilePayment);
        }
    }

    /**
     * Reports the selection and moves the single visible check mark. The previous row's mark is
     * hidden through the base field currentSelectedImage, and that field then points to this row's
     * mark.
     */
    private void selectCCProfilePayment(View profilePaymentView, ProfilePayment profilePayment) {
        onProfilePaymentChangedListener.onProfilePaymentSelected(profilePayment);
        if (currentSelectedImage != null) {
            currentSelectedImage.setVisibility(View.INVISIBLE);
        }
        currentSelectedImage = (ImageView) profilePaymentView.findViewById(R.id.paymentTypeItem_paymentSelectedImage);
        currentSelectedImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeCreditCard(ShortCreditCard creditCard) {
        // Positions are collected first and removed from the highest down, so earlier indexes stay
        // valid while views are taken out.
        List<Integer> ccProfilePaymentsPositions = new ArrayList<>();
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(i).getTag();
            if (profilePayment.creditCard != null && profilePayment.creditCard.serverEntityId.equals(creditCard.serverEntityId)) {
                ccProfilePaymentsPositions.add(i);
            }
        }
        for (int i = ccProfilePaymentsPositions.size() - 1; i >= 0; i--) {
            profilePaymentsLayout.removeViewAt(ccProfilePaymentsPositions.get(i));
        }
        // This looks from the bottom for a card-accepting row of the saved payment type. Only the
        // first such row found is handled, because of the break below. If the saved type takes no
        // cards, nothing is reselected here.
        for (int i = profilePaymentsLayout.getChildCount() - 1; i >= 0; i--) {
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(i).getTag();
            if (profilePayment.paymentType.code.equals(getPrefsPaymentCode()) && BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable)) {
                boolean updated = false;
                // The saved preference is applied again to every remaining card row. The flag
                // updated records whether any card row is left at all.
                for (int j = profilePaymentsLayout.getChildCount() - 1; j >= 0; j--) {
                    ProfilePayment otherProfilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(j).getTag();
                    if (otherProfilePayment.creditCard != null) {
                        updateSavedCCProfilePayment(profilePaymentsLayout.getChildAt(j), otherProfilePayment);
                        updated = true;
                    }
                }
                // With no card left, the empty card-type headers are hidden, matching
                // updateProfilePaymentLayoutVisibility. The first row is then selected, unless a
                // visible default type that takes no cards and is not PayPal is found later.
                if (!updated) {
                    for (int j = 0; j < profilePaymentsLayout.getChildCount(); j++) {
                        View profilePaymentView = profilePaymentsLayout.getChildAt(j);
                        ProfilePayment otherProfilePayment = (ProfilePayment) profilePaymentView.getTag();
                        if (BooleanUtils.isTrue(otherProfilePayment.paymentType.creditCardsAvailable) && otherProfilePayment.creditCard == null) {
                            profilePaymentView.setVisibility(View.GONE);
                        }
                    }
                    for (int j = 0; j < profilePaymentsLayout.getChildCount(); j++) {
                        View profilePaymentView = profilePaymentsLayout.getChildAt(j);
                        ProfilePayment otherProfilePayment = (ProfilePayment) profilePaymentView.getTag();
                        if (j == 0) {
                            selectProfilePayment(profilePaymentView, otherProfilePayment);
                        } else if (BooleanUtils.isTrue(otherProfilePayment.paymentType.defaultType) &&
                                profilePaymentView.getVisibility() != View.GONE &&
                                BooleanUtils.isFalse(otherProfilePayment.paymentType.creditCardsAvailable) &&
                                !AppUtils.isPayPalPayment(otherProfilePayment.paymentType.code)) {
                            selectProfilePayment(profilePaymentView, otherProfilePayment);
                            break;
                        }
                    }
                }
                break;
            }
        }
        // This runs after all removals and reselection, so it sees the final rows.
        finishEditModeIfNoEditablePaymentsExists();
    }
}
