package com.telsaria.sherlock.mobile.client.services;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted, from what can be read without running anything: the
 * build tags and the usual places of an su binary or a superuser app.
 */
public class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    public static boolean isDeviceRooted() {
        return isBuiltWithTestKeys() || hasSuFile();
    }

    /**
     * Release builds are signed with release keys; test-keys means a custom or developer ROM.
     */
    private static boolean isBuiltWithTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean hasSuFile() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
