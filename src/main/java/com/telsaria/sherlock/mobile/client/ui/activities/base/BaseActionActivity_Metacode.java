/*
 * Connects BaseActionActivity to the Jeta runtime. Its one String field, fragmentTag, is written
 * to and read from a Bundle under a shared key, and inject takes a StorageBean instance from a
 * ClientAppScope. MetaProducerImpl lets that scope supply BaseActionActivity as a class or as a
 * new instance.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseActionActivity_Metacode implements Metacode<BaseActionActivity>, RetainMetacode<BaseActionActivity>, InjectMetacode<BaseActionActivity> {
	@Override
	public Class<BaseActionActivity> getMasterClass() {
		return BaseActionActivity.class;
	}
	
	@Override
	public void applySaveRetains(BaseActionActivity master, Bundle bundle) {
		bundle.putString("BaseActionActivity_fragmentTag", master.fragmentTag);
	}
	
	@Override
	public void applyRestoreRetains(BaseActionActivity master, Bundle bundle) {
		// If the Bundle lacks the key, getString returns null, so fragmentTag is cleared rather
		// than kept.
		master.fragmentTag = bundle.getString("BaseActionActivity_fragmentTag");
	}
	
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
	
	@Override
	public void inject(MetaScope<?> scope, BaseActionActivity master) {
		// Only a scope assignable to ClientAppScope sets storageBean; any other scope leaves the
		// field as it was.
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.storageBean = s.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
		}
	}
	
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer {
		public ClientAppScope __scope__;
		
		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}
		
		@Override
		public Class<? extends BaseActionActivity> getEntityClass() {
			return BaseActionActivity.class;
		}
		
		@Override
		public BaseActionActivity getInstance() {
			return new BaseActionActivity();
		}
		
		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
