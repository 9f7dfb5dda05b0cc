/*
 * Binds a NavigationMenuFragment to its layout and its dependencies. applyFindViews looks up each
 * menu view by resource id and stores it in the matching fragment field; the Activity overload
 * searches the window's decor view. inject fills the fragment's fields from a MetaScope in two
 * independent groups: preferences and an action executor when the scope is assignable to
 * ChinaAppScope, and activity Class objects when it is assignable to ClientAppScope. A scope that
 * matches both fills both groups. injectStatic installs a static provider that asks the
 * ClientAppScope producer for a fragment on each get, and MetaProducerImpl is that producer,
 * building a plain new fragment every time.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class NavigationMenuFragment_Metacode implements Metacode<NavigationMenuFragment>,
        FindViewMetacode<NavigationMenuFragment>, InjectMetacode<NavigationMenuFragment> {

    /**
     * Reports NavigationMenuFragment as the type whose fields this class fills.
     */
    public Class<NavigationMenuFragment> getMasterClass() {
        return NavigationMenuFragment.class;
    }

    /**
     * Searches the whole window, so the fragment's layout must already be attached to that
     * activity's window, or the lookups come back null.
     */
    public void applyFindViews(NavigationMenuFragment target, Activity source) {
        applyFindViews(target, source.getWindow().getDecorView());
    }

    /**
     * Each lookup is cast to the declared field type. An id missing from the hierarchy gives null,
     * which the cast lets through, and a view of another type throws ClassCastException. Divider
     * views and containerLayout are kept as plain View, so they need no cast. This has to run
     * after the layout is inflated, or every field ends up null.
     */
    public void applyFindViews(NavigationMenuFragment target, View source) {
        target.myAddressesImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_myAddressesImageView);
        target.paymentTypeTextView = (android.widget.TextView) source.findViewById(R.id.navigationMenuFragment_paymentTypeTextView);
        target.discountsDividerView = source.findViewById(R.id.navigationMenuFragment_discountsDividerView);
        target.profileImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_profileImageView);
        target.switchAccountTextView = (android.widget.TextView) source.findViewById(R.id.navigationMenuFragment_switchAccountTextView);
        target.myAddressesTextView = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) source.findViewById(R.id.navigationMenuFragment_myAddressesTextView);
        target.paymentLayout = (android.widget.LinearLayout) source.findViewById(R.id.navigationMenuFragment_paymentLayout);
        target.mainLayout = (android.widget.RelativeLayout) source.findViewById(R.id.navigationMenuFragment_mainLayout);
        target.paymentTitleTextView = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) source.findViewById(R.id.navigationMenuFragment_paymentTitleTextView);
        target.triangleLayout = (android.widget.RelativeLayout) source.findViewById(R.id.navigationMenuFragment_triangleLayout);
        target.becomeDriverImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_becomeDriverImageView);
        target.companyLogoLayout = (android.widget.RelativeLayout) source.findViewById(R.id.navigationMenuFragment_companyLogoLayout);
        target.profileDividerView = source.findViewById(R.id.navigationMenuFragment_profileDividerView);
        target.serviceImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_serviceImageView);
        target.profileNameTextView = (android.widget.TextView) source.findViewById(R.id.navigationMenuFragment_profileNameTextView);
        target.discountsImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_discountsImageView);
        target.myAddressesLayout = (android.widget.LinearLayout) source.findViewById(R.id.navigationMenuFragment_myAddressesLayout);
        target.discountsLayout = (android.widget.LinearLayout) source.findViewById(R.id.navigationMenuFragment_discountsLayout);
        target.becomeDriverDividerView = source.findViewById(R.id.navigationMenuFragment_becomeDriverDividerView);
        target.companyLogoImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_companyLogoImageView);
        target.serviceTextVIew = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) source.findViewById(R.id.navigationMenuFragment_serviceTextVIew);
        target.serviceItemLayout = (android.widget.LinearLayout) source.findViewById(R.id.navigationMenuFragment_serviceItemLayout);
        target.switchAccountImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_switchAccountImageView);
        target.paymentDividerView = source.findViewById(R.id.navigationMenuFragment_paymentDividerView);
        target.switchAccountLayout = (android.widget.LinearLayout) source.findViewById(R.id.navigationMenuFragment_switchAccountLayout);
        target.myAddressesDividerView = source.findViewById(R.id.navigationMenuFragment_myAddressesDividerView);
        target.profileLayout = (android.widget.LinearLayout) source.findViewById(R.id.navigationMenuFragment_profileLayout);
        target.discountsTextView = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) source.findViewById(R.id.navigationMenuFragment_discountsTextView);
        target.becomeDriverItemLayout = (android.widget.LinearLayout) source.findViewById(R.id.navigationMenuFragment_becomeDriverItemLayout);
        target.profileTypeTextView = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) source.findViewById(R.id.navigationMenuFragment_profileTypeTextView);
        target.paymentImageView = (android.widget.ImageView) source.findViewById(R.id.navigationMenuFragment_paymentImageView);
        target.containerLayout = source.findViewById(R.id.navigationMenuFragment_containerLayout);
    }

    /**
     * The two checks are not exclusive. Both run, so the order only matters if a field were set in
     * both blocks, and none is.
     */
    public void inject(MetaScope<?> scope, NavigationMenuFragment target) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast requires the scope to be this MetaScopeImpl whenever isAssignable accepts
            // ChinaAppScope; any other MetaScope type here throws ClassCastException.
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope_ = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            // Whatever each producer's getInstance returns is stored as is; whether that is shared
            // or fresh is decided by the producer.
            target.prefs = scope_.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            target.actionExecutor = scope_.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            target.encryptedSharedPrefs = scope_.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> scope_ = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
            // These fields receive Class objects through getEntityClass, not instances, so no
            // activity is created during injection.
            target.customerServiceActivityClass = scope_.com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.loginIndividualActivityClass = scope_.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.loginCorporateActivityClass = scope_.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.accountInfoActivityClass = scope_.com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.discountsActivityClass = scope_.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.baseActionActivityClass = scope_.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.profilePaymentTypeActivityClass = scope_.com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer().getEntityClass();
            // Unlike the other fields, myAddressesActivity has no Class suffix, yet it also
            // receives a Class object.
            target.myAddressesActivity = scope_.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * Only the ClientAppScope case sets the provider. For any other scope,
     * NavigationMenuFragment.provider keeps whatever value it already had.
     */
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl<?> scope_ = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
            // The anonymous Provider captures the final scope_ and defers the lookup, so each
            // get() goes back to the producer rather than reusing one fragment.
            NavigationMenuFragment.provider = new Provider<NavigationMenuFragment>() {
                public NavigationMenuFragment get() {
                    return scope_.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer that the ClientAppScope metacode uses for NavigationMenuFragment; it is built with
     * the scope it belongs to.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends NavigationMenuFragment> getEntityClass() {
            return NavigationMenuFragment.class;
        }

        /**
         * Returns a new fragment with no views found and nothing injected; the caller must run
         * applyFindViews and inject on it separately.
         */
        public NavigationMenuFragment getInstance() {
            NavigationMenuFragment instance_ = new NavigationMenuFragment();
            return instance_;
        }

        /**
         * Always true, telling the scope that this producer can create instances.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
