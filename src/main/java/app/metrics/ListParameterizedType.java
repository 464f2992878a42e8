/*
 * Describes the generic type List<T> at runtime for a given element class, for APIs that take a
 * java.lang.reflect.Type rather than a Class.
 */
package app.metrics;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListParameterizedType<T> implements ParameterizedType {
    // element type of the represented List<T>
    public Class<?> wrapped;

    public ListParameterizedType(Class<T> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{wrapped};
    }

    @Override
    public Type getOwnerType() {
        // Returns null because List is a top-level type with no enclosing owner.
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
