/*
 * Shows a list of saved credit cards in a RecyclerView, one row per CreditCardDto with a card-type
 * icon and a masked number. The list starts empty and its rows come from the data list held by
 * BaseRecyclerAdapter. A tap on a row goes to the listener passed in, which is how
 * CreditCardListModalFragment learns which card was chosen.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;

import org.brooth.androjeta.ui.FindView;

public class CreditCardListAdapter extends BaseRecyclerAdapter<CreditCardDto> {

    public CreditCardListAdapter(OnListItemSelectedListener<CreditCardDto> onItemSelectedListener) {
        // The list is passed in empty, and CreditCardListModalFragment later supplies the real
        // cards through setData.
        super(new ArrayList<>(), false, false, onItemSelectedListener);
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself. Attaching
        // here as well would add it to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_credit_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder viewHolder, int position, int viewPosition) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // position indexes the data list, while viewPosition is not used here.
        CreditCardDto creditCardDto = data.get(position);
        // A null entry is skipped, so the holder keeps whatever it showed before.
        if (creditCardDto != null) {
            holder.typeImageView.setImageResource(CreditCardUtils.getCreditCardNumberTypeResourceId(creditCardDto.type));
            // Numbers the DTO already holds masked are shown as they are. Any other number is
            // masked first, so the full number never reaches the row.
            holder.numberTextView.setText(CreditCardUtils.isMaskedCreditCardNumber(creditCardDto.number) ?
                    creditCardDto.number : CreditCardUtils.maskedCreditCardNumber(creditCardDto.number));
        }
    }


    public static class ViewHolder extends BaseItemViewHolder {
        @FindView
        public ImageView typeImageView;

        @FindView
        public TextView numberTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
