/*
 * Binds HistoryListActivity's three view fields by resource id and supplies new activity instances
 * for the client app scope. Two of the ids belong to views inside the search toolbar, and the
 * lookup starts from the window's decor view, so it reaches into the toolbar. Unlike the item
 * activity's counterpart, it does no injection or bus subscription.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class HistoryListActivity_Metacode implements Metacode<HistoryListActivity>, FindViewMetacode<HistoryListActivity> {
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends HistoryListActivity> getEntityClass() {
            return HistoryListActivity.class;
        }

        @Override
        public HistoryListActivity getInstance() {
            // Each call constructs a new activity.
            return new HistoryListActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public Class<HistoryListActivity> getMasterClass() {
        return HistoryListActivity.class;
    }

    @Override
    public void applyFindViews(HistoryListActivity master, Activity activity) {
        // Starts the lookup at the decor view, so it covers every view in the window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryListActivity master, View view) {
        // The title and left-button ids belong to the search toolbar's own layout; the lookup
        // descends into it, and a missing id leaves the field null.
        master.toolbarTitleTextView = (CustomFontTextView) view.findViewById(R.id.searchToolbarView_titleTextView);
        master.searchToolbarView = (SearchToolbarView) view.findViewById(R.id.historyListActivity_searchToolbarView);
        master.toolbarLeftButtonImageView = (AppCompatImageView) view.findViewById(R.id.searchToolbarView_leftActionButton);
    }

}
