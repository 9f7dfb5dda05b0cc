/*
 * Jeta metadata for ChinaFragmentDelegator, including the producer that ActivityScope uses to
 * build it. Each getInstance call constructs a new delegator from the scope stored when the
 * producer was made, so an injecting fragment gets a fresh instance on every injection.
 */
package com.telsaria.china.ui.fragments;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

public class ChinaFragmentDelegator_Metacode implements Metacode<ChinaFragmentDelegator> {

    @Override
    public Class<ChinaFragmentDelegator> getMasterClass() {
        return ChinaFragmentDelegator.class;
    }


    public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer{
        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends ChinaFragmentDelegator> getEntityClass() { return ChinaFragmentDelegator.class; }

        @Override
        public ChinaFragmentDelegator getInstance() {
            return new ChinaFragmentDelegator(__scope__);
        }

        @Override
        public boolean isImplemented() {
            // Always reports a real producer, since getInstance simply calls the public
            // constructor.
            return true;
        }
    }
}
