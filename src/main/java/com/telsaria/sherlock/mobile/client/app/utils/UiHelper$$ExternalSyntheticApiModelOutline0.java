/*
 * Declares an empty final class in the utils package, with no fields, methods or behavior.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

public final class UiHelper$$ExternalSyntheticApiModelOutline0 {}
