/*
 * Injects CalculateModel's factory field. When the given scope is assignable to ClientAppScope,
 * inject casts it to ClientAppScope_Metacode.MetaScopeImpl and sets factory to an anonymous
 * MetaFactory. That factory forwards every getCalculatePriceAction call, with its five arguments,
 * to the scope's CalculatePriceAction producer. For any other scope, factory is left unchanged,
 * and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CalculateModel_Metacode implements Metacode<CalculateModel>, InjectMetacode<CalculateModel> {

    @Override
    public Class<CalculateModel> getMasterClass() {
        return CalculateModel.class;
    }

    @Override
    public void inject(final MetaScope<?> _scope, final CalculateModel _master) {
        // The cast on the next line depends on this check. The captured scope then serves every
        // later price action for this model.
        if (_scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl _calculateModel_scope_1 = (ClientAppScope_Metacode.MetaScopeImpl) _scope;
            _master.factory = new CalculateModel.MetaFactory() {
                @Override
                public CalculatePriceAction getCalculatePriceAction(
                        JobContext jobContext, CustomerType customerType,
                        JobService service, boolean isPrebook, Date futureDeliverDate) {
                    return _calculateModel_scope_1.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer().getInstance(jobContext, customerType, service, isPrebook, futureDeliverDate);
                }
            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> _scope) {
    }
}
