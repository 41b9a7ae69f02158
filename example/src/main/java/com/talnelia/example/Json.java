/*
 * Converts models and values into maps, lists and scalars that Jackson can write, for the host's
 * model JSON and component output. Scalars and enums pass through, dates and calendars become
 * ISO-8601 instants, and pages and resources become their paths. Maps, collections and arrays are
 * converted element by element, and objects of the project's own classes become maps of their
 * getters' converted results. Containers and objects nested past DEPTH, and any other class,
 * become their toString.
 */
package com.talnelia.example;

import com.day.cq.wcm.api.Page;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.sling.api.resource.Resource;

/** Turns a model into plain JSON values through its getters, as a script reading them would see it. */
final class Json {

    /**
     * Levels counted from 0 at the top value; containers and objects at level 7 or deeper become
     * strings, while scalars, dates, pages and resources are converted at any level since they are
     * checked first.
     */
    private static final int DEPTH = 6;

    private Json() {
    }

    static Object of(Object value) {
        return of(value, 0);
    }

    private static Object of(Object value, int depth) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return value;
        }
        if (value instanceof Date) {
            return ((Date) value).toInstant().toString();
        }
        if (value instanceof Calendar) {
            return ((Calendar) value).toInstant().toString();
        }
        if (value instanceof Page) {
            return ((Page) value).getPath();
        }
        if (value instanceof Resource) {
            return ((Resource) value).getPath();
        }
        if (depth > DEPTH) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(k), of(v, depth + 1)));
            return map;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            if (value instanceof Collection) {
                ((Collection<?>) value).forEach(v -> list.add(of(v, depth + 1)));
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    list.add(of(Array.get(value, i), depth + 1));
                }
            }
            return list;
        }
        // Only classes named under the project's own package prefix are read through getters;
        // library and JDK types become their toString.
        if (!value.getClass().getName().startsWith("com.talnelia.")) {
            return value.toString();
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        try {
            // Stopping the introspection at Object leaves out getClass.
            for (PropertyDescriptor property : Introspector.getBeanInfo(value.getClass(), Object.class)
                    .getPropertyDescriptors()) {
                if (property.getReadMethod() != null && property.getReadMethod().getParameterCount() == 0) {
                    try {
                        // Each getter is called once and its result converted one level deeper.
                        bean.put(property.getName(), of(property.getReadMethod().invoke(value), depth + 1));
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // A getter that fails fails the script that reads it
                        throw new IllegalStateException(property.getName(), e.getCause());
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // When reflection cannot call a getter, the property is written as null
                        // instead of failing the whole object.
                        bean.put(property.getName(), null);
                    }
                }
            }
        } catch (java.beans.IntrospectionException e) {
            // A class the introspector cannot analyse becomes its toString.
            return value.toString();
        }
        return bean;
    }
}
