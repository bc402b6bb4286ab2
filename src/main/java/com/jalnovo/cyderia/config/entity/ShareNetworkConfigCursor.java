/*
 * Writes ShareNetworkConfig objects into the store and is created through the Factory that
 * ShareNetworkConfig_ exposes. put sends the single nullable flag and then copies the assigned id
 * back onto the object.
 */
package com.jalnovo.cyderia.config.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ShareNetworkConfig".
 */
public final class ShareNetworkConfigCursor extends Cursor<ShareNetworkConfig> {
    static final class Factory implements CursorFactory<ShareNetworkConfig> {
        @Override
        public Cursor<ShareNetworkConfig> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ShareNetworkConfigCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final ShareNetworkConfig_.ShareNetworkConfigIdGetter idGetter = ShareNetworkConfig_.__ID_GETTER;

    private final static int __ID_isPublicNetwork  = ShareNetworkConfig_.isPublicNetwork .id;

    public ShareNetworkConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ShareNetworkConfig_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(ShareNetworkConfig entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(ShareNetworkConfig entity) {
        Boolean isPublicNetwork = entity.isPublicNetwork();
        // isPublicNetwork is a boxed Boolean, so it can be null, and null gives property id 0,
        // which leaves the field unset.
        int __id1 = isPublicNetwork != null ? __ID_isPublicNetwork : 0;

        // The condition short-circuits, so when __id1 is 0 isPublicNetwork is never unboxed and a
        // null value sends 0 instead of throwing. Otherwise true sends 1 and false sends 0 under
        // property id 1.
        long __assignedId = collect004000(cursor, entity.getId(), 3,
                __id1, __id1 != 0 && isPublicNetwork ? 1 : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
