/*
 * Base BroadcastReceiver whose constructor runs MetaHelper injection on the new instance.
 */
package com.telsaria.china.services;

import android.content.BroadcastReceiver;

import com.telsaria.china.meta.MetaHelper;

public abstract class ChinaBroadcastReceiver extends BroadcastReceiver {

    public ChinaBroadcastReceiver() {
        MetaHelper.inject(this);
    }

}
