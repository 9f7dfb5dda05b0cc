/*
 * Builder-style list of exclusion rules. An entry with only a host excludes that class and its
 * subclasses, and an entry with a field name excludes that field. The list is synchronized, and
 * both checks lock it while iterating, so rules can be added while other threads test them.
 */
package com.telsaria.china.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerializeExclusionPlan {

    protected final List<Item> items = Collections.synchronizedList(new ArrayList<Item>());

    public SerializeExclusionPlan exclude(Class<?> host) {
        items.add(new Item(host));
        return this;
    }

    public SerializeExclusionPlan exclude(Class<?> host, String field) {
        items.add(new Item(host, field));
        return this;
    }

    public SerializeExclusionPlan exclude(Class<?> host, String... fields) {
        for (String field : fields)
            items.add(new Item(host, field));
        return this;
    }

    public boolean shouldExcludeClass(Class<?> aClass) {
        synchronized (items) {
            for (Item item : items) {
                // Only host-only entries exclude a class; field entries are ignored here.
                if (item.field == null && item.host.isAssignableFrom(aClass))
                    return true;
            }
        }
        return false;
    }

    public boolean shouldExcludeField(Class<?> aClass, String field) {
        synchronized (items) {
            for (Item item : items) {
                // The classes may be related in either direction. If B extends A, excluding (B,
                // "x") also hides a field x declared on A, because A.isAssignableFrom(B) is true.
                if ((item.host.isAssignableFrom(aClass) || aClass.isAssignableFrom(item.host)) && field.equals(item.field))
                    return true;
            }
        }
        return false;
    }

    public class Item {
        private Class<?> host;
        private String field;

        public Item(Class<?> host) {
            this.host = host;
        }

        public Item(Class<?> host, String field) {
            this.host = host;
            this.field = field;
        }
    }
}
