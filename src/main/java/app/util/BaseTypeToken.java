package app.util;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassed anonymously with a concrete type argument, which Gson then reads at runtime.
 */
public class BaseTypeToken<T> extends TypeToken<T> {
}
