/*
 * Runs a retained modal screen that searches airlines through an AddressSearchModel and returns
 * the one picked. Typing or submitting in the search toolbar goes through searchAirline, which
 * releases the model's current work and reposts a single delayed message. LoadAirlinesHandler then
 * calls performLoadData, and the model reports back through the Observer callbacks, which hide the
 * list while loading and fill the AirlineAdapter on success. Choosing a row sets RESULT_OK with
 * the airline under the "AIRLINE" extra and presses back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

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

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.lang.ref.WeakReference;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class AirlinesFragment extends BaseRecyclerFragment implements ActiveModel.Observer, SearchToolbarView.OnQueryTextListener {

    private static final int MESSAGE_TEXT_CHANGED = 100;
    /**
     * Delay in milliseconds between the last query change and the request.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;

    @Inject
    protected static Provider<AirlinesFragment> provider;

    /**
     * Kept across configuration changes by the retain mechanism; it drives the toolbar, progress
     * and empty-image colors and the adapter tint.
     */
    @Retain
    protected CustomerType customerType;

    @FindView
    protected SearchToolbarView searchToolbarView;

    /**
     * Created with the fragment, so the handler is bound to the looper of the thread that
     * constructs it.
     */
    private final Handler searchAirlineHandler = new LoadAirlinesHandler(this);

    private AddressSearchModel addressSearchModel = new AddressSearchModel();

    static {
        // Runs when the class loads, filling provider before newInstance can call it.
        MetaHelper.injectStatic(AirlinesFragment.class);
    }

    public static AirlinesFragment newInstance(CustomerType customerType) {
        AirlinesFragment fragment = provider.get();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so the model and its observer registration survive rotation.
        setRetainInstance(true);
        addressSearchModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment__modal_base_address_list, container, false);
        setEmptyView(inflater, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchToolbarView.setTitle(R.string.airlinesFragment_title);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Search toolbar: back button click");
                getActivity().onBackPressed();
            }
        });

        ProgressWheel progressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // An initial load with a null query runs only for an empty list, so a retained fragment
        // that already holds results does not refetch when its view is recreated.
        if (adapter.getItemCount() == 0) {
            performLoadData(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_PAN shifts the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        // The observer is removed first so no callback reaches this fragment after it is gone;
        // pending model work is released only when the activity itself is finishing.
        addressSearchModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
        getActivity().finish();
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        return new AirlineAdapter(customerType, new OnListItemSelectedListener<Airline>() {
            @Override
            public void onItemSelected(Airline airline) {
                Logger.INSTANCE.d("Item selected: back with result - OK");
                Intent intent = new Intent();
                intent.putExtra("AIRLINE", airline);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
            }
        });
    }

    private void performLoadData(String query) {
        addressSearchModel.loadAirlines(query);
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
    public void setEmptyImage(View v) {
        super.setEmptyImage(v);
        ImageView img = (ImageView) v.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        img.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submitting goes through the same delay as typing.
        searchAirline(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchAirline(newText);
    }

    private void searchAirline(String query) {
        // Each change releases the model's running work and drops the pending message, so only the
        // last query within 750 ms is sent. Typing "lu" then "luf" 300 ms apart cancels "lu" and
        // loads "luf" 750 ms after the second keystroke.
        addressSearchModel.release();
        searchAirlineHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        searchAirlineHandler.sendMessageDelayed(
                searchAirlineHandler.obtainMessage(MESSAGE_TEXT_CHANGED, query), DEFAULT_AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onTaskStarted(int taskId) {
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        AirlinesResponse response = (AirlinesResponse) result.value;
        // Data changes only on OK status, and the highlight uses the search string carried by the
        // response, so it follows the query the results belong to. The list is shown again
        // whatever the status.
        if (response.status == ResponseStatus.OK) {
            ((AirlineAdapter)adapter).setData(response.airlines, response.searchString);
        }
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        ((ActivityDialogProvider)getActivity()).onCheckWsConnectionProblem(result);
        showList();
    }

    public static class LoadAirlinesHandler extends Handler {
        /**
         * A weak reference lets delayed messages outlive the fragment without keeping it in
         * memory; once the fragment is collected, the message is dropped.
         */
        private final WeakReference<AirlinesFragment> fragmentReference;

        public LoadAirlinesHandler(AirlinesFragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override public void handleMessage(Message msg) {
            AirlinesFragment fragment = fragmentReference.get();
            if (fragment != null) {
                fragment.performLoadData((String) msg.obj);
            }
        }
    }
}
