/*
 * Describes ExtActivityScope to the Jeta injection runtime. getMetaScope wraps a scope instance in
 * MetaScopeImpl, which reports the scope as assignable to its own class or to whatever the parent
 * wrapper accepts. MetaScopeImpl hands every producer lookup to the parent wrapper unchanged.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class ExtActivityScope_Metacode implements Metacode<ExtActivityScope>, MetaScopeMetacode<ExtActivityScope> {

    @Override
    public Class<ExtActivityScope> getMasterClass() {
        return ExtActivityScope.class;
    }

    @Override
    public MetaScope<ExtActivityScope> getMetaScope(ExtActivityScope scope) {
        return new MetaScopeImpl<ExtActivityScope>(scope);
    }

    public static class MetaScopeImpl<S extends ExtActivityScope> extends ClientActivityScope_Metacode.MetaScopeImpl<S> {

        /**
         * Same instance passed to super, kept here with its narrowed type S so getScope can return
         * S without a cast.
         */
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
        public boolean isAssignable(Class c) {
            // Compares by class identity, so only ExtActivityScope itself matches here and every
            // other class is left to the parent's rule.
            return c == ExtActivityScope.class || super.isAssignable(c);
        }

        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> c) {
            return super.getMetaProducer(c);
        }
    }
}
