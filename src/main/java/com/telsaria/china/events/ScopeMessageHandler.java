package com.telsaria.china.events;

/**
 * A subscriber that uses ScopeMessageFilter: it receives a ScopeMessage only when it accepts the
 * message's scope.
 */
public interface ScopeMessageHandler {

    boolean isEventScopeAssignable(ScopeMessage<?> message);
}
