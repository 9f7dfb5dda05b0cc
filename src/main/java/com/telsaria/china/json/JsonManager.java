package com.telsaria.china.json;

import java.lang.reflect.Type;

/**
 * Converts objects to JSON text and back. The app scope serves GsonJsonManager under this type,
 * so callers depend only on these four methods.
 */
public interface JsonManager {

    String serialize(Object object);

    /**
     * Leaves out the classes and fields the plan names, for this call only.
     */
    String serialize(Object object, SerializeExclusionPlan plan);

    <T> T deserialize(String json, Class<T> clazz);

    /**
     * For generic targets such as a List of some class, which a Class cannot express.
     */
    <T> T deserialize(String json, Type type);
}
