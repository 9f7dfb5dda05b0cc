/*
 * Supplies Jeta with RemoveDiscountModalFragment's view lookups, retained state and injection.
 * View ids are resolved in a given view, or in the activity's decor view. The job and discount
 * type move in and out of a Bundle under class-prefixed keys. The ActionExecutor comes from the
 * app scope's producer when the scope fits.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemoveDiscountModalFragment_Metacode implements Metacode<RemoveDiscountModalFragment>,
    FindViewMetacode<RemoveDiscountModalFragment>,
    RetainMetacode<RemoveDiscountModalFragment>,
    InjectMetacode<RemoveDiscountModalFragment> {

  public Class<RemoveDiscountModalFragment> getMasterClass() {
    return RemoveDiscountModalFragment.class;
  }

  @Override
  public void applyFindViews(RemoveDiscountModalFragment removeDiscountModalFragment, Activity activity) {
    // Delegates to the view overload with the decor view, so both overloads set the same fields.
    applyFindViews(removeDiscountModalFragment, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(RemoveDiscountModalFragment removeDiscountModalFragment, View view) {
    removeDiscountModalFragment.removeButtonLayout = (RelativeLayout) view.findViewById(R.id.removeDiscountModalFragment_removeButtonLayout);
    removeDiscountModalFragment.baseLayout = (RelativeLayout) view.findViewById(R.id.removeDiscountModalFragment_baseLayout);
    removeDiscountModalFragment.toolbarView = (ToolbarView) view.findViewById(R.id.removeDiscountModalFragment_toolbarView);
    removeDiscountModalFragment.removeButtonTextView = (TextView) view.findViewById(R.id.removeDiscountModalFragment_removeButtonTextView);
    removeDiscountModalFragment.discountTextView = (TextView) view.findViewById(R.id.removeDiscountModalFragment_discountTextView);
    removeDiscountModalFragment.messageTextView = (TextView) view.findViewById(R.id.removeDiscountModalFragment_messageTextView);
    removeDiscountModalFragment.percentImageView = (ImageView) view.findViewById(R.id.removeDiscountModalFragment_percentImageView);
  }

  @Override
  public void applySaveRetains(RemoveDiscountModalFragment removeDiscountModalFragment, Bundle bundle) {
    // Both values are stored as Serializable. Restore reads the same keys back and gets null where
    // a key is absent.
    bundle.putSerializable("RemoveDiscountModalFragment_job", removeDiscountModalFragment.job);
    bundle.putSerializable("RemoveDiscountModalFragment_discountType", removeDiscountModalFragment.discountType);
  }

  @Override
  public void applyRestoreRetains(RemoveDiscountModalFragment removeDiscountModalFragment, Bundle bundle) {
    removeDiscountModalFragment.job = (JobContext) bundle.getSerializable("RemoveDiscountModalFragment_job");
    removeDiscountModalFragment.discountType = (DiscountType) bundle.getSerializable("RemoveDiscountModalFragment_discountType");
  }

  @Override
  public void inject(MetaScope<?> metaScope, RemoveDiscountModalFragment removeDiscountModalFragment) {
    // Injects only when the scope can be assigned to ChinaAppScope, and for any other scope the
    // field stays as it was. The cast to the scope's MetaScopeImpl gives access to the
    // ActionExecutor producer, whose getInstance supplies the value.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      removeDiscountModalFragment.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(MetaScope<?> metaScope) {
  }
}
