/*
 * Confirm dialog for signing out: the positive button reports RESULT_OK to the host activity and
 * goes back, and the host activity is finished when the dialog is destroyed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

public class LogoutAccountConfirmModalFragment extends BaseConfirmModalFragment {

    public static LogoutAccountConfirmModalFragment newInstance(CustomerType customerType) {
        LogoutAccountConfirmModalFragment f = new LogoutAccountConfirmModalFragment();
        // The base class field is assigned directly on the new instance.
        f.customerType = customerType;
        return f;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.accountInfoActivity_signOutDialog_title);
    }

    @Override
    public String getMessageText() {
        return getString(R.string.accountInfoActivity_signOutDialog_msg);
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Logout confirm click: back with result OK");
        // The result is set before going back, so the activity carries RESULT_OK when onDestroy
        // below finishes it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The host activity finishes whenever this fragment is destroyed, whichever button was
        // used, unless the activity is being recreated.
        super.onDestroy();
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }
}
