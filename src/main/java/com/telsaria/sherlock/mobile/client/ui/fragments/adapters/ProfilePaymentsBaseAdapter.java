/*
 * Builds and manages a vertical list of payment rows inside a LinearLayout supplied by the caller,
 * with one inflated row per ProfilePayment. Each row carries its ProfilePayment as the view tag,
 * so later lookups walk the layout's children rather than a separate list. The chosen payment is
 * saved in SharedPreferences under keys scoped by customer type, and it is restored when rows are
 * built by showing that row's check image. Selection, insertion and removal are reported through
 * OnProfilePaymentChangedListener, and currentSelectedImage tracks the check mark that is visible.
 * Edit mode opens each row's swipe layout to reveal a remove button, one row after another, and
 * injection in the constructor must finish before any row is inflated or any preference is read.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.swipe.SwipeLayout;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BaseCustomerEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public abstract class ProfilePaymentsBaseAdapter {
    /**
     * Set by MetaHelper.inject in the constructor; row inflation and every preference helper
     * depend on these two fields.
     */
    @Inject
    protected Application context;
    @Inject
    protected SharedPreferences prefs;

    /**
     * Container whose child views are the payment rows; their order and tags are the adapter's
     * only record of the list.
     */
    protected LinearLayout profilePaymentsLayout;
    /**
     * Check image of the selected row, or null before any selection; selectProfilePayment hides
     * the old one before replacing it, so one mark is shown at a time.
     */
    protected ImageView currentSelectedImage;
    /**
     * Chooses the icon variants (RETAIL versus any other type), the check colour and the
     * preference keys, so adapters for different customer types keep separate saved selections.
     */
    private CustomerType customerType;

    /**
     * Milliseconds between successive rows' open or close animations in edit mode; row i starts
     * after i times this, e.g. the row at index 3 starts after 210 ms.
     */
    private final long SWIPE_ITEM_START_DELAY = 70;

    protected OnProfilePaymentChangedListener onProfilePaymentChangedListener;

    /**
     * Hook for subclasses to supply a saved card's description line; the null returned here hides
     * the description view.
     */
    public String getCCDescription(ProfilePayment profilePayment) {
        return null;
    }

    /**
     * Called once per row during setProfilePayments, after the row is built and before it is
     * added, so a subclass can show or hide it with the whole list in view.
     */
    public abstract void updateProfilePaymentLayoutVisibility(List<ProfilePayment> profilePaymentList, ProfilePayment profilePayment, View view);

    public abstract void insertCreditCard(ShortCreditCard card);

    public abstract void removeCreditCard(ShortCreditCard card);

    public ProfilePaymentsBaseAdapter(CustomerType customerType, LinearLayout profilePaymentsLayout, OnProfilePaymentChangedListener onProfilePaymentChangedListener) {
        this.customerType = customerType;
        this.profilePaymentsLayout = profilePaymentsLayout;
        this.onProfilePaymentChangedListener = onProfilePaymentChangedListener;

        MetaHelper.inject(this);
    }

    /**
     * Appends a row for each payment in list order without clearing existing children. It then
     * reports an update with true if at least one payment holds a saved card or PayPal account; if
     * none does, the listener is not called.
     */
    public void setProfilePayments(List<ProfilePayment> profilePaymentList) {
        for (ProfilePayment profilePayment : profilePaymentList) {
            View paymentTypeView = createProfilePaymentView(profilePayment);

            updateProfilePaymentLayoutVisibility(profilePaymentList, profilePayment, paymentTypeView);

            profilePaymentsLayout.addView(paymentTypeView);

        }

        for (ProfilePayment payment : profilePaymentList) {
            if (payment.creditCard != null || payment.payPalAccount != null) {
                this.onProfilePaymentChangedListener.onProfilePaymentUpdated(true);
                break;
            }
        }
    }

    /**
     * Inflates one row with no parent and tags it with the payment before the init steps, because
     * the click handlers and later layout scans read the tag back. initSelectedImageView may also
     * set currentSelectedImage as a side effect.
     */
    public View createProfilePaymentView(ProfilePayment profilePayment) {
        View paymentTypeView = View.inflate(context, R.layout.layout__item_profile_payment, null);

        paymentTypeView.setTag(profilePayment);

        initPaymentTitle(paymentTypeView, profilePayment);

        initPaymentIcon(paymentTypeView, profilePayment);

        initDescription(paymentTypeView, profilePayment);

        initSelectedImageView(paymentTypeView, profilePayment);

        initPaymentTypeItemLayout(paymentTypeView, profilePayment);
        initPaymentLayout(paymentTypeView, profilePayment);

        initSwipeLayout(paymentTypeView);

        initRemovePaymentLayout(paymentTypeView, profilePayment);

        return paymentTypeView;
    }


    private void initPaymentTitle(View paymentTypeView, ProfilePayment profilePayment) {
        CustomFontTextView paymentTitleTextView = paymentTypeView.findViewById(R.id.paymentTypeItem_paymentTitleTextView);
        paymentTitleTextView.setText(getTitle(profilePayment));
    }

    /**
     * Title priority: the card number first, then the PayPal account name, then the payment type
     * name.
     */
    private String getTitle(ProfilePayment profilePayment) {
        if (profilePayment.creditCard != null) {
            return profilePayment.creditCard.number;
        } else if (profilePayment.payPalAccount != null) {
            return profilePayment.payPalAccount.name;
        } else {
            return profilePayment.paymentType.name;
        }
    }

    private void initPaymentIcon(View paymentTypeView, ProfilePayment profilePayment) {
        ImageView paymentIconImageView = paymentTypeView.findViewById(R.id.paymentTypeItem_paymentIconImageView);
        paymentIconImageView.setImageResource(getPaymentIconResId(profilePayment));
    }

    /**
     * A saved card takes its icon from the card type, and a PayPal account gets a fixed icon.
     * Otherwise the type code picks the icon, with RETAIL getting the individual variant and any
     * other customer type the corporate one. Codes not listed fall back to the cash icons, e.g.
     * code "voucher" for a corporate customer gives ic_profile_payment_cash_corporate.
     */
    private int getPaymentIconResId(ProfilePayment profilePayment) {
        if (profilePayment.creditCard != null) {
            return CreditCardUtils.getProfileCreditCardNumberTypeResourceId(profilePayment.creditCard.type);
        } else if (profilePayment.payPalAccount != null) {
            return R.drawable.ic_profile_payment_paypal;
        } else {
            String paymentTypeCode = profilePayment.paymentType.code;

            // Upper-casing makes the match ignore case, so "pos" and "Pos" both reach the POS
            // branch.
            switch (paymentTypeCode.toUpperCase()) {
                case "POS":
                    if (customerType == CustomerType.RETAIL) {
                        return R.drawable.ic_profile_payment_pos_individual;
                    } else {
                        return R.drawable.ic_profile_payment_pos_corporate;
                    }
                case "CREDIT_CARD":
                    if (customerType == CustomerType.RETAIL) {
                        return R.drawable.ic_profile_payment_credit_card_individual;
                    } else {
                        return R.drawable.ic_profile_payment_credit_card_corporate;
                    }
                case "GOOGLE_PAY":
                    return R.drawable.ic_profile_payment_google_pay;
                case "INVOICE":
                    if (customerType == CustomerType.RETAIL) {
                        return R.drawable.ic_profile_payment_invoice_individual;
                    } else {
                        return R.drawable.ic_profile_payment_invoice_corporate;
                    }
                default:
                    if (customerType == CustomerType.RETAIL) {
                        return R.drawable.ic_profile_payment_cash_individual;
                    } else {
                        return R.drawable.ic_profile_payment_cash_corporate;
                    }
            }
        }
    }

    private void initDescription(View paymentTypeView, ProfilePayment profilePayment) {
        String description = getDescription(profilePayment);

        CustomFontTextView paymentDescTextView = paymentTypeView.findViewById(R.id.paymentTypeItem_paymentDescTextView);

        // GONE rather than INVISIBLE, so rows without a description take no space for it; bare
        // payment types always land here.
        if (description == null) {
            paymentDescTextView.setVisibility(View.GONE);
        } else {
            paymentDescTextView.setVisibility(View.VISIBLE);
            paymentDescTextView.setText(description);
        }
    }

    /**
     * Cards defer to getCCDescription, PayPal accounts show their email, and bare payment types
     * have no description.
     */
    private String getDescription(ProfilePayment profilePayment) {
        if (profilePayment.creditCard != null) {
            return getCCDescription(profilePayment);
        } else if (profilePayment.payPalAccount != null) {
            return profilePayment.payPalAccount.email;
        } else {
            return null;
        }
    }

    private void initSelectedImageView(View paymentTypeView, ProfilePayment profilePayment) {
        ImageView selectedImage = paymentTypeView.findViewById(R.id.paymentTypeItem_paymentSelectedImage);
        selectedImage.setColorFilter(UiHelper.getProfilePaymentTypeIconColor(customerType));

        selectUserSavedProfilePayment(selectedImage, profilePayment);
    }

    /**
     * Marks this row only when the saved code equals the row's type code. For card-capable types
     * the row's card id must also equal the saved card id, and for PayPal types the row's account
     * id must equal the saved account id. So with saved card X, the bare type row and rows for
     * other cards stay unmarked and only X's row is shown as selected. An empty saved code marks
     * nothing.
     */
    private void selectUserSavedProfilePayment(ImageView selectedImage, ProfilePayment profilePayment) {
        String selectedPaymentCode = getPrefsPaymentCode();

        if (StringUtils.isNotEmpty(selectedPaymentCode)) {
            if (selectedPaymentCode.equals(profilePayment.paymentType.code)) {
                if (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable)) {
                    ShortCreditCard creditCard = profilePayment.creditCard;
                    // When no card id is saved, getPrefsCreditCardId returns null and equals gives
                    // false, so no card row of this type is marked.
                    if (creditCard == null ||
                            !creditCard.serverEntityId.equals(getPrefsCreditCardId())) {
                        return;
                    }
                }

                if (AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                    PayPalAccount payPalAccount = profilePayment.payPalAccount;
                    if (payPalAccount == null ||
                            !payPalAccount.serverEntityId.equals(getPrefsPayPalAccountId())) {
                        return;
                    }
                }

                // Records the row as current so a later selectProfilePayment can hide this check
                // mark.
                currentSelectedImage = selectedImage;
                selectedImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPaymentTypeItemLayout(View paymentTypeView, ProfilePayment profilePayment) {
        // Clicks act only while the row's swipe layout is closed, so taps in edit mode do nothing.
        // A card-capable row with no card forwards the selection to the child after v in the
        // layout, read back through that child's tag. Any other row selects itself.
        paymentTypeView.findViewById(R.id.paymentTypeItem_layout).setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                SwipeLayout swipeLayout = v.findViewById(R.id.paymentTypeItem_swipeLayout);

                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                    if (profilePayment.paymentType.creditCardsAvailable && profilePayment.creditCard == null) {
                        int currentPaymentPosition = profilePaymentsLayout.indexOfChild(v);
                        View nextProfilePaymentView = profilePaymentsLayout.getChildAt(currentPaymentPosition + 1);
                        ProfilePayment nextProfilePayment = (ProfilePayment) nextProfilePaymentView.getTag();
                        selectProfilePayment(nextProfilePaymentView, nextProfilePayment);
                    } else {
                        selectProfilePayment(v, profilePayment);
                    }
                }
            }
        });
    }


    /**
     * Routes clicks on the inner payment area to the row's item layout, so both areas share the
     * same selection logic.
     */
    public void initPaymentLayout(final View parentView, final ProfilePayment profilePayment) {
        parentView.findViewById(R.id.paymentTypeItem_paymentLayout).setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                parentView.findViewById(R.id.paymentTypeItem_layout).performClick();
            }
        });
    }

    /**
     * Closes the swipe layout if it is open, attaches the remove-payment layout to its left edge
     * and turns off user swiping. The remove area is then revealed only by the staggered open
     * calls of edit mode.
     */
    private void initSwipeLayout(View paymentTypeView) {
        SwipeLayout swipeLayout = paymentTypeView.findViewById(R.id.paymentTypeItem_swipeLayout);

        if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
            swipeLayout.close(true);
        }

        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, paymentTypeView.findViewById(R.id.paymentTypeItem_removePaymentLayout));

        swipeLayout.setSwipeEnabled(false);
    }

    /**
     * The remove button is INVISIBLE rather than GONE for bare payment types, so it keeps its
     * space. On click, a PayPal-type row reports its account for deletion and every other row
     * reports its card; the listener carries out the removal.
     */
    private void initRemovePaymentLayout(View paymentTypeView, final ProfilePayment profilePayment) {
        View removePaymentButton = paymentTypeView.findViewById(R.id.paymentTypeItem_removePaymentButton);

        if (profilePayment.creditCard == null && profilePayment.payPalAccount == null) {
            removePaymentButton.setVisibility(View.INVISIBLE);
        } else {
            removePaymentButton.setVisibility(View.VISIBLE);
        }

        removePaymentButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                if (AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                    onProfilePaymentChangedListener.onProfilePaymentDeleted(profilePayment.payPalAccount);
                } else {
                    onProfilePaymentChangedListener.onProfilePaymentDeleted(profilePayment.creditCard);
                }
            }
        });
    }


    /**
     * Notifies the listener first, then moves the check mark: it hides the previous image, shows
     * this row's image and saves the choice. The view passed in must contain the selected-image
     * id.
     */
    public void selectProfilePayment(View paymentView, ProfilePayment profilePayment) {
        onProfilePaymentChangedListener.onProfilePaymentSelected(profilePayment);

        if (currentSelectedImage != null) {
            currentSelectedImage.setVisibility(View.INVISIBLE);
        }

        currentSelectedImage = paymentView.findViewById(R.id.paymentTypeItem_paymentSelectedImage);
        currentSelectedImage.setVisibility(View.VISIBLE);

        setSelectedProfilePaymentPrefs(profilePayment);
    }

    /**
     * Keeps at most one saved entity id. Saving a card clears the PayPal id and the reverse, and a
     * bare type clears both, so no id from an earlier choice is left behind. The type code is
     * written last.
     */
    private void setSelectedProfilePaymentPrefs(ProfilePayment profilePayment) {
        if (profilePayment.creditCard != null) {
            setPrefsCreditCard(profilePayment.creditCard.serverEntityId);
            removePrefsPayPalAccount();
        } else if (profilePayment.payPalAccount != null) {
            setPrefsPayPalAccount(profilePayment.payPalAccount.serverEntityId);
            removePrefsCreditCard();
        } else {
            removePrefsPayPalAccount();
            removePrefsCreditCard();
        }

        setPrefsPaymentCode(profilePayment.paymentType.code);
    }

    /**
     * Finds the first PayPal-type row, builds a payment of that type holding the account, and
     * inserts its row just after it at i + 1. It then selects the new row and reports that
     * editable payments exist. The immediate break stops the loop before it reaches the new row,
     * and if there is no PayPal-type row nothing is inserted.
     */
    public void insertPayPalAccount(PayPalAccount payPalAccount) {
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View child = this.profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) child.getTag();

            if (AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                ProfilePayment payPalPayment = new ProfilePayment();

                payPalPayment.paymentType = profilePayment.paymentType;
                payPalPayment.payPalAccount = payPalAccount;

                View paymentTypeView = createProfilePaymentView(payPalPayment);
                profilePaymentsLayout.addView(paymentTypeView, i + 1);

                selectProfilePayment(paymentTypeView, payPalPayment);

                this.onProfilePaymentChangedListener.onProfilePaymentUpdated(true);
                break;
            }
        }
    }

    /**
     * First drops rows whose account id matches, then selects again. Index 0 is selected first,
     * later visible default rows that are neither card-capable nor PayPal override it, and the
     * first remaining PayPal-account row wins and ends the scan. E.g. with rows [default cash,
     * PayPal type, account B], B ends up selected after two earlier selections. Each selection
     * notifies the listener and rewrites prefs, so the listener may hear several selections.
     */
    public void removePayPalAccount(PayPalAccount payPalAccount) {
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View childView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) childView.getTag();

            if (profilePayment.payPalAccount != null && profilePayment.payPalAccount.serverEntityId.equals(payPalAccount.serverEntityId)) {
                profilePaymentsLayout.removeViewAt(i);
            }
        }

        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View childView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) childView.getTag();

            if (i == 0) {
                selectProfilePayment(childView, profilePayment);
            } else {
                if (BooleanUtils.isTrue(profilePayment.paymentType.defaultType) &&
                        childView.getVisibility() != View.GONE && BooleanUtils.isFalse(profilePayment.paymentType.creditCardsAvailable)
                        && !AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                    selectProfilePayment(childView, profilePayment);
                }

                if (profilePayment.payPalAccount != null) {
                    selectProfilePayment(childView, profilePayment);
                    break;
                }
            }
        }

        finishEditModeIfNoEditablePaymentsExists();
    }

    /**
     * Reports whether any card or account rows remain. If some do, the check mark stays hidden
     * because edit mode continues; otherwise onDoneButtonClick restores the mark and closes every
     * row's remove area.
     */
    public void finishEditModeIfNoEditablePaymentsExists() {
        boolean anyEditableProfilePaymentsExists = isAnyEditableProfilePaymentsExists();
        this.onProfilePaymentChangedListener.onProfilePaymentUpdated(anyEditableProfilePaymentsExists);

        if (isAnyEditableProfilePaymentsExists()) {
            currentSelectedImage.setVisibility(View.INVISIBLE);
        } else {
            onDoneButtonClick();
        }
    }

    /**
     * A row counts as editable only when it holds a saved card or PayPal account; bare type rows
     * never do.
     */
    private boolean isAnyEditableProfilePaymentsExists() {
        boolean anyEditableProfilePaymentsExists = false;

        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View childView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) childView.getTag();

            if (profilePayment.payPalAccount != null || profilePayment.creditCard != null) {
                anyEditableProfilePaymentsExists = true;
                break;
            }
        }

        return anyEditableProfilePaymentsExists;
    }


    /**
     * Enters edit mode by fading out the check mark and opening each row's remove area;
     * onDoneButtonClick reverses both.
     */
    public void onEditButtonClick() {
        hideCurrentSelectedImage();
        showRemovePaymentLayouts();
    }

    public void onDoneButtonClick() {
        showCurrentSelectedImage();
        hideRemovePaymentLayouts();
    }


    /**
     * Fades to alpha 0 over 150 ms, then sets INVISIBLE at the end. The runnable reads the field
     * when it runs, so it acts on whichever image is current at that moment.
     */
    private void hideCurrentSelectedImage() {
        if (currentSelectedImage != null) {
            currentSelectedImage.animate()
                    .alpha(0)
                    .setDuration(150)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            currentSelectedImage.setVisibility(View.INVISIBLE);
                        }
                    }).start();
        }
    }

    /**
     * Sets VISIBLE at the start, before the fade back to alpha 1, so the fade-in can be seen.
     */
    private void showCurrentSelectedImage() {
        if (currentSelectedImage != null) {
            currentSelectedImage.animate()
                    .alpha(1)
                    .setDuration(150)
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            currentSelectedImage.setVisibility(View.VISIBLE);
                        }
                    }).start();
        }
    }


    private void showRemovePaymentLayouts() {
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            createShowLayoutHandler(i);
        }
    }

    /**
     * Each row gets its own Handler post on the current thread's looper, delayed index × 70 ms.
     * The row is looked up by index when the runnable runs, not when it is posted.
     */
    private void createShowLayoutHandler(final int index) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SwipeLayout swipeLayout = profilePaymentsLayout.getChildAt(index).findViewById(R.id.paymentTypeItem_swipeLayout);
                swipeLayout.open(true, true, SwipeLayout.DragEdge.Left);
            }
        }, index * SWIPE_ITEM_START_DELAY);
    }

    private void hideRemovePaymentLayouts() {
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            createHideLayoutHandler(i);
        }
    }

    /**
     * Closes the rows with the same stagger as the open, so they collapse top to bottom.
     */
    private void createHideLayoutHandler(final int index) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SwipeLayout swipeLayout = profilePaymentsLayout.getChildAt(index).findViewById(R.id.paymentTypeItem_swipeLayout);
                swipeLayout.close(true, true);
            }
        }, index * SWIPE_ITEM_START_DELAY);
    }


    /**
     * Keys come from ProfileUtils per customer type; an unset code reads as "", which
     * selectUserSavedProfilePayment treats as no saved choice.
     */
    public String getPrefsPaymentCode() {
        return prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), "");
    }

    public void setPrefsPaymentCode(String paymentCode) {
        prefs.edit().putString(ProfileUtils.getPrefsDefaultPaymentType(customerType), paymentCode).apply();
    }

    /**
     * An empty or missing id maps to null; a non-empty value must parse as a UUID, or
     * UUID.fromString throws IllegalArgumentException.
     */
    public UUID getPrefsCreditCardId() {
        String creditCardId = prefs.getString(ProfileUtils.getPrefsDefaultCreditCard(customerType), "");
        return StringUtils.isEmpty(creditCardId) ? null : UUID.fromString(creditCardId);
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory preferences at once, so a read
     * that follows sees the new value.
     */
    public void setPrefsCreditCard(UUID creditCardId) {
        prefs.edit().putString(ProfileUtils.getPrefsDefaultCreditCard(customerType), creditCardId.toString()).apply();
    }

    private void removePrefsCreditCard() {
        prefs.edit().remove(ProfileUtils.getPrefsDefaultCreditCard(customerType)).apply();
    }

    private UUID getPrefsPayPalAccountId() {
        String payPalAccountId = prefs.getString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType), "");
        return StringUtils.isEmpty(payPalAccountId) ? null : UUID.fromString(payPalAccountId);
    }

    private void setPrefsPayPalAccount(UUID creditCardId) {
        prefs.edit().putString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType), creditCardId.toString()).apply();
    }

    private void removePrefsPayPalAccount() {
        prefs.edit().remove(ProfileUtils.getPrefsDefaultPayPalAccount(customerType)).apply();
    }

    /**
     * Matches by email rather than server id, so an account with the same email counts as present
     * even if its id differs.
     */
    public boolean checkPayPalAccountExists(PayPalAccount payPalAccount) {
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View childView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) childView.getTag();

            if (profilePayment.payPalAccount != null && profilePayment.payPalAccount.email.equals(payPalAccount.email)) {
                return true;
            }
        }

        return false;
    }

    /**
     * onProfilePaymentUpdated receives whether any card or PayPal rows exist.
     * onProfilePaymentDeleted receives either a ShortCreditCard or a PayPalAccount through their
     * shared BaseCustomerEntity type.
     */
    public interface OnProfilePaymentChangedListener {
        void onProfilePaymentSelected(ProfilePayment profilePayment);

        void onProfilePaymentUpdated(boolean isAnyEditableProfilePaymentsExists);

        void onProfilePaymentDeleted(BaseCustomerEntity typeWithId);
    }
}
