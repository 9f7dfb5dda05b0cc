/*
 * Shows the user's booking history in a recycler list, with swipe-to-refresh, an empty-state view,
 * search filtering and paging. In onCreate it reads the customer type from the activity intent,
 * then creates a JobHistoryModel and registers itself as that model's observer. The model's task
 * callbacks then drive the UI. After the view is created, an empty list triggers a local database
 * load. Non-empty local data is shown and then refreshed from the server, while an empty local
 * result goes straight to the server. Server results are merged into the adapter after outdated
 * rows are dropped. Tapping a row opens a detail activity for result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * The hosting activity must implement HistoryListAdapter.JobItemActionsPerformer and
 * MapSnapshotProvider and be a HistoryListActivity, because initAdapter and onListShown cast
 * getActivity() to these types and would throw ClassCastException otherwise.
 */
public class HistoryListFragment extends BaseRecyclerFragment<HistoryListAdapter> implements SwipeRefreshLayout.OnRefreshListener, ActiveModel.Observer {

    /**
     * Set by HistoryListFragment_Metacode.inject when the meta scope is a ClientAppScope; it is
     * the activity class started when a row is tapped.
     */
    @Inject
    protected Class<? extends HistoryItemActivity> historyItemActivityClass;
    /**
     * Taken from the "CUSTOMER_TYPE" intent extra; it picks the progress colour, the empty-state
     * image and the action button style.
     */
    private CustomerType customerType;
    /**
     * Wraps the empty view. It is kept in the same refreshing state as the list layout, so a pull
     * works whichever one is visible.
     */
    @FindView
    protected SwipeRefreshLayout swipeRefreshEmptyLayout;
    @FindView
    protected SwipeRefreshLayout swipeRefreshListLayout;

