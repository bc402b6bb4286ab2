/*
 * Writes WriteSettingConfig objects into the store and is created through the Factory that
 * WriteSettingConfig_ exposes. put sends four boolean flags in one call under the property ids
 * read from WriteSettingConfig_. It then stores the id the store returns on the object.
 */
package com.jalnovo.cyderia.config.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "WriteSettingConfig".
 */
public final class WriteSettingConfigCursor extends Cursor<WriteSettingConfig> {
    static final class Factory implements CursorFactory<WriteSettingConfig> {
        @Override
        public Cursor<WriteSettingConfig> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new WriteSettingConfigCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final WriteSettingConfig_.WriteSettingConfigIdGetter idGetter = WriteSettingConfig_.__ID_GETTER;

    /**
     * These resolve to 2, 3, 5 and 4, the property ids in ObjectBoxModel, so enableSmartText has a
     * higher id than enableThinPen.
     */
    private final static int __ID_enableWriteBrush  = WriteSettingConfig_.enableWriteBrush .id;
    private final static int __ID_enableSmartChart  = WriteSettingConfig_.enableSmartChart .id;
    private final static int __ID_enableSmartText  = WriteSettingConfig_.enableSmartText .id;
    private final static int __ID_enableThinPen  = WriteSettingConfig_.enableThinPen .id;

    public WriteSettingConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WriteSettingConfig_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(WriteSettingConfig entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(WriteSettingConfig entity) {
        // All four flags are always sent, each as 1 or 0, with no null check, so every record
        // holds all four values. collect004000 receives exactly these four id and value pairs.
        long __assignedId = collect004000(cursor, entity.getId(), 3,
                __ID_enableWriteBrush, entity.getEnableWriteBrush() ? 1 : 0, __ID_enableSmartChart, entity.getEnableSmartChart() ? 1 : 0, __ID_enableSmartText, entity.getEnableSmartText() ? 1 : 0, __ID_enableThinPen, entity.getEnableThinPen() ? 1 : 0);
        // Copying the assigned id back makes a later put of the same object update that record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
