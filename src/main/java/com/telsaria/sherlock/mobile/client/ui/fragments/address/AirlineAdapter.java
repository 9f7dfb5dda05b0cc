/*
 * Shows airlines as rows of a tinted icon, the name and a combined code line, highlighting the
 * last search query in both name and codes. The query is kept alongside the data: setData with a
 * query stores it before handing the list to BaseRecyclerAdapter, so rows bound afterwards use it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class AirlineAdapter extends BaseRecyclerAdapter<Airline> {

    @Inject
    protected Context context;

    private String searchQuery = "";
    private CustomerType customerType;

    public AirlineAdapter(CustomerType customerType, OnListItemSelectedListener<Airline> listItemSelectedListener) {
        super(new ArrayList<>(), false, false, listItemSelectedListener);
        this.customerType = customerType;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_airline, parent, false);
        return new AirlineItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int position, int viewPosition) {
        AirlineItemViewHolder tripHolder = (AirlineItemViewHolder) holder;
        Airline airline = data.get(position);

        // A null airline leaves the name and code views as the reused holder had them, though the
        // icon is still tinted below.
        if (airline != null) {
            tripHolder.nameTextView.setText(UiHelper.highlightText(airline.name, searchQuery));

            // IATA and ICAO codes are joined with a slash only when both are present. "AB" and
            // "ABC" give "AB/ABC", only "ABC" gives "ABC", and neither gives an empty string,
            // which hides the code view.
            StringBuilder codeStringBuilder = new StringBuilder();
            if (StringUtils.isNotEmpty(airline.iata)) {
                codeStringBuilder.append(airline.iata);
            }
            if (StringUtils.isNotEmpty(airline.icao)) {
                if (StringUtils.isNotEmpty(codeStringBuilder.toString())) {
                    codeStringBuilder.append("/");
                }
                codeStringBuilder.append(airline.icao);
            }
            String code = codeStringBuilder.toString();

            // GONE also frees the space of the code line, and VISIBLE is set again because holders
            // are reused.
            if (StringUtils.isNotBlank(code)) {
                tripHolder.codeTextView.setVisibility(View.VISIBLE);
                tripHolder.codeTextView.setText(UiHelper.highlightText(code, searchQuery));
            } else {
                tripHolder.codeTextView.setVisibility(View.GONE);
            }
        }

        tripHolder.iconImageView.setColorFilter(UiHelper.getAddressAdapterCustomerIconColor(customerType));
    }

    public void setData(List<Airline> airlines, String searchQuery) {
        // The query is stored before setData so the rows bound from the new list highlight it.
        this.searchQuery = searchQuery;
        setData(airlines);
    }

    public static class AirlineItemViewHolder extends BaseItemViewHolder {
        @FindView
        ImageView iconImageView;
        @FindView
        TextView nameTextView;
        @FindView
        TextView codeTextView;

        public AirlineItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
