/*
 * Shows a searchable list of phone country codes. A search toolbar feeds every query change and
 * submit into PhoneCountryCodeListFragment, which is found by id after the layout is set. The
 * close button finishes the screen, which then slides out to the bottom.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class PhoneCountryCodeListActivity extends BaseFragmentActivity implements SearchToolbarView.OnQueryTextListener {

    @FindView
    protected SearchToolbarView searchToolbarView;

    private PhoneCountryCodeListFragment phoneCountryCodeListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system bar theme is chosen from whether UiHelper counts the toolbar background
        // colour as dark.
        boolean darkToolbar = UiHelper.isDarknessColor(ContextCompat.getColor(this, R.color.toolbar_white_bg));
        UiHelper.setSystemBarTheme(this, darkToolbar);
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews, because the search toolbar field used right
        // after is looked up in this layout.
        setContentView(R.layout.activity__phone_country_code);

        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(searchToolbarView);

        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Search toolbar back button click");
                finish();
            }
        });
    }

    @Override
    public void initFragments() {
        // The fragment is taken from the support fragment manager by id, so it must already be
        // attached when the query callbacks that use this field fire.
        phoneCountryCodeListFragment = (PhoneCountryCodeListFragment) getSupportFragmentManager().findFragmentById(R.id.phone_country_code_fragment);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        phoneCountryCodeListFragment.searchCountryCode(query);
    }

    /**
     * Both callbacks run the same search, so the list filters on each text change and a submit
     * repeats the last query.
     */
    @Override
    public void onQueryTextChange(String query) {
        phoneCountryCodeListFragment.searchCountryCode(query);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out-to-bottom animation follows super.finish, so the close button and any
        // other finish get it.
        ActivityAnimationUtils.finishActivityOutBottom(PhoneCountryCodeListActivity.this);
    }
}
