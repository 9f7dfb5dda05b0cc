/*
 * Shared base for confirmation dialogs that run one booking action through a JobHistoryModel and
 * report the result to the hosting activity. Each subclass supplies the task id to watch and the
 * result code to return. The fragment observes the model from onCreate until onDestroy. Callbacks
 * with any other task id get no progress or result handling. An OK response finishes the activity
 * with the retained booking attached. Any other status shows the server message through the
 * activity's dialog provider.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.androjeta.retain.Retain;

public abstract class BaseBookingConfirmModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    /**
     * Restored after recreation through the matching Metacode class, and returned under the
     * BOOKING_HISTORY_ITEM extra on success.
     */
    @Retain protected BookingDetails bookingDetails;

    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        // release() runs only when the activity itself is finishing. When only this fragment
        // instance is recreated, for example on rotation, the observer is just detached.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskStarted(int taskId) {
        if (taskId == getTaskId()) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if(taskId == getTaskId()) {
            stopProgress();
            Activity activity = (BaseFragmentActivity) getActivity();
            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("On task result: back");
                Intent data = new Intent();
                data.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
                // The subclass's result code and the booking extra reach the onActivityResult of
                // whatever started this activity.
                activity.setResult(getResultCode(), data);
                activity.finish();
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == getTaskId()) {
            stopProgress();
        }
        // Runs for every failed task, even when taskId differs from getTaskId().
        onCheckWsConnectionProblem(result);
    }

    public abstract int getTaskId();

    public abstract int getResultCode();

}
