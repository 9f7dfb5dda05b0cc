/*
 * Supplies Jeta meta-data for ClientActivityScope. It wraps a scope instance in MetaScopeImpl,
 * which reports the scope classes it satisfies and hands producer lookups to the parent
 * activity-scope implementation.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class ClientActivityScope_Metacode implements Metacode<ClientActivityScope>,
        MetaScopeMetacode<ClientActivityScope> {
    @Override
    public Class<ClientActivityScope> getMasterClass() {
        return ClientActivityScope.class;
    }

    @Override
    public MetaScope<ClientActivityScope> getMetaScope(ClientActivityScope scope) {
        return new MetaScopeImpl<>(scope);
    }

    public static class MetaScopeImpl<S extends ClientActivityScope> extends ActivityScope_Metacode.MetaScopeImpl<S> {
        private final S scope;

        public MetaScopeImpl(S scope) {
            super(scope);
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }
        
        @Override
        public boolean isAssignable(Class scopeClass) {
            // An exact match on this class is answered here; any other class, such as the parent
            // ActivityScope, is answered by the superclass chain.
            if (scopeClass == ClientActivityScope.class) return true;
            return super.isAssignable(scopeClass);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> type) {
            // Adds no producers of its own, so every type lookup is delegated to the parent
            // activity scope.
            return super.getMetaProducer(type);
        }

    }
}
