/*
 * Wires MyAddressesActivity to its layout and scope. applyFindViews assigns the twelve view fields
 * by id from the activity's decor view, and inject sets the details-screen class from a
 * ClientAppScope. MetaProducerImpl lets a ClientAppScope report MyAddressesActivity as its entity
 * class and build instances with the no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressesActivity_Metacode implements Metacode<MyAddressesActivity>,
	FindViewMetacode<MyAddressesActivity>, InjectMetacode<MyAddressesActivity>
{

	@Override public Class<MyAddressesActivity> getMasterClass() {
		return MyAddressesActivity.class;
	}

	@Override public void applyFindViews(MyAddressesActivity master, Activity view) {
		// Lookups go through the window's decor view, so they only succeed after the activity has
		// set its content view; MyAddressesActivity.initViews calls setContentView before
		// super.initViews.
		applyFindViews(master, view.getWindow().getDecorView());
	}

	@Override public void applyFindViews(MyAddressesActivity master, View view) {
		// Each cast must match the view type in the layout, or a ClassCastException is thrown; an
		// id missing from the layout leaves its field null.
		master.contentContainer = (LinearLayout) view.findViewById(R.id.myAddressesActivity_contentContainer);
		master.cityProfileHeaderView = (CityProfileHeaderView2) view.findViewById(R.id.myAddressesActivity_cityProfileHeaderView);
		master.globalAddressesRecycler = (RecyclerView) view.findViewById(R.id.myAddressesActivity_globalAddressesRecycler);
		master.myAddressesTitleTextView = (CustomFontTextView) view.findViewById(R.id.myAddressesActivity_myAddressesTitleTextView);
		master.emptyLayout = (ProfileRecyclerEmptyLayout) view.findViewById(R.id.myAddressesActivity_emptyLayout);
		master.globalAddressesLayout = (LinearLayout) view.findViewById(R.id.myAddressesActivity_globalAddressesLayout);
		master.progressContainer = (LinearLayout) view.findViewById(R.id.myAddressesActivity_progressContainer);
		master.contentScrollView = (NestedScrollView) view.findViewById(R.id.myAddressesActivity_contentScrollView);
		master.myAddressesLayout = (LinearLayout) view.findViewById(R.id.myAddressesActivity_myAddressesLayout);
		master.progressBar = (ProgressWheel) view.findViewById(R.id.myAddressesActivity_progressBar);
		// The toolbar is the one lookup that uses the shared R.id.toolbar id rather than an id
		// prefixed with the activity name.
		master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
		master.myAddressesRecycler = (RecyclerView) view.findViewById(R.id.myAddressesActivity_myAddressesRecycler);
	}

	@Override public void injectStatic(MetaScope<?> __scope__) {
	}

	public static class MetaProducerImpl implements
		ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer
	{
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}

		@Override public boolean isImplemented() {
			return true;
		}

		@Override public Class<? extends MyAddressesActivity> getEntityClass() {
			return MyAddressesActivity.class;
		}

		@Override public MyAddressesActivity getInstance() {
			return new MyAddressesActivity();
		}
	}

	/**
	 * Only a ClientAppScope can supply the field, and with any other scope it keeps its previous
	 * value. The value is the class the scope's details-screen producer reports, not an instance;
	 * with MyAddressDetailsActivity_Metacode.MetaProducerImpl it is
	 * MyAddressDetailsActivity.class.
	 */
	@Override public void inject(MetaScope<?> __scope__, MyAddressesActivity instance) {
		if (__scope__.isAssignable(ClientAppScope.class)) {
			instance.myAddressDetailsActivity = ((ClientAppScope_Metacode.MetaScopeImpl) __scope__)
				.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}
}
