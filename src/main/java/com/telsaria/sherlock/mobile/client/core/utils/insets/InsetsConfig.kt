package com.telsaria.sherlock.mobile.client.core.utils.insets

/**
 * Which edges of a view take the window insets; a null edge is left alone.
 */
class InsetsConfig(
    val topType: PersistentInsetType? = null,
    val bottomConfig: BottomInsetConfig? = null,
)
