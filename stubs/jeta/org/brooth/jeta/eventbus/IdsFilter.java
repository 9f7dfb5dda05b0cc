// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

/**
 * Passes messages whose id() is one of the given ids.
 */
public class IdsFilter {
    private final int[] ids;

    public IdsFilter(int... ids) {
        this.ids = ids;
    }

    public boolean accepts(Object master, String methodName, Message message) {
        for (int id : ids) {
            if (message.id() == id)
                return true;
        }
        return false;
    }
}
