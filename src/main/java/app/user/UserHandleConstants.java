/*
 * Exposes UserHandle constants for the all, owner and current users, plus numeric user ids read
 * reflectively from UserHandle fields. When a field cannot be read, the ids fall back to 0, -2 and
 * -1.
 */
package app.user;

import android.os.UserHandle;

import app.user.reflect.FieldAccessor;

public class UserHandleConstants {
    public static final UserHandle ALL = UserHandle.ALL;
    public static final UserHandle OWNER = UserHandle.OWNER;
    public static final UserHandle CURRENT = UserHandle.CURRENT;
    public static final boolean MULTI_USER_ENABLED = UserHandle.MU_ENABLED;
    public static final int SYSTEM_USER_ID = FieldAccessor.getFieldOrDefault(UserHandle.class, "USER_SYSTEM", 0);
    public static final int CURRENT_USER_ID = FieldAccessor.getFieldOrDefault(UserHandle.class, "USER_CURRENT", -2);
    public static final int ALL_USER_ID = FieldAccessor.getFieldOrDefault(UserHandle.class, "USER_ALL", -1);
}
