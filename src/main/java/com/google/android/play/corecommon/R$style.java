/*
 * Holds one static int resource identifier for a theme style.
 */
package com.google.android.play.corecommon;

public final class R$style {
    public static int Theme_PlayCore_Transparent = 2132149020;

    public R$style() {
    }
}
