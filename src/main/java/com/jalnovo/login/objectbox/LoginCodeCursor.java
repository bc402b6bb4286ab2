/*
 * Writes LoginCode objects into an ObjectBox store in a single native put call that combines
 * string and long slots, keyed by property ids from LoginCode_. The factory creates one cursor per
 * transaction handle. put gathers the fields, passes the entity's current id, and copies the id
 * the store returns back onto the entity.
 */
package com.jalnovo.login.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LoginCodeCursor extends Cursor<LoginCode> {
    private final static LoginCode_.IdGetter idGetter = LoginCode_.__ID_GETTER;

    private final static int urlPropertyId = LoginCode_.url.id;
    private final static int deviceSessionIdPropertyId = LoginCode_.deviceSessionId.id;
    private final static int codePropertyId = LoginCode_.code.id;
    private final static int expiresInPropertyId = LoginCode_.expiresIn.id;
    private final static int codeExpiresInPropertyId = LoginCode_.codeExpiresIn.id;
    private final static int expireTimePropertyId = LoginCode_.expireTime.id;

    public LoginCodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LoginCode_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(LoginCode entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LoginCode entity) {
        String url = entity.getUrl();
        // An id of 0 marks the field as absent, so a null url is skipped rather than stored; the
        // other nullable fields below follow the same pattern.
        int __id1 = url != null ? urlPropertyId : 0;
        String deviceSessionId = entity.getDeviceSessionId();
        int __id2 = deviceSessionId != null ? deviceSessionIdPropertyId : 0;
        String code = entity.getCode();
        int __id3 = code != null ? codePropertyId : 0;
        Long expiresIn = entity.getExpiresIn();
        int __id4 = expiresIn != null ? expiresInPropertyId : 0;
        Long codeExpiresIn = entity.getCodeExpiresIn();
        int __id5 = codeExpiresIn != null ? codeExpiresInPropertyId : 0;

        // Flag 3 makes this one call both start and finish the put. The first three slots carry
        // url, deviceSessionId and code, and the 0/null pair is an unused slot. The nullable longs
        // pass id 0 when null, while expireTime is a primitive and is always written with its id.
        // The trailing zeros fill unused int, float and double slots.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id1, url, __id2,
                deviceSessionId, __id3, code, 0, null, __id4, __id4 != 0 ? expiresIn.longValue() : 0, __id5,
                __id5 != 0 ? codeExpiresIn.longValue() : 0, expireTimePropertyId, entity.getExpireTime(),
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<LoginCode> {
        @Override
        public Cursor<LoginCode> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LoginCodeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
