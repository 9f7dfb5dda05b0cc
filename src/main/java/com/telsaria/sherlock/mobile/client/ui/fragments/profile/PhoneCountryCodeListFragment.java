/*
 * Lists phone country codes loaded through a ProfileModel and returns the one the user taps to the
 * calling activity. The fragment observes the model from onCreate to onDestroy; onViewCreated
 * requests a load only when the adapter is empty, the task callbacks hide the list while loading
 * and fill it on an OK response, and searchCountryCode filters the adapter in place. Colours for
 * the progress wheel and the empty image come from a CUSTOMER_TYPE extra on the activity's intent.
 * A selection goes back in a PHONE_COUNTRY_CODE extra with RESULT_OK, and the activity then
 * finishes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadPhoneCountryCodesResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Displays available phone country codes.
 */
public class PhoneCountryCodeListFragment extends BaseRecyclerFragment<PhoneCountryCodeAdapter>
        implements ActiveModel.Observer {

    /**
     * Lives as long as the retained fragment; it is released in onDestroy only when the activity
     * is finishing.
     */
    private ProfileModel profileModel = new ProfileModel();

    @Override
    public PhoneCountryCodeAdapter initAdapter() {
        return new PhoneCountryCodeAdapter(new OnListItemSelectedListener<WrappedEntity<PhoneCountryCode>>() {
            @Override
            public void onItemSelected(WrappedEntity<PhoneCountryCode> item) {
                Logger.INSTANCE.d("Phone country code selected: back with result - OK");
                Activity activity = getActivity();

                Intent data = new Intent();
                // Putting item.entity into an Intent requires PhoneCountryCode to be Serializable
                // or Parcelable for putExtra to accept it.
                data.putExtra("PHONE_COUNTRY_CODE", item.entity);

                activity.setResult(Activity.RESULT_OK, data);
                // Finishing right after setResult hands the selected code back to the launching
                // activity.
                activity.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the adapter's data and the model across recreation, which
        // lets the item count check in onViewCreated skip a second load.
        setRetainInstance(true);

        profileModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read from the host activity's intent, so the launching code is expected to put a
        // CustomerType under CUSTOMER_TYPE.
        CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        ProgressWheel listProgressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        listProgressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // A load is requested only when the adapter holds no rows; after recreation the retained
        // adapter still has its data and no new request is made.
        if (adapter.getItemCount() == 0) {
            profileModel.loadPhoneCountryCodes();
        }
    }

    @Override
    public void onRecyclerViewInited() {
        super.onRecyclerViewInited();

        // Disabling clipToPadding lets rows draw into the bottom padding the next call applies
        // instead of being cut off at its edge.
        recyclerView.setClipToPadding(false);
        InsetsExtensionsKt.applyBottomImeInsetsAsPadding(recyclerView);
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            profileModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskStarted(int actionId) {
        // Hides the list for any action id while the request is running.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        // A non-OK status keeps whatever data the adapter already had; the list is shown in either
        // case, so an empty result falls through to the empty state.
        LoadPhoneCountryCodesResponse response = (LoadPhoneCountryCodesResponse) result.value;
        if (response.status == ResponseStatus.OK) {
            adapter.setData(response.phoneCountryCodes);
        }
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        // On failure the list is simply shown again with its previous or empty content; no error
        // message is displayed here.
        showList();
    }

    @Override
    public void setEmptyImage(View view) {
        super.setEmptyImage(view);

        ImageView emptyContainerImageView = (ImageView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        // Uses the same CUSTOMER_TYPE extra as onViewCreated so the empty image tint matches the
        // progress wheel colour.
        CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        emptyContainerImageView.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    public void searchCountryCode(String searchQuery) {
        // Filters the adapter's data by the query and then forces a full redraw of every row.
        adapter.filter(searchQuery);
        adapter.notifyDataSetChanged();

        // A non-empty query animates back to the first row; an empty or null query jumps there at
        // once without animation.
        if (StringUtils.isNotEmpty(searchQuery)) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }
}
