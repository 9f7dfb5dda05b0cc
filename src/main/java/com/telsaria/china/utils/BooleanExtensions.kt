package com.telsaria.china.utils

/**
 * True only for true; null reads as not true.
 */
val Boolean?.isTrue: Boolean
    get() = this == true
