/*
 * Shows the bookings favourited under the logged-in customer types in a centred, transparent list
 * and lets the user swipe one away. initAdapter loads the bookings through the injected
 * ActionExecutor, and a swipe passes the booking to a JobHistoryModel. This fragment observes that
 * model from onCreate until onDestroy, and the model's task callbacks tell the adapter whether the
 * removal succeeded. A click on the list container triggers the activity's back handling.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.inject.Inject;

public class FavoriteBookingsListFragment extends BaseRecyclerFragment<FavoriteBookingsListAdapter> implements ActiveModel.Observer {

    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Retained fields are written to and read from the saved-state Bundle by the matching
     * metacode, so they survive recreation.
     */
    @Retain
    protected CustomerType customerType;
    @Retain
    protected ArrayList<BookingDetails> favoriteBookings;

    /**
     * Not retained, so after recreation it comes from the null check in onCreate rather than from
     * newInstance.
     */
    protected JobHistoryModel jobHistoryModel;
    /**
     * Not retained either, so the retain mechanism does not bring it back after recreation, and
     * the adapter receives whatever value it holds when initAdapter runs.
     */
    protected OnListItemSelectedListener<BookingDetails> listItemSelectedListener;

    /**
     * Create the fragment through this method. onCreate uses jobHistoryModel, and creates one when
     * the fragment was recreated without it.
     */
    public static FavoriteBookingsListFragment newInstance(CustomerType type, OnListItemSelectedListener<BookingDetails> clickListener) {
        FavoriteBookingsListFragment fragment = new FavoriteBookingsListFragment();
        fragment.jobHistoryModel = new JobHistoryModel();
        fragment.customerType = type;
        fragment.listItemSelectedListener = clickListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (jobHistoryModel == null) {
            jobHistoryModel = new JobHistoryModel();
        }
        // Paired with unregisterObserver in onDestroy, so task callbacks reach this fragment only
        // between the two calls.
        jobHistoryModel.registerObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            RecyclerView list = (RecyclerView) view.findViewById(R.id.baseRecyclerFragment_list);
            // The cast requires the list's parent to be a RelativeLayout. CENTER_IN_PARENT
            // combined with WRAP_CONTENT height centres a short list instead of stretching it over
            // the parent.
            RelativeLayout.LayoutParams listLp = (RelativeLayout.LayoutParams) list.getLayoutParams();
            listLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            listLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            list.setLayoutParams(listLp);
            list.setBackgroundColor(Color.TRANSPARENT);
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Runs only when the base class returned a view, using the customerType from
            // newInstance or from the restored bundle.
            FavoriteBookingsEmptyListAnimator.init(emptyView, customerType);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listContainer.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Container click: back");
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first so the model no longer calls back into this fragment. The
        // model is released only when the activity is finishing, not on a configuration change
        // that rebuilds the fragment.
        jobHistoryModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    public FavoriteBookingsListAdapter initAdapter() {
        List<CustomerType> loginCustomerTypes = ProfileUtils.getLoginCustomerTypes();
        // With no logged-in customer types there is nothing to query, so no adapter is created.
        if (ArrayUtils.isEmpty(loginCustomerTypes)) {
            return null;
        }

        // The action's result is copied into a new ArrayList, which is then the serializable list
        // stored in the retained field. The adapter is handed that same list object.
        favoriteBookings = new ArrayList<>(actionExecutor.execute(new GetFavouriteBookingsAction(loginCustomerTypes)));
        return new FavoriteBookingsListAdapter(favoriteBookings, new SwipeToRemoveAdapter.OnItemRemoveListener<BookingDetails>() {
            @Override
            public void onRemove(BookingDetails bookingDetails) {
                // Only starts the model's removal task. The adapter learns the outcome in
                // onTaskSucceeded or onTaskFailed.
                jobHistoryModel.removeFavouriteBooking(bookingDetails);
            }
        }, listItemSelectedListener);
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.layout__favorite_bookings_empty;
    }

    @Override
    public void onTaskStarted(int taskId) {
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        // task C.tasks.REMOVE_FAVOURITE_BOOKING: removal of a favourite booking
        if (taskId == C.tasks.REMOVE_FAVOURITE_BOOKING) {
            // The removal counts as successful only if the response status is OK. For example, a
            // completed task whose status is anything else reports onItemRemoved(false, true,
            // null), the same call onTaskFailed makes.
            BaseResponse result = (BaseResponse) restActionResult.value;
            adapter.onItemRemoved(result.status == ResponseStatus.OK, true, null);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        // task C.tasks.REMOVE_FAVOURITE_BOOKING: removal of a favourite booking
        if (taskId == C.tasks.REMOVE_FAVOURITE_BOOKING) {
            // A failed request is reported to the adapter as an unsuccessful removal.
            adapter.onItemRemoved(false, true, null);
        }
    }
}
