// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.inject;

public interface MetaScopeMetacode<S> {
    MetaScope<S> getMetaScope(S scope);
}
