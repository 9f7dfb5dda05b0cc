/*
 * Shows a modal menu of discount options for a booking and sends each choice to its next screen.
 * Booking settings for the customer type decide which of the promo code, voucher and loyalty card
 * items appear. A choice either replaces the activity's fragment container with a follow-up
 * fragment on the back stack, or, for the single-loyalty-card case, applies the card and leaves
 * with RESULT_OK. Instances come from the static provider, which the static block fills.
 * `newInstance` sets the customer type and job context, and both are kept across saved state.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;

import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class DiscountsModalFragment extends BaseMenuModalFragment {

    /**
     * Static and empty until `MetaHelper.injectStatic` runs in the static block below;
     * `newInstance` relies on it being set by then.
     */
    @Inject
    protected static Provider<DiscountsModalFragment> provider;
    
    /**
     * Runs actions and hands back their results directly, which the menu and the open methods use
     * as plain return values.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Set only by `newInstance` and restored from saved state; it picks the toolbar and icon
     * colors and is passed to every action and follow-up fragment.
     */
    @Retain
    protected CustomerType customerType;

    /**
     * Passed unchanged to each follow-up fragment and to `AddLoyaltyCardAction`, and returned to
     * the caller in the loyalty card result.
     */
    @Retain
    protected JobContext job;


    static {
        // Runs once at class load, so the provider is in place before any call to `newInstance`.
        MetaHelper.injectStatic(DiscountsModalFragment.class);
    }

    public static DiscountsModalFragment newInstance(CustomerType customerType, JobContext job) {
        // Each call to `get` yields a new fragment; the two fields are assigned right after
        // because the provider knows nothing of them.
        DiscountsModalFragment fragment = DiscountsModalFragment.provider.get();
        fragment.customerType = customerType;
        fragment.job = job;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close button routes through the activity's back handling, so it behaves the same as
        // the system back key.
        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.setTitleText(R.string.discountsFragment_title);
        toolbarView.addLeftButton(
                R.drawable.ic_navigation_close,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Toolbar close button click");
                        getActivity().onBackPressed();
                    }
                });
        // Only RETAIL gets the individual color; every other customer type, including null, gets
        // the corporate color.
        toolbarView.setLeftButtonColor(
                (customerType == CustomerType.RETAIL) ?
                        R.color.individual_toolbar_button_color : R.color.corporate_toolbar_button_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the follow-up input screens
        // are not hidden behind it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    @Override
    public void addMenuItems(LinearLayout wrapperView) {
        // Settings are read each time the menu is built; with all three flags false the wrapper
        // gets no items.
        DiscountSettings discountSettings =
                actionExecutor.execute(new GetBookingSettingsAction(customerType)).discountSettings;

        // Uses the same RETAIL-or-other rule as the toolbar button, so icons match the toolbar
        // theme.
        @ColorRes int iconColor = (customerType == CustomerType.RETAIL) ?
                R.color.individual_menu_primary_color : R.color.corporate_menu_primary_color;

        // Items are added in the fixed order promo code, voucher, loyalty card, each gated by its
        // own settings flag.
        if (discountSettings.promoCodesUsed) {
            addMenuItem(wrapperView, R.string.discountsFragment_promoCode, R.drawable.ic_discount_promo_code, iconColor, new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Open add promo code screen");
                    openAddPromoCodeScreen();
                }
            });
        }

        if (discountSettings.vouchersUsed) {
            addMenuItem(wrapperView, R.string.discountsFragment_voucher, R.drawable.ic_discount_voucher, iconColor, new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Open add voucher screen");
                    openAddVoucherScreen();
                }
            });
        }

        if (discountSettings.loyaltyCardsUsed) {
            addMenuItem(wrapperView, R.string.discountsFragment_loyaltyCard, R.drawable.ic_discount_loyalty_card, iconColor, new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Open add loyalty card screen");
                    openAddLoyaltyCardScreen();
                }
            });
        }
    }

    /**
     * The promo code screen slides up on entry and slides out to the bottom when popped; the back
     * stack entry makes back return to this menu.
     */
    public void openAddPromoCodeScreen() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.animation__slide_in_up,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_out_bottom);
        transaction.replace(
                R.id.baseActionActivity_fragmentContainer,
                AddDiscountModalFragment.newInstance(customerType, job, DiscountType.PROMO_CODE));
        transaction.addToBackStack(null);
        transaction.commit();
    }
    
    public void openAddVoucherScreen() {
        // The voucher list decides the route: any available vouchers show a list to pick from,
        // otherwise the user goes straight to manual entry with the VOUCHER type.
        List vouchers = actionExecutor.execute(new GetAvailableVouchersAction(customerType));
        if (ArrayUtils.isNotEmpty(vouchers)) {
            Logger.INSTANCE.i("Show vouchers list dialog");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.animation__slide_enter_rtl,
                    R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr,
                    R.anim.animation__slide_exit_ltr
            );
            transaction.replace(
                    R.id.baseActionActivity_fragmentContainer,
                    VoucherListModalFragment.newInstance(customerType, vouchers, job));
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Logger.INSTANCE.i("Show add discount dialog");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.animation__slide_in_up,
                    R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr,
                    R.anim.animation__slide_out_bottom);
            transaction.replace(
                    R.id.baseActionActivity_fragmentContainer,
                    AddDiscountModalFragment.newInstance(customerType, job, DiscountType.VOUCHER));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
    
    public void openAddLoyaltyCardScreen() {
        List loyaltyCards =
                actionExecutor.execute(new GetAvailableLoyaltyCardsAction(customerType));
        
        // Exactly one card is applied at once with no screen. Zero cards, or two or more, both
        // open the list fragment; for example, an empty list still shows the list screen.
        if (loyaltyCards.size() == 1) {
            Logger.INSTANCE.i("openAddLoyaltyCardScreen: back with result - OK");
            actionExecutor.execute(new AddLoyaltyCardAction(job, (LoyaltyCard) loyaltyCards.get(0)));
            Intent result = new Intent();
            // The same job object passed to `AddLoyaltyCardAction` is returned under "JOB_CONTEXT"
            // for the caller to read.
            result.putExtra("JOB_CONTEXT", job);
            // The result is set before `onBackPressed`, so it is already in place if that call
            // finishes the activity.
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().onBackPressed();
        }
        else {
            Logger.INSTANCE.i("openAddLoyaltyCardScreen: show loyalty card list dialog");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.animation__slide_enter_rtl,
                    R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr,
                    R.anim.animation__slide_exit_ltr
            );
            transaction.replace(
                    R.id.baseActionActivity_fragmentContainer,
                    LoyaltyCardListModalFragment.newInstance(customerType, loyaltyCards, job));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
