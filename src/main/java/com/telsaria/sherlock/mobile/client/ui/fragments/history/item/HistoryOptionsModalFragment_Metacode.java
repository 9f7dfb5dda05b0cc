/*
 * Wires HistoryOptionsModalFragment to its views, its saved state and its dependencies.
 * applyFindViews stores each widget found by id under a root into the fragment's fields.
 * applySaveRetains and applyRestoreRetains move bookingDetails in and out of a Bundle under one
 * shared key, so the details survive recreation. inject supplies the ActionExecutor from the
 * shared app scope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryOptionsModalFragment_Metacode implements Metacode<HistoryOptionsModalFragment>, FindViewMetacode<HistoryOptionsModalFragment>, RetainMetacode<HistoryOptionsModalFragment>, InjectMetacode<HistoryOptionsModalFragment> {

    @Override
    public void applyFindViews(HistoryOptionsModalFragment target, Activity activity) {
        // Searches the whole window through its decor view, so these ids must not repeat elsewhere
        // in the window.
        applyFindViews(target, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryOptionsModalFragment target, View root) {
        // An id missing under root leaves its field null. Every field read in onViewCreated must
        // resolve, or a NullPointerException follows.
        target.callerLayout = (LinearLayout) root.findViewById(R.id.historyOptionsModalFragment_callerLayout);
        target.callerImageView = (ImageView) root.findViewById(R.id.historyOptionsModalFragment_callerImageView);
        target.passengerCountTextView = (TextView) root.findViewById(R.id.historyOptionsModalFragment_passengerCountTextView);
        target.passengersImageView = (ImageView) root.findViewById(R.id.historyOptionsModalFragment_passengersImageView);
        target.driverNoteLayout = (LinearLayout) root.findViewById(R.id.historyOptionsModalFragment_driverNoteLayout);
        target.callerEmailTextView = (TextView) root.findViewById(R.id.historyOptionsModalFragment_callerEmailTextView);
        target.callerNameTextView = (TextView) root.findViewById(R.id.historyOptionsModalFragment_callerNameTextView);
        target.decreasePassengerCountButton = (FloatingActionButton) root.findViewById(R.id.historyOptionsModalFragment_decreasePassengerCountButton);
        target.callerTitleTextView = (TextView) root.findViewById(R.id.historyOptionsModalFragment_callerTitleTextView);
        target.increasePassengerCountButton = (FloatingActionButton) root.findViewById(R.id.historyOptionsModalFragment_increasePassengerCountButton);
        target.notesTextView = (TextView) root.findViewById(R.id.historyOptionsModalFragment_notesTextView);
        target.toolbarView = (ToolbarView) root.findViewById(R.id.historyOptionsModalFragment_toolbarView);
        target.notesImageView = (ImageView) root.findViewById(R.id.historyOptionsModalFragment_notesImageView);
        target.passengersLayout = (LinearLayout) root.findViewById(R.id.historyOptionsModalFragment_passengersLayout);
        target.passengerListLayout = (LinearLayout) root.findViewById(R.id.historyOptionsModalFragment_passengerListLayout);
        target.instructionListLayout = (LinearLayout) root.findViewById(R.id.historyOptionsModalFragment_instructionListLayout);
        target.callerPhoneTextView = (TextView) root.findViewById(R.id.historyOptionsModalFragment_callerPhoneTextView);
        target.passengerCountLayout = (LinearLayout) root.findViewById(R.id.historyOptionsModalFragment_passengerCountLayout);
    }

    @Override
    public void applySaveRetains(HistoryOptionsModalFragment target, Bundle bundle) {
        // Saving and restoring use the same key. BookingDetails has to be Serializable for
        // putSerializable to accept it here.
        bundle.putSerializable("HistoryOptionsModalFragment_bookingDetails", target.bookingDetails);
    }

    @Override
    public void applyRestoreRetains(HistoryOptionsModalFragment target, Bundle bundle) {
        // The field is overwritten unconditionally, so a bundle without this key sets
        // bookingDetails to null.
        target.bookingDetails = (BookingDetails) bundle.getSerializable("HistoryOptionsModalFragment_bookingDetails");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, HistoryOptionsModalFragment target) {
        // Only the ActionExecutor is injected; client-scope checks are absent because the fragment
        // needs nothing from that scope.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            target.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The fragment has no static injected members, so this does nothing for any scope.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public Class<HistoryOptionsModalFragment> getMasterClass() {
        return HistoryOptionsModalFragment.class;
    }

}
