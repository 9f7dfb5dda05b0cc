/*
 * Shows one service as a flippable card in a carousel. The front side holds the name, description,
 * parameter icons and expected wait, and the back side holds a tariff description. getInstance
 * takes a fresh fragment from the injected provider and stores the carousel item and its position
 * as arguments, and onCreateView reads them back to fill the views. Tapping the tariff icon pauses
 * the service and city animations and flips the card to the back; the back button flips it forward
 * and restarts them. Tapping the card publishes its position on the event bus, while onResume and
 * onPause start and stop animation subject to the retained animate flag.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ServiceInfoCardFragment extends ChinaFragment {

    /**
     * Argument keys written by getInstance; onCreateView and the card click listener read them
     * back.
     */
    private static final String SERVICE_ITEM = "SERVICE_ITEM";
    private static final String SERVICE_POSITION = "SERVICE_POSITION";

    /**
     * Assigned by the static block below through MetaHelper, so getInstance can only produce
     * fragments once that block has run.
     */
    @Inject
    protected static Provider<ServiceInfoCardFragment> provider;

    static {
        // Runs once when the class loads, before any call to getInstance can reach the provider.
        MetaHelper.injectStatic(ServiceInfoCardFragment.class);
    }

    /**
     * Example: position 2 is stored here and later sent unchanged in ServiceInfoCardClickEvent
     * when this card is tapped.
     */
    public static ServiceInfoCardFragment getInstance(ServiceCarouselItem item, int position) {
        ServiceInfoCardFragment fragment = provider.get();
        Bundle args = new Bundle();
        args.putSerializable(SERVICE_ITEM, item);
        args.putInt(SERVICE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by instance injection from the app scope; only the card click listener uses it.
     */
    @Inject
    protected EventBus bus;

    //    элемент в карусели
    private View currentCardLayout;
    //    "лицевая" сторона карты с описанием услуги
    private LinearLayout serviceInfoLayout;
    //    "оборотная" сторона карты с описанием тарифа
    private RelativeLayout serviceTariffLayout;
    // контейнер для элементов с параметрами услуги
    private LinearLayout serviceParametersContainer;
    /**
     * Tariff icon that starts the flip; it is made unclickable while the back side shows, so a
     * second flip cannot start from it.
     */
    private AppCompatImageView tariffImageView;
    /**
     * Starts on the front side; only the two flip methods change it, and startAnimation and
     * setDefaultState read it.
     */
    private ServiceInfoCardState cardState = ServiceInfoCardState.SERVICE_INFO;
    /**
     * The four sets are loaded once in onCreate and reused: the left pair flips to the tariff side
     * and the right pair flips back, each retargeted before every start.
     */
    private AnimatorSet flipLeftOutAnim;
    private AnimatorSet flipLeftInAnim;
    private AnimatorSet flipRightOutAnim;
    private AnimatorSet flipRightInAnim;
    private ServiceImageView serviceImageView;

    /**
     * City background whose animation follows the card: started with the service animation, paused
     * with it, released in onDestroy.
     */
    protected CityImageView cityImageView;

    /**
     * Saved and restored with the fragment's state by the retain metacode; it starts false, so a
     * new card stays still until setAnimate(true).
     */
    @Retain
    protected boolean animate = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The animators need only a context, so they are loaded here ahead of the views they are
        // later pointed at.
        flipLeftOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_left_out);
        flipLeftInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_left_in);
        flipRightOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_right_out);
        flipRightInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_right_in);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout__item_service_info, container, false);

        serviceInfoLayout = rootView.findViewById(R.id.serviceInfoCardFragment_serviceInfoLayout);
        serviceTariffLayout = rootView.findViewById(R.id.serviceInfoCardFragment_serviceTariffLayout);
        serviceParametersContainer = rootView.findViewById(R.id.serviceInfoCardFragment_serviceParametersContainer);

        // Camera distance is scaled by screen density, e.g. density 3 gives 24000 px, so the 3D
        // flip has the same perspective on every screen.
        final float scale = getResources().getDisplayMetrics().density;
        serviceInfoLayout.setCameraDistance(8000 * scale);
        serviceTariffLayout.setCameraDistance(8000 * scale);

        // Enlarges the tariff side to 110% on both axes through view property animations.
        serviceTariffLayout.animate().scaleY(1.1f);
        serviceTariffLayout.animate().scaleX(1.1f);


        TextView delayTextView = rootView.findViewById(R.id.serviceInfoCardFragment_delayTextView);
        serviceImageView = rootView.findViewById(R.id.serviceInfoCardFragment_serviceImageView);
        TextView serviceNameTextView = rootView.findViewById(R.id.serviceInfoCardFragment_serviceNameTextView);
        TextView serviceDescriptionTextView = rootView.findViewById(R.id.serviceInfoCardFragment_serviceDescriptionTextView);
        tariffImageView = rootView.findViewById(R.id.serviceInfoCardFragment_tariffImageView);
        TextView tariffNameTextView = rootView.findViewById(R.id.serviceInfoCardFragment_serviceTariffNameTextView);
        TextView shortTariffDescriptionTextView = rootView.findViewById(R.id.serviceInfoCardFragment_shortTariffDescriptionTextView);
        ImageView backImageView = rootView.findViewById(R.id.serviceInfoCardFragment_backImageView);
        // Taps on the short description are passed to the root view, so they select the card like
        // a tap anywhere else on it.
        shortTariffDescriptionTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                rootView.performClick();
            }
        });
        View centerView = rootView.findViewById(R.id.serviceInfoCardFragment_centerView);
        cityImageView = rootView.findViewById(R.id.serviceInfoCardFragment_cityImageView);
        View citySkyView = rootView.findViewById(R.id.serviceInfoCardFragment_citySkyView);

        // Set before the early return, so getCardLayout has the front side even when no carousel
        // item was passed.
        setCardLayout(serviceInfoLayout);

        ServiceCarouselItem carouselItem = (ServiceCarouselItem) getArguments().getSerializable(SERVICE_ITEM);
        // Without a carousel item only the bare layout is returned, with no texts filled and no
        // click listener on the root.
        if (carouselItem == null) {
            return rootView;
        }

        ServiceItem serviceItem = carouselItem.serviceItem;

        serviceNameTextView.setText(serviceItem.service.caption);
        serviceDescriptionTextView.setText(serviceItem.service.description);

        // The back side is wired only when a short tariff description exists; otherwise the icon
        // is hidden and the card cannot be flipped.
        if (StringUtils.isBlank(serviceItem.service.shortTariffDescription)) {

            tariffImageView.setVisibility(View.GONE);
        } else {

            tariffImageView.setVisibility(View.VISIBLE);
            // Tints the icon with the retail primary color for RETAIL customers and the corporate
            // one for any other type.
            tariffImageView.setColorFilter(ContextCompat.getColor(
                    getContext(), serviceItem.service.customerType == CustomerType.RETAIL
                            ? R.color.individual_primary_color : R.color.corporate_primary_color
            ));
            tariffImageView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Tariff button click");

                    // Animation is stopped before the flip; startAnimation also does nothing while
                    // cardState is TARIFF_INFO.
                    stopAnimation();

                    showTariffDescriptionCard();
                }
            });

            tariffNameTextView.setText(getString(R.string.mainActivity_serviceTariffDescriptionFormat,
                    serviceItem.service.caption));

            if (StringUtils.isNotBlank(serviceItem.service.shortTariffDescription)) {
                shortTariffDescriptionTextView.setText(serviceItem.service.shortTariffDescription);
            }

            backImageView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Back button click");

                    hideTariffDescriptionCard();
                    // hideTariffDescriptionCard has already set cardState back to SERVICE_INFO,
                    // which startAnimation requires; 700 is passed on as the city animation delay.
                    startAnimation(700);
                }
            });
        }

        // добавляем параметры услуги (passengerCount, defaultSmallBags, defaultBigBags)
        boolean addPassengers = serviceItem.service.passengerCount != null && serviceItem.service.passengerCount > 0;
        boolean addSmallBags =
                serviceItem.service.defaultSmallBags != null && serviceItem.service.defaultSmallBags > 0;
        boolean addBigBags = serviceItem.service.defaultBigBags != null && serviceItem.service.defaultBigBags > 0;

        // Counts that are null or zero are skipped, and the order here fixes the icon order; e.g.
        // 4 passengers, null small bags and 2 big bags give two items with one divider.
        if (addPassengers) {
            addParameterItem(serviceParametersContainer, R.drawable.ic_service_carousel_info_passengers,
                    String.valueOf(serviceItem.service.passengerCount));
        }
        if (addSmallBags) {
            addParameterItem(serviceParametersContainer, R.drawable.ic_service_carousel_info_small_bags,
                    String.valueOf(serviceItem.service.defaultSmallBags));
        }
        if (addBigBags) {
            addParameterItem(serviceParametersContainer, R.drawable.ic_service_carousel_info_big_bags,
                    String.valueOf(serviceItem.service.defaultBigBags));
        }

        // A known delay with a defined state shows minutes, e.g. 5 gives the minutes string
        // formatted with 5; a defined state without a delay on a non-offer service shows the
        // default text for asap-only services and the prebook text otherwise; an undefined state
        // or an offer service shows the default text.
        Integer delay = carouselItem.delay;
        if (delay != null && carouselItem.delayState != DelayState.UNDEFINED) {
            delayTextView.setText(getString(R.string.mainActivity_serviceDelayMin, delay));
        } else if (carouselItem.delayState != DelayState.UNDEFINED && !BooleanUtils.isTrue(serviceItem.service.offerService)) {
            if (BooleanUtils.isTrue(carouselItem.serviceItem.service.asapOnly)) {
                delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
            } else {
                delayTextView.setText(R.string.mainActivity_serviceDelayPrebook);
            }
        } else {
            delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
        }
        // A non-empty file name is decoded as the card image; otherwise the image view chooses its
        // picture from the service itself.
        if (StringUtils.isNotEmpty(serviceItem.filename)){
            Bitmap bitmap = BitmapFactory.decodeFile(serviceItem.filename);
            serviceImageView.setImageBitmap(bitmap);
        }else {
            serviceImageView.setServiceImageResource(serviceItem.service);
        }
        cityImageView.setCustomerType(serviceItem.service.customerType);

        // Any customer type other than RETAIL gets the corporate road and sky colors.
        if (serviceItem.service.customerType == CustomerType.RETAIL) {

            centerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.service_carousel_info_individual_road_color));
            citySkyView.setBackgroundResource(R.drawable.shape__service_info_card_individual_sky_bg);
        } else {

            centerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.service_carousel_info_corporate_road_color));
            citySkyView.setBackgroundResource(R.drawable.shape__service_info_card_corporate_sky_bg);
        }

        // на разметку услуги вешаем слушатель выбора услуги
        rootView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Service card selected");
                // The position is read from the arguments at click time, falling back to 0 if the
                // key is absent.
                int serviceItemPosition = getArguments().getInt(SERVICE_POSITION, 0);
                bus.publish(new ServiceInfoCardClickEvent(serviceItemPosition));

            }
        });

        return rootView;
    }

    // добавляем иконку с текстом из строкового значения
    private void addParameterItem(ViewGroup parent, int drawableResId, String text) {
        // Builds an icon-and-count item with 16 dp side padding and appends it to the parent.
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View itemView = inflater.inflate(R.layout.layout__service_info_parameter_item, parent, false);
        ImageView iconImageView = itemView.findViewById(R.id.serviceInfoParameterItem_iconImageView);
        TextView countTextView = itemView.findViewById(R.id.serviceInfoParameterItem_countTextView);
        iconImageView.setImageResource(drawableResId);
        countTextView.setText(text);
        int padding = AppUtils.dpToPx(16);
        itemView.setPadding(padding, 0, padding, 0);

        // Если уже добавлен хотя бы один элемент, добавляем вертикальный разделитель
        if (parent.getChildCount() > 0) {
            View divider = new View(requireContext());
            divider.setBackgroundResource(R.color.divider);
            ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(AppUtils.dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
            serviceParametersContainer.addView(divider, dividerParams);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(itemView, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // startAnimation checks the animate flag itself, so resuming a card that is not marked for
        // animation starts nothing.
        startAnimation(10);
    }

    @Override
    public void onPause() {
        // Animation is halted before the superclass pause runs.
        stopAnimation();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Relies on cityImageView having been set in onCreateView.
        cityImageView.releaseCityAnimation();
        super.onDestroy();
    }

    /**
     * Stores the flag, then starts or stops animation at once, so a visible card reacts without
     * waiting for the next resume.
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;

        if (animate) {
            startAnimation(10);
        } else {
            stopAnimation();
        }
    }

    /**
     * Returns whichever side currently faces the user, front or tariff; it is null before
     * onCreateView has run.
     */
    public View getCardLayout() {
        return currentCardLayout;
    }

    private void setCardLayout(View layoutToSet) {
        currentCardLayout = layoutToSet;
    }


    // меняем состояние на тариф и отображаем соответствующий слой
    private void showTariffDescriptionCard() {

        // Both animators start together, so the front rotates out while the back rotates in; the
        // back is made visible at once so its incoming rotation can be seen.
        cardState = ServiceInfoCardState.TARIFF_INFO;

        flipLeftOutAnim.setTarget(serviceInfoLayout);
        flipLeftInAnim.setTarget(serviceTariffLayout);
        flipLeftOutAnim.start();
        flipLeftInAnim.start();

        // отображаем тарифный слой карты
        serviceTariffLayout.setVisibility(View.VISIBLE);
        // запрещаем клик на иконке тарифа
        tariffImageView.setClickable(false);
        setCardLayout(serviceTariffLayout);
    }

    // скрываем слой с описанием тарифа и показываем описание услуги
    private void hideTariffDescriptionCard() {

        cardState = ServiceInfoCardState.SERVICE_INFO;

        flipRightOutAnim.setTarget(serviceTariffLayout);
        // Listeners are cleared before one is added, so repeated flips do not stack end callbacks
        // on the shared animator; the tariff side is hidden only after its outgoing rotation ends.
        flipRightOutAnim.removeAllListeners();
        flipRightOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                serviceTariffLayout.setVisibility(View.GONE);
            }
        });
        flipRightInAnim.setTarget(serviceInfoLayout);
        flipRightOutAnim.start();
        flipRightInAnim.start();

        // разрешаем клик на иконке тарифа
        tariffImageView.setClickable(true);
        setCardLayout(serviceInfoLayout);
    }

    /**
     * Turns the card back to the front if it shows the tariff side and does nothing otherwise; it
     * does not restart animation.
     */
    public void setDefaultState() {
        if (cardState == ServiceInfoCardState.TARIFF_INFO) {
            hideTariffDescriptionCard();
        }
    }

    /**
     * Runs only when animate is true, the view has been created and the front side shows; the city
     * animation starts, with the given delay, only if startServiceAnimation returns true.
     */
    public void startAnimation(long delay) {

        if (animate) {

            if (serviceImageView != null && cardState == ServiceInfoCardState.SERVICE_INFO) {

                if (serviceImageView.startServiceAnimation()) {
                    cityImageView.startCityAnimation(delay);
                }
            }
        }
    }

    /**
     * Uses both views from onCreateView: the city animation is paused while the service animation
     * is stopped.
     */
    private void stopAnimation() {

        cityImageView.pauseCityAnimation();
        serviceImageView.stopServiceAnimation();
    }

    /**
     * Which side of the card faces the user.
     */
    public enum ServiceInfoCardState {

        SERVICE_INFO,
        TARIFF_INFO
    }

    /**
     * Published on the event bus when a card is tapped; position is the index that getInstance
     * stored.
     */
    public static class ServiceInfoCardClickEvent extends BaseMessage {

        public int position;

        public ServiceInfoCardClickEvent(int position) {
            this.position = position;
        }
    }
}
