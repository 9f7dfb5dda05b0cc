/*
 * Injects the database manager into a DeleteFavouriteAddressAction. inject fills dbManager from
 * the app scope's DbManager producer, but only when the scope is assignable to ChinaAppScope; any
 * other scope leaves the field as it was. The class has nothing static to inject.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeleteFavouriteAddressAction_Metacode
        implements Metacode<DeleteFavouriteAddressAction>, InjectMetacode<DeleteFavouriteAddressAction> {

    public Class<DeleteFavouriteAddressAction> getMasterClass() {
        return DeleteFavouriteAddressAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, DeleteFavouriteAddressAction object) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast relies on the isAssignable check just above.
            object.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
