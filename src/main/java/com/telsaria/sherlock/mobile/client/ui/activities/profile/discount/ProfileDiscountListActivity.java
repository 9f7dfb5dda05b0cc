/*
 * Shows either the loyalty cards or the vouchers of the profile, chosen by the DiscountType stored
 * as the "DISCOUNT_TYPE" serializable extra of the starting intent. That one value picks both the
 * toolbar title and the list fragment placed in the container. The toolbar gets top-inset padding,
 * a back button that calls onBackPressed, and an item colour taken from the inherited
 * customerType. Closing the screen plays a slide-out to the right.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.BaseProfileDiscountTypeListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ProfileDiscountListActivity extends BaseFragmentActivity {

    @FindView
    protected ToolbarView toolbarView;

    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected ActionExecutor actionExecutor;

    @Override
    public void initViews() {
        Logger.INSTANCE.d("initViews()");

        setContentView(R.layout.activity__profile_discount_list);

        super.initViews();

        // Uses the top system inset as top padding on the toolbar, so its content sits below the
        // status bar area. It runs after the layout and base views are set up.
        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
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

        // customerType is inherited. The colour it maps to is applied to the toolbar items below.
        int customerTypeToolbarItemsColor = UiHelper.getCustomerTypeToolbarItemsColor(customerType);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("toolbar: back");
                onBackPressed();
            }
        });
        toolbarView.setCustomerTypeColor(customerTypeToolbarItemsColor);

        // Every value other than LOYALTY_CARD, including a null from a missing extra, gets the
        // vouchers title.
        if (getDiscountType() == DiscountType.LOYALTY_CARD) {
            toolbarView.setTitleText(R.string.profileDiscountsActivity_loyaltyCards);
        } else {
            toolbarView.setTitleText(R.string.profileDiscountsActivity_vouchers);
        }
    }

    @Override
    public void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);

        // Uses the same rule as the title. LOYALTY_CARD gives the loyalty-card list, and any other
        // value or null gives the voucher list, so title and content always agree.
        BaseProfileDiscountTypeListFragment newFragment = getDiscountType() == DiscountType.LOYALTY_CARD
                ? ProfileLoyaltyCardListFragment.newInstance()
                : ProfileVoucherListFragment.newInstance();

        fragmentManager.beginTransaction()
                .add(R.id.profileDiscountListActivity_fragmentContainer, newFragment)
                .commitAllowingStateLoss();
    }

    private DiscountType getDiscountType() {
        // Returns null when the extra is absent. A serializable of another type makes the cast
        // throw ClassCastException.
        return (DiscountType) getIntent().getSerializableExtra("DISCOUNT_TYPE");
    }

}
