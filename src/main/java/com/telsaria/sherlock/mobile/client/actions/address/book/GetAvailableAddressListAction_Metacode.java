/*
 * Sets the storageBean field of a GetAvailableAddressListAction from a scope assignable to
 * ClientAppScope. The cast to that scope's MetaScopeImpl depends on the isAssignable check passing
 * first. Any other scope leaves the field untouched, and there are no static fields to inject.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

public class GetAvailableAddressListAction_Metacode
    implements org.brooth.jeta.Metacode<GetAvailableAddressListAction>,
        org.brooth.jeta.inject.InjectMetacode<GetAvailableAddressListAction> {
  public Class<GetAvailableAddressListAction> getMasterClass() {
    return GetAvailableAddressListAction.class;
  }

  @Override
  public void inject(org.brooth.jeta.inject.MetaScope<?> scope,
      GetAvailableAddressListAction instance) {
    if (scope.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class)) {
      com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl s = (com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) scope;
      instance.storageBean = s.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(org.brooth.jeta.inject.MetaScope<?> scope) {
  }
}
