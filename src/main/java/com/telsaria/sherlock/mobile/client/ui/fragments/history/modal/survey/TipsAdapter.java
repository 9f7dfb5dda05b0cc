/*
 * Lists tip choices for a survey and records the user's pick in a shared SurveyContext. The
 * adapter shows each entry of surveyContext.tipsRange plus a footer row meaning no tip. The
 * selection listener writes the chosen TipsDto into surveyContext.selectedTip, or null for the
 * footer, and rebinds every row. Binding then checks the row whose item is selectedTip, or the
 * footer when it is null, unchecks the rest and tints the check box by the booking's customer
 * type.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.TipsDto;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox;

import org.brooth.androjeta.ui.FindView;

public class TipsAdapter extends BaseRecyclerAdapter<TipsDto> {

    /**
     * The adapter keeps no selection of its own, so selectedTip on this object is the only record
     * of the choice.
     */
    protected SurveyContext surveyContext;

    public TipsAdapter(SurveyContext surveyContext) {
        // Rows come straight from surveyContext.tipsRange, so surveyContext must be non-null
        // before construction.
        super(surveyContext.tipsRange, false, true);
        this.surveyContext = surveyContext;
        listItemSelectedListener = new OnListItemSelectedListener<TipsDto>() {
            @Override
            public void onItemSelected(TipsDto selectedTip) {
                Logger.INSTANCE.d("Item selected: tips selected");
                surveyContext.selectedTip = selectedTip;
                // notifyDataSetChanged rebinds all rows, which is what unchecks the previously
                // selected row. Rebinding only the tapped row would leave two rows checked.
                notifyDataSetChanged();
            }

            @Override
            public void onFooterSelected() {
                Logger.INSTANCE.d("Footer selected: unselect tips");
                surveyContext.selectedTip = null;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_tips, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the item layout and ViewHolder class, which is why
        // onBindFooterViewHolder can cast its holder to ViewHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_tips, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int position, int viewPosition) {
        TipsDto itemData = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(itemData.tips.formattedValue);
        // Compares by reference, so selectedTip must be the very TipsDto object held in tipsRange.
        // An equal but separate object leaves this row unchecked.
        boolean isChecked = surveyContext.selectedTip == itemData;
        updateCheckBoxView(viewHolder, isChecked);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Context ctx = viewHolder.itemView.getContext();
        // Only the footer sets a text color, giving the no-tip label the secondary text color.
        viewHolder.textView.setTextColor(ContextCompat.getColor(ctx, R.color.secondary_text));
        viewHolder.textView.setText(R.string.tipsModalFragment_noTip);
        // With no tip chosen, selectedTip is null and the footer shows as checked.
        boolean isUnchecked = surveyContext.selectedTip == null;
        updateCheckBoxView(viewHolder, isUnchecked);
    }

    private void updateCheckBoxView(ViewHolder viewHolder, boolean isItemChecked) {
        CustomerType customerType = surveyContext.bookingDetails.customerType;
        // RETAIL picks the individual colors, and every other value, including a null
        // customerType, falls to the corporate colors. For a corporate booking,
        // corporate_primary_color goes to the tint and start ripple, and
        // corporate_primary_shadow_color to the end ripple.
        int primaryColorId = customerType == CustomerType.RETAIL ?
                R.color.individual_primary_color : R.color.corporate_primary_color;
        int shadowColorId = customerType == CustomerType.RETAIL ?
                R.color.individual_primary_shadow_color : R.color.corporate_primary_shadow_color;
        viewHolder.checkBox.setCheckedColorTint(primaryColorId);
        viewHolder.checkBox.setStartRippleColor(primaryColorId);
        viewHolder.checkBox.setEndRippleColor(shadowColorId);
        // Every selection change rebinds all rows, so the checked row replays startCheckAnimation
        // each time, while unchecked rows are cleared without animation.
        if (isItemChecked) {
            viewHolder.checkBox.startCheckAnimation();
        } else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    public static class ViewHolder extends BaseItemViewHolder {

        /**
         * TipsAdapter_ViewHolder_Metacode fills these fields from the ids viewHolder_textView and
         * viewHolder_checkBox.
         */
        @FindView
        protected TextView textView;
        @FindView
        protected CircleCheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
