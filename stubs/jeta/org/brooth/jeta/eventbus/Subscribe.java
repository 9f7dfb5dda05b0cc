// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

/**
 * Marks an event bus handler method. The generated SubscriberMetacode asks each filter class's
 * accepts(Object, String, Message) before it calls the method.
 */
public @interface Subscribe {
    Class<?>[] filter() default {};
}