    /**
     * Owned by this fragment; its data is released only when the activity is finishing.
     */
    private JobHistoryModel jobHistoryModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set while the base class's
        // onCreate runs.
        customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);

        jobHistoryModel = new JobHistoryModel();
        // Paired with unregisterObserver in onDestroy, so results stop arriving here once the
        // fragment is gone.
        jobHistoryModel.registerObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__history_list, container, false);
        // The same colour tints the progress wheel here and the empty-state image below.
        int color = UiHelper.getCustomerTypePrimaryColor(customerType);
        ProgressWheel wheel = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        wheel.setBarColor(color);

        // The emptyView field is read immediately afterwards, so this call has to come first.
        setEmptyView(inflater, view);

        ProfileRecyclerEmptyLayout emptyRecycleLayout = (ProfileRecyclerEmptyLayout) emptyView.findViewById(R.id.historyListFragment_emptyLayout);
        emptyRecycleLayout.setCircleImage(customerType, R.drawable.ic_history_list_empty_placeholder);
        emptyRecycleLayout.setImageGravity(Gravity.BOTTOM, 4);
        emptyRecycleLayout.setTitleText(getString(R.string.historyListEmpty_msg));
        emptyRecycleLayout.setSubtitleText(getString(R.string.historyListEmpty_instruction));
        emptyRecycleLayout.setActionButton(getString(R.string.historyListEmpty_actionButton), customerType, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Empty view: book now button click");
                // The "book now" action simply goes back from the history screen.
                getActivity().onBackPressed();
            }
        });

        ImageView imageView = (ImageView) emptyView.findViewById(R.id.historyListFragment_emptyContainerImageView);
        imageView.setColorFilter(color);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads only when there is nothing to show. A recreated view whose adapter already holds
        // rows keeps them instead of reloading.
        if (adapter == null || adapter.getItemCount() == 0) {
            jobHistoryModel.loadDbHistoryList(false);
        }
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        // If the activity is not finishing, the observer is removed but the model's data is not
        // released.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }

        super.onDestroy();
    }

    @Override
    public HistoryListAdapter initAdapter() {
        // The two activity casts fail at this point if the activity lacks the interfaces. The last
        // lambda is the paging callback, which receives the offset of the next page.
        return new HistoryListAdapter((HistoryListAdapter.JobItemActionsPerformer) getActivity(),
                (HistoryListAdapter.MapSnapshotProvider) getActivity(), new OnListItemSelectedListener<WrappedEntity<BookingDetails>>() {
            @Override
            public void onItemSelected(WrappedEntity<BookingDetails> item) {
                Logger.INSTANCE.d("History item selected");

                BookingDetails bookingDetails = item.entity;
                Activity activity = getActivity();
                Intent intent = new Intent(activity, historyItemActivityClass);
                // Sends the booking's own customer type, not the fragment's. The cancelled flag is
                // added only for CANCELLED bookings, so for other statuses the extra is absent.
                intent.putExtra("BOOKING_HISTORY_ITEM_ID", bookingDetails.id);
                intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
                if(bookingDetails.status == BookingStatus.CANCELLED) {
                    intent.putExtra("BOOKING_CANCELLED_STATUS", true);
                }
                // Started from the activity, so the result reaches the activity's onActivityResult
                // under the HISTORY_ITEM_ACTIVITY request code.
                activity.startActivityForResult(intent, C.requests.HISTORY_ITEM_ACTIVITY);
                ActivityAnimationUtils.startActivityInLeft(activity);
            }
        }, offset -> {
            Logger.INSTANCE.d("Load more history items: offset - " + offset);
            // Requests the next page from the server, starting at the offset the adapter passed
            // in.
            jobHistoryModel.loadWsHistoryList(false, offset);
        });
    }

    @Override
    public void onRecyclerViewInited() {
        super.onRecyclerViewInited();
        // With clipping off, rows can scroll into the bottom inset padding applied on the next
        // line instead of being cut off above it.
        recyclerView.setClipToPadding(false);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(recyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both layouts get the same colours and this fragment as listener, so the refresh behaves
        // the same from the list and from the empty view.
        setColorSchemeSwipeRefreshLayout(swipeRefreshListLayout);
        setColorSchemeSwipeRefreshLayout(swipeRefreshEmptyLayout);
        swipeRefreshListLayout.setOnRefreshListener(this);
        swipeRefreshEmptyLayout.setOnRefreshListener(this);
    }

    private void setColorSchemeSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.individual_primary_color,
                R.color.corporate_primary_color);
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.layout__history_list_empty;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    public void refreshData() {
        Logger.INSTANCE.i("Swipe to refresh history");
        // Posting defers setRefreshing to the views' message queues rather than calling it
        // directly, for both the list and the empty layout.
        swipeRefreshListLayout.post(() -> swipeRefreshListLayout.setRefreshing(true));
        swipeRefreshEmptyLayout.post(() -> swipeRefreshEmptyLayout.setRefreshing(true));
        jobHistoryModel.loadWsHistoryList(false);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // C.tasks.LOAD_DB_HISTORY_LIST: history list loaded from the local database
        if (taskId == C.tasks.LOAD_DB_HISTORY_LIST) {
            // Only the local load hides the list behind the progress state; server refreshes show
            // the swipe spinners instead.
            setListShown(false);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        switch (taskId) {
            // history list refreshed from the server
            case C.tasks.LOAD_HISTORY_LIST: {
                swipeRefreshListLayout.setRefreshing(false);
                swipeRefreshEmptyLayout.setRefreshing(false);
                DetailedBookingsResponse response = (DetailedBookingsResponse) restActionResult.value;
                // Stale local rows are removed before merging, so a newer server copy of a booking
                // replaces the old one.
                removeDuplicateBookings(response.bookings);
                updateData(response.bookings);
                // Bookings the server reports as removed are dropped from the adapter.
                if (ArrayUtils.isNotEmpty(response.removedBookings)) {
                    adapter.removeData(response.removedBookings);
                }
                // Tells the adapter whether more pages exist, which decides whether the paging
                // callback fires again.
                adapter.setFinishPaging(response.finishPaging);
                showList();
                break;
            }
            // history list loaded from the local database
            case C.tasks.LOAD_DB_HISTORY_LIST: {
                DetailedBookingsResponse response = (DetailedBookingsResponse) restActionResult.value;
                // Nothing stored locally, so the server is queried directly, without switching on
                // the refresh spinners.
                if (ArrayUtils.isEmpty(response.bookings)) {
                    jobHistoryModel.loadWsHistoryList(false);
                } else {
                    updateData(response.bookings);
                    showList();
                    // The cached rows stay visible while onRefresh shows the spinners and fetches
                    // the current list from the server.
                    onRefresh();
                }
                break;
            }
            // next page of history loaded from the server
            case C.tasks.LOAD_MORE_HISTORY_ITEMS:
                DetailedBookingsResponse response = (DetailedBookingsResponse) restActionResult.value;
                removeDuplicateBookings(response.bookings);
                updateData(response.bookings);
                if (ArrayUtils.isNotEmpty(response.removedBookings)) {
                    adapter.removeData(response.removedBookings);
                }
                // Marks the page load as done. onTaskFailed does the same, so paging is not left
                // waiting after an error.
                adapter.setLoaded();
                adapter.setFinishPaging(response.finishPaging);
                showList();
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        // Runs for every task id, including C.tasks.LOAD_DB_HISTORY_LIST, so a failed local load
        // still leaves the progress state.
        showList();
        // Only these two task ids need extra cleanup after showList.
        switch (taskId) {
            case C.tasks.LOAD_HISTORY_LIST:
                swipeRefreshListLayout.setRefreshing(false);
                swipeRefreshEmptyLayout.setRefreshing(false);
                break;
            case C.tasks.LOAD_MORE_HISTORY_ITEMS:
                adapter.setLoaded();
                break;
        }
    }

    /**
     * Marks an adapter row for removal when a server booking has the same id and either a higher
     * version or a higher status id. Example: local id 7 at version 2 with server id 7 at version
     * 3 removes the local row. Equal version and equal status keep it, and updateData then merges.
     * The check compares every adapter row with every incoming booking.
     */
    private void removeDuplicateBookings(List<BookingDetails> bookings) {
        List<BookingDetails> inDB = Lists.newArrayList();
        for (BookingDetails entity : adapter.getAllData()) {
            for (BookingDetails remoteEntity : bookings) {
                if (remoteEntity.getId().equals(entity.getId())
                        && (remoteEntity.version > entity.version
                            || remoteEntity.status.getId() > entity.status.getId())) {
                    inDB.add(entity);
                }
            }
        }
        adapter.removeData(inDB);
    }

    private void updateData(List<BookingDetails> entityList) {
        adapter.updateData(entityList);
    }

    public void searchHistoryByText(String newText) {
        // Non-empty search text shows the "no search results" container and hides the
        // pull-to-refresh empty layout; clearing the text restores them.
        View emptyContainer = emptyView.findViewById(R.id.historyListFragment_emptySearchContainer);
        if (StringUtils.isEmpty(newText)) {
            emptyContainer.setVisibility(View.GONE);
            swipeRefreshEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            swipeRefreshEmptyLayout.setVisibility(View.GONE);
        }
        // The adapter is filtered and redrawn first, then the list scrolls back to the top, so
        // results start from the first match.
        adapter.filter(newText);
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Called by the hosting activity when a booking changes elsewhere. It and the three methods
     * below only forward the change to the adapter.
     */
    public void onItemMarkAsFavoriteChanged(BookingDetails bookingDetails) {
        adapter.onItemMarkedAsFavorite(bookingDetails);
    }

    public void onItemHidden(BookingDetails bookingDetails) {
        adapter.onItemHidden(bookingDetails);
    }

    public void onItemRated(BookingDetails bookingDetails) {
        adapter.onItemRated(bookingDetails);
    }

    public void onItemChanged(BookingDetails bookingDetails) {
        adapter.onItemChanged(bookingDetails);
    }

    /**
     * Empty state is reported to the activity from the empty view's visibility.
     */
    @Override
    public void onListShown(boolean shown) {
        ((HistoryListActivity) getActivity()).setAdapterEmptyState(emptyView.getVisibility() == View.VISIBLE);
    }
}
