/*
 * Base for persisted entities whose identity is their id. Equality and the hash code come from
 * getId when an id is set, and fall back to object identity otherwise. The class also copies
 * entities, either shallowly or as a graph. cloneCascade follows public fields that hold entities
 * or collections and reuses a copy already made for an object reached twice, so cycles end and
 * shared objects stay shared in the copy.
 */
package com.telsaria.china.orm;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseEntity<T> implements Serializable, Cloneable
{

    private static final long serialVersionUID = -3452728165576519508L;

    public abstract T getId();

    public static final String ID_COLUMN = "ID";

    /**
     * Called by equals(Object) only when both ids are non-null, so implementations need not handle
     * null.
     */
    public abstract boolean equals(T id1, T id2);

    @Override
    public boolean equals(Object object)
    {
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }

        @SuppressWarnings("unchecked")
        BaseEntity<T> that = (BaseEntity<T>) object;

        // An entity without an id is equal only to itself. Two such objects of the same class are
        // therefore distinct.
        if (that.getId() == null || this.getId() == null)
        {
            return super.equals(object);
        }

        return equals(this.getId(), that.getId());
    }

    @Override
    public int hashCode()
    {
        T id = getId();
        // This agrees with equals: equal ids give equal hashes. The hash changes once an id is
        // assigned, so an entity should not sit in a hash set or serve as a map key while that
        // happens.
        return (id != null ? id.hashCode() : super.hashCode());
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "@" + getId();
    }

    @SuppressWarnings({"unchecked", "CloneDoesntCallSuperClone"})
    public <E extends BaseEntity<T>> E cloneSelf()
    {
        try
        {
            // This is a shallow copy: its fields point to the same nested entities and collections
            // as this object.
            return (E) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends BaseEntity<T>> E cloneCascade()
    {
        // Starts a deep copy with this entity as root and an empty list of copies.
        return cloneCascade((E) this, new ArrayList<E>());
    }

    /**
     * cloned collects every copy in the order made, root first. A caller can pre-fill it, and then
     * a nested entity equal to one in the list is replaced by that object instead of being copied.
     */
    public <E extends BaseEntity<T>> E cloneCascade(E root, List<E> cloned)
    {
        return cloneCascade(root, cloned, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings({"unchecked", "CloneDoesntCallSuperClone"})
    private <E extends BaseEntity<T>> E cloneCascade(E root, List<E> cloned, Map<Object, Object> copies)
    {
        E entity;
        try
        {
            entity = (E) root.clone();
            cloned.add(entity);
            // The copy is registered before the fields are walked, so a path leading back to root
            // finds it. For example, with A.b pointing to B and B.a pointing to A, copying A
            // records A to A'; copying B then sets B'.a to A'.
            copies.put(root, entity);

            // Only public fields are followed, inherited ones included. The copy still shares them
            // with root at this point, so each one is read from the copy and overwritten.
            Field[] fields = entity.getClass().getFields();
            for (Field field : fields)
            {
                if (BaseEntity.class.isAssignableFrom(field.getType()))
                {
                    BaseEntity<?> nestedEntity = (BaseEntity<?>) field.get(entity);

                    if (nestedEntity != null)
                    {
                        // The identity map is checked first. The equals-based search of cloned
                        // comes next and matches any entity with the same id.
                        if (copies.containsKey(nestedEntity))
                        {
                            field.set(entity, copies.get(nestedEntity));
                        }
                        else if (!cloned.contains(nestedEntity))
                        {
                            // An entity field not yet copied is deep-copied only when @Cascade has
                            // query enabled. Otherwise the copy keeps pointing to the original
                            // nested entity.
                            if (field.isAnnotationPresent(Cascade.class) && field.getAnnotation(Cascade.class).query())
                            {
                                nestedEntity = cloneCascade((E) nestedEntity, cloned, copies);
                                field.set(entity, nestedEntity);
                            }
                        }
                        else
                        {
                            // An equal entity was already copied along another path or supplied by
                            // the caller, so that object is used instead.
                            field.set(entity, cloned.get(cloned.indexOf((E) nestedEntity)));
                        }
                    }
                }
                else if (Collection.class.isAssignableFrom(field.getType()))
                {
                    Collection<?> list = (Collection<?>) field.get(entity);
                    if (list != null)
                    {
                        Collection<BaseEntity<?>> list2 = new ArrayList<>(list.size());
                        for (Object o : list)
                        {
                            // Collection elements are deep-copied, whatever their annotations,
                            // unless already copied. Elements that are not entities are dropped.
                            if (o instanceof BaseEntity)
                            {
                                BaseEntity<T> nestedEntity = (BaseEntity<T>) copies.get(o);
                                if (nestedEntity == null)
                                {
                                    // The order of lookups is identity map, then an equal entry in
                                    // cloned, and only then a new deep copy.
                                    nestedEntity = cloned.contains(o) ? cloned.get(cloned.indexOf(o)) : cloneCascade((E) o, cloned, copies);
                                }
                                list2.add(nestedEntity);
                            }
                        }

                        // A collection left with no entities becomes null, not an empty list.
                        // Every non-null collection field is replaced by an ArrayList, or by a new
                        // collection of the original's class where the field's type takes no list.
                        if (list2.size() == 0)
                        {
                            list2 = null;
                        }
                        else if (!field.getType().isInstance(list2))
                        {
                            // The original collection's class needs an accessible no-argument
                            // constructor. Without one, the failure is rethrown below as a
                            // RuntimeException and no copy is returned.
                            Collection<BaseEntity<?>> copy = (Collection<BaseEntity<?>>) list.getClass().getDeclaredConstructor().newInstance();
                            copy.addAll(list2);
                            list2 = copy;
                        }

                        field.set(entity, list2);
                    }
                }
            }
        }
        catch (Throwable e)
        {
            // Any failure, from reflection or from a nested copy, surfaces as one unchecked
            // exception.
            throw new RuntimeException(e);
        }
        return entity;
    }
}
