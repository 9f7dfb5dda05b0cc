package com.telsaria.sherlock.mobile.client.core.utils.insets

/**
 * How a view makes room for the system bars: by growing its padding (its background stays under
 * the bar) or its margin (the whole view moves out of the bar).
 */
enum class PersistentInsetType {
    Padding,
    Margin,
}
