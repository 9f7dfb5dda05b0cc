/*
 * Connects CustomerServiceLicensesActivity to the Jeta metacode framework. applyFindViews assigns
 * toolbarView by looking up R.id.toolbar, and the Activity overload delegates to the View
 * overload. MetaProducerImpl holds the ClientAppScope it was built with and reports the activity
 * class. It also creates new instances through the no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CustomerServiceLicensesActivity_Metacode implements Metacode<CustomerServiceLicensesActivity>, FindViewMetacode<CustomerServiceLicensesActivity> {
    @Override
    public Class<CustomerServiceLicensesActivity> getMasterClass() {
        return CustomerServiceLicensesActivity.class;
    }

    @Override
    public void applyFindViews(CustomerServiceLicensesActivity instance, Activity ctx) {
        // The lookup starts at the window's decor view, so it searches the whole activity content.
        applyFindViews(instance, ctx.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(CustomerServiceLicensesActivity instance, View view) {
        // findViewById returns null when the tree has no view with this id, and then toolbarView
        // stays null.
        instance.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends CustomerServiceLicensesActivity> getEntityClass() {
            // Reports the concrete class itself, with no subclass substituted.
            return CustomerServiceLicensesActivity.class;
        }

        @Override
        public CustomerServiceLicensesActivity getInstance() {
            // Each call returns a new activity object.
            return new CustomerServiceLicensesActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
