/*
 * Binds BaseSearchAddressOnMapActivity to its views, its saved state and its dependencies. It
 * looks up nine views by resource id and assigns them to the activity's fields. It saves and
 * restores jobDate through a Bundle. It fills the activity's service fields from whichever
 * dependency scopes the given scope matches. Each method writes straight into the master's fields,
 * so those fields must stay reachable from this package.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.MapAddressBarView;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;

import java.util.Date;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseSearchAddressOnMapActivity_Metacode implements Metacode<BaseSearchAddressOnMapActivity>, FindViewMetacode<BaseSearchAddressOnMapActivity>, RetainMetacode<BaseSearchAddressOnMapActivity>, InjectMetacode<BaseSearchAddressOnMapActivity> {

  @Override
  public Class<BaseSearchAddressOnMapActivity> getMasterClass() {
    return BaseSearchAddressOnMapActivity.class;
  }

  /**
   * The Activity overload searches from the window's decor view, so any id in the whole window can
   * match, not only ids in the content layout.
   */
  @Override
  public void applyFindViews(BaseSearchAddressOnMapActivity master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseSearchAddressOnMapActivity master, View activity) {
    master.myLocationButtonLayout = (LinearLayout) activity.findViewById(R.id.myLocationButtonLayout);
    master.pickupCircuitTriangleImageView = (ImageView) activity.findViewById(R.id.pickupCircuitTriangleImageView);
    master.myLocationButton = (LinearLayout) activity.findViewById(R.id.myLocationButton);
    master.mapAddressBarView = (MapAddressBarView) activity.findViewById(R.id.mapAddressBarView);
    master.currentPositionPin = (PositionPinView) activity.findViewById(R.id.currentPositionPin);
    master.pickupCircuitLockLayout = (LinearLayout) activity.findViewById(R.id.pickupCircuitLockLayout);
    master.confirmAddressLayout = (LinearLayout) activity.findViewById(R.id.confirmAddressLayout);
    master.bottomLayout = (ConstraintLayout) activity.findViewById(R.id.bottomLayout);
    master.pickupCircuitLockTextView = (TextView) activity.findViewById(R.id.pickupCircuitLockTextView);
  }

  @Override
  public void applySaveRetains(BaseSearchAddressOnMapActivity master, Bundle out) {
    // jobDate is stored as a Serializable under a key prefixed with the class name, which keeps it
    // apart from other entries in the same Bundle. A null jobDate is stored as null.
    out.putSerializable("BaseSearchAddressOnMapActivity_jobDate", master.jobDate);
  }

  @Override
  public void applyRestoreRetains(BaseSearchAddressOnMapActivity master, Bundle in) {
    // The key must match the one applySaveRetains writes. If the Bundle lacks it, getSerializable
    // returns null and jobDate becomes null.
    master.jobDate = (Date) in.getSerializable("BaseSearchAddressOnMapActivity_jobDate");
  }

  @Override
  public void inject(MetaScope<?> scope, BaseSearchAddressOnMapActivity master) {
    // The two scope checks are independent. A scope assignable to both types fills all five
    // fields, and one that matches neither leaves them unchanged.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
      master.prefs = chinaAppScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
      master.encryptedPrefsProvider = chinaAppScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
      master.actionExecutor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(ClientAppScope.class)) {
      ClientAppScope_Metacode.MetaScopeImpl<?> clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
      // getEntityClass stores the activity class itself rather than an instance.
      master.selectAddressActivityClass = clientAppScope.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
      master.storageBean = clientAppScope.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(MetaScope<?> scope) {
  }

}
