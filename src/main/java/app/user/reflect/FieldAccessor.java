/*
 * Reads a static field by name through Reflector; when lookup or access fails, it prints the stack
 * trace and returns the given default.
 */
package app.user.reflect;

public final class FieldAccessor {

    public static <T> T getFieldOrDefault(Class clazz, String fieldName, T defaultValue) {
        try {
            return Reflector.forClass(clazz)
                    .getField(fieldName).getValue();
        } catch (ReflectionException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

}
