/*
 * Delay lookup states; isDelayReceivedState is true only for LOADED, PREBOOK and UNAVAILABLE, and
 * false for LOADING, UNDEFINED or null.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

public enum DelayState {
    LOADING, UNDEFINED, PREBOOK, UNAVAILABLE, LOADED;

    public static boolean isDelayReceivedState(DelayState delayState){
        return delayState == DelayState.LOADED
                || delayState == DelayState.PREBOOK
                || delayState == DelayState.UNAVAILABLE;
    }
}
