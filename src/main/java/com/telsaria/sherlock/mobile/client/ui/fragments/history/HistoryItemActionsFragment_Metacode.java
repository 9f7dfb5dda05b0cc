/*
 * Supplies the injected field, static provider and instance producer of
 * HistoryItemActionsFragment, and saves and restores its retained booking through a Bundle.
 * applySaveRetains writes bookingDetails under one key and applyRestoreRetains reads it back from
 * the same key, so the two must keep that key in step. inject and injectStatic act only when the
 * scope is assignable to ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryItemActionsFragment_Metacode implements Metacode<HistoryItemActionsFragment>,
        RetainMetacode<HistoryItemActionsFragment>, InjectMetacode<HistoryItemActionsFragment> {

    public Class<HistoryItemActionsFragment> getMasterClass() {
        return HistoryItemActionsFragment.class;
    }

    @Override
    public void applySaveRetains(HistoryItemActionsFragment propertySetter, Bundle storage) {
        // putSerializable takes a Serializable, so BookingDetails is one; a null booking is stored
        // as null and comes back as null.
        storage.putSerializable("HistoryItemActionsFragment_bookingDetails", propertySetter.bookingDetails);
    }

    @Override
    public void applyRestoreRetains(HistoryItemActionsFragment propertySetter, Bundle storage) {
        // If the key is absent, getSerializable returns null and bookingDetails becomes null,
        // which addMenuItems then dereferences.
        propertySetter.bookingDetails = (BookingDetails) storage.getSerializable("HistoryItemActionsFragment_bookingDetails");
    }

    @Override
    public void inject(MetaScope<?> __scope__, HistoryItemActionsFragment propertyAchiever) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> __impl__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // storageBean is set only here and only for a ClientAppScope; under any other scope it
            // keeps its prior value.
            propertyAchiever.storageBean = __impl__.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scopeImpl__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The provider keeps the cast scope and calls its producer on every get rather than
            // caching one fragment.
            HistoryItemActionsFragment.provider = new Provider<HistoryItemActionsFragment>() {
                @Override
                public HistoryItemActionsFragment get() {
                    return __scopeImpl__.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }


    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __parentScope__) {
            __scope__ = __parentScope__;
        }

        @Override
        public Class<? extends HistoryItemActionsFragment> getEntityClass() {
            return HistoryItemActionsFragment.class;
        }

        @Override
        public HistoryItemActionsFragment getInstance() {
            // Builds a new fragment per call with the no-argument constructor, so it already has
            // its own JobHistoryModel but no bookingDetails or storageBean yet.
            return new HistoryItemActionsFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
