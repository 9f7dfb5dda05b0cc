/*
 * Binds RedirectActivity's web view and root layout fields by view id and creates RedirectActivity
 * instances for the ClientAppScope injection scope. Both lookups run against the root view passed
 * in, and the Activity overload passes the window's decor view. The layout must already be set,
 * and an id missing from it leaves its field null.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class RedirectActivity_Metacode
        implements  Metacode<RedirectActivity>,
                    FindViewMetacode<RedirectActivity>
{
    public Class<RedirectActivity> getMasterClass() {
        return RedirectActivity.class;
    }

    /* FindView */
    public void applyFindViews(RedirectActivity redirectActivity, Activity activity) {
        applyFindViews(redirectActivity, activity.getWindow().getDecorView());
    }
    public void applyFindViews(RedirectActivity redirectActivity, View rootView) {
        // The casts assume the layout declares these ids with these view types; a different type
        // would throw ClassCastException.
        redirectActivity.webView = (WebView) rootView.findViewById(R.id.redirectActivity_webView);
        redirectActivity.rootView = (RelativeLayout) rootView.findViewById(R.id.redirectActivity_rootView);
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }
        @Override
        public Class<? extends RedirectActivity> getEntityClass() {
            return RedirectActivity.class;
        }
        @Override
        public RedirectActivity getInstance() {
            // Each call makes a fresh activity object.
            return new RedirectActivity();
        }
        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
