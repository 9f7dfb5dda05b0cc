package com.telsaria.china;

import java.io.Serializable;

/**
 * An item that can be listed by its display name. Serializable because ListDialogFragment keeps
 * its items in the fragment arguments, which must survive the fragment being recreated.
 */
public interface HasName extends Serializable {

    String getName();
}
