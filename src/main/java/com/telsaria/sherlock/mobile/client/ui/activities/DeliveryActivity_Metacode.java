/*
 * Supplies DeliveryActivity's framework wiring. It fills each @FindView field by id lookup under a
 * root view and stores retainContext in a Bundle under a fixed key, reading it back from the same
 * key. It also injects baseActionActivityClass from a ClientAppScope and provides a producer that
 * creates new DeliveryActivity instances for that scope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeliveryActivity_Metacode implements Metacode<DeliveryActivity>,
    FindViewMetacode<DeliveryActivity>,
    RetainMetacode<DeliveryActivity>,
    InjectMetacode<DeliveryActivity>
{
    @Override
    public Class<DeliveryActivity> getMasterClass() {
        return DeliveryActivity.class;
    }

    @Override
    public void applyFindViews(DeliveryActivity _this_, Activity activity) {
        // The Activity variant searches from the window's decor view and then uses the View
        // variant.
        View view = activity.getWindow().getDecorView();
        applyFindViews(_this_, view);
    }

    @Override
    public void applyFindViews(DeliveryActivity _this_, View view) {
        // Each field is looked up by its id under the given view and cast to the field's type.
        _this_.toolbar = (com.telsaria.sherlock.mobile.client.ui.views.ToolbarView) view.findViewById(R.id.toolbar);
        _this_.contentScrollView = (androidx.core.widget.NestedScrollView) view.findViewById(R.id.deliveryActivity_contentScrollView);
        _this_.payerLayout = (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(R.id.deliveryActivity_payerLayout);
        _this_.payerNameSupportTextView = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) view.findViewById(R.id.deliveryActivity_payerNameSupportTextView);
        _this_.payerIconImageView = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(R.id.deliveryActivity_payerIconImageView);
        _this_.deliveryItemsContainer = (android.widget.LinearLayout) view.findViewById(R.id.deliveryActivity_deliveryItemsContainer);
        _this_.confirmDeliveryButton = (com.telsaria.sherlock.mobile.client.ui.views.BottomButton) view.findViewById(R.id.deliveryActivity_confirmDeliveryButton);
        _this_.cityImageView = (com.telsaria.sherlock.mobile.client.ui.views.CityImageView) view.findViewById(R.id.deliveryActivity_cityImageView);
        _this_.payerNameLayout = (android.widget.FrameLayout) view.findViewById(R.id.deliveryActivity_payerNameLayout);
        _this_.serviceImageView = (com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView) view.findViewById(R.id.deliveryActivity_serviceImageView);
        _this_.payerLayoutShadow = view.findViewById(R.id.deliveryActivity_payerLayoutShadow);
        _this_.payerNameMainTextView = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) view.findViewById(R.id.deliveryActivity_payerNameMainTextView);
        _this_.payerArrowsImageView = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(R.id.deliveryActivity_payerArrowsImageView);

    }

    @Override
    public void applySaveRetains(DeliveryActivity _this_, Bundle bundle) {
        // This key must match the one read in applyRestoreRetains, or the context will not come
        // back after recreation.
        bundle.putSerializable("DeliveryActivity_retainContext", _this_.retainContext);
    }

    @Override
    public void applyRestoreRetains(DeliveryActivity _this_, Bundle bundle) {
        _this_.retainContext= (DeliveryActivity.RetainContext) bundle.getSerializable("DeliveryActivity_retainContext");
    }

    @Override
    public void inject(MetaScope<?> scope, DeliveryActivity instance) {
        // Injects only when the scope can be assigned to ClientAppScope; in any other scope
        // baseActionActivityClass is left unchanged.
        if (scope.isAssignable(ClientAppScope.class)) {
            instance.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) scope)
                .com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * DeliveryActivity has no static fields to inject, so this does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    /**
     * Producer for ClientAppScope: getInstance builds a new activity on each call, and
     * isImplemented always reports true.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends DeliveryActivity> getEntityClass() {
            return DeliveryActivity.class;
        }

        @Override
        public DeliveryActivity getInstance() {
            return new DeliveryActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }

}
