/*
 * An empty interface marked as a Jeta injection module; it declares nothing.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

@org.brooth.jeta.inject.Module
public interface ExtModule {

}
