/*
 * Fills the adapter's Application and Resources fields from the scope's producers, but only when
 * the scope is assignable to ChinaAppScope; for any other scope both fields are left as they were.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode implements Metacode<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter>, InjectMetacode<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter> {
  @Override
  public Class<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter> getMasterClass() {
    return FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.class;
  }

  @Override
  public void inject(MetaScope<?> scope, FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter instance) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      // The cast relies on the check above; the producers are reached only through this scope
      // implementation type.
      ChinaAppScope_Metacode.MetaScopeImpl<?> _scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
      instance.app = _scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
      instance.resources = _scope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
