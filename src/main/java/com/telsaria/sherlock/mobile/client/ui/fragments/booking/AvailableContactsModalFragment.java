/*
 * Shows a searchable list of contacts for one customer type, loaded through a DataLoadingModel,
 * and hands the picked contact back to the target fragment. Loading starts once in onViewCreated
 * with no filter. Typing in the search toolbar filters the adapter at once, and after 750 ms
 * without further typing a handler message reloads from the model with the query. Each successful
 * load has the contacts the user imported from the device merged into it before it reaches the
 * adapter; those imports are kept as a list in the host activity's intent. The import button leads
 * through an agreement screen and a permission request to the device contact picker, and each step
 * reports back through onActivityResult or onRequestPermissionsResult.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class AvailableContactsModalFragment extends BaseRecyclerFragment implements ActiveModel.Observer, SearchToolbarView.OnQueryTextListener {

    /**
     * Debounce delay in milliseconds between the last query change and the reload; typing "an" and
     * then pausing reloads once, 750 ms after the "n".
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;
    /**
     * The what code of pending search messages. searchByText removes every message with this code
     * before posting a new one, so at most one reload is ever pending.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;

    @FindView
    protected SearchToolbarView searchToolbarView;
    @FindView
    protected CustomerTypeButton importContactButton;

    @Retain
    protected CustomerType customerType;
    /**
     * Passed unchanged to the adapter in initAdapter and not read anywhere else in this class.
     */
    @Retain
    protected Contact contact;
    /**
     * Read only in onViewCreated to decide whether the import button is hidden; null leaves the
     * button shown.
     */
    @Retain
    protected ProfileSettings profileSettings;


    /**
     * Built without a Looper, so it runs on the thread that created the fragment. Each message
     * carries the query text in obj, and handling it starts a reload with that text.
     */
    private final Handler searchContactHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            performLoadData((String) msg.obj);
        }

    };

    public static AvailableContactsModalFragment newInstance(CustomerType customerType,
                                                             Contact contact, ProfileSettings profileSettings) {
        AvailableContactsModalFragment fragment = new AvailableContactsModalFragment();
        fragment.customerType = customerType;
        fragment.contact = contact;
        fragment.profileSettings = profileSettings;
        return fragment;
    }

    /**
     * Runs the load tasks and reports back through the Observer callbacks onTaskStarted,
     * onTaskSucceeded and onTaskFailed, which need the registration made in onCreate.
     */
    protected DataLoadingModel dataLoadingModel = new DataLoadingModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, and with it the model, the handler and the observer registration, survives
        // an activity recreation.
        setRetainInstance(true);
        dataLoadingModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment__modal_available_contact_list, container, false);
        setEmptyView(inflater, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchToolbarView.setTitle(R.string.availableContactsFragment_title);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.i("Search toolbar back button click");
                getActivity().onBackPressed();
            }
        });

        // The button is hidden only when settings exist, showOptions and mustBeInList are both
        // true, and reading contacts is disabled. If any one of these fails, the button is shown
        // and wired to the import flow.
        if (profileSettings != null && profileSettings.showOptions && profileSettings.mustBeInList &&
                !AppUtils.readContactsFunctionEnabled(getContext())) {
            importContactButton.setVisibility(View.GONE);

        } else {
            importContactButton.setCustomerType(customerType);
            importContactButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    importContactButtonClick();
                }
            });
        }

        ProgressWheel progressWheel = view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        // A null filter selects the LOAD_AVAILABLE_CONTACTS task id in performLoadData.
        performLoadData(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window pans, rather than resizes, when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void onDestroy() {
        // The observer is unregistered before anything else. The model is released only when the
        // host activity is finishing.
        dataLoadingModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }
        super.onDestroy();
        // Checked after super: when no back stack entries are left, this was the bottom screen, so
        // the host activity is closed as well.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // C.requests.SELECT_CONTACT matches the code set in showContactList, and
        // C.requests.GET_CONTACTS_LIST_AGREEMENT matches the one set in importContactButtonClick.
        // Results with other codes, or any non-OK result, go to the superclass.
        if (requestCode == C.requests.SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            // The picked contact only goes into the intent list; it reaches the adapter on the
            // next successful load, through addImportContacts.
            addImportContact((Contact) data.getSerializableExtra("CONTACT"));
        } else if (requestCode == C.requests.GET_CONTACTS_LIST_AGREEMENT
                && resultCode == Activity.RESULT_OK) {
            checkReadContactsPermission();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called in onTaskSucceeded after the imports are merged, with the same list that then goes to
     * the adapter.
     */
    public void addExistingContacts(List<Contact> data) {
        // Stub method.
    }

    /**
     * The list lives as a Serializable extra of the activity's intent, so imports outlive this
     * fragment. A contact already in it by equals is not added twice, and the list is written back
     * after every call.
     */
    public void addImportContact(Contact importContact) {
        ArrayList<Contact> contacts = (ArrayList<Contact>) getActivity().getIntent().getSerializableExtra(getImportContactExtrasName());
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        if (!contacts.contains(importContact)) {
            contacts.add(importContact);
        }
        getActivity().getIntent().putExtra(getImportContactExtrasName(), contacts);
    }

    /**
     * Falls back to a new empty list when nothing is stored; that list is not written to the
     * intent.
     */
    public ArrayList<Contact> getImportContacts() {
        ArrayList<Contact> contacts = (ArrayList<Contact>) getActivity().getIntent().getSerializableExtra(getImportContactExtrasName());
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    /**
     * Changes the given list in place, so it must be modifiable. Each import not already present
     * by equals is appended; loaded [A, B] plus imported [B, C] gives [A, B, C].
     */
    public void addImportContacts(List<Contact> contacts) {
        List<Contact> importContacts = getImportContacts();
        for (Contact contact : importContacts) {
            if (!contacts.contains(contact)) {
                contacts.add(contact);
            }
        }
    }

    /**
     * The single intent key shared by addImportContact and getImportContacts.
     */
    public String getImportContactExtrasName() {
        return "IMPORT_CONTACTS";
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        // On selection the contact goes to the target fragment as the "CONTACT" extra, with
        // RESULT_OK and the target request code, and then this screen is popped. Without a target
        // fragment it only goes back.
        return new AvailableContactAdapter(customerType, contact, new OnListItemSelectedListener<WrappedEntity<Contact>>() {
            @Override
            public void onItemSelected(WrappedEntity<Contact> data) {
                Logger.INSTANCE.i("Adapter item selected: back");
                Fragment targetFragment = getTargetFragment();
                if (targetFragment != null) {
                    Intent intent = new Intent();
                    intent.putExtra("CONTACT", data.entity);
                    targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
                getActivity().onBackPressed();
            }
        });
    }

    public void performLoadData(String filter) {
        // A null or empty filter selects the LOAD task id and any other text selects SEARCH; both
        // end in the same observer callbacks.
        dataLoadingModel.loadAvailableContacts(customerType, filter,
                StringUtils.isEmpty(filter) ? C.tasks.LOAD_AVAILABLE_CONTACTS : C.tasks.SEARCH_AVAILABLE_CONTACTS);

    }

    public void importContactButtonClick() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom,
                R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom);

        // The agreement screen reports back with request code
        // C.requests.GET_CONTACTS_LIST_AGREEMENT. Only an OK result continues to the permission
        // check.
        Fragment fragment = ReadContactsAgreementConfirmModalFragment.newInstance(customerType);
        fragment.setTargetFragment(this, C.requests.GET_CONTACTS_LIST_AGREEMENT);

        // Replacing the fragment and adding the transaction to the back stack lets back return to
        // this list.
        fragmentTransaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * An empty result means nothing is denied, so the device list opens at once. Otherwise the
     * permission is requested and the answer arrives with code C.requests.PERMISSION_READ_CONTACTS.
     */
    private void checkReadContactsPermission() {
        String permission = PermissionsUtils.getDeniedReadContactsPermission(getActivity());
        if (StringUtils.isEmpty(permission)) {
            Logger.INSTANCE.d("Import contacts button click: show list");
            showContactList();
        } else {
            Logger.INSTANCE.d("Import contacts button click: request permissions");
            // Requested through the fragment, so the answer comes to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{permission}, C.requests.PERMISSION_READ_CONTACTS);
        }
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
    public void setEmptyImage(View emptyView) {
        super.setEmptyImage(emptyView);
        ImageView emptyImageView = emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        // Tints the placeholder that the base class set with the customer-type image color.
        emptyImageView.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submitting and typing take the same path, so pressing enter does not skip the debounce
        // delay.
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    /**
     * Releases the model first, then filters the current adapter data at once, and schedules a
     * debounced server reload with the same text.
     */
    public void searchByText(String text) {
        dataLoadingModel.release();
        ((BaseFilterAdapter) adapter).setFilterQuery(text);
        // Removing the pending message restarts the delay on every keystroke. Keystrokes at 0, 300
        // and 600 ms lead to one reload at 1350 ms with the last text.
        searchContactHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        searchContactHandler.sendMessageDelayed(searchContactHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text), DEFAULT_AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The list stays hidden while a task runs; showList in both the success and the failure
        // callback brings it back.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        LoadAvailableContactsResponse response = (LoadAvailableContactsResponse) result.value;
        // Only an OK status replaces the adapter data. Any other status keeps the old rows but
        // still shows the list.
        if (response.status == ResponseStatus.OK) {
            if (response.contacts == null) {
                // A missing list becomes an empty one, so the merge still runs and imported
                // contacts appear even when the server returned none.
                response.contacts = new ArrayList<>();
            }
            addImportContacts(response.contacts);
            addExistingContacts(response.contacts);
            ((BaseFilterAdapter) adapter).setData(response.contacts);
            ((BaseFilterAdapter) adapter).filter(searchToolbarView.getSearchText());
            adapter.notifyDataSetChanged();
        }
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
        showList();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied permission, or any other request code, leads to no action at all.
        if (requestCode == C.requests.PERMISSION_READ_CONTACTS &&
                PermissionsUtils.isPermissionGranted(grantResults)) {
            Logger.INSTANCE.i("Read contact permissions granted");
            showContactList();
        }
    }

    private void showContactList() {
        Logger.INSTANCE.i("showContactList");
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);

        Fragment fragment = ContactsModalFragment.newInstance(customerType);
        // The device contact screen reports back with request code C.requests.SELECT_CONTACT. Its
        // result is added to the imported contacts.
        fragment.setTargetFragment(this, C.requests.SELECT_CONTACT);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
