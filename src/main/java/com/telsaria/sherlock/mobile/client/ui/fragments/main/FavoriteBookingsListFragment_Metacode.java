/*
 * Saves and restores the fragment's two retained fields through a Bundle under fixed string keys,
 * and injects its actionExecutor from a ChinaAppScope scope. Both fields go in with
 * putSerializable, so the booking list and the customer type must be serializable. Restore casts
 * each value read back to its field's type.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

public class FavoriteBookingsListFragment_Metacode implements org.brooth.jeta.Metacode<FavoriteBookingsListFragment>, org.brooth.androjeta.retain.RetainMetacode<FavoriteBookingsListFragment>, org.brooth.jeta.inject.InjectMetacode<FavoriteBookingsListFragment> {
    @Override public Class<FavoriteBookingsListFragment> getMasterClass() { return FavoriteBookingsListFragment.class; }

    @Override public void applySaveRetains(FavoriteBookingsListFragment instance, android.os.Bundle outState) {
        // These keys must match the ones read in applyRestoreRetains. A key changed on only one
        // side makes that field restore as null.
        outState.putSerializable("FavoriteBookingsListFragment_favoriteBookings", instance.favoriteBookings);
        outState.putSerializable("FavoriteBookingsListFragment_customerType", instance.customerType);
    }

    @Override public void applyRestoreRetains(FavoriteBookingsListFragment instance, android.os.Bundle savedInstanceState) {
        // Restore overwrites both fields. A key missing from the bundle sets its field to null.
        instance.favoriteBookings = (java.util.ArrayList<com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails>) savedInstanceState.getSerializable("FavoriteBookingsListFragment_favoriteBookings");
        instance.customerType = (com.telsaria.sherlock.mobile.client.dto.enums.CustomerType) savedInstanceState.getSerializable("FavoriteBookingsListFragment_customerType");
    }

    @Override public void inject(org.brooth.jeta.inject.MetaScope<?> metaScope, FavoriteBookingsListFragment field) {
        // Any scope not assignable to ChinaAppScope leaves actionExecutor unset.
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            field.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The fragment has no static injection points, so this body is empty.
     */
    @Override public void injectStatic(org.brooth.jeta.inject.MetaScope<?> metaScope) {
    }
}
