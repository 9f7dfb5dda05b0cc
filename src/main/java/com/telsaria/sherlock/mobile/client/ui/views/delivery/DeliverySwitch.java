/*
 * A two-state receive/send toggle whose switch graphic is chosen by customer type at construction.
 * Unchecked means PICKUP and highlights the receive label. Checked means DROP and highlights the
 * send label. The internal listener recolors the labels on each change, then forwards the event to
 * the single external listener, if one is set. setState and getSelectedOperation convert between
 * the switch and StopOperationType.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class DeliverySwitch extends LinearLayout {

    protected SwitchCompat stateSwitch;
    protected CustomerType customerType;
    protected CustomFontTextView receiveTextView;
    protected CustomFontTextView sendTextView;
    protected CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public DeliverySwitch(Context context, CustomerType customerType) {
        super(context);

        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view__delivery_stop_contact_switch, this);

        this.customerType = customerType;
        receiveTextView = findViewById(R.id.deliverySwitch_receiveTextView);
        sendTextView = findViewById(R.id.deliverySwitch_sendTextView);

        // The stub inflates the retail or the corporate switch layout. setInflatedId gives the
        // result a fixed id, so the lookup below works for both.
        ViewStub switchViewStub = findViewById(R.id.deliverySwitch_switchViewStub);
        switchViewStub.setLayoutResource(customerType == CustomerType.RETAIL
                ? R.layout.layout__delivery_stop_contact_switch_individual
                : R.layout.layout__delivery_stop_contact_switch_corporate);
        switchViewStub.setInflatedId(R.id.deliverySwitch_switchView);
        switchViewStub.inflate();

        stateSwitch = findViewById(R.id.deliverySwitch_switchView);
        // The initial state is set before the listener is attached, so no callback fires and the
        // receive colors are applied by hand.
        stateSwitch.setChecked(false);
        setReceiveState();
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setSendState();
                } else {
                    setReceiveState();
                }
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    /**
     * setChecked fires the listener only when the checked state actually changes, which recolors
     * the labels and notifies the external listener. The explicit color call covers the case where
     * nothing changed. Any type other than PICKUP counts as DROP.
     */
    public void setState(StopOperationType state) {
        if (state == StopOperationType.PICKUP) {
            stateSwitch.setChecked(false);
            setReceiveState();
        } else {
            stateSwitch.setChecked(true);
            setSendState();
        }
    }

    public void setReceiveState() {
        receiveTextView.setTextColor(ContextCompat.getColor(getContext(), (customerType == CustomerType.RETAIL)
                ? R.color.delivery_switch_thumb_receive_individual_color
                : R.color.delivery_switch_thumb_receive_corporate_color));

        sendTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_switch_text_default_color));
    }

    public void setSendState() {
        sendTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_switch_thumb_send_color));
        receiveTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_switch_text_default_color));
    }

    /**
     * Only one external listener is kept, and a later call replaces it. It is called after the
     * labels are recolored.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        onCheckedChangeListener = checkedChangeListener;
    }

    /**
     * The inverse of setState: unchecked reads back as PICKUP, and checked as DROP.
     */
    public StopOperationType getSelectedOperation() {
        return stateSwitch.isChecked() ? StopOperationType.DROP : StopOperationType.PICKUP;
    }
}
