/*
 * Shows a modal list of bookable services for a job, one row per service, and returns the tapped
 * service to the host activity as its result. onViewCreated asks DataLoadingModel for the
 * services; the result comes back through onTaskSucceeded, and updateServiceViews then builds the
 * rows. Each row starts its own price and pickup-delay request through loadCalculateData, and the
 * answers fill that row's text views on the main thread. selectedServiceRow and the two
 * animation-view fields follow the checked row, so that onResume and onPause animate only that
 * row. newInstance must set job and customerType before the view is created, because loading reads
 * them at once.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.booking.CalculateAvailableServiceDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.CalculateAvailableServiceDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadCustomerServiceResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Fragment created through the injected provider. It watches a DataLoadingModel for the service
 * list and runs price and delay actions through actionExecutor for each row it builds.
 */
@Producer
public class SelectServiceModalFragment extends BaseModalFragment implements ActiveModel.Observer {

    /**
     * Filled by the static block below, which runs before newInstance can first use it.
     */
    @Inject
    protected static Provider<SelectServiceModalFragment> provider;

    /**
     * Set by newInstance and read during row building, click handling and both per-row
     * calculations, so it must not be null when the view is created.
     */
    @Retain
    public JobContext job;

    /**
     * When true, loadCalculateData runs no price or delay request, and every row shows the default
     * delay text.
     */
    @Retain
    public boolean distantRegionRestrictionsEnabled;

    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Supplies the price action used inside the price callable; see MetaFactory at the end of the
     * class.
     */
    @Inject
    protected MetaFactory factory;

    /**
     * Row currently in checked state. Only setCheckedState assigns it; clicks use it to uncheck
     * the old row, and updateServiceViews scrolls it into view.
     */
    protected LinearLayout selectedServiceRow = null;

    /**
     * One entry per row built while distant-region restrictions are off; onDestroy unsubscribes
     * each so late results stop reaching destroyed views.
     */
    private List<Subscription> loadingPriceSubscriptions = new ArrayList<>();
    /**
     * Views of the checked row, replaced on each setCheckedState; onResume, onPause and onDestroy
     * start, pause or release their animations when set.
     */
    private CityImageView cityImageView = null;
    private ServiceImageView serviceImageView = null;

    @FindView
    protected NestedScrollView nestedScrollView;
    @FindView
    protected LinearLayout serviceListLayout;

    /**
     * Built in the constructor so that it already exists when onCreate registers this fragment as
     * its observer.
     */
    private DataLoadingModel dataLoadingModel;

    static {
        MetaHelper.injectStatic(SelectServiceModalFragment.class);
    }

    /**
     * Takes the instance from the injected provider rather than a constructor, then stores the
     * three arguments that the loading and calculation steps read later.
     */
    public static SelectServiceModalFragment newInstance(CustomerType customerType,
                                                         JobContext job,
                                                         boolean distantRegionRestrictionsEnabled) {
        SelectServiceModalFragment instance = provider.get();
        instance.job = job;
        instance.customerType = customerType;
        instance.distantRegionRestrictionsEnabled = distantRegionRestrictionsEnabled;
        return instance;
    }

