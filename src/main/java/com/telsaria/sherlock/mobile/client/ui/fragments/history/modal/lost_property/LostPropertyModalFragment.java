/*
 * Shows the lost property records of one booking in a modal list, split by a two-button switcher
 * into an in-progress tab and a finished tab. newInstance supplies the booking; onCreateView
 * styles the empty and error views, onViewCreated fills the route and date header and wires the
 * buttons, and performLoadData asks the active model for the records. The task callbacks keep the
 * full list in properties, filter it by inProgressMode into a new adapter, and pick a container
 * state. Add, edit and remove each push another fragment into the same activity container and onto
 * the back stack.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LostPropertyStatus;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.model.LostPropertyActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertiesResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.BaseLoadingRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class LostPropertyModalFragment extends BaseLoadingRecyclerFragment<LostPropertyDto,
        LostPropertyActiveModel, LostPropertyAdapter> {

    //region views and retains
    protected @FindView TextView inProgressButton;
    protected @FindView TextView finishedButton;
    protected @FindView TextView dropoffTextView;
    protected @FindView TextView dropoffTypeTextView;
    protected @FindView TextView pickupTextView;
    protected @FindView TextView jobDateTextView;
    protected @FindView ImageView dropoffTypeImageView;
    protected @FindView ImageView backButtonImageView;
    protected @FindView ImageView addButtonImageView;
    protected @FindView View switcherBox;
    protected @FindView ProgressWheel listProgressBar;

    /**
     * Set by newInstance and carried through state saves; its id, customer type, stops, route and
     * date are read while the view is built, so it must be non-null by then.
     */
    protected @Retain BookingDetails bookingDetails;
    /**
     * true shows LOST and FOUND records, false shows every other status; starts true and is kept
     * across recreation.
     */
    protected @Retain boolean inProgressMode = true;
    /**
     * Unfiltered records from the last OK load; both tabs filter this one list, so switching tabs
     * sends no new request.
     */
    protected @Retain ArrayList<LostPropertyDto> properties;
    //endregion

    //region public methods
    public static LostPropertyModalFragment newInstance(BookingDetails bookingDetails) {
        final LostPropertyModalFragment fragment = new LostPropertyModalFragment();
        fragment.bookingDetails = bookingDetails;

        return fragment;
    }
    //endregion

    //region override fragment callback methods
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment__modal_lost_property, container, false);
        setEmptyView(inflater, rootView);

        // These views belong to emptyView, which the preceding setEmptyView call is expected to
        // provide, so they are looked up there and not in rootView.
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.lostPropertyModalFragment_emptyContainerImageView);
        TextView emptyActionButton = (TextView) emptyView.findViewById(R.id.lostPropertyModalFragment_emptyContainerActionButton);
        FullscreenProgressLayout errorLayout = (FullscreenProgressLayout) emptyView.findViewById(R.id.lostPropertyModalFragment_emptyContainerErrorLayout);

        int actionColor = UiHelper.getCustomerTypeActionTextColor(bookingDetails.customerType);
        emptyIcon.setColorFilter(actionColor);
        emptyActionButton.setTextColor(actionColor);
        // RETAIL gets the individual color and every other customer type the corporate color.
        errorLayout.setCustomerTypeColor(bookingDetails.customerType == CustomerType.RETAIL ?
                R.color.individual_primary_color :
                R.color.corporate_primary_color);

        // The empty-state button opens the same add screen as the toolbar add button.
        emptyActionButton.setOnClickListener(createAddAction());
        errorLayout.disableBackButton();
        errorLayout.scaleErrorImageView(0.75f);
        // Retry reruns the same load request.
        errorLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Error layout click: perform load data");
                performLoadData();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HistoryViewHelper.StopsViewHolder viewHolder = new HistoryViewHelper.StopsViewHolder(pickupTextView,
                dropoffTypeImageView, dropoffTypeTextView, dropoffTextView);
        HistoryViewHelper.updateStopListView(viewHolder, bookingDetails.getStops(), bookingDetails.routeInfo, R.color.primary_text);

        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.lostPropertyModalFragment_date_format), Locale.getDefault());
        jobDateTextView.setText(dateFormat.format(bookingDetails.date));

        int primaryColor = UiHelper.getCustomerTypeImageColor(bookingDetails.customerType);
        listProgressBar.setBarColor(primaryColor);
        backButtonImageView.setColorFilter(primaryColor);

        // The add button starts disabled and greyed; only an OK load in onTaskSucceeded enables it
        // and gives it the customer color.
        addButtonImageView.setEnabled(false);
        addButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.clickable_layout_pressed_bg));

        prepareSwitcherBox();

        // A count of one means this screen is the only back stack entry, so back leaves the modal
        // and the icon becomes a close cross.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            backButtonImageView.setImageResource(R.drawable.ic_navigation_close);
        }

        backButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Back button click");
                getActivity().onBackPressed();
            }
        });

        addButtonImageView.setOnClickListener(createAddAction());

        // Reloads here only when an adapter already holds at least one item, so a view rebuilt
        // over existing data is refreshed; with no adapter or an empty one nothing is requested
        // here.
        if (adapter != null && adapter.getItemCount() > 0) {
            performLoadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no back stack entry left, the hosting activity has nothing more to show and is
        // finished.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }
    //endregion

    //region private methods
    private void prepareSwitcherBox() {
        // Stays hidden until setContainerState picks NORMAL, which happens only after a load has
        // set properties and the adapter, so the tab handlers below can rely on both.
        switcherBox.setVisibility(View.INVISIBLE);

        if (bookingDetails.customerType == CustomerType.RETAIL) {
            inProgressButton.setBackgroundResource(R.drawable.selector__lost_property_left_button_individual);
            finishedButton.setBackgroundResource(R.drawable.selector__lost_property_right_button_individual);
        } else {
            inProgressButton.setBackgroundResource(R.drawable.selector__lost_property_left_button_corporate);
            finishedButton.setBackgroundResource(R.drawable.selector__lost_property_right_button_corporate);
        }

        // Restores the look of the retained tab, e.g. the finished tab after a rotation.
        if (inProgressMode) {
            prepareInProgressMode();
        } else {
            prepareFinishedMode();
        }

        inProgressButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Tapping the tab that is already selected does nothing.
                if (!inProgressMode) {
                    Logger.INSTANCE.d("Switch to in progress mode");

                    // The mode flips before filtering because getFilterPredicate reads
                    // inProgressMode each time it is applied; in the other order the old tab's
                    // items would be shown again.
                    inProgressMode = true;
                    prepareInProgressMode();
                    adapter.setData(Lists.newArrayList(Iterables.filter(properties, getFilterPredicate())), inProgressMode);
                }
            }
        });
        finishedButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                if (inProgressMode) {
                    Logger.INSTANCE.d("Switch to finished mode");

                    // Same order as above: flip the mode, restyle, then filter the kept list.
                    inProgressMode = false;
                    prepareFinishedMode();
                    adapter.setData(Lists.newArrayList(Iterables.filter(properties, getFilterPredicate())), inProgressMode);
                }
            }
        });
    }

    /**
     * The selected state drives the selector backgrounds set in prepareSwitcherBox; the selected
     * tab gets the white text.
     */
    private void prepareFinishedMode() {
        inProgressButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
        finishedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.individual_customer_white_color));

        inProgressButton.setSelected(false);
        finishedButton.setSelected(true);
    }

    private void prepareInProgressMode() {
        inProgressButton.setTextColor(ContextCompat.getColor(getContext(), R.color.individual_customer_white_color));
        finishedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));

        inProgressButton.setSelected(true);
        finishedButton.setSelected(false);
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.layout__lost_property_empty;
    }

    @NonNull
    private OnOneClickAdapter createAddAction() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Add button click");
                // ADD with a null item means a new record.
                performAddOrEditAction(AddLostPropertyModalFragment.ActionType.ADD, null);
            }
        };
    }

    /**
     * Add and edit open the same screen, told apart by actionType; item is null for ADD and the
     * tapped record for EDIT.
     */
    private void performAddOrEditAction(AddLostPropertyModalFragment.ActionType actionType, @Nullable LostPropertyDto item) {
        Logger.INSTANCE.i("Show");
        performAction(AddLostPropertyModalFragment.newInstance(bookingDetails.customerType, bookingDetails.id,
                item, actionType));
    }

    private void performAction(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // The four animations are enter, exit, pop enter and pop exit, so the pushed screen slides
        // up on open and out downwards on back.
        transaction.setCustomAnimations(R.anim.animation__slide_in_up,
                R.anim.animation__slide_out_bottom,
                R.anim.animation__slide_in_up,
                R.anim.animation__slide_out_bottom);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        // Adding to the back stack makes back return to this list instead of leaving it.
        transaction.addToBackStack(null);
        transaction.commit();
    }
    //endregion

    //region active model
    @Override
    public LostPropertyActiveModel initActiveModel() {
        return new LostPropertyActiveModel();
    }

    @Override
    public void performLoadData() {
        // The result comes back through the task callbacks with task id
        // C.tasks.LOAD_LOST_PROPERTIES.
        activeModel.loadLostProperties(bookingDetails.id, bookingDetails.customerType);
    }

    // C.tasks.LOAD_LOST_PROPERTIES is the id of the lost properties loading task
    @Override
    public void onTaskStarted(int taskId) {
        // Each new load greys and disables the add button until it succeeds, so it cannot be used
        // while the list reloads.
        super.onTaskStarted(taskId);
        if (taskId == C.tasks.LOAD_LOST_PROPERTIES) {
            addButtonImageView.setEnabled(false);
            addButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.clickable_layout_pressed_bg));
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        super.onTaskSucceeded(result, taskId);
        switch (taskId) {
            case C.tasks.LOAD_LOST_PROPERTIES: {
                // The result value is cast to LostPropertiesResponse; a non-OK status is shown as
                // an error, the same way as a failed task.
                LostPropertiesResponse response = (LostPropertiesResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    properties = Lists.newArrayList(response.properties);
                    // Example: records with statuses LOST, FOUND and one other give two rows on
                    // the in-progress tab and one on the finished tab.
                    ArrayList<LostPropertyDto> data = Lists.newArrayList(Iterables.filter(properties, getFilterPredicate()));

                    // A new adapter is built on each load; tapping a row opens the edit screen and
                    // removing one opens the delete confirmation.
                    setListAdapter(new LostPropertyAdapter(data, inProgressMode,
                            new OnListItemSelectedListener<LostPropertyDto>() {
                                @Override
                                public void onItemSelected(LostPropertyDto item) {
                                    Logger.INSTANCE.d("Add or edit lost property selected");
                                    performAddOrEditAction(AddLostPropertyModalFragment.ActionType.EDIT, item);
                                }
                            },
                            new LostPropertyAdapter.OnItemRemovingListener() {
                                @Override
                                public void onItemRemoving(LostPropertyDto item) {
                                    Logger.INSTANCE.i("Show remove lost property screen");
                                    performAction(RemoveLostPropertyModalFragment
                                            .newInstance(bookingDetails.customerType, bookingDetails.id, item));
                                }
                            }));
                    // EMPTY is judged on the unfiltered list, so with three finished records and
                    // the in-progress tab active the state is NORMAL and the switcher stays
                    // visible over an empty list.
                    setContainerState(ArrayUtils.isEmpty(properties) ? ContainerState.EMPTY : ContainerState.NORMAL, result);

                    // The null check keeps a result that arrives without bound views from failing
                    // here.
                    if (addButtonImageView != null) {
                        addButtonImageView.setEnabled(true);
                        addButtonImageView.setColorFilter(UiHelper.getCustomerTypeImageColor(bookingDetails.customerType));
                    }
                } else {
                    setContainerState(ContainerState.ERROR, result);
                }
                break;
            }

        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        super.onTaskFailed(result, taskId);
        switch (taskId) {
            case C.tasks.LOAD_LOST_PROPERTIES: {
                setContainerState(ContainerState.ERROR, result);
                break;
            }
        }
    }
    //endregion

    //region container state
    private void setContainerState(ContainerState state, @Nullable RestActionResult result) {
        // Does nothing when the fragment has no view, as when a result arrives after the view is
        // gone.
        if (getView() != null) {
            // Finds the switcher again by id in the current view instead of using the bound field.
            View switcherBox = getView().findViewById(R.id.lostPropertyModalFragment_switcherBox);
            View contentBox = emptyView.findViewById(R.id.lostPropertyModalFragment_emptyContainerContentBox);
            FullscreenProgressLayout errorLayout = (FullscreenProgressLayout) emptyView.findViewById(R.id.lostPropertyModalFragment_emptyContainerErrorLayout);

            // NORMAL shows the switcher and hides both empty-view parts; EMPTY shows the empty
            // message; ERROR shows the error layout filled from result.
            switch (state) {
                case NORMAL: {
                    switcherBox.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    contentBox.setVisibility(View.GONE);
                    break;
                }

                case EMPTY: {
                    // INVISIBLE rather than GONE keeps the switcher's space in the layout.
                    switcherBox.setVisibility(View.INVISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    contentBox.setVisibility(View.VISIBLE);
                    break;
                }

                case ERROR: {
                    switcherBox.setVisibility(View.INVISIBLE);
                    errorLayout.setVisibility(View.VISIBLE);
                    contentBox.setVisibility(View.GONE);
                    errorLayout.showErrorMsgLayout(result);
                    break;
                }
            }
        }
    }

    public enum ContainerState {
        NORMAL,
        EMPTY,
        ERROR
    }
    //endregion

    @NonNull
    private Predicate<LostPropertyDto> getFilterPredicate() {
        // A new predicate that checks inProgressMode on every apply call, not at creation.
        return new Predicate<LostPropertyDto>() {
            @Override
            public boolean apply(LostPropertyDto input) {
                if (inProgressMode) {
                    return input.status == LostPropertyStatus.LOST || input.status == LostPropertyStatus.FOUND;
                } else {
                    // The finished tab is the exact complement of the in-progress tab, so every
                    // record appears on exactly one of them.
                    return !(input.status == LostPropertyStatus.LOST || input.status == LostPropertyStatus.FOUND);
                }
            }
        };
    }
}
