/*
 * Sets the dbManager field of a GetFavouriteAddressesAction from the scope's DbManager producer,
 * only when the scope is assignable to ChinaAppScope. Any other scope leaves the field unchanged,
 * and execute needs it to query favourite addresses.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetFavouriteAddressesAction_Metacode implements Metacode<GetFavouriteAddressesAction>,
    InjectMetacode<GetFavouriteAddressesAction> {

  public Class<GetFavouriteAddressesAction> getMasterClass() {
    return GetFavouriteAddressesAction.class;
  }

  public void inject(MetaScope<?> _scope, GetFavouriteAddressesAction component) {
    if (_scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) _scope;
      component.dbManager = (com.telsaria.china.orm.DbManager) scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * There are no static fields to inject.
   */
  public void injectStatic(MetaScope<?> _scope) {
  }
}
