/*
 * Binds the views of BaseArrivalDetailsActivity, retains its state and injects its services
 * through the Jeta runtime. applyFindViews assigns twenty-one view fields by id. A single
 * Serializable RetainContext carries all retained state. inject draws a time provider, preferences
 * and an action executor from ChinaAppScope, and two activity classes from ClientAppScope. This
 * file has no producer class, so nothing here lets a scope supply BaseArrivalDetailsActivity
 * itself.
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
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseArrivalDetailsActivity_Metacode implements Metacode<BaseArrivalDetailsActivity>, FindViewMetacode<BaseArrivalDetailsActivity>, RetainMetacode<BaseArrivalDetailsActivity>, InjectMetacode<BaseArrivalDetailsActivity> {
	@Override
	public Class<BaseArrivalDetailsActivity> getMasterClass() {
		return BaseArrivalDetailsActivity.class;
	}
	
	@Override
	public void applyFindViews(BaseArrivalDetailsActivity master, Activity rootView) {
		// Delegates to the View overload with the decor view, so every view in the activity's
		// window is searchable.
		applyFindViews(master, rootView.getWindow().getDecorView());
	}
	
	@Override
	public void applyFindViews(BaseArrivalDetailsActivity master, View rootView) {
		// Each cast assumes the layout gives that id the matching widget type, otherwise a
		// ClassCastException is thrown; an id missing from the layout leaves its field null.
		master.prebookAdditionalInfoLayout = (LinearLayout) rootView.findViewById(R.id.arrivalDetailsActivity_prebookAdditionalInfoLayout);
		master.numberImageView = (ImageView) rootView.findViewById(R.id.arrivalDetailsActivity_numberImageView);
		master.arrivalFromEditText = (CustomFontEditText) rootView.findViewById(R.id.arrivalDetailsActivity_arrivalFromEditText);
		// Unlike the other views, the toolbar is found by the plain R.id.toolbar id rather than
		// one prefixed with arrivalDetailsActivity_.
		master.toolbarView = (ToolbarView) rootView.findViewById(R.id.toolbar);
		master.dateTextView = (TextView) rootView.findViewById(R.id.arrivalDetailsActivity_dateTextView);
		master.arrivalFromLayout = (ConstraintLayout) rootView.findViewById(R.id.arrivalDetailsActivity_arrivalFromLayout);
		master.confirmButton = (BottomButton) rootView.findViewById(R.id.arrivalDetailsActivity_confirmButton);
		master.delayImageView = (ImageView) rootView.findViewById(R.id.arrivalDetailsActivity_delayImageView);
		master.numberEditText = (CustomFontEditText) rootView.findViewById(R.id.arrivalDetailsActivity_numberEditText);
		master.numberProgressBar = (ProgressWheel) rootView.findViewById(R.id.arrivalDetailsActivity_numberProgressBar);
		master.dateTitleTextView = (TextView) rootView.findViewById(R.id.arrivalDetailsActivity_dateTitleTextView);
		master.dateImageView = (ImageView) rootView.findViewById(R.id.arrivalDetailsActivity_dateImageView);
		// The dividers are stored as plain View, so no cast is made and any view type under that
		// id is accepted.
		master.numberDivider = rootView.findViewById(R.id.arrivalDetailsActivity_numberDivider);
		master.delayLayout = (ConstraintLayout) rootView.findViewById(R.id.arrivalDetailsActivity_delayLayout);
		master.dateDivider = rootView.findViewById(R.id.arrivalDetailsActivity_dateDivider);
		master.dateArrowImageView = (ImageView) rootView.findViewById(R.id.arrivalDetailsActivity_dateArrowImageView);
		master.delayTextView = (TextView) rootView.findViewById(R.id.arrivalDetailsActivity_delayTextView);
		master.dateLayout = (ConstraintLayout) rootView.findViewById(R.id.arrivalDetailsActivity_dateLayout);
		master.numberLayout = (ConstraintLayout) rootView.findViewById(R.id.arrivalDetailsActivity_numberLayout);
		master.arrivalFromImageView = (ImageView) rootView.findViewById(R.id.arrivalDetailsActivity_arrivalFromImageView);
		master.arrivalDivider = rootView.findViewById(R.id.arrivalDetailsActivity_arrivalDivider);
	}
	
	@Override
	public void applySaveRetains(BaseArrivalDetailsActivity master, Bundle bundle) {
		// All retained state travels as one Serializable object, so every field inside
		// RetainContext must itself be serializable for the Bundle to store it.
		bundle.putSerializable("BaseArrivalDetailsActivity_retainContext", master.retainContext);
	}
	
	@Override
	public void applyRestoreRetains(BaseArrivalDetailsActivity master, Bundle bundle) {
		// A Bundle without this key restores retainContext as null.
		master.retainContext = (com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity.RetainContext) bundle.getSerializable("BaseArrivalDetailsActivity_retainContext");
	}
	
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
	
	@Override
	public void inject(MetaScope<?> scope, BaseArrivalDetailsActivity master) {
		// The two scope checks are independent; a scope assignable to neither leaves every
		// injected field untouched.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.bookingDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
			// searchAddressActivityClass receives the class reported by the SelectAddressActivity
			// producer.
			master.searchAddressActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}
}
