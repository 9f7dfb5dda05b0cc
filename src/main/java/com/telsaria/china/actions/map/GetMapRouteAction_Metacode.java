package com.telsaria.china.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class GetMapRouteAction_Metacode implements Metacode<GetMapRouteAction> {

    @Override
    public Class<GetMapRouteAction> getMasterClass() {
        return GetMapRouteAction.class;
    }

    /**
     * Producer for GetMapRouteAction in the ChinaAppScope. The scope is held but never used when
     * building instances.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer {
        
        public ChinaAppScope __scope__;
        
        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }
        
        @Override
        public Class<? extends GetMapRouteAction> getEntityClass() {
            return GetMapRouteAction.class;
        }
        
        /**
         * Every call builds a new action through the deprecated constructor, so no instance is
         * shared between callers.
         */
        @Override
        public GetMapRouteAction getInstance(LatLng begin, LatLng end) {
            GetMapRouteAction __instance__ = new GetMapRouteAction(begin, end);
            return __instance__;
        }
        
        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
