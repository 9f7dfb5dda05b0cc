/*
 * Binds the activity's search toolbar field by view id and creates activity instances for the
 * ClientAppScope injection scope. An applyFindViews call fills searchToolbarView from whichever
 * root view it is given. The Activity overload passes the window's decor view, so it must run
 * after the content view is set, or the field stays null.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class PhoneCountryCodeListActivity_Metacode
        implements  Metacode<PhoneCountryCodeListActivity>,
                    FindViewMetacode<PhoneCountryCodeListActivity>  {
    public Class<PhoneCountryCodeListActivity> getMasterClass() {
        return PhoneCountryCodeListActivity.class;
    }
    /* FindView */
    public void applyFindViews(PhoneCountryCodeListActivity phoneCountryCodeListActivity, Activity activity) {
        // Looking up from the decor view covers the whole window, not just one sub-layout.
        applyFindViews(phoneCountryCodeListActivity, activity.getWindow().getDecorView());
    }
    public void applyFindViews(PhoneCountryCodeListActivity phoneCountryCodeListActivity, View rootView) {
        phoneCountryCodeListActivity.searchToolbarView = (SearchToolbarView) rootView.findViewById(R.id.search_toolbar);
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }
        @Override
        public Class<? extends PhoneCountryCodeListActivity> getEntityClass() {
            return PhoneCountryCodeListActivity.class;
        }
        @Override
        public PhoneCountryCodeListActivity getInstance() {
            // Returns a new activity object on each call; nothing is cached or reused.
            return new PhoneCountryCodeListActivity();
        }
        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
