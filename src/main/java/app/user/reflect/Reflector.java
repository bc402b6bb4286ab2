/*
 * Wraps a value with a type so field reads can be chained: forClass starts from the class itself,
 * getField wraps a field's value with the field's declared type, and getValue unwraps it. All
 * failures surface as ReflectionException.
 */
package app.user.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

class Reflector {

    public static Reflector forClass(Class<?> clazz) {
        return new Reflector(clazz);
    }

    private static Reflector wrap(Class<?> type, Object object) {
        return new Reflector(type, object);
    }

    /**
     * Public members of public classes are returned as they are. Anything else gets access forced
     * on if it does not already have it, and null passes straight through.
     */
    public static <T extends AccessibleObject> T makeAccessible(T o) {
        if (o == null) {
            return null;
        } else if (o instanceof Member) {
            Member m = (Member) o;
            if (Modifier.isPublic(m.getModifiers()) &&
                    Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
                return o;
            }
        }

        if (!o.isAccessible()) {
            o.setAccessible(true);
        }

        return o;
    }

    private final Class<?> holderType;
    private final Object holder;

    /**
     * The Class object acts as the holder, which field.get ignores when the field is static.
     */
    private Reflector(Class<?> type) {
        this(type, type);
    }

    private Reflector(Class<?> type, Object object) {
        this.holderType = type;
        this.holder = object;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        return (T) holder;
    }

    public Reflector getField(String name) throws ReflectionException {
        try {
            Field field = findField(name);
            // The new wrapper takes the field's declared type, not the value's runtime type, so a
            // chained getField searches that declared type.
            return wrap(field.getType(), field.get(holder));
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }

    private Field findField(String name) throws ReflectionException {
        Class<?> t = getType();

        try {
            return makeAccessible(t.getField(name));
        } catch (NoSuchFieldException e) {
            // Search declared fields
            while (true) {
                try {
                    return makeAccessible(t.getDeclaredField(name));
                } catch (NoSuchFieldException ex) {
                    t = t.getSuperclass();
                    if (t == null) {
                        break;
                    }
                }
            }

            throw new ReflectionException(e);
        }
    }

    public Class<?> getType() {
        return holderType;
    }

    /**
     * Hashing, equality and text all delegate to the wrapped value, so wrappers with equal values
     * are equal whatever their types.
     */
    @Override
    public int hashCode() {
        return holder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Reflector) {
            return holder.equals(((Reflector) obj).getValue());
        }

        return false;
    }

    @Override
    public String toString() {
        return holder.toString();
    }
}
