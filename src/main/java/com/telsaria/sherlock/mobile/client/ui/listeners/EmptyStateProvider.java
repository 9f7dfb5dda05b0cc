package com.telsaria.sherlock.mobile.client.ui.listeners;

/**
 * A list screen that shows its empty view when its adapter holds no items.
 */
public interface EmptyStateProvider {

    void updateEmptyStatus();
}
