/*
 * Describes the LocalSettingConfig entity to ObjectBox: its name, entity id, Java class, property
 * list, id property, cursor factory and id getter. ObjectBoxModel registers __INSTANCE with the
 * store builder, and LocalSettingConfigCursor reads the property ids and __ID_GETTER from here.
 * The entity and property ids here therefore agree with the ones written for LocalSettingConfig in
 * ObjectBoxModel.buildModel.
 */
package com.jalnovo.cyderia.config.entity;

import com.evrebex.synevel.display.extension.TextureType;
import com.jalnovo.savecomponent.data.SaveFormat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LocalSettingConfig".
 */
public final class LocalSettingConfig_ implements EntityInfo<LocalSettingConfig> {

    public static final String __DB_NAME = "LocalSettingConfig";

    /**
     * This equals the id given to LocalSettingConfig in ObjectBoxModel.buildModel, which is 2.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "LocalSettingConfig";

    public static final Class<LocalSettingConfig> __ENTITY_CLASS = LocalSettingConfig.class;

    public static final Property<LocalSettingConfig> saveFormat;

    public static final Property<LocalSettingConfig> bgType;

    public static final Property<LocalSettingConfig> textureType;

    public static final Property<LocalSettingConfig> id;
    
    @SuppressWarnings("unchecked")
    public static final Property<LocalSettingConfig>[] __ALL_PROPERTIES;
    public static final Property<LocalSettingConfig> __ID_PROPERTY;
    /**
     * __INSTANCE is declared before the static block, so every Property built there gets a
     * non-null owner.
     */
    public static final LocalSettingConfig_ __INSTANCE = new LocalSettingConfig_();

    static {
        // The first number is the ordinal, the position in __ALL_PROPERTIES, and the second is the
        // model property id. saveFormat is stored as a String and mapped to and from SaveFormat by
        // SaveFormatConverter.
        saveFormat = new Property<>(__INSTANCE, 0, 2, String.class, "saveFormat", false, "saveFormat", LocalSettingConfig.SaveFormatConverter.class, SaveFormat.class);
        bgType = new Property<>(__INSTANCE, 1, 3, int.class, "bgType");
        textureType = new Property<>(__INSTANCE, 2, 4, String.class, "textureType", false, "textureType", LocalSettingConfig.TextureTypeConverter.class, TextureType.class);
        // The id property has ordinal 3 but model id 1, matching property "id" in ObjectBoxModel,
        // and the true argument marks it as the id.
        id = new Property<>(__INSTANCE, 3, 1, long.class, "id", true, "id");
        // The array order follows the ordinals 0 to 3 given above.
        __ALL_PROPERTIES = new Property[]{
                saveFormat,
                bgType,
                textureType,
                id
        };
        __ID_PROPERTY = id;
    }

    @Override
    public String getEntityName() {
        return "LocalSettingConfig";
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public Class<LocalSettingConfig> getEntityClass() {
        return LocalSettingConfig.class;
    }

    @Override
    public String getDbName() {
        return "LocalSettingConfig";
    }

    @Override
    public Property<LocalSettingConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LocalSettingConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<LocalSettingConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LocalSettingConfig> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id straight from the entity, and LocalSettingConfigCursor.getId delegates to it.
     */
    static final class LocalSettingConfigIdGetter implements IdGetter<LocalSettingConfig> {
        
        @Override
        public long getId(LocalSettingConfig object) {
            return object.getId();  
        }
    }

    /**
     * These two fields come after the static block, so they are assigned after the properties. By
     * the time any getter here is called, class initialization has finished and both are set.
     */
    public static final CursorFactory<LocalSettingConfig> __CURSOR_FACTORY = new LocalSettingConfigCursor.Factory();
    static final LocalSettingConfigIdGetter __ID_GETTER = new LocalSettingConfigIdGetter();
    
}
