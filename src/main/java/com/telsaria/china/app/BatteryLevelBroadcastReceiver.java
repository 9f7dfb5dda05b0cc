package com.telsaria.china.app;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.services.ChinaBroadcastReceiver;

/**
 * Writes the battery level to the app log whenever it changes, so a log read back later shows how
 * much charge the device had around each event. ChinaApplication registers it; the battery level
 * broadcast reaches only receivers registered at run time.
 */
public class BatteryLevelBroadcastReceiver extends ChinaBroadcastReceiver {

    /**
     * -1 until the first broadcast. The broadcast also fires for voltage and temperature changes,
     * which are not logged.
     */
    protected int lastLevelPercent = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return;
        }

        int levelPercent = level * 100 / scale;
        if (levelPercent != lastLevelPercent) {
            lastLevelPercent = levelPercent;
            Logger.INSTANCE.i("battery level %d%%", levelPercent);
        }
    }
}
