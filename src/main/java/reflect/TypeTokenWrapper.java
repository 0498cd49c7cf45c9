package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson's TypeToken as the app uses it: an empty subclass keeps its type argument readable at run time, or
 * the type is handed in. Gson reads `type`.
 */
public class TypeTokenWrapper<T> {
    public final Type type;

    protected TypeTokenWrapper() {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public TypeTokenWrapper(Type type) {
        this.type = type;
    }
}
