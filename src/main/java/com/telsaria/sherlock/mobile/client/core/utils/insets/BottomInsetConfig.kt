package com.telsaria.sherlock.mobile.client.core.utils.insets

/**
 * The bottom edge: room for the navigation bar, and what happens when the keyboard opens.
 */
class BottomInsetConfig(
    val persistentType: PersistentInsetType,
    val imeInsetChange: ImeInsetChange = ImeInsetChange.None,
) {

    enum class ImeInsetChange {
        /** The keyboard is ignored; only the system bars count. */
        None,

        /** The keyboard's height is applied at once, when its insets arrive. */
        Immediate,

        /** The edge follows the keyboard frame by frame while it slides. */
        Translate,
    }
}
