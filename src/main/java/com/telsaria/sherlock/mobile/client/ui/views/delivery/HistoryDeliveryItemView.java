/*
 * Renders one row of delivery history from a Stop. The row has a status icon and label derived
 * from the stop's delivery status and operation type, an optional formatted time, the contact
 * name, the address, the notes, and an arrow that marks a recorded signature. A second constructor
 * builds a row for an unknown destination with a fixed pending status. Both constructors set the
 * clickable background, inflate the same layout, and then fill it.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistoryDeliveryItemView extends FrameLayout {

    private AppCompatImageView deliveryStatusImageView;
    private AppCompatImageView arrowImageView;
    private CustomFontTextView statusTextView;
    private CustomFontTextView timeTextView;
    private CustomFontTextView nameTextView;
    private CustomFontTextView addressTextView;
    private CustomFontTextView commentTextView;

    /**
     * stop.deliveryDetails must be non-null, since initViews reads the status and date from it.
     * The item number is stored as the view tag.
     */
    public HistoryDeliveryItemView(@NonNull Context context, Stop stop, int itemNumber, boolean isLast) {
        super(context);
        setBackgroundResource(R.drawable.selector__clickable_layout);

        removeAllViews();
        setTag(itemNumber);
        inflateViews(isLast);

        initViews(stop);
    }

    /**
     * Row without a Stop, so the status, icon and address text are fixed.
     */
    public HistoryDeliveryItemView(@NonNull Context context, boolean isLast) {
        super(context);
        setBackgroundResource(R.drawable.selector__clickable_layout);

        inflateViews(isLast);
        initViewsForDestinationUnknown();
    }

    /**
     * For the last row, the divider's start is connected to the item layout's start, which moves
     * its left edge compared with other rows.
     */
    private void inflateViews(boolean isLast) {
        inflate(getContext(), R.layout.layout__history_delivery_item, this);

        deliveryStatusImageView = findViewById(R.id.historyDeliveryItem_statusImageView);
        statusTextView = findViewById(R.id.historyDeliveryItem_statusTextView);
        timeTextView = findViewById(R.id.historyDeliveryItem_timeTextView);
        nameTextView = findViewById(R.id.historyDeliveryItem_nameTextView);
        addressTextView = findViewById(R.id.historyDeliveryItem_addressTextView);
        commentTextView = findViewById(R.id.historyDeliveryItem_commentTextView);
        arrowImageView = findViewById(R.id.historyDeliveryItem_arrowImageView);

        if (isLast) {
            View itemLayoutView = findViewById(R.id.historyDeliveryItem_itemLayout);
            ConstraintSet set = new ConstraintSet();
            ConstraintLayout constraintLayout = (ConstraintLayout) itemLayoutView;
            set.clone(constraintLayout);
            set.connect(R.id.historyDeliveryItem_dividerView, ConstraintSet.START, R.id.historyDeliveryItem_itemLayout, ConstraintSet.START);
            set.applyTo(constraintLayout);
        }
    }

    private void initViews(Stop stop) {
        // status drives both the icon and the label's color and text. The time reuses the same
        // color.
        DeliveryStatus status = stop.deliveryDetails.status;

        deliveryStatusImageView.setImageDrawable(getStatusIcon(status, stop.operationType));

        statusTextView.setTextColor(ContextCompat.getColor(getContext(), DeliveryStatus.getTextColorByStatus(status)));
        statusTextView.setText(DeliveryStatus.getTextByStatus(status, stop.operationType));

        // Time, comment and arrow are only ever set VISIBLE in this method, never hidden, so each
        // appears when its data is present. The format pattern comes from a string resource and
        // uses the device's default locale.
        if (stop.deliveryDetails.date != null) {
            timeTextView.setVisibility(VISIBLE);
            timeTextView.setTextColor(ContextCompat.getColor(getContext(), DeliveryStatus.getTextColorByStatus(status)));
            timeTextView.setText(new SimpleDateFormat(getContext().getString(R.string.historyActivity_historyItem_time_format), Locale.getDefault()).format(stop.deliveryDetails.date));
        }

        Contact contact = stop.contact;
        // A missing contact removes the name with GONE, so the address moves up.
        if (contact == null) {
            nameTextView.setVisibility(GONE);
        } else {
            nameTextView.setText(contact.getNameValue());
        }
        addressTextView.setText(new AddressSpannable(getContext(), stop.address));

        // isNotBlank skips notes that are only whitespace as well as empty ones.
        if (StringUtils.isNotBlank(stop.notes)) {
            commentTextView.setVisibility(VISIBLE);
            commentTextView.setText(stop.notes);
        }

        // The arrow marks rows that have a signature URL.
        if (stop.deliveryDetails.signatureUrl != null) {
            arrowImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Passes a null operation type to getTextByStatus and sets the delivering icon directly
     * instead of going through getStatusIcon. The name is both hidden and cleared.
     */
    private void initViewsForDestinationUnknown() {
        nameTextView.setVisibility(GONE);

        DeliveryStatus status = DeliveryStatus.PENDING;
        deliveryStatusImageView.setImageResource(R.drawable.ic_history_item_status_delivering);

        statusTextView.setTextColor(ContextCompat.getColor(getContext(), DeliveryStatus.getTextColorByStatus(status)));
        statusTextView.setText(DeliveryStatus.getTextByStatus(status, null));

        nameTextView.setText("");
        addressTextView.setText(R.string.historyActivity_historyItem_destinationUnknown);
    }

    /**
     * Maps a status to an icon. PENDING depends on the operation: PICKUP gives the pending icon
     * and anything else gives the delivering icon. IN_PROGRESS also uses the pending icon, taken
     * and delivered share the finished icon, and any other status falls to the error icon. For
     * example, PENDING with DROP yields the delivering icon. A null status throws, as a switch on
     * a null enum does in Java.
     */
    private Drawable getStatusIcon(DeliveryStatus mobileStatus, StopOperationType stopOperationType) {
        int statusIcon;
        switch (mobileStatus) {
            case PENDING:
                statusIcon = stopOperationType == StopOperationType.PICKUP
                        ? R.drawable.ic_history_item_status_pending
                        : R.drawable.ic_history_item_status_delivering;
                break;
            case IN_PROGRESS:
                statusIcon = R.drawable.ic_history_item_status_pending;
                break;
            case PARCEL_TAKEN:
            case PARCEL_DELIVERED:
                statusIcon = R.drawable.ic_history_item_status_finished;
                break;
            default:
                statusIcon = R.drawable.ic_history_item_status_error;
        }

        return ContextCompat.getDrawable(getContext(), statusIcon);
    }
}
