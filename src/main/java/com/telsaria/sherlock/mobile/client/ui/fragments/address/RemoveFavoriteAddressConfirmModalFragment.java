package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.androjeta.retain.Retain;

/**
 * Confirmation dialog for deleting one favourite address. It observes its own AddressSearchModel
 * so it can react to the delete task's progress and result.
 */
public class RemoveFavoriteAddressConfirmModalFragment extends BaseConfirmModalFragment
        implements ActiveModel.Observer {

    /**
     * Restored from the saved-state bundle by the metacode. newInstance sets it directly rather
     * than through fragment arguments, so without retention it would be null after recreation.
     */
    @Retain
    protected FavouriteAddress address;

    /**
     * Each fragment instance gets its own model. The instance is retained, so a delete still
     * running on a configuration change reports to this fragment and its new view.
     */
    private AddressSearchModel addressSearchModel = new AddressSearchModel();

    public static RemoveFavoriteAddressConfirmModalFragment newInstance(CustomerType customerType,
                                                                        FavouriteAddress address) {
        RemoveFavoriteAddressConfirmModalFragment result = new RemoveFavoriteAddressConfirmModalFragment();
        result.customerType = customerType;
        result.address = address;
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        addressSearchModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        addressSearchModel.unregisterObserver(this);
        // The instance is retained, so onDestroy is not reached on a configuration change. The
        // model is released only when the activity is finishing.
        if (getActivity().isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return address.favouriteName;
    }

    @Override
    public String getMessageText() {
        return getString(R.string.addressesFragment_removeFavouriteAddressDialog_msg);
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Delete favorite address confirmation click");
        // The address's own customer type takes precedence. The fragment's type is used only when
        // the address has none.
        addressSearchModel.deleteFavouriteAddress(address, address.customerType == null ? customerType : address.customerType);
    }

    @Override
    public void onTaskStarted(int taskId) {
        startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // delete favourite address task
            case C.tasks.DELETE_FAVOURITE_ADDRESS:
                stopProgress();
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On delete favorite address result: back");
                    // The result carrying the deleted address is set only when this dialog is the
                    // sole back-stack entry. Deeper in the stack, back just pops the dialog.
                    if (getFragmentManager().getBackStackEntryCount() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("ADDRESS", address);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    getActivity().onBackPressed();
                } else {
                    if (response.status == ResponseStatus.GLOBAL_ADDRESS) {
                        Logger.INSTANCE.i("On delete favorite address result: address is global, show call support dialog");
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(
                                R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                        transaction.replace(R.id.baseActionActivity_fragmentContainer,
                                CallSupportCenterConfirmModalFragment.newInstance(customerType,
                                        response.errorMessage));
                        transaction.addToBackStack(null);
                        // The response can arrive after the activity has saved its state. A plain
                        // commit() would then throw IllegalStateException.
                        transaction.commitAllowingStateLoss();
                    } else {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                    }
                }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // This runs for every task id, so progress always stops on failure.
        stopProgress();
        onCheckWsConnectionProblem(result);
    }
}
