// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta;

/**
 * Generated companion of a master class.
 */
public interface Metacode<M> {
    Class<M> getMasterClass();
}
