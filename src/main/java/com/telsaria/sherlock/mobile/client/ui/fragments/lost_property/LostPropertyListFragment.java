/*
 * Shows a customer's past bookings as a filterable lost-property list, colored by the customer
 * type taken from the launching intent. performLoadData asks the JobHistoryModel for the web
 * history. On an OK response the adapter is updated and a database reload is requested, and that
 * result updates the adapter again and shows the list. A non-OK response or a failed web load
 * shows the error layout inside the empty view, and its retry button starts the load again.
 * Selecting a row opens a modal activity for that booking, and each list-shown change is reported
 * to the host LostPropertyListActivity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.lost_property;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.BaseLoadingRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class LostPropertyListFragment extends BaseLoadingRecyclerFragment<BookingDetails, JobHistoryModel, LostPropertyListAdapter> implements ActiveModel.Observer {
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    /**
     * Set in onCreate from the intent extra and used for the progress, empty and error colors. If
     * the extra is absent it stays null, and setEmptyView then falls to the corporate color
     * branch.
     */
    private CustomerType customerType;

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.layout__history_list_empty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before the view is created, because onCreateView and setEmptyView both need it for
        // coloring.
        customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setEmptyView(LayoutInflater inflater, View view) {
        // The lookups below go through emptyView, which is used only after the base call.
        super.setEmptyView(inflater, view);

        // handle empty layout
        ProfileRecyclerEmptyLayout emptyLayout = (ProfileRecyclerEmptyLayout) emptyView.findViewById(R.id.historyListFragment_emptyLayout);
        emptyLayout.setImageVisibility(View.GONE);

        emptyLayout.setTitleText(getString(R.string.lostPropertyActivity_emptyProperties_title));

        emptyLayout.setSubtitleText(getString(R.string.lostPropertyActivity_emptyProperties_msg));

        ((ImageView) emptyView.findViewById(R.id.historyListFragment_emptyContainerImageView))
                .setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        FullscreenProgressLayout errorLayout = (FullscreenProgressLayout) emptyView.findViewById(R.id.historyListEmpty_emptyContainerErrorLayout);
        // Only RETAIL gets the individual color. Every other value, including null, gets the
        // corporate color.
        if (customerType == CustomerType.RETAIL) {
            errorLayout.setCustomerTypeColor(R.color.individual_primary_color);
        } else {
            errorLayout.setCustomerTypeColor(R.color.corporate_primary_color);
        }

        errorLayout.disableBackButton();
        errorLayout.scaleErrorImageView(0.75f);
        // Retry calls performLoadData, which repeats the full web-then-database sequence.
        errorLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Error layout click: perform load data");
                performLoadData();
            }
        });
    }

    @Override
    public void onRecyclerViewInited() {
        super.onRecyclerViewInited();
        // Bottom insets become padding. Turning off clipping lets rows scroll under that padding
        // instead of being cut off above it.
        recyclerView.setClipToPadding(false);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(recyclerView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);

        ((ProgressWheel) contentView.findViewById(R.id.baseRecyclerFragment_listProgressBar))
                .setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        return contentView;
    }

    @Override
    public JobHistoryModel initActiveModel() {
        return new JobHistoryModel();
    }

    @Override
    public void performLoadData() {
        // The results arrive later in onTaskSucceeded or onTaskFailed under task id
        // LOAD_HISTORY_LIST.
        activeModel.loadWsHistoryList(true);
    }

    @Override
    public LostPropertyListAdapter initAdapter() {
        return new LostPropertyListAdapter(new OnListItemSelectedListener<WrappedEntity<BookingDetails>>() {
            @Override
            public void onItemSelected(WrappedEntity<BookingDetails> selectedItem) {
                Logger.INSTANCE.d("Lost property selected");

                // The modal receives the booking itself and its own customer type, which can
                // differ from this fragment's customerType.
                Intent intent = new Intent(getContext(), baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "LOST_PROPERTY_MODAL_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", selectedItem.entity.customerType);
                intent.putExtra("BOOKING_HISTORY_ITEM", selectedItem.entity);
                // Request code C.requests.HISTORY_ACTION_MENU_ACTIVITY identifies the modal's
                // result.
                startActivityForResult(intent, C.requests.HISTORY_ACTION_MENU_ACTIVITY);
            }
        });
    }

    /**
     * An empty query restores the normal pull-to-refresh empty state. Any other text switches the
     * empty view to the no-search-results container.
     */
    public void searchHistoryByText(String searchText) {
        View emptySearchView = emptyView.findViewById(R.id.historyListFragment_emptySearchContainer);
        View swipeRefreshEmptyView = emptyView.findViewById(R.id.historyListFragment_swipeRefreshEmptyLayout);
        if (StringUtils.isEmpty(searchText)) {
            emptySearchView.setVisibility(View.GONE);
            swipeRefreshEmptyView.setVisibility(View.VISIBLE);
        } else {
            emptySearchView.setVisibility(View.VISIBLE);
            swipeRefreshEmptyView.setVisibility(View.GONE);
        }

        // Filtering runs over the text from collectDataToFilter, then the whole list is redrawn
        // and scrolled to the top so the first match is visible.
        adapter.filter(searchText);
        adapter.notifyDataSetChanged();

        // Need to scroll to the beginning of the list.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Task ids other than the two below are ignored here.
        switch (taskId) {
            case C.tasks.LOAD_DB_HISTORY_LIST:
                // The database result updates the list and shows it without checking a response
                // status.
                updateData(((DetailedBookingsResponse) result.value).bookings);
                showList();
                break;
            case C.tasks.LOAD_HISTORY_LIST:
                DetailedBookingsResponse bookingsResponse = (DetailedBookingsResponse) result.value;
                // On OK the web bookings are shown at once and a database load follows. Its result
                // comes back through LOAD_DB_HISTORY_LIST and replaces the data again. Any other
                // status leaves the list as it was and shows the error.
                if (bookingsResponse.status == ResponseStatus.OK) {
                    updateData(bookingsResponse.bookings);
                    activeModel.loadDbHistoryList(true);
                } else {
                    setErrorLayout(result);
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        super.onTaskFailed(result, taskId);
        // Only task C.tasks.LOAD_HISTORY_LIST shows the error layout. Other failures get
        // just the base handling.
        if (taskId == C.tasks.LOAD_HISTORY_LIST) {
            setErrorLayout(result);
        }
    }

    /**
     * The error layout lives inside emptyView, so it is visible only while the empty view itself
     * is shown.
     */
    public void setErrorLayout(RestActionResult result) {
        FullscreenProgressLayout errorLayout = (FullscreenProgressLayout) emptyView.findViewById(R.id.historyListEmpty_emptyContainerErrorLayout);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.showErrorMsgLayout(result);
    }

    /**
     * Forwards the bookings to the adapter, which applies its own ordering and change checks.
     */
    private void updateData(List<BookingDetails> bookings) {
        adapter.updateData(bookings);
    }

    @Override
    public void onListShown(boolean isShown) {
        // A shown list hides any earlier error layout, so a successful reload clears the error
        // state.
        if (isShown) {
            FullscreenProgressLayout errorLayout = (FullscreenProgressLayout) emptyView.findViewById(R.id.historyListEmpty_emptyContainerErrorLayout);
            errorLayout.setVisibility(View.GONE);
        }
        ((LostPropertyListActivity) getActivity()).setAdapterEmptyState(emptyView.getVisibility() == View.VISIBLE);
    }
}
