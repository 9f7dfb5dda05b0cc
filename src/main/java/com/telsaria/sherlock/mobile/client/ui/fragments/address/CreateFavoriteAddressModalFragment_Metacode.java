/*
 * Wires CreateFavoriteAddressModalFragment into the Jeta scope. applyFindViews binds the four view
 * fields by resource id, from either a given root view or an activity's decor view. The retain
 * pair saves favouriteAddress into a Bundle and reads it back under the same key. injectStatic
 * binds the static provider that newInstance uses, and that provider asks the ClientAppScope
 * producer for an instance. inject has no instance fields to fill.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateFavoriteAddressModalFragment_Metacode implements Metacode<CreateFavoriteAddressModalFragment>, FindViewMetacode<CreateFavoriteAddressModalFragment>, RetainMetacode<CreateFavoriteAddressModalFragment>, InjectMetacode<CreateFavoriteAddressModalFragment> {
    
    public Class<CreateFavoriteAddressModalFragment> getMasterClass() {
        return CreateFavoriteAddressModalFragment.class;
    }
    
    public void applyFindViews(CreateFavoriteAddressModalFragment __master, Activity __activity) {
        // The activity form delegates to the View form, using the window's decor view as the
        // search root.
        applyFindViews(__master, __activity.getWindow().getDecorView());
    }
    
    /**
     * findViewById returns null for an id missing from the view tree, and that field is then left
     * null. Each cast assumes the id belongs to the named widget type.
     */
    public void applyFindViews(CreateFavoriteAddressModalFragment __master, View __view) {
        __master.editLayout = (TextInputLayout) __view.findViewById(R.id.createFavoriteAddressModalFragment_editLayout);
        __master.iconImageView = (ImageView) __view.findViewById(R.id.createFavoriteAddressModalFragment_iconImageView);
        __master.favoriteEditText = (CustomFontEditText) __view.findViewById(R.id.createFavoriteAddressModalFragment_favoriteEditText);
        __master.notesEditText = (CustomFontEditText) __view.findViewById(R.id.createFavoriteAddressModalFragment_notesEditText);
    }
    
    public void applySaveRetains(CreateFavoriteAddressModalFragment __master, Bundle __bundle) {
        // Save and restore must use the identical key string; a mismatched key would restore null
        // into favouriteAddress.
        __bundle.putSerializable("CreateFavoriteAddressModalFragment_favouriteAddress", __master.favouriteAddress);
    }
    
    public void applyRestoreRetains(CreateFavoriteAddressModalFragment __master, Bundle __bundle) {
        __master.favouriteAddress = (FavouriteAddress) __bundle.getSerializable("CreateFavoriteAddressModalFragment_favouriteAddress");
    }
    
    public void injectStatic(MetaScope<?> __metaScope) {
        // The provider is bound only for a ClientAppScope; any other scope leaves the static
        // provider as it was.
        if (__metaScope.isAssignable(ClientAppScope.class))
            __bindOnceProviders((ClientAppScope_Metacode.MetaScopeImpl) __metaScope);
    }
    
    private void __bindOnceProviders(final ClientAppScope_Metacode.MetaScopeImpl __metaScope) {
        // The provider keeps the scope and asks its producer on each get() rather than caching a
        // single fragment.
        CreateFavoriteAddressModalFragment.provider = new Provider<CreateFavoriteAddressModalFragment>() {
            public CreateFavoriteAddressModalFragment get() {
                return __metaScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer().getInstance();
            }
        };
    }
    
    public void inject(MetaScope<?> __metaScope, CreateFavoriteAddressModalFragment __master) {
        // do nothing
    }
    
    /**
     * Producer registered for ClientAppScope. getInstance builds a new fragment with the
     * no-argument constructor on every call, and getEntityClass reports the concrete class. No
     * method here reads the stored scope.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer {
        
        public ClientAppScope __scope__;
        
        public MetaProducerImpl(ClientAppScope __scope) {
            __scope__ = __scope;
        }
        
        public boolean isImplemented() {
            return true;
        }
        
        public CreateFavoriteAddressModalFragment getInstance() {
            return new CreateFavoriteAddressModalFragment();
        }
        
        public Class<? extends CreateFavoriteAddressModalFragment> getEntityClass() {
            return CreateFavoriteAddressModalFragment.class;
        }
    }
}
