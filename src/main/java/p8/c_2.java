/*
 * Formats a constructor for error messages as the declaring class's full name followed by its
 * parameters' simple names.
 */
package p8;

import java.lang.reflect.Constructor;

/** Reflection helpers for error messages. */
public class c_2 {
    public static final z2.w_2 a = null;

    /** The constructor as "Type(ArgType, ...)". */
    public static String b(Constructor constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // A separator goes before every parameter but the first; a constructor with no
            // parameters gives Type().
            if (i > 0) sb.append(", ");
            sb.append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
