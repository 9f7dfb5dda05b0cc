package com.telsaria.china.app

/**
 * Whether the whole application is in the background: true in the background, false in the
 * foreground, null while nothing has reported it yet. Readers treat null as foreground.
 */
object ApplicationBackgroundState {

    @Volatile
    var value: Boolean? = null
}
