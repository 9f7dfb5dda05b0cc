/*
 * Runs a sliding panel inside MyAddressDetailsActivity that searches addresses by name.
 * performSearch debounces typed text through addressSearchHandler, and after 650 ms the handler
 * starts a local search near the activity's searched or favourite address. A local result
 * (GET_ADDRESSES_BY_QUERY) fills the list and triggers a server search (LOAD_ADDRESSES_BY_QUERY)
 * with the same query, and showElements sets list, progress and empty-view visibility for each
 * task state. Tapping a row either loads the address's details first or hands the address straight
 * to the activity. The panel slides by translating rootView between 0 and its measured height.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the static provider through newInstance, not from a direct constructor call
 * by callers.
 */
@Producer
public class MyAddressSearchByNameFragment extends BaseRecyclerAddressFragment {

    static {
        // Runs once at class load, so provider is set before any newInstance call, provided the
        // static scope is a ClientAppScope.
        MetaHelper.injectStatic(MyAddressSearchByNameFragment.class);
    }

    /**
     * These four views are assigned by MyAddressSearchByNameFragment_Metacode.applyFindViews from
     * the myAddressSearchByNameFragment_* ids.
     */
    @FindView protected RelativeLayout rootView;
    @FindView protected ConstraintLayout footer;
    @FindView protected AppCompatImageView footerImage;
    @FindView protected CustomFontTextView footerTitle;

    @Inject
    protected static Provider<MyAddressSearchByNameFragment> provider;

    /**
     * Debounce window in milliseconds: each new query cancels the pending one, so a search runs
     * only after 650 ms with no further input.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 650;
    /**
     * Message code used both to post and to cancel the pending search, so removeMessages matches
     * exactly the debounced searches.
     */
    private static final int MESSAGE_TEXT_CHANGED = 3;

    /**
     * Measured panel height, 0 until the first layout pass; hiding before that pass animates to
     * translation 0.
     */
    private int layoutHeight = 0;
    /**
     * Last query the handler actually ran; performLoadData reruns it, for example from the empty
     * view's button.
     */
    private String searchText = "";

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    private final Handler addressSearchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Coordinates stay 0,0 when the activity has neither address, and the searched address
            // wins over the favourite one when both exist.
            double latitude = 0;
            double longitude = 0;

            if (getDetailsActivity().getSearchedAddress() != null) {
                latitude = getDetailsActivity().getSearchedAddress().latitude;
                longitude = getDetailsActivity().getSearchedAddress().longitude;
            } else if (getDetailsActivity().getFavouriteAddress() != null) {
                latitude = getDetailsActivity().getFavouriteAddress().latitude;
                longitude = getDetailsActivity().getFavouriteAddress().longitude;
            }

