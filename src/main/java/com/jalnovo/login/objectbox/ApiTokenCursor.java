/*
 * Writes ApiToken objects into an ObjectBox store by copying their fields into native put calls
 * keyed by property ids taken from ApiToken_. The factory builds one cursor for a given
 * transaction and native handle, and getId reads the id through the shared getter. put runs in two
 * steps: first the four string fields, then the nullable expiresTime together with the object's
 * id. The id the store assigns is then written back onto the entity.
 */
package com.jalnovo.login.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ApiTokenCursor extends Cursor<ApiToken> {
    private final static ApiToken_.IdGetter idGetter = ApiToken_.__ID_GETTER;

    private final static int accessTokenPropertyId = ApiToken_.accessToken.id;
    private final static int tokenTypePropertyId = ApiToken_.tokenType.id;
    private final static int expiresTimePropertyId = ApiToken_.expiresTime.id;
    private final static int statePropertyId = ApiToken_.state.id;
    private final static int refreshTokenPropertyId = ApiToken_.refreshToken.id;

    public ApiTokenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ApiToken_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(ApiToken entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(ApiToken entity) {
        String accessToken = entity.getAccessToken();
        // A property id of 0 marks a field as absent, so a null accessToken is skipped rather than
        // stored; the other nullable fields follow the same pattern.
        int __id1 = accessToken != null ? accessTokenPropertyId : 0;
        String tokenType = entity.getTokenType();
        int __id2 = tokenType != null ? tokenTypePropertyId : 0;
        String state = entity.getState();
        int __id4 = state != null ? statePropertyId : 0;
        String refreshToken = entity.getRefreshToken();
        int __id5 = refreshToken != null ? refreshTokenPropertyId : 0;

        // flag 1 starts a multi-part put, flag 2 completes it and yields the id
        Cursor.collect400000(this.cursor, 0, 1, __id1, accessToken, __id2, tokenType, __id4, state, __id5, refreshToken);

        Long expiresTime = entity.getExpiresTime();
        int __id3 = expiresTime != null ? expiresTimePropertyId : 0;

        // When expiresTime is null its id is 0 and the placeholder value 0 is ignored; the
        // remaining zero pairs fill unused long slots.
        long __assignedId = Cursor.collect004000(this.cursor, entity.getId(), 2, __id3, __id3 != 0 ? expiresTime.longValue() : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ApiToken> {
        @Override
        public Cursor<ApiToken> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ApiTokenCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
