/*
 * Passes a message when the handler reports the message's scope as assignable. Both argument types
 * are checked first, so a wrong handler or message type throws IllegalArgumentException instead of
 * failing on the casts.
 */
package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Message;

public class ScopeMessageFilter {
    public boolean accepts(Object handler, String eventTopic, Message event) {
        if (!(handler instanceof ScopeMessageHandler)) {
            throw new IllegalArgumentException(handler.getClass().getCanonicalName() +
                    " must implement ScopeEventHandler in order to use EventScopeFilter");
        }
        if (!(event instanceof ScopeMessage)) {
            throw new IllegalArgumentException(event.getClass().getCanonicalName() +
                    " is not a ScopeMessage instance");
        }
        return ((ScopeMessageHandler) handler).isEventScopeAssignable((ScopeMessage) event);
    }
}
