/*
 * Fills the injected dbManager field of an EditFavouriteAddressAction from a scope. Only a scope
 * assignable to ChinaAppScope supplies it; any other scope leaves the field unchanged.
 * injectStatic does nothing because this class has no static injected fields.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

public class EditFavouriteAddressAction_Metacode
    implements org.brooth.jeta.Metacode<EditFavouriteAddressAction>,
        org.brooth.jeta.inject.InjectMetacode<EditFavouriteAddressAction> {
  public Class<EditFavouriteAddressAction> getMasterClass() {
    return EditFavouriteAddressAction.class;
  }

  @Override
  public void inject(org.brooth.jeta.inject.MetaScope<?> scope,
      EditFavouriteAddressAction instance) {
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
      instance.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(org.brooth.jeta.inject.MetaScope<?> scope) {
  }
}
