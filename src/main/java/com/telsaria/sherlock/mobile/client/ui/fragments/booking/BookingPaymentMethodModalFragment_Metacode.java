/*
 * Saves and restores the payment method fragment's retained fields through a Bundle and fills its
 * action executor from a ChinaAppScope. applySaveRetains and applyRestoreRetains must use the same
 * string keys, each prefixed with the fragment's class name. Any key that was not saved is
 * restored as null.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingPaymentMethodModalFragment_Metacode
        implements Metacode<BookingPaymentMethodModalFragment>,
        RetainMetacode<BookingPaymentMethodModalFragment>,
        InjectMetacode<BookingPaymentMethodModalFragment>
{

    public Class<BookingPaymentMethodModalFragment> getMasterClass() {
        return BookingPaymentMethodModalFragment.class;
    }

    @Override
    public void applySaveRetains(BookingPaymentMethodModalFragment $this, Bundle $retaining) {
        // All four values go in through putSerializable, so the list elements must also serialize
        // when the Bundle is written out.
        $retaining.putSerializable("BookingPaymentMethodModalFragment_job", $this.job);
        $retaining.putSerializable("BookingPaymentMethodModalFragment_customerType", $this.customerType);
        $retaining.putSerializable("BookingPaymentMethodModalFragment_paymentTypes", $this.paymentTypes);
        $retaining.putSerializable("BookingPaymentMethodModalFragment_creditCards", $this.creditCards);
    }

    @Override
    public void applyRestoreRetains(BookingPaymentMethodModalFragment $this, Bundle $retaining) {
        $this.job = (JobContext) $retaining.getSerializable("BookingPaymentMethodModalFragment_job");
        $this.customerType = (CustomerType) $retaining.getSerializable("BookingPaymentMethodModalFragment_customerType");
        // The raw ArrayList casts are unchecked, and a missing key restores null rather than an
        // empty list.
        $this.paymentTypes = (ArrayList) $retaining.getSerializable("BookingPaymentMethodModalFragment_paymentTypes");
        $this.creditCards = (ArrayList) $retaining.getSerializable("BookingPaymentMethodModalFragment_creditCards");
    }

    @Override
    public void inject(final MetaScope<?> scope, BookingPaymentMethodModalFragment $this) {
        // With a scope that is not assignable to ChinaAppScope, actionExecutor is left unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) $this.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }

    /**
     * Left empty: no static state or provider is set up for this fragment.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
