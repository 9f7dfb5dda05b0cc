package com.telsaria.sherlock.mobile.client.core.utils.insets

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.telsaria.sherlock.mobile.client.core.utils.insets.BottomInsetConfig.ImeInsetChange
import com.telsaria.sherlock.mobile.client.core.utils.insets.controllers.InsetsControllerAnimatedImmediate
import com.telsaria.sherlock.mobile.client.core.utils.insets.controllers.InsetsControllerAnimatedTranslate
import com.telsaria.sherlock.mobile.client.core.utils.insets.controllers.InsetsControllerStatic

// Edge-to-edge helpers: each one keeps a view clear of the status bar, the navigation bar and,
// where asked, the keyboard. The offsets are added to the padding or margin the view had when the
// helper was called, so insets arriving again never pile up.

fun View.applyTopInsetsAsPadding() = applyInsets(InsetsConfig(topType = PersistentInsetType.Padding))

fun View.applyTopInsetsAsMargin() = applyInsets(InsetsConfig(topType = PersistentInsetType.Margin))

fun View.applyBottomInsetsAsPadding() =
    applyInsets(InsetsConfig(bottomConfig = BottomInsetConfig(PersistentInsetType.Padding)))

fun View.applyBottomInsetsAsMargin() =
    applyInsets(InsetsConfig(bottomConfig = BottomInsetConfig(PersistentInsetType.Margin)))

/**
 * The bottom padding also follows the keyboard as it slides, so the view stays right above it.
 */
fun View.applyBottomImeInsetsAsPadding() = applyInsets(
    InsetsConfig(bottomConfig = BottomInsetConfig(PersistentInsetType.Padding, ImeInsetChange.Translate))
)

fun View.applyVerticalInsetsAsPadding() = applyInsets(
    InsetsConfig(PersistentInsetType.Padding, BottomInsetConfig(PersistentInsetType.Padding))
)

fun View.applyVerticalInsetsAsMargin(imeInsetChange: ImeInsetChange) = applyInsets(
    InsetsConfig(PersistentInsetType.Margin, BottomInsetConfig(PersistentInsetType.Margin, imeInsetChange))
)

/**
 * Calls [block] with each new set of insets, and with the padding and margin the view had before
 * any of them. What [block] returns is what the view's children get.
 */
fun View.doOnApplyWindowInsets(
    block: (view: View, insets: WindowInsetsCompat, initialPadding: Insets, initialMargin: Insets) -> WindowInsetsCompat
) {
    val initialPadding = paddingInsets()
    val initialMargin = marginInsets()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding, initialMargin)
    }
    requestApplyInsetsWhenAttached()
}

private fun View.applyInsets(config: InsetsConfig) {
    val controller = when (config.bottomConfig?.imeInsetChange) {
        ImeInsetChange.Immediate -> InsetsControllerAnimatedImmediate(this, config)
        ImeInsetChange.Translate -> InsetsControllerAnimatedTranslate(this, config)
        else -> InsetsControllerStatic(this, config)
    }
    controller.attach()
}

internal fun View.paddingInsets(): Insets = Insets.of(paddingLeft, paddingTop, paddingRight, paddingBottom)

internal fun View.marginInsets(): Insets {
    val lp = layoutParams as? MarginLayoutParams ?: return Insets.NONE
    return Insets.of(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin)
}

/**
 * Insets are only dispatched to attached views, so a request made before attaching is lost.
 */
internal fun View.requestApplyInsetsWhenAttached() {
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
