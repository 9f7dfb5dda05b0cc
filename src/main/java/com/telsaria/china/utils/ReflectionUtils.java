/*
 * Reflection helpers. One group walks the current thread's stack trace to find the class or method
 * that called the code which used these helpers, and returns "WTF" when no frame is found.
 * isOverriddenBy and getOverridingMethod compare Method objects by declaring class, name, privacy
 * and exact parameter types. resetItemOneClickAdapter casts a ListView's click listener to
 * OnItemOneClickAdapter and resets its threshold.
 */
package com.telsaria.china.utils;

import android.widget.ListView;

import com.telsaria.china.ui.OnItemOneClickAdapter;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * <p/>
 * Utility methods for reflection
 */
public class ReflectionUtils {

    /**
     * The stack walk uses this to find and skip the frames belonging to this class.
     */
    private static final String CLASS_NAME = ReflectionUtils.class.getCanonicalName();

    public static String getInvokerClassName() {
        return getInvokerClassName(true);
    }

    public static String getInvokerClassName(boolean ignoreAnonymous) {
        StackTraceElement e = getInvokerElement(ignoreAnonymous);
        if (e != null) {
            String className = e.getClassName();
            int index = className.lastIndexOf('.');
            // Only the text after the last dot is returned, so "a.b.Foo$Inner" becomes
            // "Foo$Inner".
            return className.substring(index + 1, className.length());
        }
        return "WTF";
    }

    public static String getInvokerMethodName() {
        return getInvokerMethodName(true);
    }

    public static String getInvokerMethodName(boolean ignoreAnonymous) {
        StackTraceElement e = getInvokerElement(ignoreAnonymous);
        if (e != null) {
            return e.getMethodName();
        }
        return "WTF";
    }

    /**
     * Frames before the first ReflectionUtils frame are skipped, and so are any further
     * ReflectionUtils frames. The first other class is remembered but not returned. Its frames are
     * skipped after that, along with reflection frames, Guice internal frames and native frames.
     * The next frame is returned, which is the caller's caller. For the stack getStackTrace,
     * ReflectionUtils.getInvokerElement, ReflectionUtils.getInvokerClassName, Foo.log,
     * Bar.onClick, the result is Bar.onClick.
     */
    private static StackTraceElement getInvokerElement(boolean ignoreAnonymous) {
        // get the stack trace from the Thread
        StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
        String theClass = null;
        int count = 0;
        String className;
        for (StackTraceElement e : stacktrace) {
            className = e.getClassName();

            if (count == 0) {
                if (className.equals(CLASS_NAME)) {
                    count++;
                }
                continue;
            }
            // now we've passed the current reflectionutils in the stacktrace, get the next one

            if (className.equals(CLASS_NAME)) {
                continue;
            }

            if (theClass == null) {
                theClass = className;
            } else {
                if (className.equals(theClass) ||
                        className.startsWith("sun.reflect") ||
                        className.startsWith("java.lang.reflect") ||
                        className.startsWith("com.google.inject.internal") ||
                        e.isNativeMethod()) {
                    continue;
                }

                if (ignoreAnonymous) {
                    int index = className.lastIndexOf('$');
                    // Anonymous classes end in '$' followed by digits, as in "Bar$1". Named nested
                    // classes such as "Bar$Inner" are not skipped.
                    if (index != -1 && className.substring(index+1).matches("\\d+")) {
                        continue;
                    }
                }
                return e;
            }
        }
        // The walk gives null when the stack runs out, and the public callers then return "WTF".
        return null;
    }

    public static void resetItemOneClickAdapter(ListView listView) {
        // This throws ClassCastException if a different listener type is set, and
        // NullPointerException if no listener is set.
        OnItemOneClickAdapter onItemOneClickAdapter =
                (OnItemOneClickAdapter) listView.getOnItemClickListener();
        onItemOneClickAdapter.resetOneClickThreshold();
    }

    /**
     * True only when derived's class is a strict subtype of base's class, the names match, neither
     * method is private and the parameter types match in order. Return types are not compared.
     */
    public static boolean isOverriddenBy(Method base, Method derived) {
        boolean isFunctional =
                !base.getDeclaringClass().equals(derived.getDeclaringClass())
                        && base.getDeclaringClass().isAssignableFrom(derived.getDeclaringClass())
                        && base.getName().equals(derived.getName())
                        && !Modifier.isPrivate(base.getModifiers())
                        && !Modifier.isPrivate(derived.getModifiers());

        if (!isFunctional) {
            return false;
        }

        // Parameter types must be equal classes in the same order; a subtype or supertype does not
        // count as a match.
        Class<?>[] baseParamTypes = base.getParameterTypes();
        Class<?>[] derivedParamTypes = derived.getParameterTypes();
        if (baseParamTypes.length != derivedParamTypes.length) {
            return false;
        }
        for (int i = 0; i < derivedParamTypes.length; i++) {
            if (!baseParamTypes[i].equals(derivedParamTypes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The method walks up the superclass chain from derivedClass and returns the first non-private
     * method it declares with base's name and parameter types. It stops at base's declaring class,
     * without checking that class, and then returns null. derivedClass is expected to extend that
     * declaring class, and when it equals it the result is null at once.
     */
    public static Method getOverridingMethod(Method base, Class<?> derivedClass) {
        Class<?> destinationClass = base.getDeclaringClass();
        Class<?> checkedClass = derivedClass;
        while (!checkedClass.equals(destinationClass)) {
            try {
                Method method = checkedClass.getDeclaredMethod(base.getName(), base.getParameterTypes());
                if (!Modifier.isPrivate(method.getModifiers())) {
                    return method;
                }
                checkedClass = checkedClass.getSuperclass();
            } catch (NoSuchMethodException e) {
                checkedClass = checkedClass.getSuperclass();
            }
        }
        return null;
    }
}
