package com.telsaria.china.utils

import android.content.pm.ApplicationInfo
import com.telsaria.china.meta.MetaHelper

/**
 * Read once, on the first call: the flag can't change while the app runs, and later calls then
 * don't depend on MetaHelper any more.
 */
private val releaseBuild: Boolean by lazy {
    (MetaHelper.context().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
}

/**
 * True unless the installed app is marked debuggable, which a debug build sets and a release build
 * leaves out. The first call needs MetaHelper initialised, since the flag is read from the running
 * application.
 */
fun isReleaseBuild(): Boolean = releaseBuild
