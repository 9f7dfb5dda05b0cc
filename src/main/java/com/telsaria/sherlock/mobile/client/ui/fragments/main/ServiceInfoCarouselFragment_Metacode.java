/*
 * Implements the injection library's metacode contracts for ServiceInfoCarouselFragment.
 * applySubscribers registers a single observer for ServiceInfoCardClickEvent on the given bus; the
 * observer forwards each event to the fragment's onServiceInfoCardClickEvent. It returns a
 * SubscriptionHandler that holds that registration under the event class. The two applyFindViews
 * overloads fill the fragment's three @FindView fields by resource id, either from an activity's
 * window or from a given root view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.EventObserver;

@SuppressWarnings({"all"})
public class ServiceInfoCarouselFragment_Metacode implements Metacode<ServiceInfoCarouselFragment>,SubscriberMetacode<ServiceInfoCarouselFragment>,FindViewMetacode<ServiceInfoCarouselFragment> {

    @Override
    public Class<ServiceInfoCarouselFragment> getMasterClass() {
        return ServiceInfoCarouselFragment.class;
    }

    // The subscriber is captured by the anonymous observer, so every event reaches this exact
    // fragment instance.
    public SubscriptionHandler applySubscribers(final EventBus eventBus, final ServiceInfoCarouselFragment subscriber) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        subscriptionHandler.add(ServiceInfoCardFragment.ServiceInfoCardClickEvent.class, eventBus
                .register(ServiceInfoCardFragment.ServiceInfoCardClickEvent.class, new EventObserver<ServiceInfoCardFragment.ServiceInfoCardClickEvent>() {
                    @Override
                    public void onEvent(ServiceInfoCardFragment.ServiceInfoCardClickEvent event) {
                        subscriber.onServiceInfoCardClickEvent(event);
                    }
                }, 0));
        return subscriptionHandler;
    }

    // Searches the whole window decor view, so the ids must be unique in the activity layout.
    public void applyFindViews(final ServiceInfoCarouselFragment object, final Activity activity) {
        applyFindViews(object, activity.getWindow().getDecorView());
    }

    // If an id is absent, findViewById gives null and the cast of null succeeds, so the field is
    // simply left null.
    public void applyFindViews(final ServiceInfoCarouselFragment object, final View view) {
        object.baseLayout = (RelativeLayout)view.findViewById(R.id.serviceInfoCarouselFragment_baseLayout);
        object.titleTextView = (TextView)view.findViewById(R.id.serviceInfoCarouselFragment_titleTextView);
        object.viewPager = (ViewPager)view.findViewById(R.id.serviceInfoCarouselFragment_viewPager);
    }
}
