/*
 * Error handler type for the API package that declares no fields or methods.
 */
package cvte.synevel.messenge.error.api;

public class APIErrorHandler {
}
