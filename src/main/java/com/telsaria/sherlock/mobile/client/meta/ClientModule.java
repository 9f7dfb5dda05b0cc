/*
 * Marks the client's Jeta injection module; it declares no members.
 */
package com.telsaria.sherlock.mobile.client.meta;

@org.brooth.jeta.inject.Module
public interface ClientModule {
}
