/*
 * Presents a searchable modal list of options for one reference, loaded from the server through a
 * DataLoadingModel that reports back to this fragment as its observer. The first load runs with no
 * filter when the view is created and the list is empty; each later change in the search toolbar
 * is debounced through a Handler message before a new filtered load. Results replace the adapter
 * data, and picking an option toggles reference.value, then closes the screen with a back press.
 * When the reference allows free values, an add button swaps in ReferenceValueModalFragment to
 * type one.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Arrays;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class ReferenceOptionModalFragment extends BaseRecyclerFragment implements
                                                                      ActiveModel.Observer, SearchToolbarView.OnQueryTextListener {

    /**
     * The message code identifies the pending search so it can be removed; the delay is how many
     * milliseconds typing must pause before a load fires.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;

    public static ReferenceOptionModalFragment newInstance(CustomerType customerType,
                                                           ArrayList<Reference> references,
                                                           Reference reference,
                                                           String masterValue) {

        ReferenceOptionModalFragment fragment = new ReferenceOptionModalFragment();

        fragment.customerType = customerType;
        fragment.references = references;
        fragment.reference = reference;
        fragment.masterValue = masterValue;

        return fragment;
    }

    @Retain
    protected CustomerType customerType;

    @Retain
    protected ArrayList<Reference> references;

    @Retain
    protected Reference reference;

    @Retain
    protected String masterValue;

    @FindView
    protected SearchToolbarView searchToolbarView;

    @FindView
    protected CustomerTypeButton addButton;

    private DataLoadingModel dataLoadingModel;

    /**
     * Built with the default constructor, so it posts to the Looper of the thread that creates the
     * fragment; msg.obj carries the query text for performLoadData.
     */
    private final Handler searchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            performLoadData((String) msg.obj);
        }
    };

    public ReferenceOptionModalFragment() {
        // Each fragment instance owns its model; onCreate registers this fragment as observer and
        // onDestroy unregisters it.
        dataLoadingModel = new DataLoadingModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        dataLoadingModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View frameLayout = inflater.inflate(R.layout.fragment__modal_reference_option, container, false);

        setEmptyView(inflater, frameLayout);

        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        searchToolbarView.setTitle(reference.name);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {

            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Search toolbar back button click");
                getActivity().onBackPressed();
            }
        });

        ProgressWheel progressBar = (ProgressWheel)view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // Loads only when the adapter has no items, so a list that is already filled is not
        // fetched again when the view is rebuilt.
        if (adapter.getItemCount() == 0) {
            performLoadData(null);
        }

        // Shown only for references that accept values outside the list and have showOptions set;
        // otherwise the button keeps its layout visibility.
        if (!reference.mustBeInList && reference.showOptions) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setCustomerType(customerType);
            addButton.setOnClickListener(new OnOneClickAdapter() {

                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Add button click");

                    // Drops any pending debounced search so no load starts after this screen is
                    // replaced.
                    searchHandler.removeMessages(MESSAGE_TEXT_CHANGED);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                                                    R.anim.animation__slide_enter_ltr,
                                                    R.anim.animation__slide_out_bottom);
                    transaction.replace(R.id.baseActionActivity_fragmentContainer,
                                        ReferenceValueModalFragment.newInstance(customerType, references, reference, true));
                    transaction.commit();
                }
            });
        }
    }

    @Override
    public void onDestroy() {

        dataLoadingModel.unregisterObserver(this);

        // The model is released only when the activity itself is finishing; an ordinary destroy
        // just detaches the observer.
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Activity activity = getActivity();

        Window window = activity.getWindow();
        // ADJUST_PAN pans the window to keep the focused search field in view instead of resizing
        // the layout when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public ReferenceOptionAdapter initAdapter() {
      return new ReferenceOptionAdapter(customerType, reference.value, new OnListItemSelectedListener<String>() {

          @Override
          public void onItemSelected(String option) {
              // Picking the option that equals a non-blank current value clears it to null; any
              // other option becomes the value. Example: with value "A", tapping "A" gives null
              // and tapping "B" gives "B".
              if (StringUtils.isNotBlank(reference.value) && reference.value.equals(option)) {
                  Logger.INSTANCE.d("Reference unselected: back");
                  reference.value = null;
              } else {
                  Logger.INSTANCE.d("Reference selected: back");
                  reference.value = option;
              }

              JobHelper.removeSubReferenceValue(reference, references);

              UiHelper.hideKeyboard(searchToolbarView.getSearchEditText());

              // The back press closes the list; the outcome is left in reference.value.
              getActivity().onBackPressed();
          }
      });
    }

    private void performLoadData(String filterQuery) {
        // filterQuery is null on the first load and the typed text afterwards.
        dataLoadingModel.loadReferenceOptions(reference.serverEntityId, masterValue, filterQuery);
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
    public void setEmptyImage(View emptyMessageView) {
        super.setEmptyImage(emptyMessageView);

        ImageView imageView = (ImageView) emptyMessageView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        imageView.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchValue(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchValue(newText);
    }

    private void searchValue(String text) {

        // Runs on every text change before the new search is scheduled; the adapter gets the text
        // at once for highlighting, although its data only changes after the delayed load.
        dataLoadingModel.release();

        ((ReferenceOptionAdapter) this.adapter).setFilterQuery(text);

        // Removing the pending message and posting a new one means only text left unchanged for
        // 750 ms triggers a load. Example: typing "a" and then "ab" 300 ms later cancels the "a"
        // load, and "ab" loads 750 ms after its keystroke.
        searchHandler.removeMessages(MESSAGE_TEXT_CHANGED);

        Message message = searchHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text);
        searchHandler.sendMessageDelayed(message, DEFAULT_AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Hides the list while any task runs; taskId is not checked here or in the other
        // callbacks.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {

        ReferenceOptionsResponse response = (ReferenceOptionsResponse) result.value;

        // Only an OK status replaces the data; other statuses keep the previous items, but
        // showList still runs so the list reappears.
        if (response.status == ResponseStatus.OK) {

            ((ReferenceOptionAdapter) adapter).setData(Arrays.asList(response.values));
            // Arrays.asList wraps the response array as a fixed-size list rather than copying it.
            adapter.notifyDataSetChanged();
        }

        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
        // The hosting activity must implement ActivityDialogProvider, or the cast above throws
        // ClassCastException.
        showList();
    }
}
