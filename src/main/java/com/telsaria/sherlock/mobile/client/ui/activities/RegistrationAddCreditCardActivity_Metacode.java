/*
 * Connects RegistrationAddCreditCardActivity to the Jeta view-lookup, retain and injection steps.
 * The view lookup binds four layout views to the activity's fields. The retain step writes the
 * card field into a Bundle under one fixed key and reads it back from the same key. The inject
 * step fills shared services from a ChinaAppScope and three activity class objects from a
 * ClientAppScope. The nested producer gives ClientAppScope the activity's class and new instances
 * of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RegistrationAddCreditCardActivity_Metacode implements Metacode<RegistrationAddCreditCardActivity
        >, FindViewMetacode<RegistrationAddCreditCardActivity>, RetainMetacode<RegistrationAddCreditCardActivity>, InjectMetacode<RegistrationAddCreditCardActivity> {

    /**
     * Producer that ClientAppScope resolves for this activity. The stored scope is not read by any
     * method shown here.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends RegistrationAddCreditCardActivity> getEntityClass() {
            return RegistrationAddCreditCardActivity.class;
        }

        /**
         * Makes a plain object with the no-argument constructor on every call. Android does not
         * start it, so it gets no lifecycle.
         */
        @Override
        public RegistrationAddCreditCardActivity getInstance() {
            return new RegistrationAddCreditCardActivity();
        }
    }

    @Override
    public Class<RegistrationAddCreditCardActivity> getMasterClass() {
        return RegistrationAddCreditCardActivity.class;
    }

    /**
     * Searches the whole window through its decor view. It must run after the layout is set, or
     * findViewById returns null and the fields end up null.
     */
    @Override
    public void applyFindViews(RegistrationAddCreditCardActivity
                                        master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * Each cast throws ClassCastException if the id resolves to a view of a different type.
     */
    @Override
    public void applyFindViews(RegistrationAddCreditCardActivity
                                        master, View view) {
        master.cityProfileHeaderView = (CityProfileHeaderView2) view.findViewById(R.id.registrationAddCreditCardActivity_cityProfileHeaderView);
        master.webViewContainer = (FrameLayout) view.findViewById(R.id.registrationAddCreditCardActivity_webViewContainer);
        master.closeFab = (FloatingActionButton) view.findViewById(R.id.registrationAddCreditCardActivity_closeFab);
        master.continueButton = (CustomerTypeButton) view.findViewById(R.id.registrationAddCreditCardActivity_continueButton);
    }

    /**
     * The card is stored as a Serializable under a key that applyRestoreRetains reads back. A null
     * card is stored as null.
     */
    @Override
    public void applySaveRetains(RegistrationAddCreditCardActivity
                                          master, Bundle savedInstanceState) {
        savedInstanceState.putSerializable("RegistrationAddCreditCardActivity_card", master.card);
    }

    /**
     * If the Bundle lacks the key, getSerializable returns null and the card field is cleared.
     * Renaming the key on only one side loses the card across recreation.
     */
    @Override
    public void applyRestoreRetains(RegistrationAddCreditCardActivity
                                             master, Bundle savedInstanceState) {
        master.card = (CreditCardDto) savedInstanceState.getSerializable("RegistrationAddCreditCardActivity_card");
    }

    /**
     * The two scope checks are independent. A scope assignable to both fills all five fields, and
     * a scope assignable to neither changes none. The three class fields receive Class objects
     * from getEntityClass, not instances.
     */
    @Override
    public void inject(MetaScope<?> scope, RegistrationAddCreditCardActivity master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast relies on the isAssignable check above; a scope that is not this
            // MetaScopeImpl would throw here.
            ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = metaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> metaScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            master.baseActionActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.caymanRedirectActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.redirectActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * Empty because the activity has no static injected members.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
