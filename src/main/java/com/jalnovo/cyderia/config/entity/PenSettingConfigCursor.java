/*
 * Writes PenSettingConfig objects into the store and is created through the nested Factory that
 * PenSettingConfig_ exposes. put sends the type string, the stroke color and the stroke thickness
 * in one call, under the property ids read from PenSettingConfig_. It then stores the assigned id
 * on the object so later puts update the same record.
 */
package com.jalnovo.cyderia.config.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PenSettingConfig".
 */
public final class PenSettingConfigCursor extends Cursor<PenSettingConfig> {
    static final class Factory implements CursorFactory<PenSettingConfig> {
        @Override
        public Cursor<PenSettingConfig> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PenSettingConfigCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final PenSettingConfig_.PenSettingConfigIdGetter idGetter = PenSettingConfig_.__ID_GETTER;

    /**
     * These resolve to 2, 3 and 4, the property ids given to PenSettingConfig in ObjectBoxModel.
     */
    private final static int __ID_type  = PenSettingConfig_.type .id;
    private final static int __ID_strokeColor  = PenSettingConfig_.strokeColor .id;
    private final static int __ID_strokeThickness  = PenSettingConfig_.strokeThickness .id;

    public PenSettingConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PenSettingConfig_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(PenSettingConfig entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(PenSettingConfig entity) {
        String type = entity.getType();
        // A null type sends property id 0 and a null value, so that field is left out of the
        // record.
        int __id1 = type != null ? __ID_type : 0;

        // strokeColor goes in a numeric slot and strokeThickness in the float slot near the end,
        // and every other slot has id 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, __id1 != 0 ? type : null, 0, null, 0, null, 0, null,
                __ID_strokeColor, entity.getStrokeColor(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, __ID_strokeThickness, entity.getStrokeThickness(), 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
