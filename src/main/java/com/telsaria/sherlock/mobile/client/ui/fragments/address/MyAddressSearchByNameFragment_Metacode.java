/*
 * Jeta metacode for MyAddressSearchByNameFragment covering view binding, injection and production.
 * applyFindViews assigns the four panel views by id, and the Activity overload searches the
 * window's decor view. inject sets nothing, and injectStatic installs the static provider when the
 * scope is a ClientAppScope. The provider defers to the scope's producer on each get(), and
 * MetaProducerImpl.getInstance builds a new fragment through the no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressSearchByNameFragment_Metacode implements Metacode<MyAddressSearchByNameFragment>, FindViewMetacode<MyAddressSearchByNameFragment>, InjectMetacode<MyAddressSearchByNameFragment> {

    public Class<MyAddressSearchByNameFragment> getMasterClass() {
        return MyAddressSearchByNameFragment.class;
    }

    @Override
    public void applyFindViews(MyAddressSearchByNameFragment entity, Activity activity) {
        // Delegating with the decor view lets both overloads share the same four id lookups.
        applyFindViews(entity,activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressSearchByNameFragment entity, View root) {
        // Each lookup is cast straight to the field's type, so a view of a different class under
        // that id throws ClassCastException.
        entity.rootView = (RelativeLayout) root.findViewById(R.id.myAddressSearchByNameFragment_rootView);
        entity.footerImage = (AppCompatImageView) root.findViewById(R.id.myAddressSearchByNameFragment_footerImage);
        entity.footerTitle = (CustomFontTextView) root.findViewById(R.id.myAddressSearchByNameFragment_footerTitle);
        entity.footer = (ConstraintLayout) root.findViewById(R.id.myAddressSearchByNameFragment_footer);
    }

    @Override
    public void inject(MetaScope<?> __scope__, MyAddressSearchByNameFragment com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_) {
        // nothing to inject
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer {

        /**
         * Kept from construction but not read by getInstance.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public MyAddressSearchByNameFragment getInstance() {
            // Returns a new fragment on each call with no caching.
            return new MyAddressSearchByNameFragment();
        }

        public boolean isImplemented() {
            // Always reports that a producer implementation exists.
            return true;
        }

        public Class<? extends MyAddressSearchByNameFragment> getEntityClass() {
            return MyAddressSearchByNameFragment.class;
        }

    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
        // Any other scope leaves provider untouched, so newInstance works only after a
        // ClientAppScope has passed through here.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scp__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // Assigning replaces any earlier provider, and the captured scope decides which
            // producer serves each get() call.
            MyAddressSearchByNameFragment.provider = new Provider<MyAddressSearchByNameFragment>() {
                @Override
                public MyAddressSearchByNameFragment get() {
                    return __scp__.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

}
