/*
 * Connects CustomerServiceActivity to the injection framework. inject copies values from a
 * MetaScope into the activity's fields, applyFindViews fills its view fields by resource id, and
 * MetaProducerImpl lets a ClientAppScope hand out the activity's class or a new instance. Each
 * injected value is set only when the scope is assignable to the scope type whose producer
 * supplies it, so a scope matching neither leaves those fields null. View lookup searches the
 * window's decor view, so the activity's content view must already be set.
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
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CustomerServiceActivity_Metacode implements Metacode<CustomerServiceActivity>, FindViewMetacode<CustomerServiceActivity>, InjectMetacode<CustomerServiceActivity> {
    @Override
    public Class<CustomerServiceActivity> getMasterClass() {
        return CustomerServiceActivity.class;
    }

    /**
     * The activity has no static injected members, so there is nothing to do here.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, CustomerServiceActivity instance) {
        // The isAssignable check comes first so that the cast to
        // ChinaAppScope_Metacode.MetaScopeImpl cannot fail. The SharedPreferences instance comes
        // from that scope's producer.
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        // All three activity classes come from producers' getEntityClass, not getInstance, because
        // the activity only needs the class to build launch intents.
        if (scope.isAssignable(ClientAppScope.class)) {
            instance.customerServiceContactsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer().getEntityClass();
            instance.customerServiceLicensesActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_ClientAppScope_MetaProducer().getEntityClass();
            instance.lostPropertyActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void applyFindViews(CustomerServiceActivity instance, View view) {
        // Each lookup is independent, so the order does not matter. An id absent from the searched
        // view leaves the field null, and a view of the wrong type fails at the cast.
        instance.termsAndConditionsLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_termsAndConditionsLayout);
        instance.termsAndConditionsImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_termsAndConditionsImageView);
        instance.appVersionTextView = (TextView) view.findViewById(R.id.customerServiceActivity_appVersionTextView);
        instance.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
        instance.licenseImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_licenseImageView);
        instance.contactsLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_contactsLayout);
        instance.privacyPolicyImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_privacyPolicyImageView);
        instance.contactsImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_contactsImageView);
        instance.lostPropertyLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_lostPropertyLayout);
        instance.cityProfileHeaderView = (CityProfileHeaderView2) view.findViewById(R.id.customerServiceActivity_cityProfileHeaderView);
        instance.lostPropertyImageView = (ImageView) view.findViewById(R.id.customerServiceActivity_lostPropertyImageView);
        instance.privacyPolicyLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_privacyPolicyLayout);
        instance.licenseLayout = (LinearLayout) view.findViewById(R.id.customerServiceActivity_licenseLayout);
    }

    @Override
    public void applyFindViews(CustomerServiceActivity instance, Activity activity) {
        // Searching the decor view covers the whole window, so ids anywhere in the content layout
        // resolve.
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer {
        /**
         * The scope passed at construction; nothing in this class reads it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            // Reports that this producer exists, so callers may rely on getEntityClass and
            // getInstance.
            return true;
        }

        @Override
        public Class<? extends CustomerServiceActivity> getEntityClass() {
            // This is the class a scope hands out when this activity is requested as a Class
            // value.
            return CustomerServiceActivity.class;
        }

        @Override
        public CustomerServiceActivity getInstance() {
            // Each call constructs a new activity object with no shared state.
            return new CustomerServiceActivity();
        }
    }
}