            // searchText is set here rather than in performSearch, so it holds only queries that
            // survived the debounce and reached the search.
            MyAddressSearchByNameFragment.this.searchText = (String) msg.obj;
            addressSearchModel.searchAddressLocalByName(addressSearchType, (String) msg.obj, latitude, longitude, customerType);
        }

    };

    public static MyAddressSearchByNameFragment newInstance() {
        return provider.get();
    }

    /**
     * Assumes the host is MyAddressDetailsActivity; any other host throws ClassCastException here.
     */
    private MyAddressDetailsActivity getDetailsActivity() {
        return ((MyAddressDetailsActivity) getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment__my_address_search_by_name, container, false);
        // The customer type must be read before setEmptyView, and the search type is fixed to
        // PICKUP to match the adapter built in initAdapter.
        this.customerType = getDetailsActivity().getCustomerType();
        this.addressSearchType = AddressSearchType.PICKUP;
        setEmptyView(inflater, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        InsetsExtensionsKt.applyBottomImeInsetsAsPadding(footer);

        footer.setOnClickListener(new OnOneClickAdapter() {

            @Override
            public void onOneClick(View v) {
                ((MyAddressDetailsActivity) getActivity()).onBackEventHandled();
            }

        });

        prepareViewColors();

        // the panel starts hidden below its own height, once that height is known
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener after the first pass stops later layouts, such as keyboard
                // resizes, from pushing an open panel back off screen.
                layoutHeight = rootView.getHeight();
                rootView.setTranslationY(layoutHeight);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
    }

    @SuppressWarnings("deprecation")
    public void prepareViewColors() {
        this.footerImage.setColorFilter(UiHelper.getCustomerTypeImageColor(this.customerType));
        this.footerTitle.setTextColor(UiHelper.getCustomerTypeActionTextColor(this.customerType));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE makes the window resize when the soft keyboard opens instead of panning.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending debounced search so handleMessage cannot run against the activity after
        // the view is gone.
        addressSearchHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        super.onDestroyView();
    }

    @Override
    public RecyclerView.Adapter initAdapter() {
        // Uses the same customer type and PICKUP search type that onCreateView stores on the
        // fragment.
        return new MyAddressSearchByNameAdapter(getDetailsActivity().getCustomerType(), AddressSearchType.PICKUP, itemSelectedListener);
    }

    @Override
    public void performLoadData() {
        performSearch(searchText);
    }

    public void performSearch(String searchText) {
        // release runs before every new query, including a blank one, and any search already
        // waiting in the handler is cancelled next.
        addressSearchModel.release();
        addressSearchHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        // Blank text skips the delay: the list is cleared at once and the default empty view
        // shown, for example after the last character is deleted.
        if (StringUtils.isNotBlank(searchText)) {
            addressSearchHandler.sendMessageDelayed(addressSearchHandler.obtainMessage(MESSAGE_TEXT_CHANGED, searchText), DEFAULT_AUTOCOMPLETE_DELAY);
        } else {
            ((MyAddressSearchByNameAdapter) this.adapter).clearData();
            setEmptyViewByDefault();
            showElements(false, false, true);
        }
    }

    @Override
    public void onTaskStarted(int task) {
        // Task C.tasks.GET_ADDRESSES_BY_QUERY shows progress with the list hidden. Task
        // C.tasks.LOAD_ADDRESS_DETAILS keeps the list visible under the progress.
        if (task == C.tasks.GET_ADDRESSES_BY_QUERY) {
            showElements(false, true, false);
        }
        if (task == C.tasks.LOAD_ADDRESS_DETAILS) {
            showElements(true, true, false);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int task) {
        if (task == C.tasks.GET_ADDRESSES_BY_QUERY || task == C.tasks.LOAD_ADDRESSES_BY_QUERY) {

            AddressSearchByQueryResponse addressSearchResult = (AddressSearchByQueryResponse) result.value;

            // A non-OK or empty response leaves the adapter's previous data in place. For example,
            // a local search returns 3 addresses, so the list shows with progress; the server then
            // returns none, so the list is hidden and the empty view shown while the adapter still
            // holds the 3.
            if (addressSearchResult.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(addressSearchResult.addresses)) {
                ((AddressAdapter) this.adapter).setData(addressSearchResult.addresses);
            }

            final boolean elementsVisibility = ArrayUtils.isNotEmpty(addressSearchResult.addresses);
            // After task C.tasks.GET_ADDRESSES_BY_QUERY the progress stays visible, because a
            // server search is started right after.
            final boolean progressVisibility = (task == C.tasks.GET_ADDRESSES_BY_QUERY);

            // The empty view appears only when task C.tasks.LOAD_ADDRESSES_BY_QUERY returns
            // nothing. An empty task C.tasks.GET_ADDRESSES_BY_QUERY result waits for the server.
            showElements(elementsVisibility, progressVisibility, ArrayUtils.isEmpty(addressSearchResult.addresses) && task == C.tasks.LOAD_ADDRESSES_BY_QUERY);

            // Runs for every query result, even when setData was skipped above.
            this.adapter.notifyDataSetChanged();

            // local results are followed by a server search with the same query
            if (task == C.tasks.GET_ADDRESSES_BY_QUERY) {
                addressSearchModel.searchAddressServerByName(addressSearchType, addressSearchResult.searchString, addressSearchResult.latitude, addressSearchResult.longitude, customerType, addressSearchResult.addresses);
            }
        } else if (task == C.tasks.LOAD_ADDRESS_DETAILS) {
            AddressResponse addressResult = (AddressResponse) result.value;

            // On success the detailed address is handed back as if it had been tapped. On failure
            // the list is shown again and the response's error message is displayed.
            if (addressResult.status == ResponseStatus.OK) {
                onAddressBySearchSelected(addressResult.address);
            } else {
                showElements(true, false, false);
                ((ActivityDialogProvider) getActivity()).showMessageFragment(addressResult.errorMessage);
            }
        } else {
            // Any other task hides the list and the progress and shows the empty view.
            showElements(false, false, true);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int task) {
        if (task == C.tasks.LOAD_ADDRESSES_BY_QUERY || task == C.tasks.LOAD_ADDRESS_DETAILS) {
            // Only tasks C.tasks.LOAD_ADDRESSES_BY_QUERY and C.tasks.LOAD_ADDRESS_DETAILS show
            // failures; other task failures change nothing here.
            setEmptyViewByRestActionError(result);
            // The list stays visible on failure only if it already has items, for example local
            // results; otherwise only the error empty view shows.
            showElements(this.adapter.getItemCount() != 0, false, true);
        }
    }

    /**
     * The empty view is toggled only when standardEmptyView is set, while the list and progress
     * views are used without a null check.
     */
    private void showElements(boolean listVisible, boolean progressVisible, boolean emptyViewVisible) {
        this.recyclerView.setVisibility(listVisible ? View.VISIBLE : View.GONE);
        this.progressContainer.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
        if (standardEmptyView != null) {
            standardEmptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.myAddressActivityTextSearch_emptyTitle);
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        // Retry goes through performLoadData, so it reruns the last query along the debounced
        // path.
        return view -> performLoadData();
    }

    @Override
    public void updateEmptyStatus() {
        // ignore
    }

    @Override
    public void setEmptyImage(View view) {
        super.setEmptyImage(view);
        final ImageView emptyImageView = view.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        // Applied after the base call so the customer-type tint lands on the image the base class
        // set.
        emptyImageView.setColorFilter(UiHelper.getCustomerTypeImageColor(this.customerType));
    }

    @Override
    public void onRecyclerItemClick(Address address) {
        // Addresses needing completion load their details first, W3W addresses load theirs through
        // a separate call, and every other address goes straight back to the activity.
        if (address.autocompleteRequired()) {
            addressSearchModel.loadAddressDetails(address, customerType);
        } else {
            if (AddressSpannable.isW3WAddress(address)) {
                addressSearchModel.loadW3WAddressDetails(address, customerType);
            } else {
                onAddressBySearchSelected(address);
            }
        }
    }

    /**
     * Hands the address to the activity, then asks it to go to that location and to handle back,
     * in that order.
     */
    private void onAddressBySearchSelected(Address address) {
        ((MyAddressDetailsActivity) getActivity()).updateSearchedAddress(address, false);
        ((MyAddressDetailsActivity) getActivity()).goToSearchedAddressLocation();
        ((MyAddressDetailsActivity) getActivity()).onBackEventHandled();
    }

    /* -------------------- External events -------------------- */

    public void setScreenState(MyAddressDetailsActivity.ScreenState screenState) {
        // Only SEARCH_BY_NAME slides the panel in; every other state leaves it where it is.
        switch (screenState) {
            case SEARCH_BY_NAME: {
                this.showSearchByNameFragment();
                break;
            }
            default:
                break;
        }
    }

    public void onBackEventHandled() {
        // Hides the keyboard and slides the panel out only while the activity reports
        // SEARCH_BY_NAME.
        switch (getDetailsActivity().getScreenState()) {
            case SEARCH_BY_NAME: {
                UiHelper.hideKeyboard(this.rootView);
                hideSearchByNameFragment();
                break;
            }
            default:
                break;
        }
    }

    /* -------------------- Animations -------------------- */

    public void showSearchByNameFragment() {
        // Translation 0 puts the panel fully on screen, over 400 ms.
        this.rootView.animate().translationY(0).setDuration(400L).start();
    }

    public void hideSearchByNameFragment() {
        // Slides down by the measured height, and the list is cleared only when the animation
        // ends, so results stay visible while the panel moves.
        this.rootView.animate().translationY(this.layoutHeight).setDuration(400L).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                ((MyAddressSearchByNameAdapter) MyAddressSearchByNameFragment.this.adapter).clearData();
                MyAddressSearchByNameFragment.this.adapter.notifyDataSetChanged();
            }

        }).start();
    }

}
