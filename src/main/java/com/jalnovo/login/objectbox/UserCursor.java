/*
 * Writes User objects into an ObjectBox store, keyed by property ids taken from User_. The factory
 * builds one cursor per transaction handle, and getId reads the id through the shared getter. put
 * runs in two native calls: the first carries the four string fields, and the second carries the
 * two nullable long fields plus the entity's id and finishes the put. The id the store returns is
 * then copied back onto the entity.
 */
package com.jalnovo.login.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserCursor extends Cursor<User> {
    private final static User_.IdGetter idGetter = User_.__ID_GETTER;

    private final static int userIdPropertyId = User_.userId.id;
    private final static int userNamePropertyId = User_.userName.id;
    private final static int avatarUrlPropertyId = User_.avatarUrl.id;
    private final static int accessTokenPropertyId = User_.accessToken.id;
    private final static int expiredTimePropertyId = User_.expiredTime.id;
    private final static int loginTimePropertyId = User_.loginTime.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(User entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(User entity) {
        String userId = entity.getUserId();
        // An id of 0 marks the field as absent, so a null userId is left out of the put; the other
        // nullable fields repeat this.
        int __id1 = userId != null ? userIdPropertyId : 0;
        String userName = entity.getUserName();
        int __id2 = userName != null ? userNamePropertyId : 0;
        String avatarUrl = entity.getAvatarUrl();
        int __id3 = avatarUrl != null ? avatarUrlPropertyId : 0;
        String accessToken = entity.getAccessToken();
        int __id4 = accessToken != null ? accessTokenPropertyId : 0;

        // flag 1 starts a multi-part put, flag 2 completes it and yields the id
        collect400000(cursor, 0L,  1, __id1, userId, __id2, userName, __id3, avatarUrl, __id4, accessToken);

        Long expiredTime = entity.getExpiredTime();
        int __id5 = expiredTime != null ? expiredTimePropertyId : 0;
        Long loginTime = entity.getLoginTime();
        int __id6 = loginTime != null ? loginTimePropertyId : 0;

        // Both longs pass id 0 and value 0 when null, so a missing expiredTime or loginTime is
        // left unset; the four trailing zeros fill two unused long slots.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __id5, __id5 != 0 ? expiredTime.longValue() : 0,
                __id6, __id6 != 0 ? loginTime.longValue() : 0,
                0,0,0,0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
