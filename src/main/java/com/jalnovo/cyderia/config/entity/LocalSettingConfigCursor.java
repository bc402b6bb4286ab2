/*
 * Writes LocalSettingConfig objects into the ObjectBox store within a transaction. The nested
 * Factory is the cursor factory that LocalSettingConfig_ hands out, so the store builds these
 * cursors from it. put packs each field under a property id read from LocalSettingConfig_. It runs
 * saveFormat and textureType through the converters declared on LocalSettingConfig to get strings,
 * then writes the returned id back into the object.
 */
package com.jalnovo.cyderia.config.entity;

import com.evrebex.synevel.display.extension.TextureType;
import com.jalnovo.savecomponent.data.SaveFormat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LocalSettingConfig".
 */
public final class LocalSettingConfigCursor extends Cursor<LocalSettingConfig> {
    static final class Factory implements CursorFactory<LocalSettingConfig> {
        @Override
        public Cursor<LocalSettingConfig> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LocalSettingConfigCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final LocalSettingConfig_.LocalSettingConfigIdGetter idGetter = LocalSettingConfig_.__ID_GETTER;

    /**
     * These ids are read from LocalSettingConfig_, which gives 2, 3 and 4, the same property ids
     * written for this entity in ObjectBoxModel.
     */
    private final static int __ID_saveFormat  = LocalSettingConfig_.saveFormat .id;
    private final static int __ID_bgType  = LocalSettingConfig_.bgType .id;
    private final static int __ID_textureType  = LocalSettingConfig_.textureType .id;

    /**
     * There is one converter of each kind per cursor, and put calls them only for non-null values.
     */
    private final LocalSettingConfig.SaveFormatConverter saveFormatConverter = new LocalSettingConfig.SaveFormatConverter();
    private final LocalSettingConfig.TextureTypeConverter textureTypeConverter = new LocalSettingConfig.TextureTypeConverter();

    public LocalSettingConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocalSettingConfig_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(LocalSettingConfig entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(LocalSettingConfig entity) {
        SaveFormat saveFormat = entity.getSaveFormat();
        // A null field gets property id 0, which leaves its slot unused. The ternary below then
        // skips the converter, so a null saveFormat or textureType is never passed to
        // convertToDatabaseValue.
        int __id1 = saveFormat  != null ? __ID_saveFormat : 0;
        TextureType textureType = entity.getTextureType();
        int __id4 = textureType != null ? __ID_textureType : 0;

        // Values go by slot position: the two converted strings fill the first string slots, and
        // bgType is passed in a numeric slot. Every slot not used by this entity carries id 0 and
        // a null or 0 value.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, __id1 != 0 ? saveFormatConverter.convertToDatabaseValue(saveFormat) : null, __id4, __id4 != 0 ? textureTypeConverter.convertToDatabaseValue(textureType) : null, 0, null, 0, null,
                __ID_bgType, entity.getBgType(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // The id from the store is written back, so the caller's object and a later put of it
        // refer to the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
