/*
 * Applies bottom insets at once instead of animating them: it takes the edge-wise larger of the
 * persistent and deferred types (the IME by default) and passes the result to the inherited
 * bottom-inset logic.
 */
package com.telsaria.sherlock.mobile.client.core.utils.insets.controllers

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.telsaria.sherlock.mobile.client.core.utils.insets.BottomInsetConfig
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsConfig

open class InsetsControllerAnimatedImmediate(
    view: View,
    insetsConfig: InsetsConfig,
    @WindowInsetsCompat.Type.InsetsType val deferredInsetsTypes: Int =
        WindowInsetsCompat.Type.ime(),
) : InsetsControllerStatic(view, insetsConfig) {
    override fun onApplyBottomWindowInsets(
        windowInsets: WindowInsetsCompat,
        bottomConfig: BottomInsetConfig
    ) {
        val persistentInsets = windowInsets.getInsets(persistentInsetsTypes)
        val deferredInsets = windowInsets.getInsets(deferredInsetsTypes)
        // Insets.max works edge by edge, so a 48px navigation bar under a 300px keyboard gives a
        // bottom of 300, and with the keyboard hidden (0) it gives 48.
        val insets = Insets.max(persistentInsets, deferredInsets)
        applyBottomWindowInsets(insets, bottomConfig)
    }
}
