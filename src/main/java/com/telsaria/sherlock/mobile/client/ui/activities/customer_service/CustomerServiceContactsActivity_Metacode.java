/*
 * Connects CustomerServiceContactsActivity to the injection framework. inject sets its
 * SharedPreferences only when the scope is assignable to ChinaAppScope, and applyFindViews fills
 * eleven view fields by resource id from a view or from an activity's decor view. MetaProducerImpl
 * lets a ClientAppScope supply this activity's class, which is how the menu screen's
 * customerServiceContactsActivityClass field is typed. Views must be looked up after the content
 * view is set, or every field comes back null.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CustomerServiceContactsActivity_Metacode implements Metacode<CustomerServiceContactsActivity>, FindViewMetacode<CustomerServiceContactsActivity>, InjectMetacode<CustomerServiceContactsActivity> {
    @Override
    public Class<CustomerServiceContactsActivity> getMasterClass() {
        return CustomerServiceContactsActivity.class;
    }

    /**
     * No static members are injected for this activity.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, CustomerServiceContactsActivity instance) {
        // prefs is the only injected field. A scope not assignable to ChinaAppScope leaves it
        // null, and the screen then fails on its first preference read.
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void applyFindViews(CustomerServiceContactsActivity instance, View view) {
        // logoImageView is among the lookups, so it is populated even though the screen sets
        // nothing on it. A missing id yields null and a wrong view type fails at the cast.
        instance.websiteLayout = (LinearLayout) view.findViewById(R.id.customerServiceContactsActivity_websiteLayout);
        instance.websiteTextView = (TextView) view.findViewById(R.id.customerServiceContactsActivity_websiteTextView);
        instance.logoImageView = (ImageView) view.findViewById(R.id.customerServiceContactsActivity_logoImageView);
        instance.emailImageView = (ImageView) view.findViewById(R.id.customerServiceContactsActivity_emailImageView);
        instance.phoneTextView = (TextView) view.findViewById(R.id.customerServiceContactsActivity_phoneTextView);
        instance.websiteImageView = (ImageView) view.findViewById(R.id.customerServiceContactsActivity_websiteImageView);
        instance.emailLayout = (LinearLayout) view.findViewById(R.id.customerServiceContactsActivity_emailLayout);
        instance.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
        instance.phoneImageView = (ImageView) view.findViewById(R.id.customerServiceContactsActivity_phoneImageView);
        instance.emailTextView = (TextView) view.findViewById(R.id.customerServiceContactsActivity_emailTextView);
        instance.phoneLayout = (LinearLayout) view.findViewById(R.id.customerServiceContactsActivity_phoneLayout);
    }

    @Override
    public void applyFindViews(CustomerServiceContactsActivity instance, Activity activity) {
        // Delegates to the decor view so ids anywhere in the window's content resolve.
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            // Stored only; no method in this class reads the scope.
            this.__scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            // Always true, marking this producer as available to its scope.
            return true;
        }

        @Override
        public Class<? extends CustomerServiceContactsActivity> getEntityClass() {
            // Returned as the value for injected Class fields of this type.
            return CustomerServiceContactsActivity.class;
        }

        @Override
        public CustomerServiceContactsActivity getInstance() {
            // Builds a new, unattached activity object on every call.
            return new CustomerServiceContactsActivity();
        }
    }
}
