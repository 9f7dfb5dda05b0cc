/*
 * Shows a list of tips under a toolbar whose back button leaves the screen. While being
 * constructed, the fragment takes the shared SurveyContext out of StorageBean under
 * "SURVEY_CONTEXT". It then hands that context to a TipsAdapter from initAdapter, so the tip
 * chosen in the list lands in that same context object.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.jeta.inject.Inject;

public class TipsModalFragment extends BaseRecyclerFragment<TipsAdapter> {

    @Inject
    protected StorageBean storageBean;

    protected SurveyContext surveyContext;

    public TipsModalFragment() {
        // storageBean is read here, before ChinaFragment.onCreate would inject it.
        MetaHelper.inject(this);
        // Depends on MetaHelper.inject above having set storageBean, because swapping the two
        // lines would dereference null. The cast throws ClassCastException if anything other than
        // a SurveyContext is stored under that key.
        surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_tips, container, false);
        ToolbarView toolbarView = (ToolbarView) view.findViewById(R.id.tipsModalFragment_toolbarView);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Toolbar close button click");
                // Closing goes through the activity's back handling rather than removing the
                // fragment directly.
                getActivity().onBackPressed();
            }
        });
        // Uses the same rule as TipsAdapter: RETAIL gets the individual color, and any other
        // customer type gets the corporate color.
        int colorId = surveyContext.bookingDetails.customerType == CustomerType.RETAIL ?
                R.color.individual_primary_color : R.color.corporate_primary_color;
        toolbarView.setLeftButtonColor(colorId);
        return view;
    }

    @Override
    public TipsAdapter initAdapter() {
        // The adapter and this fragment share one SurveyContext object, so a selection made in the
        // list is written onto the context taken from StorageBean.
        return new TipsAdapter(surveyContext);
    }
}
