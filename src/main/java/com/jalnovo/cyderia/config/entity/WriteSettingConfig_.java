/*
 * Describes the WriteSettingConfig entity to ObjectBox: its name, entity id, class, four boolean
 * properties plus id, cursor factory and id getter. ObjectBoxModel registers __INSTANCE with the
 * store builder, and WriteSettingConfigCursor reads the property ids and __ID_GETTER from here.
 * All numbers mirror the WriteSettingConfig section of ObjectBoxModel.buildModel.
 */
package com.jalnovo.cyderia.config.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "WriteSettingConfig".
 */
public final class WriteSettingConfig_ implements EntityInfo<WriteSettingConfig> {

    public static final String __DB_NAME = "WriteSettingConfig";

    /**
     * This equals the id 1 given to WriteSettingConfig in ObjectBoxModel, the first entity
     * registered.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "WriteSettingConfig";

    public static final Class<WriteSettingConfig> __ENTITY_CLASS = WriteSettingConfig.class;

    public static final Property<WriteSettingConfig> enableWriteBrush;

    public static final Property<WriteSettingConfig> enableSmartChart;

    public static final Property<WriteSettingConfig> enableSmartText;

    public static final Property<WriteSettingConfig> enableThinPen;

    public static final Property<WriteSettingConfig> id;
    
    @SuppressWarnings("unchecked")
    public static final Property<WriteSettingConfig>[] __ALL_PROPERTIES;
    public static final Property<WriteSettingConfig> __ID_PROPERTY;
    /**
     * __INSTANCE comes before the static block, so the properties below get a non-null owner.
     */
    public static final WriteSettingConfig_ __INSTANCE = new WriteSettingConfig_();

    static {
        enableWriteBrush = new Property<>(__INSTANCE, 0, 2, boolean.class, "enableWriteBrush");
        enableSmartChart = new Property<>(__INSTANCE, 1, 3, boolean.class, "enableSmartChart");
        // enableSmartText has ordinal 2 but model id 5, while enableThinPen has ordinal 3 and id
        // 4. Ordinals follow the array and ids follow the model, so changing an id here without
        // the same change in ObjectBoxModel would tie the property to a different model property.
        enableSmartText = new Property<>(__INSTANCE, 2, 5, boolean.class, "enableSmartText");
        enableThinPen = new Property<>(__INSTANCE, 3, 4, boolean.class, "enableThinPen");
        // id has ordinal 4 and model id 1, and the true argument marks it as the id property.
        id = new Property<>(__INSTANCE, 4, 1, long.class, "id", true, "id");
        // The array order matches the ordinals 0 to 4.
        __ALL_PROPERTIES = new Property[]{
                enableWriteBrush,
                enableSmartChart,
                enableSmartText,
                enableThinPen,
                id
        };
        __ID_PROPERTY = id;
    }

    @Override
    public String getEntityName() {
        return "WriteSettingConfig";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Class<WriteSettingConfig> getEntityClass() {
        return WriteSettingConfig.class;
    }

    @Override
    public String getDbName() {
        return "WriteSettingConfig";
    }

    @Override
    public Property<WriteSettingConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WriteSettingConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<WriteSettingConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WriteSettingConfig> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the entity's id, and WriteSettingConfigCursor.getId calls it.
     */
    static final class WriteSettingConfigIdGetter implements IdGetter<WriteSettingConfig> {
        
        @Override
        public long getId(WriteSettingConfig object) {
            return object.getId();  
        }
    }

    /**
     * This is assigned after the static block and handed out by getCursorFactory, so each cursor
     * for this entity is a WriteSettingConfigCursor.
     */
    public static final CursorFactory<WriteSettingConfig> __CURSOR_FACTORY = new WriteSettingConfigCursor.Factory();
    static final WriteSettingConfigIdGetter __ID_GETTER = new WriteSettingConfigIdGetter();
    
}
