package com.telsaria.china.log

import timber.log.Timber

/**
 * The one logging entry point of the app. Every method hands straight to Timber, so whatever
 * trees are planted (ChinaApplication plants LogcatTree) receive the message; with none planted
 * nothing is written. A message with arguments is a String.format pattern, one without is taken
 * as it is.
 *
 * Each method must stay a single direct call into Timber: LogcatTree finds the calling class a
 * fixed number of stack frames up, and an extra frame here would name this object instead.
 */
object Logger {

    fun v(message: String?, vararg args: Any?) {
        Timber.v(message, *args)
    }

    fun d(message: String?, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun i(message: String?, vararg args: Any?) {
        Timber.i(message, *args)
    }

    fun w(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }

    fun e(message: String?, vararg args: Any?) {
        Timber.e(message, *args)
    }

    fun e(message: String?, throwable: Throwable?) {
        Timber.e(throwable, message)
    }

    fun e(throwable: Throwable?) {
        Timber.e(throwable)
    }

    /**
     * REST traffic (request lines, bodies). Logged at debug level, never formatted, since a JSON
     * body may hold a '%'.
     */
    fun rest(message: String?) {
        Timber.d(message)
    }
}
