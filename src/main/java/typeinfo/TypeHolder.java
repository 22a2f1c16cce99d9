package typeinfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type readable at run time: a subclass such as
 * {@code class X extends TypeHolder<List<Item>> {}} gives List<Item> as {@link #type} for Gson.
 */
public abstract class TypeHolder<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
