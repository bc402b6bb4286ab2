/*
 * Unchecked exception that wraps the cause of a failed field lookup or read.
 */
package app.user.reflect;

class ReflectionException extends RuntimeException {

    public ReflectionException(Throwable throwable) {
        super(throwable);
    }
}
