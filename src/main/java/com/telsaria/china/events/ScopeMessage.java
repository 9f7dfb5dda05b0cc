/*
 * Library message that also carries a scope object of type T. The four constructors match the base
 * message's id and topic constructors and add only the scope.
 */
package com.telsaria.china.events;

import org.brooth.jeta.eventbus.BaseMessage;

public class ScopeMessage<T> extends BaseMessage {
    private T scope;

    public ScopeMessage(T scope) {
        this.scope = scope;
    }

    public ScopeMessage(T scope, int id) {
        super(id);
        this.scope = scope;
    }

    public ScopeMessage(T scope, int id, String topic) {
        super(id, topic);
        this.scope = scope;
    }

    public ScopeMessage(T scope, String topic) {
        super(topic);
        this.scope = scope;
    }
}
