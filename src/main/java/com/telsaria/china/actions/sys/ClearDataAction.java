package com.telsaria.china.actions.sys;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.io.Closeables;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.brooth.jeta.inject.Inject;

public class ClearDataAction extends Action<Void> {

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected Application application;

    protected boolean soft = false;

    public ClearDataAction() {
    }

    public ClearDataAction(boolean soft) {
        this.soft = soft;
    }

    /**
     * Commit is synchronous on purpose here: the process may be killed right after, and a deferred
     * write could be lost.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public Void execute() {
        Logger.INSTANCE.d("clearing data... soft=" + soft);

        if (soft) {
            // Each database is dropped on its own, so one failure is logged and the rest are still
            // dropped.
            for (String dbname : application.databaseList()) {
                try {
                    Logger.INSTANCE.i("dropping db " + dbname);
                    application.deleteDatabase(dbname);
                } catch (Exception e) {
                    Logger.INSTANCE.e("failed to drop database", e);
                }
            }

            try {
                Logger.INSTANCE.i("clearing shared prefs...");
                PreferenceManager.getDefaultSharedPreferences(application).edit().clear().commit();
            } catch (Exception e) {
                Logger.INSTANCE.e("failed to clear shared prefs", e);
            }

            FileOutputStream os = null;
            try {
                // The marker file holds the single byte '1'. It is written after databases and
                // preferences are cleared, so it only exists once that work has been attempted.
                File cleardata = new File(application.getFilesDir(), ".softcleardata");
                os = new FileOutputStream(cleardata);
                os.write('1');
                os.flush();
                Logger.INSTANCE.i(".cleardata created");
            } catch (IOException e) {
                Logger.INSTANCE.w("failed to write .softcleardata");
            } finally {
                try {
                    // With true, Guava swallows close failures and ignores a null stream, so the
                    // empty catch is never reached in practice.
                    Closeables.close(os, true);
                } catch (IOException e) {
                }
            }

            // Soft mode ends here by killing the process, so execute does not return to the caller
            // in this branch.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            try {
                Logger.INSTANCE.i("running 'pm clear'...");
                // Clears the whole app package through the package manager. If the command cannot
                // even be started, the process is still killed.
                Runtime.getRuntime().exec("pm clear " + application.getPackageName());
            } catch (IOException e) {
                Logger.INSTANCE.e("failed to run clear data", e);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }

        return null;
    }
}
