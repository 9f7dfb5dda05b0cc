/*
 * Moves the view's bottom padding or margin along with a window-insets animation, setting it to
 * its initial value plus the larger of the deferred and persistent bottom insets. The parent class
 * runs the animation callback and supplies initialPadding and initialMargin.
 */
package com.telsaria.sherlock.mobile.client.core.utils.insets.controllers

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsConfig
import com.telsaria.sherlock.mobile.client.core.utils.insets.PersistentInsetType
import kotlin.math.max

open class InsetsControllerAnimatedTranslate(
    view: View,
    insetsConfig: InsetsConfig,
    @WindowInsetsAnimationCompat.Callback.DispatchMode
    windowInsetsAnimationCallbackDispatchMode: Int =
        WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE,
) : InsetsControllerAnimated(
    view, insetsConfig, windowInsetsAnimationCallbackDispatchMode
) {
    override fun applyInsetsDuringAnimation(insets: WindowInsetsCompat): WindowInsetsCompat {
        val deferredInsets = insets.getInsets(deferredInsetsTypes)
        val persistentInsets = insets.getInsets(persistentInsetsTypes)
        // A keyboard halfway open at 150 over a 48 navigation bar gives 150. Adding this to the
        // initial value, not the current one, keeps frames from stacking up.
        val targetBottom = max(deferredInsets.bottom, persistentInsets.bottom)

        // With no bottom config, or any other persistent type, nothing changes.
        when (insetsConfig.bottomConfig?.persistentType) {
            PersistentInsetType.Padding -> {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    initialPadding.bottom + targetBottom
                )
            }
            PersistentInsetType.Margin -> {
                // The cast needs margin-capable layout params, and reassigning them below is what
                // triggers the relayout.
                val lp = view.layoutParams as MarginLayoutParams
                lp.bottomMargin = initialMargin.bottom + targetBottom
                view.layoutParams = lp
            }
            else -> {}
        }

        // The insets are returned unconsumed, so child views still see them.
        return insets
    }

    override fun onImeEnd() {
        super.onImeEnd()
    }
}
