/*
 * Binds the @FindView fields and the injected ActionExecutor of BookingServicesAdapter.ViewHolder
 * for the Jeta meta framework. applyFindViews looks up each view field by its viewHolder_ id
 * inside the view tree it is given, and the Activity overload searches the whole window. inject
 * fills actionExecutor only from an app-level scope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * getMasterClass ties this companion to BookingServicesAdapter.ViewHolder, the class whose fields
 * it fills.
 */
public class BookingServicesAdapter_ViewHolder_Metacode implements Metacode<BookingServicesAdapter.ViewHolder>, FindViewMetacode<BookingServicesAdapter.ViewHolder>, InjectMetacode<BookingServicesAdapter.ViewHolder> {
    public Class<BookingServicesAdapter.ViewHolder> getMasterClass() {
        return BookingServicesAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(BookingServicesAdapter.ViewHolder holder, Activity activity) {
        // Passing the window's decor view makes the search cover the whole activity layout.
        applyFindViews(holder, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BookingServicesAdapter.ViewHolder holder, View view) {
        // findViewById returns null when an id is not in the tree, so a layout missing an id
        // leaves the matching field null.
        holder.priceStartGuideline = (Guideline) view.findViewById(R.id.viewHolder_priceStartGuideline);

        holder.priceArrowRightImageView = (ImageView) view.findViewById(R.id.viewHolder_priceArrowRightImageView);

        holder.extPriceTextView = (TextView) view.findViewById(R.id.viewHolder_extPriceTextView);

        holder.serviceNameWithoutPriceTextView = (TextView) view.findViewById(R.id.viewHolder_serviceNameWithoutPriceTextView);

        holder.pricePrefixTextView = (TextView) view.findViewById(R.id.viewHolder_pricePrefixTextView);

        holder.serviceNameTextView = (TextView) view.findViewById(R.id.viewHolder_serviceNameTextView);

        holder.serviceCircleImageView = (ImageView) view.findViewById(R.id.viewHolder_serviceCircleImageView);

        holder.serviceImageView = (ServiceImageView) view.findViewById(R.id.viewHolder_serviceImageView);

        holder.priceTextView = (CustomFontTextView) view.findViewById(R.id.viewHolder_priceTextView);

        holder.serviceImageLayout = (ConstraintLayout) view.findViewById(R.id.viewHolder_serviceImageLayout);

        holder.priceProgressBar = (DilatingDotsProgressBar) view.findViewById(R.id.viewHolder_priceProgressBar);
    }

    @Override
    public void inject(MetaScope<?> scope, BookingServicesAdapter.ViewHolder holder) {
        // Scopes that cannot be assigned to ChinaAppScope leave actionExecutor unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            holder.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
