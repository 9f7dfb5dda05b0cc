/*
 * Builds the app's side navigation menu for switching between retail and corporate customer
 * accounts and opening the profile, payment, discounts, addresses, customer service and
 * become-driver screens. The selected customer type is stored only as the tag of profileLayout;
 * selectAccount writes it and every click handler and view updater reads it back through
 * getSelectedAccountType. After the first layout pass, updateLoginIndicators restores the last
 * active account without animation, while the switch item either selects an already logged-in
 * account with animation or launches its login screen. Screens opened for a result are started
 * through the host activity, so their results reach the activity rather than this fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Marks the class as produced through the injected static provider, which newInstance uses instead
 * of a constructor.
 */
@Producer
public class NavigationMenuFragment extends ChinaFragment {

    /**
     * Injected activity classes let the screens each item opens be substituted without changing
     * the click handlers; they are only passed to Intent.setClass or the Intent constructor.
     */
    @Inject protected Class<? extends LoginCorporateActivity> loginCorporateActivityClass;
    @Inject protected Class<? extends LoginIndividualActivity> loginIndividualActivityClass;
    @Inject protected Class<? extends AccountInfoActivity> accountInfoActivityClass;
    @Inject protected Class<? extends CustomerServiceActivity> customerServiceActivityClass;
    @Inject protected Class<? extends MyAddressesActivity> myAddressesActivity;
    @Inject protected Class<? extends ProfilePaymentTypeActivity> profilePaymentTypeActivityClass;
    @Inject protected Class<? extends ProfileDiscountsActivity> discountsActivityClass;
    @Inject protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @Inject protected ActionExecutor actionExecutor;
    @Inject protected SharedPreferences prefs;
    @Inject protected EncryptedSharedPreferencesProvider encryptedSharedPrefs;

    @FindView protected LinearLayout profileLayout;
    @FindView protected ImageView profileImageView;
    @FindView protected TextView profileNameTextView;
    @FindView protected CustomFontTextView profileTypeTextView;

    @FindView protected LinearLayout paymentLayout;
    @FindView protected ImageView paymentImageView;
    @FindView protected CustomFontTextView paymentTitleTextView;
    @FindView protected TextView paymentTypeTextView;

    @FindView protected LinearLayout discountsLayout;
    @FindView protected ImageView discountsImageView;
    @FindView protected CustomFontTextView discountsTextView;

    @FindView protected LinearLayout myAddressesLayout;
    @FindView protected ImageView myAddressesImageView;
    @FindView protected CustomFontTextView myAddressesTextView;

    @FindView protected LinearLayout serviceItemLayout;
    @FindView protected ImageView serviceImageView;
    @FindView protected CustomFontTextView serviceTextVIew;

    @FindView protected LinearLayout switchAccountLayout;
    @FindView protected ImageView switchAccountImageView;
    @FindView protected TextView switchAccountTextView;

    @FindView protected LinearLayout becomeDriverItemLayout;
    @FindView protected ImageView becomeDriverImageView;

    @FindView protected RelativeLayout mainLayout;
    @FindView protected View containerLayout;
    @FindView protected RelativeLayout triangleLayout;
    @FindView protected RelativeLayout companyLogoLayout;

    @FindView protected ImageView companyLogoImageView;
    @FindView protected View paymentDividerView;
    @FindView protected View discountsDividerView;
    @FindView protected View profileDividerView;
    @FindView protected View myAddressesDividerView;
    @FindView protected View becomeDriverDividerView;

    /**
     * Filled by the static initializer below, so it is ready before newInstance can run.
     */
    @Inject protected static Provider<NavigationMenuFragment> provider;

    static {
        MetaHelper.injectStatic(NavigationMenuFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment__main_navigation_menu, container, false);
    }

