/*
 * Shows a modal list of passengers for a booking, built on the contacts list fragment it extends.
 * When profile settings exist and have showOptions off, it lists only the job's current passengers
 * and filters them locally. Otherwise it asks the data loading model for available passengers and
 * leaves text search to the parent. Checking or unchecking a row, and importing a contact, become
 * add or remove passenger actions on the job, run through the injected action executor. The import
 * button opens a separate add-passenger screen whose target is this fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddPassengerAction;
import com.telsaria.sherlock.mobile.client.actions.context.RemovePassengerAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.ContactType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.inject.Inject;

public class AvailablePassengersModalFragment extends AvailableContactsModalFragment {

    @Inject
    protected ActionExecutor actionExecutor;

    @Retain
    protected JobContext job;

    /**
     * Fields are set directly instead of through an arguments bundle; job is carried across state
     * saves by its retain companion, which stores it under a fixed key.
     */
    public static AvailablePassengersModalFragment newInstance(CustomerType type, JobContext jobContext,
                                                               ProfileSettings profileSettings) {
        AvailablePassengersModalFragment fragment = new AvailablePassengersModalFragment();
        fragment.customerType = type;
        fragment.job = jobContext;
        fragment.profileSettings = profileSettings;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the parent's toolbar title and shows the import button, which here opens the
        // add-passenger screen through importContactButtonClick.
        searchToolbarView.setTitle(R.string.availablePassengersFragment_title);
        importContactButton.setText(R.string.availablePassengersFragment_addNewPassenger);
        importContactButton.setVisibility(View.VISIBLE);
        // The toolbar back button hands off to the activity's back handling, so it acts like the
        // system back key.
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.i("AvailablePassengersModalFragment: Search toolbar back button click");
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void performLoadData(String text) {
        // Null profile settings take the remote branch. The local branch copies job.passengers, so
        // the imported contacts added next and any later filtering never change the job's own
        // list.
        if (profileSettings != null && !profileSettings.showOptions) {
            List<Contact> data = new ArrayList<>(job.passengers);
            addImportContacts(data);
            ((BaseRecyclerAdapter) adapter).setData(data);
        } else {
            // The search text goes into the remote query, so a new text means a new load.
            dataLoadingModel.loadAvailablePassengers(customerType, text, C.tasks.LOAD_AVAILABLE_CONTACTS);
        }
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        // The adapter receives the job's passenger list together with the customer type. Its
        // listener turns each check change into exactly one action on the job, and this method
        // does not edit any list itself.
        return new AvailablePassengerAdapter(customerType, job.passengers, new AvailablePassengerAdapter.OnPassengerCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, Contact passenger) {
                if (isChecked)
                    actionExecutor.execute(new AddPassengerAction(job, passenger));
                else
                    actionExecutor.execute(new RemovePassengerAction(job, passenger));
            }
        });
    }

    @Override
    public void importContactButtonClick() {
        Logger.INSTANCE.d("Import contacts button click: show add passenger dialog");
        // Replaces the shared container and adds the change to the back stack, so back returns to
        // this list. The four animations are, in order, enter, exit, pop enter and pop exit.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);

        // The third argument is passed as null. Setting this fragment as the target lets the new
        // screen send its result back here.
        Fragment fragment = AddPassengerModalFragment.newInstance(customerType, job, null, profileSettings, ContactType.PASSENGER);
        fragment.setTargetFragment(this, C.requests.SELECT_CONTACT);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void searchByText(String text) {
        // Uses the same condition as performLoadData, so search matches how the rows were loaded.
        // The local path assumes the adapter is a FilterAdapter, filters in memory, refreshes the
        // list and scrolls back to the top.
        if (profileSettings != null && !profileSettings.showOptions) {
            ((FilterAdapter) adapter).filter(text);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        } else {
            super.searchByText(text);
        }
    }

    @Override
    public String getImportContactExtrasName() {
        return "IMPORT_PASSENGERS";
    }

    @Override
    public void addImportContact(Contact contact) {
        // The parent handles the imported contact first, and then the contact is also added to the
        // job as a passenger.
        super.addImportContact(contact);
        actionExecutor.execute(new AddPassengerAction(job, contact));
    }

    @Override
    public void addExistingContacts(List<Contact> data) {
        // Appends to the caller's list in place; duplicates already in data are not checked.
        data.addAll(job.passengers);
    }
}
