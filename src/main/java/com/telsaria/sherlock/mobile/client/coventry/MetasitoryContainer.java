/*
 * Builds a lookup table that ties each annotated class of the Coventry client to a factory for its
 * generated metacode companion, tagged with the role that metacode plays: implementation provider,
 * module, scope or producer. A caller gets the whole table from get() and then looks up a class in
 * it. The metacode object for a class is built only when that entry's Provider is asked for it.
 */
package com.telsaria.sherlock.mobile.client.coventry;

import com.telsaria.sherlock.mobile.client.coventry.meta.ExtActivityScope;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtActivityScope_Provider_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtAppScope_ProviderImpl_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtModule;
import com.telsaria.sherlock.mobile.client.coventry.meta.ExtModule_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.ui.CoventryCustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.coventry.ui.CoventryCustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryFavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryFavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryNavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.coventry.ui.fragments.CoventryNavigationMenuFragment_Metacode;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;
import org.brooth.jeta.util.Implementation;

/**
 * Maps each annotated class to the provider of its generated metacode.
 */
public class MetasitoryContainer implements MapMetasitoryContainer {
    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, Context> get() {
        // IdentityHashMap compares keys with ==, which suits Class keys because a loaded class has
        // a single Class object per class loader. A fresh map is built on every get() call, so
        // callers never share one another's edits.
        Map<Class<?>, Context> map = new IdentityHashMap<>();
        // The anonymous Provider defers construction, so no ExtActivityScope_Provider_Metacode
        // exists until get() is called. Each call returns a new instance rather than a cached one,
        // and the same holds for every provider below.
        Provider<ExtActivityScope_Provider_Metacode> provider0 = new Provider<ExtActivityScope_Provider_Metacode>() {
            @Override
            public ExtActivityScope_Provider_Metacode get() {
                return new ExtActivityScope_Provider_Metacode();
            }
        };
        // The interfaces array tags the entry's role. Implementation marks the nested provider
        // type of ExtActivityScope, the same tag used for ExtAppScope.ProviderImpl below.
        Class<?>[] interfaces0 = new Class<?>[] {Implementation.class};
        // The key class is repeated inside the Context, so a looked-up entry still carries the
        // class it describes.
        map.put(ExtActivityScope.Provider.class,
            new Context(ExtActivityScope.Provider.class, provider0, interfaces0));
        Provider<ExtAppScope_ProviderImpl_Metacode> provider1 = new Provider<ExtAppScope_ProviderImpl_Metacode>() {
            @Override
            public ExtAppScope_ProviderImpl_Metacode get() {
                return new ExtAppScope_ProviderImpl_Metacode();
            }
        };
        Class<?>[] interfaces1 = new Class<?>[] {Implementation.class};
        map.put(ExtAppScope.ProviderImpl.class,
            new Context(ExtAppScope.ProviderImpl.class, provider1, interfaces1));
        Provider<ExtModule_Metacode> provider2 = new Provider<ExtModule_Metacode>() {
            @Override
            public ExtModule_Metacode get() {
                return new ExtModule_Metacode();
            }
        };
        // Module is written fully qualified because it is not among the imports.
        Class<?>[] interfaces2 = new Class<?>[] {org.brooth.jeta.inject.Module.class};
        map.put(ExtModule.class,
            new Context(ExtModule.class, provider2, interfaces2));
        Provider<ExtActivityScope_Metacode> provider3 = new Provider<ExtActivityScope_Metacode>() {
            @Override
            public ExtActivityScope_Metacode get() {
                return new ExtActivityScope_Metacode();
            }
        };
        // The scope classes themselves are tagged Scope, separately from their nested provider
        // classes, which are registered above with the Implementation tag.
        Class<?>[] interfaces3 = new Class<?>[] {Scope.class};
        map.put(ExtActivityScope.class,
            new Context(ExtActivityScope.class, provider3, interfaces3));
        Provider<ExtAppScope_Metacode> provider4 = new Provider<ExtAppScope_Metacode>() {
            @Override
            public ExtAppScope_Metacode get() {
                return new ExtAppScope_Metacode();
            }
        };
        Class<?>[] interfaces4 = new Class<?>[] {Scope.class};
        map.put(ExtAppScope.class,
            new Context(ExtAppScope.class, provider4, interfaces4));
        Provider<CoventryNavigationMenuFragment_Metacode> provider5 = new Provider<CoventryNavigationMenuFragment_Metacode>() {
            @Override
            public CoventryNavigationMenuFragment_Metacode get() {
                return new CoventryNavigationMenuFragment_Metacode();
            }
        };
        // The last three entries, two fragments and one activity, all carry the Producer tag.
        Class<?>[] interfaces5 = new Class<?>[] {Producer.class};
        map.put(CoventryNavigationMenuFragment.class,
            new Context(CoventryNavigationMenuFragment.class, provider5, interfaces5));
        Provider<CoventryFavoriteAddressesListFragment_Metacode> provider6 = new Provider<CoventryFavoriteAddressesListFragment_Metacode>() {
            @Override
            public CoventryFavoriteAddressesListFragment_Metacode get() {
                return new CoventryFavoriteAddressesListFragment_Metacode();
            }
        };
        Class<?>[] interfaces6 = new Class<?>[] {Producer.class};
        map.put(CoventryFavoriteAddressesListFragment.class,
            new Context(CoventryFavoriteAddressesListFragment.class, provider6, interfaces6));
        Provider<CoventryCustomerServiceContactsActivity_Metacode> provider7 = new Provider<CoventryCustomerServiceContactsActivity_Metacode>() {
            @Override
            public CoventryCustomerServiceContactsActivity_Metacode get() {
                return new CoventryCustomerServiceContactsActivity_Metacode();
            }
        };
        Class<?>[] interfaces7 = new Class<?>[] {Producer.class};
        map.put(CoventryCustomerServiceContactsActivity.class,
            new Context(CoventryCustomerServiceContactsActivity.class, provider7, interfaces7));
        // The map holds eight entries, one per put. Putting the same class twice would silently
        // replace the earlier Context.
        return map;
    }

}
