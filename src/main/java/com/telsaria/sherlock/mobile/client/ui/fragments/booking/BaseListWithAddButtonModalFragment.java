/*
 * Abstract modal list screen with a toolbar and an add button, both bound from the shared layout.
 * onViewCreated sets up the back button, the title, the optional button text and colors based on
 * customerType, and wires the add button click. It then calls performLoadData. Subclasses supply
 * the data loading, the add click handling and the resource ids, and customerType is kept across
 * saved state.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

abstract public class BaseListWithAddButtonModalFragment extends BaseRecyclerFragment {

    @FindView
    protected ToolbarView toolbarView;
    @FindView
    protected CustomerTypeButton addButton;
    @Retain
    protected CustomerType customerType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so its fields outlive
        // activity recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_base_list_with_add_button, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // Every value other than RETAIL, null included, uses the corporate button color.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_toolbar_button_color : R.color.corporate_toolbar_button_color);
        toolbarView.setTitleText(getTitleResId());
        // A resource id of 0 means none, so the button keeps the text from the layout.
        if (getAddButtonTextResId() != 0)
            addButton.setText(getAddButtonTextResId());
        addButton.setCustomerType(customerType);
        addButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onAddButtonClick();
            }
        });

        // Called last so that the views and customerType are ready first; it runs again each time
        // the view is recreated.
        performLoadData();
    }

    abstract public void performLoadData();

    abstract public void onAddButtonClick();

    abstract public int getTitleResId();

    abstract public int getAddButtonTextResId();

}
