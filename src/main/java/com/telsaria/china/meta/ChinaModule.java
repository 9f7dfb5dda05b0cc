/*
 * Empty interface annotated as the injection module; it declares no members.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.inject.Module;

@Module
public interface ChinaModule {
}
