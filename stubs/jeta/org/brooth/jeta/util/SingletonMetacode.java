// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.util;

/**
 * Metacode of a @Singleton class. This project declares none and calls no member of it.
 */
public interface SingletonMetacode<M> {
}
