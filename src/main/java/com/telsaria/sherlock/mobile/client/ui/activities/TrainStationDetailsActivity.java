/*
 * Train station form of the arrival details screen. It supplies the layout, the title, the date
 * picker strings and the meeting-point request, and it answers the base class's show and require
 * questions from the train stop settings in retainContext. Number and arrival-from prebook flags
 * use their specific prebook value when it is set and otherwise fall back to the general required
 * flag, while meeting-point flags fall back to fixed defaults. Meeting points requested through
 * addressSearchModel come back as LOAD_MEETING_POINT_LIST and go to createMeetingPointList.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.TrainStopSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;

import java.util.UUID;

import org.brooth.jeta.inject.Producer;

/**
 * Lets TrainStationDetailsActivity_Metacode provide instances of this class through its
 * ClientAppScope producer.
 */
@Producer
public class TrainStationDetailsActivity extends BaseArrivalDetailsActivity {

    @Override
    public void initViews() {
        // The layout is set before the base initViews runs, so the base setup works on this
        // screen's views.
        setContentView(R.layout.activity__train_station_details);
        super.initViews();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.trainStationDetailsActivity_activityHeader);
    }

    @Override
    public void loadMeetingPoint(UUID parentId) {
        addressSearchModel.loadTrainStationMeetingsPoints(parentId, customerType);
    }

    @Override
    public boolean isNumberInfoForPrebookShowed() {
        // A prebook value wins when present. For example, trainNumberShowForPrebook null with
        // trainNumberRequired true shows the field, while an explicit false hides it even when the
        // number is required.
        TrainStopSettings trainStopSettings = retainContext.systemSettings.trainStopSettings;
        return trainStopSettings.trainNumberShowForPrebook != null ? trainStopSettings.trainNumberShowForPrebook :
                trainStopSettings.trainNumberRequired;
    }

    @Override
    public boolean isNumberInfoForPrebookRequired() {
        TrainStopSettings trainStopSettings = retainContext.systemSettings.trainStopSettings;
        return trainStopSettings.trainNumberRequireForPrebook != null ? trainStopSettings.trainNumberRequireForPrebook :
                trainStopSettings.trainNumberRequired;
    }

    @Override
    public boolean isArrivalFromForPrebookShowed() {
        // Same fallback for arrival-from: arrivalFromRequired stands in while the prebook value is
        // null.
        TrainStopSettings trainStopSettings = retainContext.systemSettings.trainStopSettings;
        return trainStopSettings.arrivalFromShowForPrebook != null ? trainStopSettings.arrivalFromShowForPrebook :
                trainStopSettings.arrivalFromRequired;
    }

    @Override
    public boolean isArrivalFromForPrebookRequired() {
        TrainStopSettings trainStopSettings = retainContext.systemSettings.trainStopSettings;
        return trainStopSettings.arrivalFromRequireForPrebook != null ? trainStopSettings.arrivalFromRequireForPrebook :
                trainStopSettings.arrivalFromRequired;
    }

    @Override
    public boolean isMeetingPointForAsapShowed() {
        // Meeting-point flags have no general fallback: an unset value means shown for ASAP.
        return retainContext.systemSettings.trainStopSettings.meetingPointShowForASAP != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointShowForASAP
                : true;
    }

    @Override
    public boolean isMeetingPointForAsapRequired() {
        // An unset value means not required for ASAP.
        return retainContext.systemSettings.trainStopSettings.meetingPointRequireForASAP != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointRequireForASAP
                : false;
    }

    @Override
    public boolean isMeetingPointForPrebookShowed() {
        // Prebook uses the same defaults as ASAP: shown when unset here, and not required when
        // unset in the next method.
        return retainContext.systemSettings.trainStopSettings.meetingPointShowForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointShowForPrebook
                : true;
    }

    @Override
    public boolean isMeetingPointForPrebookRequired() {
        return retainContext.systemSettings.trainStopSettings.meetingPointRequireForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointRequireForPrebook
                : false;
    }

    @Override
    public void showDateTimePicker() {
        showDateTimePicker(R.string.arrivalDetailsActivity_setEtaDialogTitle,
                R.string.trainStationDetailsActivity_setEtaDialog_asap);
    }

    @Override
    public String getArrivedText() {
        return getString(R.string.trainStationDetailsActivity_arrived);
    }

    @Override
    public int getDefaultPickupDelay() {
        // 15 is used only when no pickup delay settings are loaded; otherwise trainPickupTimeDelay
        // is returned as it is.
        return retainContext.arrivalPickupDelaySettings != null ?
                retainContext.arrivalPickupDelaySettings.trainPickupTimeDelay : 15;
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskID) {
        // Only meeting point results are handled. A non-OK status is ignored, and other tasks are
        // not passed on to the superclass.
        switch (taskID) {
            case C.tasks.LOAD_MEETING_POINT_LIST: {
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    createMeetingPointList(response.meetingPoints);
                }
            }
            break;
        }
    }
}
