package com.telsaria.china.os;

/**
 * A fire-and-forget background job: no parameters, no progress and no result to hand back.
 */
public abstract class SimpleAsyncTask extends ChinaAsyncTask<Object, Void, Void> {
}
