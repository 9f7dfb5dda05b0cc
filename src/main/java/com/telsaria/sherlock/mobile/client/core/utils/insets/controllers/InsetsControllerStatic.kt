package com.telsaria.sherlock.mobile.client.core.utils.insets.controllers

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.telsaria.sherlock.mobile.client.core.utils.insets.BottomInsetConfig
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsConfig
import com.telsaria.sherlock.mobile.client.core.utils.insets.PersistentInsetType
import com.telsaria.sherlock.mobile.client.core.utils.insets.marginInsets
import com.telsaria.sherlock.mobile.client.core.utils.insets.paddingInsets
import com.telsaria.sherlock.mobile.client.core.utils.insets.requestApplyInsetsWhenAttached

/**
 * Moves the configured edges of [view] out of the system bars and the display cutout, on top of
 * the padding and margin the view had when the controller was made. The keyboard is left out.
 */
open class InsetsControllerStatic(
    val view: View,
    val insetsConfig: InsetsConfig,
) : OnApplyWindowInsetsListener {

    @WindowInsetsCompat.Type.InsetsType
    val persistentInsetsTypes: Int =
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()

    val initialPadding: Insets = view.paddingInsets()
    val initialMargin: Insets = view.marginInsets()

    open fun attach() {
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
        view.requestApplyInsetsWhenAttached()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insetsConfig.topType?.let { applyTopWindowInsets(insets.getInsets(persistentInsetsTypes), it) }
        insetsConfig.bottomConfig?.let { onApplyBottomWindowInsets(insets, it) }
        return insets
    }

    protected open fun onApplyBottomWindowInsets(
        windowInsets: WindowInsetsCompat,
        bottomConfig: BottomInsetConfig
    ) {
        applyBottomWindowInsets(windowInsets.getInsets(persistentInsetsTypes), bottomConfig)
    }

    protected fun applyTopWindowInsets(insets: Insets, type: PersistentInsetType) {
        when (type) {
            PersistentInsetType.Padding -> view.setPadding(
                view.paddingLeft, initialPadding.top + insets.top, view.paddingRight, view.paddingBottom
            )
            PersistentInsetType.Margin -> {
                val lp = view.layoutParams as MarginLayoutParams
                lp.topMargin = initialMargin.top + insets.top
                view.layoutParams = lp
            }
        }
    }

    protected fun applyBottomWindowInsets(insets: Insets, bottomConfig: BottomInsetConfig) {
        when (bottomConfig.persistentType) {
            PersistentInsetType.Padding -> view.setPadding(
                view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + insets.bottom
            )
            PersistentInsetType.Margin -> {
                val lp = view.layoutParams as MarginLayoutParams
                lp.bottomMargin = initialMargin.bottom + insets.bottom
                view.layoutParams = lp
            }
        }
    }
}
