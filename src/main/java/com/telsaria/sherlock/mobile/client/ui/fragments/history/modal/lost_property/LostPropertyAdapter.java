/*
 * A swipeable list adapter for a booking's lost-property entries. setData sorts the entries by
 * status, replaces the adapter's list and sets whether rows can be edited, then rebinds
 * everything. Binding a row fills in the date, name and a colour and label for the status. When
 * the list is editable, the row can be swiped right and clicked. Its remove button reports the
 * entry to OnItemRemovingListener. The divider is hidden on the last row only.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Collections;
import java.util.List;

import org.brooth.androjeta.ui.FindView;

public class LostPropertyAdapter extends BaseSwipeAdapter<LostPropertyDto> {

    /**
     * Set first by the constructor, then overwritten by each setData call.
     */
    private boolean editable;
    private OnItemRemovingListener itemRemovingListener;

    public LostPropertyAdapter(List<LostPropertyDto> data,
                               boolean editable,
                               OnListItemSelectedListener<LostPropertyDto> onListItemSelectedListener,
                               OnItemRemovingListener itemRemovingListener) {
        super(data, false, false, onListItemSelectedListener);
        this.editable = editable;
        this.itemRemovingListener = itemRemovingListener;
    }

    /**
     * Sorts the caller's list in place before copying it. The order is ascending by the status
     * enum's declaration order: for two entries whose statuses are declared first and third, the
     * first comes earlier. Collections.sort is stable, so entries with equal status keep their
     * incoming order.
     */
    public void setData(List<LostPropertyDto> data, boolean isCustomerActive) {
        // Sort data by status
        Collections.sort(data, (lp, otherLp) -> {
            if (lp.status.ordinal() > otherLp.status.ordinal()) return 1;
            else if (lp.status.ordinal() < otherLp.status.ordinal()) return -1;
            else return 0;
        });
        this.data.clear();
        this.data.addAll(data);
        // Updated before notifyDataSetChanged so the rebind of every row sees the new value.
        this.editable = isCustomerActive;
        notifyDataSetChanged();
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout__item_lost_property_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder viewHolder, final int position, int itemPosition) {
        final ViewHolder itemViewHolder = (ViewHolder) viewHolder;
        final LostPropertyDto lp = data.get(position);

        // Display date views
        HistoryViewHelper.updateDateViews(itemViewHolder.timeTextView, itemViewHolder.dateTextView,
                lp.date);
        itemViewHolder.propertyNameTextView.setText(lp.property);

        // A status with none of these five cases leaves the indicator and label from whatever item
        // the recycled row showed before.
        switch (lp.status) {
            case LOST:
                itemViewHolder.statusIndicatorView.setBackgroundResource(
                        R.drawable.shape__lost_property_status_lost);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_processingStatus);
                break;
            case FOUND:
                itemViewHolder.statusIndicatorView.setBackgroundResource(
                        R.drawable.shape__lost_property_status_found);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_foundStatus);
                break;
            case DISPOSED:
                itemViewHolder.statusIndicatorView.setBackgroundResource(
                        R.drawable.shape__lost_property_status_disposed);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_disposedStatus);
                break;
            case RETURNED:
                itemViewHolder.statusIndicatorView.setBackgroundResource(
                        R.drawable.shape__lost_property_status_returned);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_returnedStatus);
                break;
            case NOT_FOUND:
                itemViewHolder.statusIndicatorView.setBackgroundResource(
                        R.drawable.shape__lost_property_status_not_found);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_notFoundStatus);
                break;
        }

        // Both branches set the swipe, the click listener and the enabled state because rows are
        // recycled; leaving any of these out of one branch would carry the previous item's setting
        // over.
        if (editable) {
            itemViewHolder.swipeLayout.setRightSwipeEnabled(true);
            itemViewHolder.swipeLayout.getSurfaceView().setOnClickListener(createItemClickListener(
                    viewHolder));
            itemViewHolder.swipeLayout.getSurfaceView().setEnabled(true);
        }
        else {
            itemViewHolder.swipeLayout.setRightSwipeEnabled(false);
            itemViewHolder.swipeLayout.getSurfaceView().setOnClickListener(null);
            itemViewHolder.swipeLayout.getSurfaceView().setEnabled(false);
        }

        // The item is looked up when the click happens, through getDataPosition, rather than taken
        // from the position captured at bind time.
        itemViewHolder.removeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Swipe item: remove button click");
                itemRemovingListener.onItemRemoving(data.get(
                        itemViewHolder.getDataPosition(false)));
            }
        });

        // Update divider visibility
        if (position != data.size() - 1) itemViewHolder.divider.setVisibility(View.VISIBLE);
        else itemViewHolder.divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getIntroductionPrefsKey() {
        // Preference key passed to the base adapter for this list's introduction.
        return "LOST_PROPERTY_INTRODUCTION_OPENED";
    }

    /**
     * Receives the entry whose remove button was pressed; this adapter does not remove the entry
     * itself.
     */
    public interface OnItemRemovingListener {
        void onItemRemoving(LostPropertyDto lostProperty);
    }

    /**
     * Its fields are filled by LostPropertyAdapter_ViewHolder_Metacode from ids prefixed with
     * viewHolder_.
     */
    public static class ViewHolder extends SwipeItemViewHolder {
        @FindView
        TextView propertyNameTextView;
        @FindView
        TextView statusTextView;
        @FindView
        TextView timeTextView;
        @FindView
        TextView dateTextView;
        @FindView
        View divider;
        @FindView
        View statusIndicatorView;
        @FindView
        View removeButton;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
