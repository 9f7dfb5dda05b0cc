// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.proxy;

import org.brooth.jeta.metasitory.Metasitory;

/**
 * Proxies: this project declares no @Proxy field, so there is no proxy metacode to apply.
 */
public class ProxyController {

    public ProxyController(Metasitory metasitory, Object master) {
    }

    public void createProxy(Object implementation) {
    }
}
