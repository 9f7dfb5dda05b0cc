/*
 * Declares an annotation with no members, usable as a marker.
 */
package com.telsaria.china.autocode;

public @interface Stub {
}
