/*
 * Supplies view lookups and dependency injection for HistoryListFragment. applyFindViews fills the
 * two swipe-refresh fields by id from a root view. inject sets historyItemActivityClass from the
 * ClientAppScope producer. injectStatic does nothing, since the fragment has no static injection
 * targets.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryListFragment_Metacode
    implements Metacode<HistoryListFragment>, FindViewMetacode<HistoryListFragment>, InjectMetacode<HistoryListFragment> {
  @Override
  public Class<HistoryListFragment> getMasterClass() {
    return HistoryListFragment.class;
  }

  @Override
  public void applyFindViews(HistoryListFragment object, Activity activity) {
    // Searches the whole window from its decor view, so both layouts must be inside that
    // activity's window.
    applyFindViews(object, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(HistoryListFragment object, View activity) {
    // findViewById returns null when an id is missing from the tree, which would leave the field
    // null.
    object.swipeRefreshEmptyLayout = (SwipeRefreshLayout) activity.findViewById(R.id.historyListFragment_swipeRefreshEmptyLayout);
    object.swipeRefreshListLayout = (SwipeRefreshLayout) activity.findViewById(R.id.historyListFragment_swipeRefreshListLayout);
  }

  @Override
  public void inject(MetaScope<?> metaScope, HistoryListFragment object) {
    // For any other scope the field is left unchanged, keeping whatever value it held before.
    if (metaScope.isAssignable(ClientAppScope.class)) {
      object.historyItemActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer().getEntityClass();
    }

  }

  @Override
  public void injectStatic(MetaScope<?> metaScope) {
  }
}
