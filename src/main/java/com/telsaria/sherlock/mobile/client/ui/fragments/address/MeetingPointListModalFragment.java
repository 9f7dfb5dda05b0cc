/*
 * Shows a searchable list of meeting points that belong to a parent address and hands the chosen
 * one back, either to a target fragment's onActivityResult or as the activity result. newInstance
 * fills the fields. onViewCreated gives the points to the filter adapter and starts availability
 * checks for each customer type through AddressSearchModel. onTaskSucceeded writes each answer
 * into the matching DTO flag and redraws the list. Tapping an item compares those flags with the
 * selected customer type, then returns the point, shows a message, or opens the nested confirm
 * dialog, which returns the point together with a customer type to switch to.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Collections;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class MeetingPointListModalFragment extends BaseRecyclerFragment
        implements SearchToolbarView.OnQueryTextListener, ActiveModel.Observer {

    /**
     * Assigned by MetaHelper.injectStatic in the static block below, and newInstance depends on
     * it. The metacode assigns it only when the scope is a ClientAppScope.
     */
    @Inject
    protected static Provider<MeetingPointListModalFragment> provider;

    @FindView
    protected SearchToolbarView searchToolbarView;
    @FindView
    protected LinearLayout noMeetingPointLayout;
    @FindView
    protected TextView noMeetingPointTextView;

    protected boolean meetingPointRequired = false;

    @Retain
    protected Address parentAddress;
    @Retain
    protected ArrayList<MeetingPointAddressDto> meetingPoints;

    @Retain
    protected CustomerType selectedCustomerType;

    protected AddressSearchModel addressSearchModel;

    static {
        MetaHelper.injectStatic(MeetingPointListModalFragment.class);
    }

    public static MeetingPointListModalFragment newInstance(CustomerType selectedCustomerType,
                                                            Address parentAddress,
                                                            ArrayList<MeetingPointAddressDto> meetingPoints,
                                                            boolean meetingPointRequired) {
        // The values are set directly on the instance rather than through an arguments Bundle.
        // Only the @Retain ones are carried through saved state.
        MeetingPointListModalFragment fragment = provider.get();
        fragment.selectedCustomerType = selectedCustomerType;
        fragment.parentAddress = parentAddress;
        fragment.meetingPoints = meetingPoints;
        fragment.meetingPointRequired = meetingPointRequired;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, and with it addressSearchModel and its observer registration, survives
        // configuration changes instead of being rebuilt.
        setRetainInstance(true);
        addressSearchModel = new AddressSearchModel();
        // Registered once per instance here and unregistered in onDestroy. This is how check
        // results reach onTaskSucceeded for as long as the fragment lives.
        addressSearchModel.registerObserver(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_meeting_point_list, container, false);

        setEmptyView(inflater, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When a meeting point is required, the "no meeting point" option is hidden. Otherwise,
        // tapping it returns the parent address itself as the result.
        if (meetingPointRequired) {
            noMeetingPointLayout.setVisibility(View.GONE);
        } else {
            noMeetingPointTextView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("No meeting point button click");

                    selectMeetingPoint(parentAddress);
                }
            });
        }
        // The cast requires initAdapter's adapter to be a BaseFilterAdapter. meetingPoints and
        // parentAddress must be non-null here, because both are dereferenced below.
        BaseFilterAdapter adapter = (BaseFilterAdapter) this.adapter;
        adapter.setData(meetingPoints);

        searchToolbarView.setFontTextStyle(R.font.regular);
        searchToolbarView.setTitle(
                UiHelper.getParentAddressToolbarTitle(getActivity(),
                        getString(R.string.arrivalDetailsActivity_meetingPointsTitle),
                        parentAddress.getCaption()));
        searchToolbarView.setCustomerType(selectedCustomerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Search toolbar close button click");

                // Leaves through the activity's back handling without setting any result.
                // selectMeetingPoint takes the same path after it has set one.
                getActivity().onBackPressed();
            }
        });

        noMeetingPointTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(selectedCustomerType));

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ProgressWheel progressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(selectedCustomerType));

        // Starts one check per customer type whose flag is already set. Each result comes back as
        // task C.tasks.CHECK_AVAILABLE_SERVICES in onTaskSucceeded, which overwrites that flag and
        // refreshes the list.
        for (Address address : meetingPoints) {
            // Only MeetingPointAddressDto entries carry the availability flags, so any other
            // Address in the list is skipped.
            if (address instanceof MeetingPointAddressDto) {
                MeetingPointAddressDto meetingPointAddressDto = (MeetingPointAddressDto) address;

                if (meetingPointAddressDto.isAvailableForRetail != null) {
                    addressSearchModel.checkAvailableServices(meetingPointAddressDto,
                            CustomerType.RETAIL);
                }
                if (meetingPointAddressDto.isAvailableForCorporate != null) {
                    addressSearchModel.checkAvailableServices(meetingPointAddressDto,
                            CustomerType.CORPORATE);
                }
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_PAN moves the window so the focused search field stays visible, instead of
        // resizing the layout when the keyboard opens.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        addressSearchModel.unregisterObserver(this);
        // The shared model is released only when the activity itself is finishing.
        if (getActivity().isFinishing()) {
            addressSearchModel.release();
        }
        // When no transactions remain on the back stack, nothing is left to return to, so the host
        // activity is finished too.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        // Decides by the two availability flags. If retail is reported false, a RETAIL customer
        // gets the "not available for all accounts" message when corporate is also false, and
        // otherwise a switch dialog naming CORPORATE. A CORPORATE customer gets the point if
        // corporate is true, and otherwise the same message. The corporate-false branch mirrors
        // this with the types swapped. For example, RETAIL selected with retail false and
        // corporate true gives the switch dialog.
        return new MeetingPointAddressAdapter(selectedCustomerType, null,
                new OnListItemSelectedListener<WrappedEntity<MeetingPointAddressDto>>() {
                    @Override
                    public void onItemSelected(WrappedEntity<MeetingPointAddressDto> item) {
                        Logger.INSTANCE.d("Meeting point selected");

                        MeetingPointAddressDto meetingPointAddress = item.entity;
                        if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForRetail)) {
                            if (selectedCustomerType == CustomerType.RETAIL) {
                                if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForCorporate)) {
                                    ((BaseActionActivity) getActivity()).showMessageFragment(getString(R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                } else {
                                    showSwitchCustomerTypeFragment(meetingPointAddress, getString(R.string.meetingPointsFragment_meetingPointNotAvailableForSelectedAccountMsg, CustomerType.CORPORATE));
                                }
                            } else {
                                if (BooleanUtils.isTrue(meetingPointAddress.isAvailableForCorporate)) {
                                    // The returned caption becomes "<point caption>, <parent
                                    // caption>". The DTO object is changed in place.
                                    meetingPointAddress.caption += ", " + parentAddress.getCaption();
                                    selectMeetingPoint(meetingPointAddress);
                                } else {
                                    ((BaseActionActivity) getActivity()).showMessageFragment(getString(R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                }
                            }
                        } else if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForCorporate)) {
                            if (selectedCustomerType == CustomerType.CORPORATE) {
                                if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForRetail)) {
                                    ((BaseActionActivity) getActivity()).showMessageFragment(getString(R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                } else {
                                    showSwitchCustomerTypeFragment(meetingPointAddress, getString(R.string.meetingPointsFragment_meetingPointNotAvailableForSelectedAccountMsg, CustomerType.RETAIL));
                                }
                            } else {
                                if (BooleanUtils.isTrue(meetingPointAddress.isAvailableForRetail)) {
                                    meetingPointAddress.caption += ", " + parentAddress.getCaption();
                                    selectMeetingPoint(meetingPointAddress);
                                } else {
                                    ((BaseActionActivity) getActivity()).showMessageFragment(getString(R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                }
                            }
                        } else {

                            // Neither flag is reported false here, so the choice rests on the
                            // point's own customerType. A mismatch opens the switch dialog with
                            // its default message.
                            if (selectedCustomerType != meetingPointAddress.customerType) {
                                showSwitchCustomerTypeFragment(meetingPointAddress, null);
                            } else {
                                meetingPointAddress.caption += ", " + parentAddress.getCaption();
                                selectMeetingPoint(meetingPointAddress);
                            }
                        }
                    }
                });
    }

    public void showSwitchCustomerTypeFragment(MeetingPointAddressDto meetingPointAddress, String messageText) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
        // reverse pair.
        ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl
                , R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        // Passes this fragment, which the dialog keeps as its own target fragment so that the
        // fragment manager restores it after recreation. The dialog reaches this fragment's
        // target through it.
        ft.replace(R.id.baseActionActivity_fragmentContainer,
                SwitchCustomerTypeConfirmModalFragment.newInstance(selectedCustomerType, parentAddress,
                        meetingPointAddress,
                        MeetingPointListModalFragment.this, messageText));
        // The back stack entry lets back return to this list. onDestroy's entry-count check counts
        // on such entries.
        ft.addToBackStack(null);
        // The commit goes through even after the activity has saved its state, at the cost that
        // the transaction can be lost on restore.
        ft.commitAllowingStateLoss();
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
        // Tints the placeholder image that the base class sets up with the customer type's color.
        super.setEmptyImage(emptyView);
        ((ImageView) emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView))
                .setColorFilter(UiHelper.getCustomerTypeImageColor(selectedCustomerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submit and text change both go to searchByText, so the list is filtered on every
        // keystroke as well as on submit.
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    public void searchByText(String text) {
        ((BaseFilterAdapter) adapter)
                .filter(text);
        // Scrolls back to the top so the first filtered match is in view.
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Puts the address under the key "ADDRESS" with RESULT_OK. If a target fragment is set, it
     * gets the result in onActivityResult with its request code; otherwise the result becomes the
     * activity result. Back handling then leaves this list.
     */
    public void selectMeetingPoint(Address address) {
        Logger.INSTANCE.i("selectMeetingPoint: back with result - OK");

        Intent intent = new Intent();
        intent.putExtra("ADDRESS", address);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        } else {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onTaskStarted(int taskId) {

    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // C.tasks.CHECK_AVAILABLE_SERVICES: task id of the address services check
        if (taskId == C.tasks.CHECK_AVAILABLE_SERVICES) {
            // Failed results, non-OK statuses and onTaskFailed all leave the flags as they were,
            // so the item keeps its previous availability.
            if (result.isSuccessful()) {
                CheckServicesResponse response = (CheckServicesResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    MeetingPointAddressDto meetingPointAddressDto =
                            (MeetingPointAddressDto) response.address;
                    // Any customer type other than RETAIL updates the corporate flag.
                    if (response.customerType == CustomerType.RETAIL) {
                        meetingPointAddressDto.isAvailableForRetail = response.available;
                    } else {
                        meetingPointAddressDto.isAvailableForCorporate = response.available;
                    }
                    ((MeetingPointAddressAdapter) adapter).updateData(Collections.singletonList(meetingPointAddressDto));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {

    }

    /**
     * Confirm dialog opened from the list when the tapped point needs a different customer type.
     * On confirm, it returns the point along with the customer type to switch to.
     */
    public static class SwitchCustomerTypeConfirmModalFragment extends BaseConfirmModalFragment {

        @Retain
        protected MeetingPointAddressDto meetingPointAddress;
        @Retain
        protected Address parentAddress;

        /**
         * Not retained. After recreation it is null, and getMessageText falls back to the default
         * text for the customer type.
         */
        private String messageText;

        public static SwitchCustomerTypeConfirmModalFragment newInstance(CustomerType customerType,
                                                                         Address parentAddress, MeetingPointAddressDto meetingPointAddress,
                                                                         MeetingPointListModalFragment parentFragment, @Nullable String messageText) {
            SwitchCustomerTypeConfirmModalFragment fragment = new SwitchCustomerTypeConfirmModalFragment();
            fragment.customerType = customerType;
            fragment.parentAddress = parentAddress;
            fragment.meetingPointAddress = meetingPointAddress;
            // Request code 0. The target must be the list fragment, because onPositiveButtonClick
            // casts it back to that type.
            fragment.setTargetFragment(parentFragment, 0);
            fragment.messageText = messageText;
            return fragment;
        }

        @Override
        public CharSequence getMessageText() {
            // With no explicit text, the message is chosen by the currently selected customer
            // type: the retail text for RETAIL and the corporate text for anything else.
            return messageText == null ? getString(customerType == CustomerType.RETAIL ?
                    R.string.meetingPointListModalFragment_switchCustomerTypeModalFragment_retailMessage :
                    R.string.meetingPointListModalFragment_switchCustomerTypeModalFragment_corporateMessage) : messageText;
        }

        @Override
        public void onPositiveButtonClick() {
            Logger.INSTANCE.i("selectMeetingPoint: back with result - OK");

            meetingPointAddress.caption +=
                    ", " + parentAddress.getCaption();
            Intent intent = new Intent();
            intent.putExtra("ADDRESS", meetingPointAddress);

            // CUSTOMER_TYPE is CORPORATE when retail is false and corporate is true, RETAIL for
            // the reverse, and otherwise the point's own customerType. For example, retail false
            // with corporate true sends CORPORATE.
            if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForRetail) &&
                    BooleanUtils.isTrue(meetingPointAddress.isAvailableForCorporate)) {
                intent.putExtra("CUSTOMER_TYPE", CustomerType.CORPORATE);
            } else if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForCorporate) &&
                    BooleanUtils.isTrue(meetingPointAddress.isAvailableForRetail)) {
                intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
            } else {
                intent.putExtra("CUSTOMER_TYPE", meetingPointAddress.customerType);
            }

            MeetingPointListModalFragment parentFragment = (MeetingPointListModalFragment) getTargetFragment();
            // If the list fragment has its own target, that fragment gets RESULT_OK with both
            // extras under the list's request code, and back handling then leaves this dialog.
            if (parentFragment.getTargetFragment() != null) {
                parentFragment.getTargetFragment().onActivityResult(
                        parentFragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
            } else {
                // C.results.CUSTOMER_TYPE_CHANGED: result code telling the activity that the
                // customer type was switched
                getActivity().setResult(C.results.CUSTOMER_TYPE_CHANGED, intent);
                // Without a target, the activity is closed with result code
                // C.results.CUSTOMER_TYPE_CHANGED and the address plus customer type extras.
                getActivity().finish();
            }
        }

        @Override
        public String getTitleText() {
            // No title is given; the dialog shows only the message.
            return null;
        }
    }

}
