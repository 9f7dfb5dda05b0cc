/*
 * Lists the customer's favourite addresses in two sections, global and own, and opens the details
 * screen for a new or a selected address. Each onResume asks AddressSearchModel to refresh the
 * customer's addresses. The model reports back through the ActiveModel.Observer callbacks: a
 * finished update triggers the favourites load, and the loaded response decides between the empty
 * layout and the two RecyclerView sections. Row clicks and removal clicks come from the two
 * MyAddressesAdapter instances. A removal goes through a separate action screen, and its result
 * reloads the list.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressesAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.DividerItemDecoration;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class MyAddressesActivity extends BaseFragmentActivity implements ActiveModel.Observer, MyAddressesAdapter.OnRemoveButtonClickListener {

    /**
     * Target class for the add and open-address intents, set by the injector from the
     * ClientAppScope producer; with MyAddressDetailsActivity_Metacode's MetaProducerImpl it is
     * MyAddressDetailsActivity.class.
     */
    @Inject
    protected Class<? extends MyAddressDetailsActivity> myAddressDetailsActivity;

    @FindView
    protected CityProfileHeaderView2 cityProfileHeaderView;

    @FindView
    protected LinearLayout progressContainer;
    @FindView
    protected ProgressWheel progressBar;

    @FindView
    protected NestedScrollView contentScrollView;
    @FindView
    protected LinearLayout contentContainer;
    @FindView
    protected LinearLayout globalAddressesLayout;
    @FindView
    protected LinearLayout myAddressesLayout;
    @FindView
    protected CustomFontTextView myAddressesTitleTextView;
    @FindView
    protected ProfileRecyclerEmptyLayout emptyLayout;
    @FindView
    protected RecyclerView globalAddressesRecycler;
    @FindView
    protected RecyclerView myAddressesRecycler;
    @FindView
    protected ToolbarView toolbarView;

    /**
     * Created in each onCreate; its observer registration and its release are tied to this
     * activity's onCreate and onDestroy.
     */
    private AddressSearchModel addressSearchModel;
    /**
     * Backs globalAddressesRecycler, while myAddressesAdapter backs myAddressesRecycler; both are
     * created in initViews and refilled on each successful favourites load.
     */
    private MyAddressesAdapter globalAddressesAdapter;
    private MyAddressesAdapter myAddressesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.INSTANCE.d("onCreate()");
        // The model is created and this activity is registered as its observer before
        // super.onCreate runs, so both are ready before any base-class setup.
        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initRetains() {
        super.initRetains();

        // Only the presence of this extra matters and its value is never read; a caller can use it
        // to open the add-address screen straight away on top of the list.
        if (getIntent().hasExtra("OPEN_ADD_ADDRESS_ACTIVITY")) {
            startAddAddressActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, including after the details screen closes, so
        // changes made there show up here once the task callbacks report back.
        addressSearchModel.updateCustomerAddresses(ProfileUtils.getLoginCustomerTypes());
    }

    @Override
    public void onDestroy() {
        Logger.INSTANCE.d("onDestroy()");
        // The observer is removed on every destroy, but the model is released only when
        // isFinishing is true, meaning the activity is leaving for good rather than being
        // recreated.
        addressSearchModel.unregisterObserver(this);
        if (isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        Logger.INSTANCE.d("initViews()");

        // The layout is installed before super.initViews and before any @FindView field is used
        // below, because the metacode resolves those fields with findViewById on the decor view,
        // which only finds these ids after this call.
        setContentView(R.layout.activity__my_addresses);

        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(contentContainer);

        // The two adapters share the item and removal listeners and differ only in the boolean
        // flag, which is true for the global section and false for the customer's own.
        globalAddressesAdapter = new MyAddressesAdapter(customerType, true,
                onMyAddressItemSelectedListener, this);
        globalAddressesRecycler.setAdapter(globalAddressesAdapter);
        globalAddressesRecycler.setLayoutManager(new LinearLayoutManager(this));
        globalAddressesRecycler.addItemDecoration(createRecyclerDividerItem());

        myAddressesAdapter = new MyAddressesAdapter(customerType, false,
                onMyAddressItemSelectedListener, this);
        myAddressesRecycler.setAdapter(myAddressesAdapter);
        myAddressesRecycler.setLayoutManager(new LinearLayoutManager(this));
        myAddressesRecycler.addItemDecoration(createRecyclerDividerItem());
    }

    /**
     * Each recycler gets its own decoration instance: a 1dp divider with a 1dp bottom margin and
     * 18dp side insets, all converted to pixels by AppUtils.dpToPx.
     */
    private DividerItemDecoration createRecyclerDividerItem() {
        return new DividerItemDecoration.Builder()
                .setBottomMargin(AppUtils.dpToPx(1))
                .setDividerDrawable(R.drawable.divider_item_my_address)
                .setDividerHeight(AppUtils.dpToPx(1))
                .setDividerLeftMargin(AppUtils.dpToPx(18))
                .setDividerRightMargin(AppUtils.dpToPx(18))
                .create(this);
    }

    @Override
    public void updateViews() {
        super.updateViews();

        Logger.INSTANCE.d("updateViews()");

        // One customer-type colour is shared by the progress wheel and the toolbar buttons, so
        // both match.
        int toolbarIconsColor = UiHelper.getCustomerTypeToolbarItemsColor(customerType);

        progressBar.setBarColor(toolbarIconsColor);

        cityProfileHeaderView.setCustomerType(customerType);

        emptyLayout.setCircleImage(customerType, R.drawable.ic_my_address_empty_image);
        emptyLayout.setImageGravity(Gravity.BOTTOM, 10);
        emptyLayout.setTitleText(getString(R.string.myAddressesActivity_emptyTitle));
        emptyLayout.setSubtitleText(getString(R.string.myAddressesActivity_emptySubtitle));
        // The empty layout's action button leads to the same add-address path as the toolbar's
        // plus button.
        emptyLayout.setActionButton(getString(R.string.myAddressesActivity_addAddress), customerType, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                startAddAddressActivity();
            }
        });

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("toolbar: back");
                // Back from the toolbar uses the same close path as the system back button, so
                // both set RESULT_OK before finishing.
                onActivityClosed();
            }
        });

        toolbarView.addRightButton(R.drawable.ic_add, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("toolbar: new address");
                startAddAddressActivity();
            }
        });
        toolbarView.setCustomerTypeColor(toolbarIconsColor);
    }

    /**
     * Opens the details screen with only CUSTOMER_TYPE; unlike item selection it sends no
     * FAVOURITE_ADDRESS extra, and the slide-in animation is applied right after startActivity.
     */
    public void startAddAddressActivity() {
        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.setClass(this, myAddressDetailsActivity);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(MyAddressesActivity.this);
    }

    private void showProgressBar() {
        // Both the content and the empty layout are hidden, so neither shows stale state behind
        // the progress indicator.
        contentScrollView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        // Only the progress is hidden, so the caller must then show either the content or the
        // empty layout, or the screen stays blank.
        progressContainer.setVisibility(View.INVISIBLE);
    }

    private void showEmptyContainer() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showContentContainer() {
        contentScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Initialised with the instance, before onCreate, so it is ready when initViews passes it to
     * both adapters; it sends the selected address and the customer type to the details screen.
     */
    private OnListItemSelectedListener<WrappedEntity<FavouriteAddress>> onMyAddressItemSelectedListener =
            new OnListItemSelectedListener<WrappedEntity<FavouriteAddress>>() {
                @Override
                public void onItemSelected(WrappedEntity<FavouriteAddress> selectedItem) {
                    super.onItemSelected(selectedItem);

                    Intent intent = new Intent();
                    intent.putExtra("FAVOURITE_ADDRESS", selectedItem.entity);
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.setClass(MyAddressesActivity.this, myAddressDetailsActivity);
                    MyAddressesActivity.this.startActivity(intent);
                    ActivityAnimationUtils.startActivityInLeft(MyAddressesActivity.this);
                }
            };

    /**
     * Removal is confirmed in a separate action screen. Its outcome returns to onActivityResult
     * with C.requests.REMOVE_FAVOURITE_ADDRESS.
     */
    @Override
    public void onRemoveButtonClick(FavouriteAddress address) {
        // FRAGMENT_CONTENT_TAG names the fragment the action screen is asked to show, and the
        // screen also receives the customer type and the address to remove.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_FAVOURITE_ADDRESS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", address);
        startActivityForResult(intent, C.requests.REMOVE_FAVOURITE_ADDRESS);
    }

    @Override
    public void onTaskStarted(int taskId) {
        Logger.INSTANCE.d("onTaskStarted()");

        // Only C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST shows the progress;
        // C.tasks.LOAD_FAVORITE_ADDRESS_LIST is then chained from it.
        if (taskId == C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST) {
            showProgressBar();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        Logger.INSTANCE.d("onTaskSucceeded");
        // Completion of C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST starts the favourites fetch
        // (C.tasks.LOAD_FAVORITE_ADDRESS_LIST). The progress shown for
        // C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST stays up until C.tasks.LOAD_FAVORITE_ADDRESS_LIST
        // completes or fails.
        if (taskId == C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST) {
            addressSearchModel.getFavouriteAddresses(customerType, null);

        } else if (taskId == C.tasks.LOAD_FAVORITE_ADDRESS_LIST) {
            hideProgressBar();

            // onTaskSucceeded can still receive an unsuccessful result; that case shows the
            // error's message and leaves both lists as they were.
            if (result.isSuccessful()) {
                List<FavouriteAddress> globalFavouriteAddresses = ((GetFavouriteAddressesResponse) result.value).globalAddresses;
                List<FavouriteAddress> myFavouriteAddresses = ((GetFavouriteAddressesResponse) result.value).myAddresses;

                // Example: an empty global list and two own addresses show the scroll view with
                // the global section gone and two rows in the own section, while two empty lists
                // show only the empty layout.
                if (ArrayUtils.isEmpty(globalFavouriteAddresses)
                        && ArrayUtils.isEmpty(myFavouriteAddresses)) {
                    showEmptyContainer();
                    // The sections are hidden as well because a reload after removal skips
                    // showProgressBar, so the scroll view can still be visible and would otherwise
                    // keep showing the old rows.
                    globalAddressesLayout.setVisibility(View.GONE);
                    myAddressesLayout.setVisibility(View.GONE);
                } else {
                    showContentContainer();

                    if (ArrayUtils.isNotEmpty(globalFavouriteAddresses)) {
                        globalAddressesLayout.setVisibility(View.VISIBLE);
                        globalAddressesAdapter.setData(globalFavouriteAddresses);
                        globalAddressesAdapter.notifyDataSetChanged();
                        // The own-addresses title loses its background only when the global
                        // section above it is filled.
                        myAddressesTitleTextView.setBackground(null);
                    } else {
                        globalAddressesLayout.setVisibility(View.GONE);
                    }

                    if (ArrayUtils.isNotEmpty(myFavouriteAddresses)) {
                        myAddressesLayout.setVisibility(View.VISIBLE);
                        myAddressesAdapter.setData(myFavouriteAddresses);
                        myAddressesAdapter.notifyDataSetChanged();
                    } else {
                        myAddressesLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                showMessageFragment(result.getError().getMessage());
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        Logger.INSTANCE.d("onTaskFailed");
        // Only a failed C.tasks.LOAD_FAVORITE_ADDRESS_LIST shows the empty layout. Every failure
        // still goes through the connection check.
        if (taskId == C.tasks.LOAD_FAVORITE_ADDRESS_LIST) {
            hideProgressBar();
            showEmptyContainer();
        }
        super.onCheckWsConnectionProblem(result);
    }

    @Override
    public void finish() {
        Logger.INSTANCE.d("finish");
        // The exit animation follows super.finish here, so every close path, toolbar back or
        // system back, gets it.
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == C.requests.REMOVE_FAVOURITE_ADDRESS) {
            // On RESULT_OK only the favourites are reloaded, without the customer-address update,
            // so no progress is shown; any other result code, including a cancel, calls
            // closeLastDeletedAddressView on the own-addresses adapter only.
            if (resultCode == RESULT_OK) {
                addressSearchModel.getFavouriteAddresses(customerType, null);
            } else {
                myAddressesAdapter.closeLastDeletedAddressView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing goes through onActivityClosed so the caller
        // gets RESULT_OK.
        onActivityClosed();
    }

    private void onActivityClosed() {
        // The result must be set before finish so that it is delivered to the launching activity.
        setResult(RESULT_OK);
        finish();
    }
}
