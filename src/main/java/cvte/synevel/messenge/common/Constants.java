/*
 * Shared keys and values for server responses; ServiceErrorHandler treats only status 200 as
 * success.
 */
package cvte.synevel.messenge.common;

public class Constants {
    public static final String KEY_ERROR = "error";
    public static final String KEY_STATUS = "status";
    public static final int STATUS_SUCCESS = 200;

    public static final String PATH = "/socket.io";
}
