/*
 * Event-bus message that carries an OkHttp Response, with the response's status code as the
 * message id. Handlers record decisions in two flags that the sender reads afterward.
 */
package com.telsaria.china.rest;

import androidx.annotation.Nullable;

import com.squareup.okhttp.Response;

import org.brooth.jeta.eventbus.BaseMessage;

public class UnsuccessfulResponseEvent extends BaseMessage {
    /**
     * Tri-state: null means no handler has decided yet, while true or false holds the latest
     * decision.
     */
    private Boolean resolved = null;

    private Boolean resolvedAll = null;

    private Response response;

    public UnsuccessfulResponseEvent(Response response) {
        super(response.code());
        this.response = response;
    }

    public void resolved() {
        this.resolved = true;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    /**
     * The all-flag also sets the single flag to the same value, so resolvedAll implies resolved
     * and unresolvedAll sets both to false.
     */
    public void setResolvedAll(boolean resolvedAll) {
        setResolved(resolvedAll);
        this.resolvedAll = resolvedAll;
    }

    public void resolvedAll() {
        setResolvedAll(true);
    }

    public void unresolvedAll() {
        setResolvedAll(false);
    }

    @Nullable
    public Boolean isResolved() {
        return resolved;
    }

    @Nullable
    public Boolean isResolvedAll() {
        return resolvedAll;
    }

    public Response getResponse() {
        return response;
    }
}
