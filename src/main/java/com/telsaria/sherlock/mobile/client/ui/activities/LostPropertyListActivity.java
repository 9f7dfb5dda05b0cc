/*
 * Shows a searchable list of lost property items. initViews inflates the layout and wires the
 * search toolbar, and initFragments finds the list fragment. Every submitted or changed query is
 * then passed to that fragment's text search. The toolbar's left button finishes the activity with
 * a slide-out-right animation, and setAdapterEmptyState lets a caller turn search off while the
 * list is empty.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.jeta.inject.Producer;

@Producer
public class LostPropertyListActivity extends BaseFragmentActivity implements SearchToolbarView.OnQueryTextListener {

    private LostPropertyListFragment lostPropertyListFragment;

    @Override
    public void initViews() {
        // The layout is set before super.initViews and before the lookups below, because
        // findViewById returns null until a content view exists.
        setContentView(R.layout.activity__lost_property_list);
        super.initViews();
        SearchToolbarView searchToolbarView = findViewById(R.id.lost_property_list_toolbar);
        InsetsExtensionsKt.applyTopInsetsAsPadding(searchToolbarView);
        // customerType is not declared here; it comes from the base activity and is passed on so
        // the toolbar can adapt to it.
        searchToolbarView.setCustomerType(customerType);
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
        // The fragment is declared in the layout, so it is found by id rather than added here. If
        // it is absent the field stays null and both query callbacks below throw
        // NullPointerException.
        lostPropertyListFragment = (LostPropertyListFragment) getSupportFragmentManager().findFragmentById(R.id.lost_property_list_fragment);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish() on every finish path, including the toolbar back button
        // above.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        lostPropertyListFragment.searchHistoryByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        // Typing triggers the same search as submitting, so the list filters live on each change.
        lostPropertyListFragment.searchHistoryByText(newText);
    }

    public void setAdapterEmptyState(boolean empty) {
        // The toolbar is looked up again instead of being kept in a field. A null result is
        // skipped, so calling this before the layout is set does nothing.
        SearchToolbarView searchToolbarView = findViewById(R.id.lost_property_list_toolbar);
        if (searchToolbarView != null) {
            searchToolbarView.enableSearch(!empty);
        }
    }
}