    public static NavigationMenuFragment newInstance() {
        return provider.get();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Pads the bottom switch-account item by the system bottom inset so it stays clear of the
        // navigation bar.
        InsetsExtensionsKt.applyBottomInsetsAsPadding(switchAccountLayout);

        // Waits for the first layout before restoring the account selection, so the views
        // selectAccount touches already have sizes and drawables.
        profileLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateLoginIndicators();
                // Removing the listener inside its own callback makes the restore run once; left
                // in place, it would reselect the account on every later layout pass.
                profileLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        profileLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Profile layout button click");
                Intent intent = new Intent();
                // Until selectAccount has run, the tag is null, so this extra is null when the
                // menu is opened before any login.
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), accountInfoActivityClass);
                // Request code C.requests.PROFILE_INFO_ACTIVITY is also used by both login launches
                // in switchAccount.
                startActivityForResult(intent, C.requests.PROFILE_INFO_ACTIVITY);
            }
        });

        paymentLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Payment layout click");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), profilePaymentTypeActivityClass);
                // Payment and discounts share request code C.requests.PROFILE_PAYMENT_ACTIVITY.
                startActivityForResult(intent, C.requests.PROFILE_PAYMENT_ACTIVITY);
            }
        });

        discountsLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Discounts layout click");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), discountsActivityClass);
                // Reuses the payment request code, so a handler of results cannot tell the
                // discounts screen from the payment screen by code alone.
                startActivityForResult(intent, C.requests.PROFILE_PAYMENT_ACTIVITY);
            }
        });

        myAddressesLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("My addresses layout click");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), myAddressesActivity);
                startActivityForResult(intent, C.requests.MY_ADDRESSES_ACTIVITY);
                // Runs after the overridden startActivityForResult, which has already applied the
                // same slide-in transition.
                ActivityAnimationUtils.startActivityInLeft(getActivity());
            }
        });

        serviceItemLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Service time layout click");
                // Opened with startActivity, so unlike the profile, payment, discounts and
                // addresses items no result comes back.
                Intent intent = new Intent(
                        getActivity(), customerServiceActivityClass);
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                startActivity(intent);
                ActivityAnimationUtils.startActivityInLeft(getActivity());
            }
        });
        
        switchAccountLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Switch account button click");
                CustomerType selectedCustomerType = getSelectedAccountType();
                // Any selection other than RETAIL, including a null tag before login, switches to
                // RETAIL; for example, a null tag gives RETAIL and CORPORATE gives RETAIL.
                CustomerType newCustomerType = selectedCustomerType == CustomerType.RETAIL
                        ? CustomerType.CORPORATE : CustomerType.RETAIL;
                switchAccount(newCustomerType);
            }
        });

        becomeDriverItemLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Become a driver layout click");
                // The item does nothing when no become-driver URL is configured; the visibility
                // rule in becomeDriverViewVisibility decides separately whether the item is shown.
                if (ProfileUtils.getBecomeDriverUrl() != null) {
                    AppUtils.openWebBrowser(getActivity(), ProfileUtils.getBecomeDriverUrl());
                }
            }
        });
    }

    /**
     * Makes customerType the selected account, tells the host activity, persists it as the last
     * active type and refreshes every dependent view; with animate true it also spins the switch
     * icon, slides the label and cross-fades the logo background.
     */
    public void selectAccount(final CustomerType customerType, boolean animate) {
        ((OnChangeCustomerTypeListener) getActivity()).onChangeCustomerType(customerType);

        // Stores the type's id under LOGGED_IN_LAST_ACTIVE; apply writes it asynchronously.
        prefs.edit().putString("LOGGED_IN_LAST_ACTIVE", customerType.getId()).apply();

        // The tag must be set before the two updates below, because both read the selection
        // through getSelectedAccountType and would otherwise use the previous account.
        profileLayout.setTag(customerType);

        updatePaymentTypeView();

        updateDiscountsViewVisibility();

        if (customerType == CustomerType.CORPORATE) {
            profileImageView.setImageResource(R.drawable.ic_menu_corporate);
            profileTypeTextView.setText(R.string.drawerMenuItem_corporateAccount);
            // Corporate accounts show the name stored under PRIORITY_ACCOUNT_NAME in the encrypted
            // preferences, or an empty string when none is stored.
            updateProfileName(encryptedSharedPrefs.getPrefs().getString("PRIORITY_ACCOUNT_NAME", ""));

            // With animate true a transition drawable is set so it can be cross-faded below;
            // otherwise the final shape drawable is set directly.
            companyLogoLayout.setBackgroundResource(animate ?
                    R.drawable.transition__menu_corporate_bg :
                    R.drawable.shape__menu_corporate_company_logo_bg);
        } else if (customerType == CustomerType.RETAIL) {
            profileImageView.setImageResource(R.drawable.ic_menu_individual);
            profileTypeTextView.setText(R.string.drawerMenuItem_individualAccount);
            updateProfileName(encryptedSharedPrefs.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", ""));

            companyLogoLayout.setBackgroundResource(animate ?
                    R.drawable.transition__menu_individual_bg :
                    R.drawable.shape__menu_individual_company_logo_bg);
        }

        if (animate) {
            // Resetting rotation first makes each switch spin exactly one turn from upright, even
            // if an earlier spin was interrupted partway.
            switchAccountImageView.setRotation(0);
            switchAccountImageView.animate()
                    .rotationBy(-360)
                    .setDuration(600)
                    .setInterpolator(new OvershootInterpolator())
                    .start();

            // The label slides out 50 dp over 350 ms, changes text at the end, then slides back
            // over another 350 ms, about 700 ms in all.
            switchAccountTextView.setTranslationX(0);
            switchAccountTextView
                    .animate()
                    .translationX(AppUtils.dpToPx(50))
                    .setDuration(350)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        // The text changes only once the label is fully out, so the swap happens
                        // while the label is shifted away.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (needSwitchAccountTextView()) {
                                // The label offers the other account: RETAIL selected shows the
                                // switch-to-corporate string, and any other type shows the
                                // switch-to-individual string.
                                int switchStrRes = customerType == CustomerType.RETAIL ?
                                        R.string.drawerMenuItem_switchCorporateAccount :
                                        R.string.drawerMenuItem_switchIndividualAccount;
                                switchAccountTextView.setText(switchStrRes);
                            }

                            switchAccountTextView
                                    .animate()
                                    .translationX(0)
                                    .setDuration(350)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setListener(null)
                                    .start();
                        }
                    })
                    .start();

            // The cast holds because with animate true the transition drawable was set above for
            // CORPORATE and RETAIL; startTransition(500) cross-fades its two layers in 500 ms.
            TransitionDrawable background = (TransitionDrawable) companyLogoLayout.getBackground();
            background.startTransition(500);
        } else if (needSwitchAccountTextView()) {
            int switchStrRes = customerType == CustomerType.RETAIL ?
                    R.string.drawerMenuItem_switchCorporateAccount :
                    R.string.drawerMenuItem_switchIndividualAccount;
            switchAccountTextView.setText(switchStrRes);
        }

        // Runs for every call, so the become-driver item always matches the newly selected type.
        becomeDriverViewVisibility(customerType);
    }

    public void updateProfileName(String newProfileName){
        profileNameTextView.setText(newProfileName);
    }

    /**
     * Does nothing when no account is logged in, leaving the tag null and the menu in its inflated
     * state.
     */
    public void updateLoginIndicators() {
        if (ProfileUtils.checkAlreadyLogin()) {
            CustomerType lastActiveCustomer = ProfileUtils.getLastActiveCustomerType();
            selectAccount(lastActiveCustomer, false);
        }
    }

    /**
     * Looks up the stored default payment code for the selected type, using a per-type preference
     * key, and resolves it to a PaymentType. An empty or unknown code yields null and hides the
     * label.
     */
    public void updatePaymentTypeView() {
        CustomerType selectedCustomerType = getSelectedAccountType();

        String lastPaymentCode = prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(selectedCustomerType), "");
        PaymentType lastPaymentType = ProfileUtils.getPaymentTypeByCode(selectedCustomerType, lastPaymentCode);

        if (lastPaymentType == null) {
            paymentTypeTextView.setVisibility(View.GONE);
        } else {
            paymentTypeTextView.setText(lastPaymentType.name);
            paymentTypeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always reads INDIVIDUAL_PROFILE_NAME, whichever account is selected, unlike selectAccount,
     * which picks the key by type.
     */
    public void updateProfileName() {
        profileNameTextView.setText(encryptedSharedPrefs.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", ""));
    }

    /**
     * The discounts item and its divider are always shown or hidden together, so no orphan divider
     * remains.
     */
    public void updateDiscountsViewVisibility() {
        if (isDiscountAvailable()) {
            discountsLayout.setVisibility(View.VISIBLE);
            discountsDividerView.setVisibility(View.VISIBLE);
        } else {
            discountsLayout.setVisibility(View.GONE);
            discountsDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the become-driver item and its divider as one pair, according to whether the
     * given type may register as a driver.
     */
    public void becomeDriverViewVisibility(CustomerType selectedCustomerType) {
        if (ProfileUtils.isCanRegisteredDriver(selectedCustomerType)) {
            becomeDriverItemLayout.setVisibility(View.VISIBLE);
            becomeDriverDividerView.setVisibility(View.VISIBLE);
        } else {
            becomeDriverItemLayout.setVisibility(View.GONE);
            becomeDriverDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs GetBookingSettingsAction synchronously through the executor for the selected type, so
     * missing booking or discount settings give false. Otherwise the result is true if the
     * referral program applies or loyalty cards or vouchers are in use.
     */
    public boolean isDiscountAvailable() {
        CustomerType selectedCustomerType = getSelectedAccountType();

        BookingSettings bookingSettings =
                actionExecutor.execute(new GetBookingSettingsAction(selectedCustomerType));
        if (bookingSettings != null) {
            DiscountSettings discountSettings = bookingSettings.discountSettings;
            if (discountSettings != null) {
                // The referral program counts only for RETAIL and is treated as enabled when the
                // preference was never written. For example, CORPORATE with loyalty cards and
                // vouchers both off gives false whatever the preference holds.
                boolean isReferralEnabled =
                        selectedCustomerType == CustomerType.RETAIL &&
                                prefs.getBoolean("REFERRAL_PROGRAM_ENABLED", true);
                return isReferralEnabled || discountSettings.loyaltyCardsUsed || discountSettings.vouchersUsed;
            }
        }

        return false;
    }

    public void switchAccount(CustomerType customerType) {
        // A type that is not logged in opens its login screen instead of switching. After a
        // successful login, the selection is left to whoever handles request
        // C.requests.PROFILE_INFO_ACTIVITY.
        if (customerType == CustomerType.RETAIL) {
            if (!ProfileUtils.checkRetailLogin()) {
                Logger.INSTANCE.i("switchAccount: login individual");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", customerType);
                // Asks the login screen to register the push notification token after signing in.
                intent.putExtra("SET_PUSH_NOTIFICATION_TOKEN", true);
                intent.setClass(getActivity(), loginIndividualActivityClass);
                startActivityForResult(intent, C.requests.PROFILE_INFO_ACTIVITY);
                // Applies the slide-up transition after the overridden startActivityForResult has
                // already applied the slide-in one.
                ActivityAnimationUtils.startActivityInUp(getActivity());
            } else {
                selectAccount(CustomerType.RETAIL, true);
            }
        } else {
            if (!ProfileUtils.checkCorporateLogin()) {
                Logger.INSTANCE.i("switchAccount: login corporate");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("SET_PUSH_NOTIFICATION_TOKEN", true);
                intent.setClass(getActivity(), loginCorporateActivityClass);
                startActivityForResult(intent, C.requests.PROFILE_INFO_ACTIVITY);
                ActivityAnimationUtils.startActivityInUp(getActivity());
            } else {
                selectAccount(CustomerType.CORPORATE, true);
            }
        }
    }

    /**
     * Launches through the host activity, so results arrive in the activity's onActivityResult
     * rather than this fragment's, and every launch made through this method gets the slide-in
     * transition.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
        ActivityAnimationUtils.startActivityInLeft(getActivity());
    }

    /**
     * Returns null until selectAccount has run; callers such as the switch handler and
     * updatePaymentTypeView receive that null.
     */
    public CustomerType getSelectedAccountType() {
        return (CustomerType) profileLayout.getTag();
    }

    /**
     * Public and not final, so a subclass can return false to keep the switch label's text
     * unchanged on selection; here the label is always updated.
     */
    public boolean needSwitchAccountTextView() {
        return true;
    }

    /**
     * Must be implemented by the activity hosting this fragment; selectAccount notifies it before
     * touching any view.
     */
    public interface OnChangeCustomerTypeListener {
        void onChangeCustomerType(CustomerType customerType);
    }
}
