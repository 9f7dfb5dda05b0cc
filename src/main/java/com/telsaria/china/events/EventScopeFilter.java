/*
 * Passes an event only if the handler's scope for that event equals the event's id.
 */
package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Message;

public class EventScopeFilter {
    public boolean accepts(Object handler, String eventTopic, Message event) {
        return ((ScopeEventHandler) handler).getEventScope(event) == event.id();
    }
}
