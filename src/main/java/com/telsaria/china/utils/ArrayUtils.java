package com.telsaria.china.utils;

import androidx.recyclerview.widget.SortedList;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks and lookups on collections and arrays. A null collection counts as empty.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Decides whether a list element matches the value looked for.
     */
    public interface Matcher<E, T> {
        boolean matches(E element, T value);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * SortedList is no Collection, hence its own overload.
     */
    public static boolean isEmpty(SortedList<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Membership by equals; false for a null collection.
     */
    public static <T> boolean isInArray(Collection<? extends T> collection, T value) {
        return collection != null && collection.contains(value);
    }

    /**
     * Index of the first element the matcher accepts for value, or -1 when none does or the list
     * is null.
     */
    public static <E, T> int indexInArray(List<E> list, T value, Matcher<? super E, ? super T> matcher) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (matcher.matches(list.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the array itself when it already has the wanted array type, otherwise a copy of that
     * type. An array that went through a Bundle may come back as a plain Object[] holding the same
     * elements; a copy fails if an element is of another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] castIfNot(Object[] array, Class<T[]> arrayType) {
        if (array == null || arrayType.isInstance(array)) {
            return (T[]) array;
        }
        return Arrays.copyOf(array, array.length, arrayType);
    }
}
