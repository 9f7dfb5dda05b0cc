/*
 * Jeta injection metacode for RouteUtils. inject fills meta, executor and resources from
 * ChinaAppScope producers, and does so only when the scope is a ChinaAppScope. MetaProducerImpl
 * hands out one RouteUtils per producer, created lazily. RouteUtils' constructor calls the
 * injector, which must run before that constructor reads resources.
 */
package com.telsaria.china.utils;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RouteUtils_Metacode implements Metacode<RouteUtils>, InjectMetacode<RouteUtils> {

	@Override
	public Class<RouteUtils> getMasterClass() {
		return RouteUtils.class;
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
	}

	@Override
	public void inject(MetaScope<?> scope, RouteUtils entity) {
		// For any other scope, the three fields are left unset.
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
			// Each injection gets a new anonymous factory that passes both points straight to the
			// scope's GetMapRouteAction producer.
			entity.meta = new RouteUtils.MetaFactory(){
				@Override
				public GetMapRouteAction getMapRouteAction(LatLng latLngPosition,LatLng latLng) {
					return __scope__.com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer().getInstance(latLngPosition,latLng);
				}
			};
			entity.executor = __scope__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			entity.resources = __scope__.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer {
		public ChinaAppScope __scope__;

		private volatile RouteUtils instance;

		public MetaProducerImpl(ChinaAppScope scope){
			__scope__ = scope;
		}

		@Override
		public Class<? extends RouteUtils> getEntityClass() {
			return RouteUtils.class;
		}

		@Override
		public RouteUtils getInstance() {
			// Double-checked locking on a volatile field ensures that concurrent first calls build
			// exactly one RouteUtils for each producer.
			if (instance==null){
				synchronized (this){
					if (instance==null){
						instance = new RouteUtils();
					}
				}
			}
			return instance;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
