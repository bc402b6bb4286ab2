/*
 * Describes the PenSettingConfig entity to ObjectBox: its name, entity id, class, properties, id
 * property, cursor factory and id getter. ObjectBoxModel registers __INSTANCE with the store
 * builder, and PenSettingConfigCursor takes its property ids and __ID_GETTER from here. Each
 * number therefore has to stay in step with the PenSettingConfig section of
 * ObjectBoxModel.buildModel.
 */
package com.jalnovo.cyderia.config.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PenSettingConfig".
 */
public final class PenSettingConfig_ implements EntityInfo<PenSettingConfig> {

    public static final String __DB_NAME = "PenSettingConfig";

    /**
     * This equals the id 3 given to PenSettingConfig in ObjectBoxModel.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "PenSettingConfig";

    public static final Class<PenSettingConfig> __ENTITY_CLASS = PenSettingConfig.class;

    public static final Property<PenSettingConfig> type;

    public static final Property<PenSettingConfig> strokeColor;

    public static final Property<PenSettingConfig> strokeThickness;

    public static final Property<PenSettingConfig> id;
    
    @SuppressWarnings("unchecked")
    public static final Property<PenSettingConfig>[] __ALL_PROPERTIES;
    public static final Property<PenSettingConfig> __ID_PROPERTY;
    /**
     * Creating __INSTANCE before the static block gives every Property a non-null owner.
     */
    public static final PenSettingConfig_ __INSTANCE = new PenSettingConfig_();

    static {
        // type is a plain String with no converter, with ordinal 0 and model id 2.
        type = new Property<>(__INSTANCE, 0, 2, String.class, "type");
        strokeColor = new Property<>(__INSTANCE, 1, 3, int.class, "strokeColor");
        // strokeThickness is a float with model id 4, the last property id declared for this
        // entity in ObjectBoxModel.
        strokeThickness = new Property<>(__INSTANCE, 2, 4, float.class, "strokeThickness");
        // id has ordinal 3 and model id 1. The true argument marks it as the id property, which
        // __ID_PROPERTY also points to.
        id = new Property<>(__INSTANCE, 3, 1, long.class, "id", true, "id");
        // The array order matches the ordinals 0 to 3.
        __ALL_PROPERTIES = new Property[]{
                type,
                strokeColor,
                strokeThickness,
                id
        };
        __ID_PROPERTY = id;
    }

    @Override
    public String getEntityName() {
        return "PenSettingConfig";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public Class<PenSettingConfig> getEntityClass() {
        return PenSettingConfig.class;
    }

    @Override
    public String getDbName() {
        return "PenSettingConfig";
    }

    @Override
    public Property<PenSettingConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PenSettingConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<PenSettingConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PenSettingConfig> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the entity's own id field and backs PenSettingConfigCursor.getId.
     */
    static final class PenSettingConfigIdGetter implements IdGetter<PenSettingConfig> {
        
        @Override
        public long getId(PenSettingConfig object) {
            return object.getId();  
        }
    }

    /**
     * This is assigned after the static block and returned by getCursorFactory, so the store
     * builds its cursors through PenSettingConfigCursor.Factory.
     */
    public static final CursorFactory<PenSettingConfig> __CURSOR_FACTORY = new PenSettingConfigCursor.Factory();
    static final PenSettingConfigIdGetter __ID_GETTER = new PenSettingConfigIdGetter();
    
}
