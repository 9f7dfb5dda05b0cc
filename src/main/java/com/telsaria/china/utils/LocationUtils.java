package com.telsaria.china.utils;

import org.brooth.jeta.inject.Producer;

/**
 * The framework's location helper, one per app scope. The app's own location work (last known
 * position, passenger position updates) lives in its own LocationUtils, which the app scope serves
 * separately; nothing in the framework asks this one for anything yet.
 */
@Producer
public class LocationUtils {
}
