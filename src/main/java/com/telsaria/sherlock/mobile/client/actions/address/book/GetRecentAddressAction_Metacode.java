/*
 * Fills the three injected fields of GetRecentAddressAction from a scope. dbManager and prefs are
 * set when the scope is assignable to ChinaAppScope, and addressProvider when it is assignable to
 * ClientAppScope. A scope that matches both checks sets all three; a failed check leaves its
 * fields unset.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

public class GetRecentAddressAction_Metacode
    implements org.brooth.jeta.Metacode<GetRecentAddressAction>,
        org.brooth.jeta.inject.InjectMetacode<GetRecentAddressAction> {
  public Class<GetRecentAddressAction> getMasterClass() {
    return GetRecentAddressAction.class;
  }

  @Override
  public void inject(org.brooth.jeta.inject.MetaScope<?> scope, GetRecentAddressAction instance) {
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
      instance.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
      instance.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class)) {
      com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl s = (com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) scope;
      // The provider asks the scope's Address producer on every get() call, so each call returns
      // whatever that producer yields at that time, not one instance captured at injection.
      instance.addressProvider = new org.brooth.jeta.Provider<com.telsaria.sherlock.mobile.client.orm.entity.Address>() {
        @Override public com.telsaria.sherlock.mobile.client.orm.entity.Address get() {
          return s.com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  @Override
  public void injectStatic(org.brooth.jeta.inject.MetaScope<?> scope) {
  }
}
