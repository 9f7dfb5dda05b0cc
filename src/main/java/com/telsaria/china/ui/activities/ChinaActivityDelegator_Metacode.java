/*
 * Generated producer for ChinaActivityDelegator, bound to an ActivityScope. MetaProducerImpl keeps
 * the scope it was built with and creates the delegator lazily on the first getInstance. It
 * returns that same instance on every later call, so all injections through one producer share one
 * delegator.
 */
package com.telsaria.china.ui.activities;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

public class ChinaActivityDelegator_Metacode implements
        Metacode<ChinaActivityDelegator> {

    public ChinaActivityDelegator_Metacode() {
        super();
    }

    @Override
    public Class<ChinaActivityDelegator> getMasterClass() {
        return ChinaActivityDelegator.class;
    }

    public static class MetaProducerImpl
            implements ActivityScope_Metacode.com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer {

        public ActivityScope __scope__;

        /**
         * Declared volatile so that a delegator created under the lock is seen fully by threads
         * that read it through the unlocked fast path.
         */
        private volatile ChinaActivityDelegator instance;

        public MetaProducerImpl(ActivityScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ChinaActivityDelegator> getEntityClass() {
            return ChinaActivityDelegator.class;
        }

        @Override
        public ChinaActivityDelegator getInstance() {
            // The fast path skips locking once the delegator exists. The check inside the lock
            // stops two first callers from creating two delegators.
            if (instance != null) return instance;
            synchronized (this) {
                if (instance != null) return instance;
                instance = new ChinaActivityDelegator(this.__scope__);
                return instance;
            }
        }

        @Override
        public boolean isImplemented() {
            // Always reports true, because this producer can build its entity.
            return true;
        }
    }
}
