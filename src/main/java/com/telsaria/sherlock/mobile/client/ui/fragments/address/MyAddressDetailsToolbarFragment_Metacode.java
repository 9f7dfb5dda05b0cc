/*
 * Binds the toolbar fragment's nine view fields to views looked up by id, and supplies the
 * fragment's static provider for the client app scope. The Activity overload of applyFindViews
 * passes the window's decor view to the View overload, so both paths assign the same fields.
 * injectStatic sets the provider only for a scope assignable to ClientAppScope. Its get() asks
 * that scope's producer, whose MetaProducerImpl builds a fresh fragment with the no-argument
 * constructor. inject has nothing to do, because this fragment declares no instance fields to
 * inject.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressDetailsToolbarFragment_Metacode implements Metacode<MyAddressDetailsToolbarFragment>,
        FindViewMetacode<MyAddressDetailsToolbarFragment>, InjectMetacode<MyAddressDetailsToolbarFragment> {

    @Override
    public Class<MyAddressDetailsToolbarFragment> getMasterClass() {
        return MyAddressDetailsToolbarFragment.class;
    }

    @Override
    public void applyFindViews(MyAddressDetailsToolbarFragment target, Activity activity) {
        // The decor view holds the whole window hierarchy, so a lookup from it finds these ids
        // anywhere in the activity, not only inside the fragment.
        applyFindViews(target, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressDetailsToolbarFragment target, View view) {
        // Each cast is checked at run time: an id bound to a view of another class throws
        // ClassCastException, and an id that is not found gives null, so the field is set to null.
        target.toolbarSearchImage = ((androidx.appcompat.widget.AppCompatImageView) view.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarSearchImage));
        target.addressBarContainer = ((androidx.cardview.widget.CardView) view.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarContainer));
        target.rootView = ((android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsToolbarFragment_rootView));
        target.addressBarImage = ((androidx.appcompat.widget.AppCompatImageView) view.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarImage));
        target.toolbarBg = ((android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarBg));
        target.toolbarTitle = ((com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) view.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarTitle));
        target.toolbarTitleContainer = ((android.widget.RelativeLayout) view.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarTitleContainer));
        target.toolbarLeftButton = ((androidx.appcompat.widget.AppCompatImageView) view.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarLeftButton));
        target.addressBarEditText = ((com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) view.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarEditText));
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // For any other scope the provider is left as it was, which means null until a matching
        // scope is injected.
        if (scope.isAssignable(ClientAppScope.class)) {
            // The cast assumes that a scope passing the check is this MetaScopeImpl; any other
            // implementation throws ClassCastException here.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
                MyAddressDetailsToolbarFragment.provider = new Provider<MyAddressDetailsToolbarFragment>() {
                    @Override
                    public MyAddressDetailsToolbarFragment get() {
                        // The scope's producer is looked up again on every get() call rather than
                        // captured once.
                        return s.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer().getInstance();
                    }
            };
        }
    }

    @Override
    public void inject(MetaScope<?> scope, MyAddressDetailsToolbarFragment target) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope s) {
            __scope__ = s;
        }

        @Override
        public Class<? extends MyAddressDetailsToolbarFragment> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment.class;
        }

        @Override
        public MyAddressDetailsToolbarFragment getInstance() {
            // Each call constructs a new fragment, so callers of the provider never share an
            // instance.
            return new com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment();
        }

        @Override
        public boolean isImplemented() {
            // Reports that this producer can build the entity.
            return true;
        }
    }
}
