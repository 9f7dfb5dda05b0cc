/*
 * Fills the injected dbManager field of a GetRecentAddressListAction from a scope assignable to
 * ChinaAppScope. Other scopes leave the field unchanged, and injectStatic has no static fields to
 * set.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

public class GetRecentAddressListAction_Metacode
    implements org.brooth.jeta.Metacode<GetRecentAddressListAction>,
        org.brooth.jeta.inject.InjectMetacode<GetRecentAddressListAction> {
  public Class<GetRecentAddressListAction> getMasterClass() {
    return GetRecentAddressListAction.class;
  }

  @Override
  public void inject(org.brooth.jeta.inject.MetaScope<?> scope,
      GetRecentAddressListAction instance) {
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
      instance.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(org.brooth.jeta.inject.MetaScope<?> scope) {
  }
}
