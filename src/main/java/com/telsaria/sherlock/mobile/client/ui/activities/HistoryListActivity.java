/*
 * Shows the booking history list under a search toolbar, forwards list-row actions to a headless
 * action-menu fragment, and renders map snapshots for rows with one map fragment kept off-screen.
 * Snapshot requests are queued per booking in insertion order. Only the head's runnable is posted
 * to the handler at a time: it updates the route, waits for the map to load, takes the snapshot,
 * then drops the head and posts the next one. isGettingSnapshot records whether a run is active,
 * and resumed gates creation of the map fragment. onPause removes the map fragment, and onDestroy
 * drops pending callbacks and the queue. Item results and menu callbacks are pushed into the list
 * fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.common.collect.Maps;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.LinkedHashMap;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class HistoryListActivity extends BaseFragmentActivity
        implements HistoryActionMenuFragment.HistoryActionMenuListener,
        SearchToolbarView.OnQueryTextListener,
        HistoryListAdapter.JobItemActionsPerformer,
        HistoryListAdapter.MapSnapshotProvider {

    /**
     * Headless fragment that performs booking actions; it is reused by tag after recreation.
     */
    private HistoryActionMenuFragment actionMenuFragment;
    private HistoryListFragment historyListFragment;
    /**
     * Null until the first snapshot request that arrives while resumed; reset to null in onPause.
     */
    private BookingItemPreviewMapFragment mapFragment;

    @FindView
    protected SearchToolbarView searchToolbarView;
    @FindView
    protected AppCompatImageView toolbarLeftButtonImageView;
    @FindView
    protected CustomFontTextView toolbarTitleTextView;

    /**
     * Bound to the looper of the thread that constructs the activity, so queue runnables run on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * Pending snapshot jobs keyed by booking; insertion order makes the first entry the oldest.
     * Putting a booking equal to one already queued replaces its runnable but keeps its place.
     */
    private LinkedHashMap<BookingDetails, Runnable> mapSnapshotQueue = Maps.newLinkedHashMap();
    /**
     * True while a queue head is posted or in progress, or while the map fragment is being set up;
     * it keeps getMapSnapshot from starting a second run.
     */
    private boolean isGettingSnapshot = false;
    private boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the system bar theme based on whether the search toolbar background colour counts
        // as dark.
        boolean isDarkToolbar = UiHelper.isDarknessColor(ContextCompat
                .getColor(this, R.color.history_list_search_toolbar_bg));

        UiHelper.setSystemBarTheme(this, isDarkToolbar);
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews(), so whatever the base class does there
        // already sees these views.
        setContentView(R.layout.activity__history_list);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(searchToolbarView);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Search toolbar back button click");
                // Goes through the finish() override below, so the slide-out animation is applied.
                HistoryListActivity.this.finish();
            }
        });
    }

    @Override
    public void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The list fragment is looked up by id rather than created here; every later call on
        // historyListFragment depends on the layout providing it.
        historyListFragment = (HistoryListFragment) fragmentManager.findFragmentById(R.id.history_list_fragment);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Reusing the fragment found by tag prevents a second menu fragment from being added after
        // recreation.
        actionMenuFragment = (HistoryActionMenuFragment) fragmentManager.findFragmentByTag("HISTORY_ACTION_MENU_FRAGMENT");
        if (actionMenuFragment == null) {
            actionMenuFragment = HistoryActionMenuFragment.newInstance();
            fragmentTransaction.add(actionMenuFragment, "HISTORY_ACTION_MENU_FRAGMENT");
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        // Cleared before anything else, so a snapshot request arriving from now on queues its job
        // but does not create a new map fragment.
        resumed = false;
        super.onPause();
        if (mapFragment != null) {
            Logger.INSTANCE.i("Remove map fragment");
            // commitNow removes the fragment synchronously. Queued runnables then find mapFragment
            // null and re-post the head every 200 ms; only a later getMapSnapshot while resumed
            // creates a new fragment.
            getSupportFragmentManager().beginTransaction().remove(mapFragment).commitNow();
            mapFragment = null;
        }
    }

    @Override
    public void getMapSnapshot(
            final BookingDetails bookingDetails,
            final int snapshotWidth,
            final int snapshotHeight,
            final GoogleMap.SnapshotReadyCallback callback
    ) {

        // The map fragment is created lazily on the first request. A request made while paused is
        // still queued but has no fragment to run against.
        if (mapFragment == null && resumed) {
            setupMapFragment(snapshotWidth, snapshotHeight);
        }

        // The job is stored rather than run at once, so jobs run one after another on the single
        // shared map.
        mapSnapshotQueue.put(bookingDetails, new Runnable() {
            @Override
            public void run() {
                // Each asynchronous step re-checks the fragment, because it can be removed in
                // onPause between steps.
                if (!mapStateResumed()) {
                    return;
                }

                // The route is drawn at the requested size; onFinish fires once the camera move
                // completes, and onCancel fires if it is interrupted.
                mapFragment.updateRoute(bookingDetails, snapshotWidth, snapshotHeight, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (!mapStateResumed()) {
                            return;
                        }

                        // Waits for the map's tiles to finish loading, so the snapshot is not
                        // taken of a half-drawn map.
                        mapFragment.getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                if (!mapStateResumed()) {
                                    return;
                                }

                                GoogleMap map = mapFragment.getMap();

                                // No map yet: the same head is retried after 200 ms, since it
                                // stays in the queue.
                                if (map == null) {
                                    checkSnapshotQueue(200);
                                } else {
                                    // Clears the load callback so a later reload cannot trigger
                                    // another snapshot for this booking.
                                    map.setOnMapLoadedCallback(null);
                                    map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                        @Override
                                        public void onSnapshotReady(Bitmap snapshot) {
                                            // The caller gets the bitmap first; only then is the
                                            // head removed and the next job posted with no delay.
                                            callback.onSnapshotReady(snapshot);
                                            mapSnapshotQueue.remove(bookingDetails);
                                            checkSnapshotQueue(0);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled route update leaves the booking queued and retries it after
                        // 200 ms.
                        checkSnapshotQueue(200);
                    }
                });
            }

            // Retries the queue later when the map fragment is not ready
            private boolean mapStateResumed() {
                // Also fails when the fragment exists but is not yet resumed, for example just
                // after setupMapFragment committed it.
                if (mapFragment == null || !mapFragment.isResumed()) {
                    checkSnapshotQueue(200);
                    return false;
                } else {
                    return true;
                }
            }
        });

        // On the first request setupMapFragment has already set isGettingSnapshot, so nothing is
        // posted here and the queue starts from onMapReady. Requests made during a run simply wait
        // in the queue.
        if (!isGettingSnapshot) {
            checkSnapshotQueue(0);
        }
    }

    private void setupMapFragment(final int snapshotWidth, final int snapshotHeight) {

        Logger.INSTANCE.i("setupMapFragment");
        // Container that hosts the map fragment.
        final View mapFragmentView = findViewById(R.id.historyListActivity_mapFragment);

        mapFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the resize runs only once.
                mapFragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Shifting the view a full screen width to the right keeps it laid out and
                // rendering while off-screen.
                mapFragmentView.setTranslationX(AppUtils.getScreenWidth());

                ViewGroup.LayoutParams params = mapFragmentView.getLayoutParams();
                // The container takes the size of the request that created the fragment; later
                // requests pass their own size only to updateRoute.
                params.height = snapshotHeight;
                params.width = snapshotWidth;
                mapFragmentView.setLayoutParams(params);
            }
        });

        mapFragment = new BookingItemPreviewMapFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.historyListActivity_mapFragment, mapFragment)
                .commit();

        // Marked busy before the map is ready, so getMapSnapshot does not post a job that would
        // only fail the resumed check.
        isGettingSnapshot = true;
        // Drops any posted retries; their jobs stay in the queue and restart from onMapReady.
        handler.removeCallbacksAndMessages(null);

        mapFragment.getMap(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                checkSnapshotQueue(0);
            }
        });
    }

    private void checkSnapshotQueue(int delayMillis) {
        // Posts the head without removing it; it is removed only once its snapshot is delivered.
        // With A and B queued: A runs, is removed, then B is posted; after B the queue is empty
        // and the flag is cleared.
        if (mapSnapshotQueue.size() > 0) {
            isGettingSnapshot = true;
            Runnable command = mapSnapshotQueue.values().iterator().next();
            handler.postDelayed(command, delayMillis);
        } else {
            isGettingSnapshot = false;
        }
    }

    @Override
    public void onDestroy() {
        // Stops posted jobs from running after destroy, then empties the queue so nothing refers
        // to the callers' callbacks.
        handler.removeCallbacksAndMessages(null);
        mapSnapshotQueue.clear();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // C.requests.HISTORY_ITEM_ACTIVITY: booking history item action request,
        // C.results.REFRESH_DATA: history item changed and needs refresh
        if (requestCode == C.requests.HISTORY_ITEM_ACTIVITY && resultCode == C.results.REFRESH_DATA) {

            if (data != null) {
                // A returned booking updates just that row; without extras the whole list is
                // reloaded.
                BookingDetails bookingDetails = (BookingDetails) data.getSerializableExtra("BOOKING_HISTORY_ITEM");
                historyListFragment.onItemChanged(bookingDetails);
            } else {
                historyListFragment.refreshData();
            }
        } else {
            // Any other request or result code goes to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBookingHidden(BookingDetails bookingDetails) {
        // Menu callbacks update the matching list row in place.
        historyListFragment.onItemHidden(bookingDetails);
    }

    @Override
    public void onFavouriteBookingCreated(BookingDetails bookingDetails) {
        historyListFragment.onItemMarkAsFavoriteChanged(bookingDetails);
    }

    @Override
    public void onFavouriteBookingRemoved(BookingDetails bookingDetails) {
        historyListFragment.onItemMarkAsFavoriteChanged(bookingDetails);
    }

    @Override
    public void onBookingCancelled(BookingDetails bookingDetails) {
        // A cancellation reloads the whole list instead of patching one row.
        historyListFragment.refreshData();
    }

    @Override
    public void onBookingRating(BookingDetails bookingDetails) {
        historyListFragment.onItemRated(bookingDetails);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the slide-out transition replaces the default one.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submit and text change run the same search, so results follow each keystroke.
        historyListFragment.searchHistoryByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        historyListFragment.searchHistoryByText(newText);
    }

    public void setAdapterEmptyState(boolean adapterEmpty) {
        // Null-checked because the list may report its state before views are bound; search is
        // disabled while the list is empty.
        if (searchToolbarView != null) searchToolbarView.enableSearch(!adapterEmpty);
    }

    @Override
    public void onMoreActionsSelected(BookingDetails bookingDetails) {
        // Row actions from the adapter are all delegated to the headless menu fragment.
        actionMenuFragment.startActionMenuActivity(bookingDetails);
    }

    @Override
    public void getCancellationCharge(BookingDetails bookingDetails) {
        actionMenuFragment.getCancellationCharge(bookingDetails);
    }

    @Override
    public void rateBooking(BookingDetails bookingDetails) {
        actionMenuFragment.rateBooking(bookingDetails);
    }

    @Override
    public void quickBooking(BookingDetails bookingDetails,
                             BookingOperationType bookingOperationType) {
        actionMenuFragment.quickBooking(bookingDetails, bookingOperationType);
    }

    @Override
    public void hideBooking(BookingDetails bookingDetails) {
        actionMenuFragment.hideBooking(bookingDetails);
    }

    @Override
    public void createFeedback(BookingDetails bookingDetails) {
        actionMenuFragment.createFeedback(bookingDetails);
    }

    @Override
    public void shareBooking(BookingDetails bookingDetails, CustomerType customerType) {
        actionMenuFragment.shareBooking(bookingDetails, customerType);
    }
}
