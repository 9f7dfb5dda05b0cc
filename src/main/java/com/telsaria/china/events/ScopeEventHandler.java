package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Message;

/**
 * A subscriber that uses EventScopeFilter: it receives an event only when the scope it returns for
 * that event equals the event's id.
 */
public interface ScopeEventHandler {

    int getEventScope(Message event);
}
