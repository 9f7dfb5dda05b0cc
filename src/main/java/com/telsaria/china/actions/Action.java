/*
 * Base for a unit of work that yields T. Construction injects an executor, which executeAction
 * uses to run nested actions.
 */
package com.telsaria.china.actions;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.inject.Inject;

public abstract class Action<T> {
    @Inject
    protected ActionExecutor actionExecutor;

    public Action() {
        MetaHelper.inject(this);
    }

    public <D> D executeAction(Action<D> action) {
        return actionExecutor.execute(action);
    }

    public abstract T execute();
}
