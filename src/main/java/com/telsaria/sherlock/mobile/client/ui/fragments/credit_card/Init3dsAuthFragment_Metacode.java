/*
 * Connects Init3dsAuthFragment to its WebView and to the client app scope. View lookup fills the
 * single webView field from an inflated layout. Instance injection does nothing, and static
 * injection sets the fragment's provider so that each get() asks the scope's producer for a
 * fragment. The nested producer is the one that scope uses, and it creates a new fragment on every
 * request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class Init3dsAuthFragment_Metacode implements Metacode<Init3dsAuthFragment>, FindViewMetacode<Init3dsAuthFragment>, InjectMetacode<Init3dsAuthFragment> {
    @Override public Class<Init3dsAuthFragment> getMasterClass() { return Init3dsAuthFragment.class; }

    /**
     * An activity has no single layout root, so lookup searches its whole window through the decor
     * view.
     */
    @Override public void applyFindViews(Init3dsAuthFragment target, Activity activity) { applyFindViews(target, activity.getWindow().getDecorView()); }
    /**
     * If the id is not in the layout, webView stays null, and onActivityCreated fails on its first
     * use.
     */
    @Override public void applyFindViews(Init3dsAuthFragment target, View layout) {
        target.webView = ((WebView) layout.findViewById(R.id.init3dsAuthFragment_webView));
    }

    /**
     * The fragment has no instance fields marked for injection.
     */
    @Override public void inject(MetaScope<?> scope, Init3dsAuthFragment target) { }
    /**
     * Only a scope assignable to ClientAppScope replaces the provider. Any other scope leaves it
     * unchanged.
     */
    @Override public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl appScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            Init3dsAuthFragment.provider = new Provider<Init3dsAuthFragment>() { @Override public Init3dsAuthFragment get() { return appScope.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_ClientAppScope_MetaProducer().getInstance(); } };
        }
    }

    /**
     * Each getInstance call builds a new fragment with the no-argument constructor and has no
     * arguments Bundle. Callers going through the provider must set arguments before the fragment
     * runs, because showHtmlPage and initFinished call requireArguments().
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer {

        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) { __scope__ = scope; }

        @Override public Class<? extends Init3dsAuthFragment> getEntityClass()  { return Init3dsAuthFragment.class; }
        @Override public Init3dsAuthFragment getInstance()                     { return new Init3dsAuthFragment();
                                                                                                                               }
        /**
         * Reports to the scope that this producer can create instances.
         */
        @Override public boolean                          isImplemented()      { return true; }

    }
}