    public SelectServiceModalFragment() {
        dataLoadingModel = new DataLoadingModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before onViewCreated starts the load, ensures the list result reaches
        // onTaskSucceeded.
        dataLoadingModel.registerObserver(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_select_service, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the list load; the rows are built only when onTaskSucceeded receives
        // LOAD_AVAILABLE_CUSTOMER_SERVICE_LIST.
        dataLoadingModel.loadAvailableCustomerServices(customerType, job);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the checked row's views are restarted; the city animation gets 600 here, while
        // setCheckedState passes 0.
        if (cityImageView != null) {
            cityImageView.startCityAnimation(600);
        }
        if (serviceImageView != null) {
            serviceImageView.startServiceAnimation();
        }
    }

    @Override
    public void onPause() {
        if (cityImageView != null) {
            cityImageView.pauseCityAnimation();
        }
        if (serviceImageView != null) {
            serviceImageView.stopServiceAnimation();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        dataLoadingModel.unregisterObserver(this);
        // The model is released only when the activity is finishing, so a recreation for a
        // configuration change keeps it.
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }

        for (Subscription subscription : loadingPriceSubscriptions) {
            subscription.unsubscribe();
        }
        if (cityImageView != null) {
            cityImageView.releaseCityAnimation();
        }
        super.onDestroy();
        // Destroying this fragment also finishes the host activity, so the activity lives only as
        // long as this modal, unless the activity is being recreated.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
    }

    /**
     * Only the service-list task is handled; other task ids are ignored, and a failed load leaves
     * the list empty.
     */
    @Override
    public void onTaskSucceeded(RestActionResult actionResult, int taskId) {
        // C.tasks.LOAD_AVAILABLE_CUSTOMER_SERVICE_LIST: task id of the available customer service
        // list loading
        if (taskId == C.tasks.LOAD_AVAILABLE_CUSTOMER_SERVICE_LIST) {
            Logger.INSTANCE.i("On load available customer service list result: update service view");
            LoadCustomerServiceResponse loadCustomerServiceResponse =
                    (LoadCustomerServiceResponse) actionResult.value;
            updateServiceViews(loadCustomerServiceResponse.serviceItems);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult actionResult, int taskId) {
    }

    /**
     * A null or empty list returns before removeAllViews, so rows already shown stay in place.
     * Otherwise every row is rebuilt from scratch.
     */
    private void updateServiceViews(final List<ServiceItem> serviceItemList) {
        if (ArrayUtils.isEmpty(serviceItemList)) {
            return;
        }
        serviceListLayout.removeAllViews();

        // Invisible copy of the row layout placed first; INVISIBLE keeps its space, so the list
        // starts one row-height down.
        LinearLayout blankView = (LinearLayout) View.inflate(getActivity(),
                R.layout.layout__item_booking_select_service, null);
        blankView.setVisibility(View.INVISIBLE);
        serviceListLayout.addView(blankView);

        // Evaluated once per rebuild and passed to every row's price request.
        boolean showPrice = actionExecutor.execute(new CheckShowPriceAction(customerType, job.routeInfo));
        for (final ServiceItem serviceItem : serviceItemList) {
            final LinearLayout serviceRow = (LinearLayout) View.inflate(getActivity(),
                    R.layout.layout__item_booking_select_service, null);

            View citySkyView = serviceRow.findViewById(R.id.bookingSelectServiceItem_citySkyView);
            final CityImageView cityImageView = (CityImageView) serviceRow.findViewById(R.id.bookingSelectServiceItem_cityImageView);
            View roadView = serviceRow.findViewById(R.id.bookingSelectServiceItem_roadView);
            final ServiceImageView serviceImageView = (ServiceImageView) serviceRow.findViewById(R.id.bookingSelectServiceItem_serviceImageView);
            TextView serviceNameTextView = (TextView) serviceRow.findViewById(R.id.bookingSelectServiceItem_serviceNameTextView);
            DilatingDotsProgressBar dotsProgressBar = (DilatingDotsProgressBar) serviceRow.findViewById(R.id.bookingSelectServiceItem_dotsProgressBar);
            LinearLayout serviceParametersContainer = (LinearLayout) serviceRow.findViewById(R.id.bookingSelectServiceItem_serviceParametersContainer);

            serviceRow.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Service item click: back with result - OK");

                    // job.service is not changed by this fragment, so the check states swap only
                    // when the tapped service differs from the one the list opened with; tapping
                    // that one still returns it.
                    if (job.service == null
                            || !job.service.serverEntityId.equals(serviceItem.service.serverEntityId)) {
                        if (selectedServiceRow != null) {
                            setUncheckedState(selectedServiceRow);
                        }
                        setCheckedState(serviceRow);
                    }

                    //1) service icon animation
                    //2) activity closing
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // The result carries the tapped service under the extra key SERVICE;
                            // the 200 ms delay lets the checked-state animation show before the
                            // activity backs out.
                            intent.putExtra("SERVICE", serviceItem.service);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().onBackPressed();
                        }
                    }, 200);
                }
            });

            // A stored image file is decoded from its path; without a filename the view picks an
            // image from the service itself.
            if (StringUtils.isNotEmpty(serviceItem.filename)) {
                Bitmap bitmap = BitmapFactory.decodeFile(serviceItem.filename);
                serviceImageView.setImageBitmap(bitmap);
            } else {
                serviceImageView.setServiceImageResource(serviceItem.service);
            }
            // Retail services get the individual road and sky shapes; every other customer type
            // gets the corporate ones.
            if (serviceItem.service.customerType == CustomerType.RETAIL) {
                roadView.setBackgroundResource(R.drawable.shape__booking_select_service_road_individual);
                citySkyView.setBackgroundResource(R.drawable.shape__booking_select_service_sky_individual);
            } else {
                roadView.setBackgroundResource(R.drawable.shape__booking_select_service_road_corporate);
                citySkyView.setBackgroundResource(R.drawable.shape__booking_select_service_sky_corporate);
            }
            updateCityImageView(cityImageView, serviceItem);
            // A null or zero count hides that parameter. For example, passengerCount 4,
            // defaultSmallBags 0 and defaultBigBags null add only a passenger item reading 4.
            boolean isPassengerExist = serviceItem.service.passengerCount != null
                    && serviceItem.service.passengerCount > 0;

            boolean isSmallBagExist = serviceItem.service.defaultSmallBags != null
                    && serviceItem.service.defaultSmallBags > 0;

            boolean isBigBagExist = serviceItem.service.defaultBigBags != null
                    && serviceItem.service.defaultBigBags > 0;

            if (isPassengerExist) {
                addParameterItem(serviceParametersContainer,
                        R.drawable.ic_service_carousel_info_passengers,
                        String.valueOf(serviceItem.service.passengerCount));
            }
            if (isSmallBagExist) {
                addParameterItem(serviceParametersContainer,
                        R.drawable.ic_service_carousel_info_small_bags,
                        String.valueOf(serviceItem.service.defaultSmallBags));
            }
            if (isBigBagExist) {
                addParameterItem(serviceParametersContainer,
                        R.drawable.ic_service_carousel_info_big_bags,
                        String.valueOf(serviceItem.service.defaultBigBags));
            }

            // Sets the starting check state from job.service. setCheckedState also records the
            // row, so after the loop selectedServiceRow is the row for the job's service, if the
            // list contains it.
            if (job.service != null
                    && serviceItem.service.serverEntityId.equals(job.service.serverEntityId)) {
                setCheckedState(serviceRow);
            } else {
                setUncheckedState(serviceRow);
            }

            serviceNameTextView.setText(serviceItem.service.caption);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8 dp is used for all four margins around each row.
            final int itemPadding = AppUtils.dpToPx(8);

            layoutParams.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);
            serviceListLayout.addView(serviceRow, layoutParams);

            dotsProgressBar.showNow();
            // The dots stay visible until loadCalculateData's result, or its restricted branch,
            // hides them.
            loadCalculateData(serviceItem.service, serviceRow, showPrice);
        }

        // getY and getHeight hold real values only after layout, so scrolling waits for the next
        // global layout. The listener removes itself first so the scroll happens once.
        if (selectedServiceRow != null) {
            selectedServiceRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    selectedServiceRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Centres the row on screen. For example, with y 1200, screen height 1920 and
                    // row height 300, the scroll is 1200 - 960 + 150 = 390.
                    nestedScrollView.scrollTo(0, (int) selectedServiceRow.getY() - AppUtils.getScreenHeight() / 2 + selectedServiceRow.getHeight() / 2);
                }
            });
        }
    }

    /**
     * Inflates against the container for its layout params without attaching, then adds the item
     * wrap-sized with 8 dp of horizontal padding.
     */
    private void addParameterItem(ViewGroup container, int iconId, String count) {
        View view = LayoutInflater.from(requireContext()).inflate(
                R.layout.layout__service_info_parameter_item, container, false);

        ImageView iconImageView = view.findViewById(R.id.serviceInfoParameterItem_iconImageView);
        TextView countTextView = view.findViewById(R.id.serviceInfoParameterItem_countTextView);

        iconImageView.setImageResource(iconId);
        countTextView.setText(count);

        int margin = AppUtils.dpToPx(8);
        view.setPadding(margin, 0, margin, 0);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void updateCityImageView(CityImageView cityImageView, ServiceItem serviceItem) {
        cityImageView.setCustomerType(serviceItem.service.customerType);
    }

    /**
     * The parameter shadows the field of the same name, and the field is updated only at the end.
     * The animation-view fields now point at this row, so the lifecycle methods animate it. The
     * city animation starts only if startServiceAnimation returns true.
     */
    private void setCheckedState(LinearLayout selectedServiceRow) {
        cityImageView = (CityImageView) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_cityImageView);
        RelativeLayout delayLayout = (RelativeLayout) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_delayLayout);
        ImageView selectedIconImageView = (ImageView) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_selectedIconImageView);
        serviceImageView = (ServiceImageView) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_serviceImageView);

        selectedServiceRow.setAlpha(1.0f);
        selectedServiceRow.setBackgroundResource(R.drawable.shape__booking_select_service_selected_item_bg);
        delayLayout.setBackgroundResource(R.drawable.shape__booking_select_service_selected_delay_bg);
        selectedIconImageView.setVisibility(View.VISIBLE);

        cityImageView.setAnimatable(true);
        if (serviceImageView.startServiceAnimation()) {
            cityImageView.startCityAnimation(0);
        }

        this.selectedServiceRow = selectedServiceRow;
    }

    /**
     * Local variables shadow the animation fields, so the fields are left alone here; the next
     * setCheckedState replaces them. The unchecked row drops to alpha 0.95 and loses its
     * background.
     */
    private void setUncheckedState(LinearLayout selectedServiceRow) {
        CityImageView cityImageView = (CityImageView) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_cityImageView);
        RelativeLayout delayLayout = (RelativeLayout) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_delayLayout);
        ImageView selectedIconImageView = (ImageView) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_selectedIconImageView);
        ServiceImageView serviceImageView = (ServiceImageView) selectedServiceRow.findViewById(R.id.bookingSelectServiceItem_serviceImageView);

        cityImageView.setAnimatable(false);
        cityImageView.releaseCityAnimation();
        serviceImageView.stopServiceAnimation();
        selectedServiceRow.setAlpha(0.95f);
        selectedServiceRow.setBackground(null);
        delayLayout.setBackgroundResource(R.drawable.shape__service_carousel_item_delay_text);
        selectedIconImageView.setVisibility(View.GONE);

    }

    /**
     * Pairs the two results so one main-thread callback can fill a row. Either result may be null,
     * and the callback checks both.
     */
    public static class CalculationContext {
        final RestActionResult<PriceResponse> priceResponse;
        final RestActionResult<CalculateAvailableServiceDelayResponse> delayResponse;

        public CalculationContext(RestActionResult<PriceResponse> priceResponse, RestActionResult<CalculateAvailableServiceDelayResponse> delayResponse) {
            this.priceResponse = priceResponse;
            this.delayResponse = delayResponse;
        }
    }

    /**
     * Expects a row inflated from the service-item layout, since it looks up the row's price,
     * delay and progress views by id.
     */
    public void loadCalculateData(final JobService service,
                                  final LinearLayout serviceRow,
                                  final boolean showPrice) {
        final TextView priceTextView = (TextView) serviceRow.findViewById(R.id.bookingSelectServiceItem_priceTextView);
        final TextView extPriceTextView = (TextView) serviceRow.findViewById(R.id.bookingSelectServiceItem_extPriceTextView);
        final ImageView delayImageView = (ImageView) serviceRow.findViewById(R.id.bookingSelectServiceItem_delayImageView);
        final TextView delayTextView = (TextView) serviceRow.findViewById(R.id.bookingSelectServiceItem_delayTextView);
        final DilatingDotsProgressBar progressBar = (DilatingDotsProgressBar) serviceRow.findViewById(R.id.bookingSelectServiceItem_dotsProgressBar);

        delayImageView.setVisibility(View.INVISIBLE);
        delayTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        Observable<RestActionResult<PriceResponse>> calculatePriceObservable =
                Observable.fromCallable(new Callable<RestActionResult<PriceResponse>>() {
                    @Override
                    public RestActionResult<PriceResponse> call() throws Exception {
                        // Names the worker thread after the service, so a running request can be
                        // traced to its row.
                        Thread.currentThread().setName("calculate-price-for-" + service.caption);
                        // Returns null when prices are hidden; handlePriceResponse then leaves the
                        // price text as the layout set it.
                        if (showPrice && !distantRegionRestrictionsEnabled) {
                            return actionExecutor.execute(factory.getCalculatePriceAction(job,
                                    customerType, service, job.asap, job.date));
                        }
                        return null;
                    }
                });

        Observable<RestActionResult<CalculateAvailableServiceDelayResponse>> availableServiceDelayObservable =
                Observable.fromCallable(new Callable<RestActionResult<CalculateAvailableServiceDelayResponse>>() {
                    @Override
                    public RestActionResult<CalculateAvailableServiceDelayResponse> call() throws Exception {
                        Thread.currentThread().setName("calculate-available-service-delay-for-" + service.caption);
                        return actionExecutor.execute(new CalculateAvailableServiceDelayAction(
                                customerType, job.getPickupAddress(), service, job.operationType, job.id, job.requestId));
                    }
                });

        // In this branch neither observable is subscribed, so no price or delay action runs for
        // the row.
        if (distantRegionRestrictionsEnabled) {
            progressBar.hideNow();
            progressBar.setVisibility(View.GONE);

            if (isPriceTextViewShow(serviceRow)) {
                priceTextView.setVisibility(View.VISIBLE);
            }

            delayImageView.setVisibility(View.VISIBLE);
            delayTextView.setVisibility(View.VISIBLE);
            delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
        } else {
            // Each fromCallable source emits once, so combineLatest emits exactly one
            // CalculationContext after both finish. Both callables run synchronously on the single
            // new thread given by subscribeOn, price first and then delay.
            Subscription subscription = Observable.combineLatest(calculatePriceObservable, availableServiceDelayObservable,
                    new Func2<RestActionResult<PriceResponse>,
                            RestActionResult<CalculateAvailableServiceDelayResponse>,
                            CalculationContext>() {
                        @Override
                        public CalculationContext call(RestActionResult<PriceResponse> priceResponse,
                                                       RestActionResult<CalculateAvailableServiceDelayResponse> delayResponse) {
                            return new CalculationContext(priceResponse, delayResponse);
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CalculationContext>() {
                        @Override
                        public void call(CalculationContext calculationContext) {
                            progressBar.hideNow();
                            progressBar.setVisibility(View.GONE);

                            if (isPriceTextViewShow(serviceRow)) {
                                priceTextView.setVisibility(View.VISIBLE);
                            }

                            delayImageView.setVisibility(View.VISIBLE);
                            delayTextView.setVisibility(View.VISIBLE);

                            RestActionResult<CalculateAvailableServiceDelayResponse> delayResponse = calculationContext.delayResponse;

                            // A failed or null delay response leaves the delay text unchanged.
                            // Status OK shows the delay in minutes. Otherwise, when offerService
                            // is false and the status is PICKUP_CIRCUIT_LOCKED, the text is the
                            // default for asap-only services and the prebook text for others.
                            // Every remaining case shows the default text.
                            if (delayResponse != null && delayResponse.isSuccessful()) {
                                if (delayResponse.value.status == ResponseStatus.OK) {
                                    delayTextView.setText(getString(R.string.mainActivity_serviceDelayMin, delayResponse.value.delay));
                                } else {
                                    if (BooleanUtils.isFalse(delayResponse.value.service.offerService)) {
                                        if (delayResponse.value.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                                            if (BooleanUtils.isTrue(delayResponse.value.service.asapOnly)) {
                                                delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
                                            } else {
                                                delayTextView.setText(R.string.mainActivity_serviceItemDelayPrebook);
                                            }
                                        } else {
                                            delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
                                        }
                                    } else {
                                        delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
                                    }
                                }
                            }

                            // Runs after the delay text is set, because a PRICE_CALCULATION_ERROR
                            // overwrites that text with the default.
                            handlePriceResponse(calculationContext.priceResponse, priceTextView, extPriceTextView, delayTextView);
                        }
                    });
            loadingPriceSubscriptions.add(subscription);
        }
    }

    /**
     * Handles only a successful result. With status OK and a price, the main price is shown with
     * its prefix when that prefix is not blank. The extra price shows its own prefix only when
     * that prefix is not blank and differs from the main one; with equal prefixes, only its
     * formatted value appears.
     */
    public void handlePriceResponse(RestActionResult<PriceResponse> priceActionResult,
                                    TextView priceTextView,
                                    TextView extPriceTextView,
                                    TextView delayTextView) {
        if (priceActionResult != null && priceActionResult.isSuccessful()) {
            if (priceActionResult.value.status == ResponseStatus.OK
                    && priceActionResult.value.price != null) {
                if (StringUtils.isNotBlank(priceActionResult.value.price.prefix)) {
                    priceTextView.setText(getString(R.string.selectServicesFragment_priceWithPricePrefixFormat,
                            priceActionResult.value.price.prefix,
                            priceActionResult.value.price.gross.formattedValue));
                } else {
                    priceTextView.setText(priceActionResult.value.price.gross.formattedValue);
                }
                if (priceActionResult.value.extPrice != null) {
                    if (StringUtils.isNotBlank(priceActionResult.value.extPrice.prefix)
                            && !priceActionResult.value.extPrice.prefix.equals(priceActionResult.value.price.prefix)) {
                        extPriceTextView.setText(getString(R.string.selectServicesFragment_extPriceWithPricePrefixFormat,
                                priceActionResult.value.extPrice.prefix,
                                priceActionResult.value.extPrice.gross.formattedValue));
                    } else {
                        extPriceTextView.setText(priceActionResult.value.extPrice.gross.formattedValue);
                    }
                }

            } else if (priceActionResult.value.status == ResponseStatus.PRICE_CALCULATION_ERROR) {
                delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
            }
        }
    }

    /**
     * Always returns true, so both result paths make the price view visible, even when it holds no
     * price.
     */
    public boolean isPriceTextViewShow(LinearLayout serviceRow) {
        return true;
    }

    /**
     * Injected into factory; builds the price action from the job, customer type, service, asap
     * flag and date that loadCalculateData passes in.
     */
    public interface MetaFactory {
        CalculatePriceAction getCalculatePriceAction(JobContext job, CustomerType customerType,
                                                     JobService service, boolean asap, Date date);
    }
}
