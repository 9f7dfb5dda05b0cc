package com.telsaria.sherlock.mobile.client.core.utils.insets.controllers

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.telsaria.sherlock.mobile.client.core.utils.insets.BottomInsetConfig
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsConfig

/**
 * Like the static controller, but the bottom edge also makes room for the keyboard. While the
 * keyboard slides, the plain insets dispatch leaves the bottom edge alone and each animation
 * frame goes to [applyInsetsDuringAnimation]; when it ends, the last insets are applied again.
 */
abstract class InsetsControllerAnimated(
    view: View,
    insetsConfig: InsetsConfig,
    @WindowInsetsAnimationCompat.Callback.DispatchMode
    windowInsetsAnimationCallbackDispatchMode: Int,
) : InsetsControllerStatic(view, insetsConfig) {

    @WindowInsetsCompat.Type.InsetsType
    val deferredInsetsTypes: Int = WindowInsetsCompat.Type.ime()

    private var lastWindowInsets: WindowInsetsCompat? = null
    private var deferredAnimationRunning = false

    private val animationCallback =
        object : WindowInsetsAnimationCompat.Callback(windowInsetsAnimationCallbackDispatchMode) {
            override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                if (animation.typeMask and deferredInsetsTypes != 0) {
                    deferredAnimationRunning = true
                }
            }

            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat =
                if (deferredAnimationRunning) applyInsetsDuringAnimation(insets) else insets

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                if (deferredAnimationRunning && animation.typeMask and deferredInsetsTypes != 0) {
                    deferredAnimationRunning = false
                    onImeEnd()
                }
            }
        }

    override fun attach() {
        super.attach()
        ViewCompat.setWindowInsetsAnimationCallback(view, animationCallback)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        lastWindowInsets = insets
        return super.onApplyWindowInsets(v, insets)
    }

    override fun onApplyBottomWindowInsets(
        windowInsets: WindowInsetsCompat,
        bottomConfig: BottomInsetConfig
    ) {
        if (deferredAnimationRunning) {
            return
        }
        val insets = Insets.max(
            windowInsets.getInsets(persistentInsetsTypes),
            windowInsets.getInsets(deferredInsetsTypes)
        )
        applyBottomWindowInsets(insets, bottomConfig)
    }

    protected abstract fun applyInsetsDuringAnimation(insets: WindowInsetsCompat): WindowInsetsCompat

    protected open fun onImeEnd() {
        lastWindowInsets?.let { onApplyWindowInsets(view, it) }
    }
}
