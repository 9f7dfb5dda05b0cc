/*
 * Shows the phone contact book as a searchable modal list and hands the picked contact back to the
 * fragment that opened it. On creation it registers with a ProfileModel as an observer. The first
 * view creation with an empty adapter asks the model to load contacts. The task callbacks then
 * hide the list while loading, put the returned contacts into ContactAdapter and show it again.
 * Text in the search toolbar filters the adapter on every change. customerType, set by
 * newInstance, tints the toolbar, progress wheel, empty image and rows, and is saved and restored
 * through the @Retain metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class ContactsModalFragment extends BaseRecyclerFragment implements ActiveModel.Observer, SearchToolbarView.OnQueryTextListener {

    @Retain
    protected CustomerType customerType;

    @FindView
    protected SearchToolbarView searchToolbarView;

    /**
     * Created with the fragment and, because the instance is retained, kept with it across
     * activity recreation together with any loaded data.
     */
    protected ProfileModel profileModel = new ProfileModel();

    public static ContactsModalFragment newInstance(CustomerType customerType) {
        ContactsModalFragment fragment = new ContactsModalFragment();
        // Assigned directly rather than through arguments; the retained instance and the @Retain
        // save and restore are what keep it afterwards.
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it profileModel, the adapter and customerType, when the
        // activity is recreated.
        setRetainInstance(true);

        profileModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_base_address_list, container, false);
        setEmptyView(inflater, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchToolbarView.setTitle(R.string.contactsFragment_title);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Search toolbar: back");
                getActivity().onBackPressed();
            }
        });
        // An empty back stack means this fragment is the first screen, so the left button shows a
        // close icon; otherwise it shows a back arrow. Both press back.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
        } else {
            searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
        }

        ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // Loads only when nothing is shown yet, so a view recreated on the retained instance
        // reuses the contacts the adapter already holds.
        if (adapter.getItemCount() == 0) {
            performLoadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ADJUST_PAN pans the window to keep the focused search field visible instead of resizing
        // the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(this);
        // The model is released only when the activity itself is finishing; otherwise only the
        // observer link is removed.
        if (getActivity().isFinishing()) {
            profileModel.release();
        }

        super.onDestroy();
        // With no back stack entries left, this fragment was the activity's whole content, so the
        // host activity is closed too.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        return new ContactAdapter(customerType, new OnListItemSelectedListener<WrappedEntity<Contact>>() {
            @Override
            public void onItemSelected(WrappedEntity<Contact> entity) {
                Logger.INSTANCE.d("Contact selected: back");
                selectContact(entity.entity);
            }
        });
    }

    public void selectContact(Contact contact) {
        Logger.INSTANCE.i("selectContact: back");
        Fragment target = getTargetFragment();
        // Without a target, the result is dropped and the fragment just closes. With one,
        // onActivityResult is called directly with RESULT_OK, the target's request code and the
        // contact under the "CONTACT" extra.
        if (target != null) {
            Intent result = new Intent();
            result.putExtra("CONTACT", contact);
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
        }
        getActivity().onBackPressed();
    }

    public void performLoadData() {
        profileModel.loadPhoneContactBook();
    }

    @Override
    public int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    public void setEmptyImage(View view) {
        super.setEmptyImage(view);

        ImageView iconImageView = (ImageView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        iconImageView.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    private void searchByText(String query) {
        ((ContactAdapter) adapter).filter(query);
        // The whole list is redrawn after filtering and scrolled back to the top so the first
        // match is visible.
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Hides the list while the load runs.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // The result value is cast to LoadAvailableContactsResponse. A status other than OK keeps
        // whatever the adapter held and still shows the list.
        LoadAvailableContactsResponse response = (LoadAvailableContactsResponse) result.value;

        if (response.status == ResponseStatus.OK) {
            ((ContactAdapter) adapter).setData(response.contacts);
        }
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // A failed load shows the list as it stands.
        showList();
    }
}
