/*
 * Maps each delivery state to a stored string id and to the Android colour and string resources
 * used to show it in delivery history. Both static lookups switch on the enum constant. The text
 * lookup also takes the stop's operation type, so an in-progress delivery reads differently for a
 * pickup and a drop-off.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.enums;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.telsaria.china.IdEnum;
import com.telsaria.sherlock.mobile.client.R;

public enum DeliveryStatus implements IdEnum<String> {
    PENDING("PENDING"),
    IN_PROGRESS("IN_PROGRESS"),
    PARCEL_TAKEN("PARCEL_TAKEN"),
    PARCEL_DELIVERED("PARCEL_DELIVERED"),
    PARCEL_NOT_TAKEN("PARCEL_NOT_TAKEN"),
    PARCEL_NOT_DELIVERED("PARCEL_NOT_DELIVERED"),
    UNDEFINED("UNDEFINED");

    /**
     * Each id is the constant's own name, so IN_PROGRESS is stored as "IN_PROGRESS".
     */
    private String id;

    DeliveryStatus(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @ColorRes
    public static int getTextColorByStatus(DeliveryStatus deliveryStatus) {
        switch (deliveryStatus) {
            case PARCEL_TAKEN:
            case PARCEL_DELIVERED:
                return R.color.history_delivery_item_status_finished_color;
            case PENDING:
            case IN_PROGRESS:
                return R.color.history_delivery_item_status_in_progress_color;
            default:
                return R.color.history_delivery_item_status_error_color;
        }
    }

    @StringRes
    public static int getTextByStatus(DeliveryStatus deliveryStatus, StopOperationType operationType) {
        switch (deliveryStatus) {
            case PARCEL_TAKEN:
                return R.string.historyMoreDetailsFragment_deliveryStatus_parcelTaken;
            case PARCEL_DELIVERED:
                return R.string.historyMoreDetailsFragment_deliveryStatus_parcelDelivered;
            case PARCEL_NOT_TAKEN:
                return R.string.historyMoreDetailsFragment_deliveryStatus_parcelNotTaken;
            case PARCEL_NOT_DELIVERED:
                return R.string.historyMoreDetailsFragment_deliveryStatus_parcelNotDelivered;
            case PENDING:
                return R.string.historyMoreDetailsFragment_deliveryStatus_pending;
            case IN_PROGRESS:
                return operationType == StopOperationType.PICKUP ?
                                    R.string.historyMoreDetailsFragment_deliveryStatus_inProgress_pickUp :
                                    R.string.historyMoreDetailsFragment_deliveryStatus_inProgress_dropOff;
            default:
                return R.string.historyMoreDetailsFragment_deliveryStatus_undefined;
        }
    }
}
