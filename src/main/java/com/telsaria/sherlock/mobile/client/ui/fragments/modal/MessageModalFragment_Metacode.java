/*
 * Binds MessageModalFragment's view fields by id and copies its four retained fields to and from a
 * Bundle under fixed keys.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class MessageModalFragment_Metacode
        implements Metacode<MessageModalFragment>, FindViewMetacode<MessageModalFragment>,
        RetainMetacode<MessageModalFragment> {

    @Override
    public Class<MessageModalFragment> getMasterClass() {
        return MessageModalFragment.class;
    }

    @Override
    public void applyFindViews(MessageModalFragment master, Activity view) {
        // An Activity is searched through its window's decor view.
        applyFindViews(master, view.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MessageModalFragment master, View view) {
        // An id that is missing from the tree leaves its field null, and a view of the wrong type
        // makes the cast throw ClassCastException.
        master.titleTextView = (TextView) view.findViewById(R.id.messageModalFragment_titleTextView);
        master.messageTextView = (TextView) view.findViewById(R.id.messageModalFragment_messageTextView);
        master.titleIconImageView = (ImageView) view.findViewById(R.id.messageModalFragment_titleIconImageView);
        master.positiveButton = (CustomerTypeButton) view.findViewById(R.id.messageModalFragment_positiveButton);
    }

    @Override
    public void applySaveRetains(MessageModalFragment master, Bundle args) {
        // Each key carries the MessageModalFragment_ prefix; save and restore must use identical
        // strings, or the restored field falls back to the Bundle default.
        args.putString("MessageModalFragment_title", master.title);
        args.putSerializable("MessageModalFragment_customerType", master.customerType);
        args.putInt("MessageModalFragment_iconResId", master.iconResId);
        args.putString("MessageModalFragment_message", master.message);
    }

    @Override
    public void applyRestoreRetains(MessageModalFragment master, Bundle args) {

        // A key that is absent from args gives null for the strings and for customerType, and 0
        // for iconResId, which onViewCreated treats as no icon.
        master.title = args.getString("MessageModalFragment_title");
        master.customerType = (CustomerType)args.getSerializable("MessageModalFragment_customerType");
        master.iconResId = args.getInt("MessageModalFragment_iconResId");
        master.message = args.getString("MessageModalFragment_message");
    }
}
