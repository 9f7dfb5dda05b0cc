// Stand-in for the Androjeta runtime (org.brooth.androjeta, Jeta for Android), written from this project's callers.
package org.brooth.androjeta.retain;

public @interface Retain {
}
