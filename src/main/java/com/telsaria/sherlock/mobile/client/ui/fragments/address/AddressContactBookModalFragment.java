/*
 * Ties the inherited contacts list to the address flow. Loading depends on the contacts
 * permission, and a picked Contact goes back to the calling activity under the "CONTACT" extra.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment;

import org.brooth.jeta.inject.Inject;

/**
 * Lists the address book contacts and returns the chosen one as the activity result.
 * Without the contacts permission the main activity is opened instead.
 */
public class AddressContactBookModalFragment extends ContactsModalFragment {

    /**
     * Set by AddressContactBookModalFragment_Metacode from the client app scope.
     */
    @Inject
    protected Class<? extends MainActivity> mainActivityClass;

    public static AddressContactBookModalFragment newInstance(CustomerType customerType) {
        AddressContactBookModalFragment fragment = new AddressContactBookModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void performLoadData() {
        // An empty result from getDeniedReadContactsPermission is taken as granted. Only then is
        // the address contact book loaded through the inherited profileModel.
        if (StringUtils.isEmpty(PermissionsUtils.getDeniedReadContactsPermission(requireActivity()))) {
            profileModel.loadAddressContactBook();
        } else {
            Intent intent = new Intent();
            intent.setClass(requireActivity(), mainActivityClass);
            // NEW_TASK with CLEAR_TOP brings up the main activity and removes any activities
            // stacked above an existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void selectContact(Contact contact) {
        Logger.INSTANCE.i("selectContact: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("CONTACT", contact);
        // The result is set before onBackPressed so that it is in place when the activity closes.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }
}
