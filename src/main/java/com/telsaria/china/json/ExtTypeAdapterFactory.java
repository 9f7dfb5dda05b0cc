/*
 * Gson factory that swaps each requested type for the entity class registered for it in the app
 * meta scope, then lets Gson's next adapter handle that class. The shared instance is created
 * lazily and injected once at creation.
 */
package com.telsaria.china.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.inject.MetaProducer;

public class ExtTypeAdapterFactory implements TypeAdapterFactory {
    private static volatile ExtTypeAdapterFactory instance;

    public static ExtTypeAdapterFactory getInstance() {
        if (instance == null) {
            synchronized (ExtTypeAdapterFactory.class) {
                if (instance == null) {
                    instance = new ExtTypeAdapterFactory();
                    MetaHelper.inject(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> clazz = type.getRawType();

        MetaProducer producer = MetaHelper.appMetaScope().getMetaProducer(clazz);
        // With no producer, the requested type is kept. Passing this factory to getDelegateAdapter
        // makes Gson skip it, so the lookup does not call back into this method.
        if (producer != null) {
            type = (TypeToken<T>) TypeToken.get(producer.getEntityClass());
        }

        return gson.getDelegateAdapter(this, type);
    }
}
