/*
 * Shows a modal with a job's service caption, an optional tariff description and, when enabled,
 * its price breakdown. newInstance sets three retained fields, and onViewCreated builds the screen
 * from them in order: toolbar, tariff block, then one inflated row per PriceDetails entry. TOTAL
 * entries go to a separate total layout and all others go to the price list. Each row can also
 * show a matching entry from the job's extPrice.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.PriceDetailType;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class PriceInfoModalFragment extends ChinaFragment {

    /**
     * newInstance sets these fields directly rather than through fragment arguments.
     * PriceInfoModalFragment_Metacode carries them across recreation.
     */
    @Retain public boolean showPrice;
    @Retain public CustomerType customerType;
    @Retain public JobContext job;

    @FindView protected ToolbarView toolbarView;
    @FindView protected LinearLayout priceBaseLayout;
    @FindView protected LinearLayout priceListLayout;
    @FindView protected LinearLayout totalPriceLayout;
    @FindView protected LinearLayout tariffDescriptionLayout;
    @FindView protected ImageView tariffDescriptionImageView;
    @FindView protected TextView tariffDescriptionTextView;

    public static PriceInfoModalFragment newInstance(CustomerType customerType, JobContext job, boolean showPrice) {
        PriceInfoModalFragment fragment = new PriceInfoModalFragment();
        fragment.job = job;
        fragment.customerType = customerType;
        fragment.showPrice = showPrice;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_price_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The update methods read the view fields, so those fields must be bound before these
        // calls. job and job.service must also be non-null here.
        super.onViewCreated(view, savedInstanceState);

        updateToolbar();
        updateTariffViews();
        updatePriceViews();
    }

    private void updateToolbar() {
        toolbarView.setTitleText(job.service.caption);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // Any type other than RETAIL, including null, gets the corporate colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ?
            R.color.individual_toolbar_button_color : R.color.corporate_toolbar_button_color);
    }

    private void updateTariffViews() {
        // An empty description hides the whole tariff block, icon included.
        if (StringUtils.isNotEmpty(job.service.tariffDescription)) {
            tariffDescriptionTextView.setText(job.service.tariffDescription);
            tariffDescriptionImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        } else {
            tariffDescriptionLayout.setVisibility(View.GONE);
        }
    }

    private void updatePriceViews() {
        // With prices hidden, zeroing the tariff block's top margin moves it to the top. The cast
        // assumes its parent supplies MarginLayoutParams.
        if (!showPrice) {
            priceBaseLayout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tariffDescriptionLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            tariffDescriptionLayout.setLayoutParams(layoutParams);
            return;
        }

        priceBaseLayout.setBackgroundResource(
            customerType == CustomerType.RETAIL ?
                R.drawable.shape__price_info_layout_individual_bg :
                R.drawable.shape__price_info_layout_corporate_bg
        );

        // Without a price or a detail list, the background is still set but no rows are added.
        if (job.price == null || job.price.priceDetails == null) return;
        // Only the price list is cleared here; TOTAL rows are appended to totalPriceLayout without
        // clearing it.
        priceListLayout.removeAllViews();

        for (PriceDetails priceDetail : job.price.priceDetails) {
            // Inflating with a null parent drops the row root's layout attributes, so addView
            // gives it the container's defaults.
            RelativeLayout itemPriceLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.layout__item_price_info, null);
            CustomFontTextView priceTitleTextView = itemPriceLayout.findViewById(R.id.priceInfo_priceTitleTextView);
            CustomFontTextView priceValueTextView = itemPriceLayout.findViewById(R.id.priceInfo_priceValueTextView);
            CustomFontTextView extPriceValueTextView = itemPriceLayout.findViewById(R.id.priceInfo_extPriceValueTextView);

            priceTitleTextView.setText(priceDetail.name);
            setPriceValueTextByType(priceValueTextView, priceDetail);

            // When extPrice has details, the ext column stays visible and shows the first extPrice
            // entry with an equal name and type. With no match, the column keeps the layout's
            // text. For example, a TOTAL entry named X pairs only with an extPrice TOTAL entry
            // named X.
            if (job.extPrice != null && ArrayUtils.isNotEmpty(job.extPrice.priceDetails)) {
                // show the matching extended price entry, if any
                for (PriceDetails extDetail : job.extPrice.priceDetails) {
                    if (extDetail.name.equals(priceDetail.name) && extDetail.type.equals(priceDetail.type)) {
                        setPriceValueTextByType(extPriceValueTextView, extDetail);
                        break;
                    }
                }
            } else {
                extPriceValueTextView.setVisibility(View.GONE);
            }

            // TOTAL rows get 20sp main text and a semibold ext column. Every other type is added
            // to the list in input order.
            if (priceDetail.type == PriceDetailType.TOTAL) {
                priceValueTextView.setTextSize(20);
                extPriceValueTextView.setTypeface(ResourcesCompat.getFont(getContext(),R.font.semibold));
                totalPriceLayout.addView(itemPriceLayout);
            } else {
                priceListLayout.addView(itemPriceLayout);
            }
        }
    }

    /**
     * Every type gets amount.formattedValue as its text, so amount must be non-null.
     */
    private void setPriceValueTextByType(TextView textView, PriceDetails priceDetail) {
        textView.setText(priceDetail.amount.formattedValue);
        switch (priceDetail.type) {
            case TOTAL:
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no back-stack entries remain when this is destroyed, the host activity is finished
        // too.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }
}
