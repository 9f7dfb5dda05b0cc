/*
 * Connects VoucherListModalFragment to its annotations. It saves and restores the retained job and
 * voucher list, injects the action executor for each instance, and installs the static provider
 * that newInstance uses. The provider goes through ClientAppScope each time get is called.
 * MetaProducerImpl is the producer type for that scope, and its getInstance builds a new fragment
 * on every call. Instance injection draws from ChinaAppScope and static injection from
 * ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class VoucherListModalFragment_Metacode implements Metacode<VoucherListModalFragment>, RetainMetacode<VoucherListModalFragment>, InjectMetacode<VoucherListModalFragment> {
    @Override
    public Class<VoucherListModalFragment> getMasterClass() {
        return VoucherListModalFragment.class;
    }

    @Override
    public void applySaveRetains(VoucherListModalFragment masterObject, Bundle outState) {
        // Both values are stored as Serializable, so JobContext and every Voucher in the list must
        // be serializable for saving to succeed.
        outState.putSerializable("VoucherListModalFragment_job", masterObject.job);
        outState.putSerializable("VoucherListModalFragment_vouchers", masterObject.vouchers);
    }

    @Override
    public void applyRestoreRetains(VoucherListModalFragment masterObject, Bundle savedInstanceState) {
        masterObject.job = (JobContext) savedInstanceState.getSerializable("VoucherListModalFragment_job");
        // The unchecked raw cast relies on applySaveRetains having written an ArrayList of
        // vouchers under the same key.
        masterObject.vouchers = (ArrayList) savedInstanceState.getSerializable("VoucherListModalFragment_vouchers");
    }

    @Override
    public void inject(MetaScope<?> metaScope, VoucherListModalFragment masterObject) {
        // A scope not assignable to ChinaAppScope leaves actionExecutor unset, and selecting an
        // item would then fail.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl chinaAppScope = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope);
            masterObject.actionExecutor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
        if (metaScope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = ((ClientAppScope_Metacode.MetaScopeImpl) metaScope);
            // The scope is captured and consulted lazily, so each provider.get call asks the
            // scope's producer for an instance instead of reusing an earlier one.
            VoucherListModalFragment.provider = new Provider<VoucherListModalFragment>() {
                @Override
                public VoucherListModalFragment get() {
                    return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer {
        /**
         * The scope this producer belongs to, stored at construction.
         */
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends VoucherListModalFragment> getEntityClass() {
            return VoucherListModalFragment.class;
        }

        @Override
        public VoucherListModalFragment getInstance() {
            // A new fragment is created on each call, so calls to this producer never share a
            // fragment.
            return new VoucherListModalFragment();
        }

        @Override
        public boolean isImplemented() {
            // Reports to the scope that it has a working producer for this class.
            return true;
        }
    }
}
