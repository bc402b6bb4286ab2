/*
 * Describes the ShareNetworkConfig entity to ObjectBox: its name, entity id, class, two
 * properties, id property, cursor factory and id getter. ObjectBoxModel registers __INSTANCE, and
 * ShareNetworkConfigCursor reads its property id and id getter from here. The ids match the
 * ShareNetworkConfig section of ObjectBoxModel.buildModel.
 */
package com.jalnovo.cyderia.config.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ShareNetworkConfig".
 */
public final class ShareNetworkConfig_ implements EntityInfo<ShareNetworkConfig> {

    public static final String __DB_NAME = "ShareNetworkConfig";

    /**
     * The entity id is 4 although this entity is registered second, because the id follows the
     * model id in ObjectBoxModel, not the registration order.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ShareNetworkConfig";

    public static final Class<ShareNetworkConfig> __ENTITY_CLASS = ShareNetworkConfig.class;

    public static final Property<ShareNetworkConfig> isPublicNetwork;

    public static final Property<ShareNetworkConfig> id;
    
    @SuppressWarnings("unchecked")
    public static final Property<ShareNetworkConfig>[] __ALL_PROPERTIES;
    public static final Property<ShareNetworkConfig> __ID_PROPERTY;
    public static final ShareNetworkConfig_ __INSTANCE = new ShareNetworkConfig_();

    static {
        // isPublicNetwork is a boxed Boolean, so a stored record can lack it. It has ordinal 0 and
        // model id 1.
        isPublicNetwork = new Property<>(__INSTANCE, 0, 1, Boolean.class, "isPublicNetwork");
        // The id property has model id 2 here, unlike the other three entities where it is 1,
        // matching ShareNetworkConfig in ObjectBoxModel.
        id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");
        __ALL_PROPERTIES = new Property[]{
                isPublicNetwork,
                id
        };
        __ID_PROPERTY = id;
    }

    @Override
    public String getEntityName() {
        return "ShareNetworkConfig";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public Class<ShareNetworkConfig> getEntityClass() {
        return ShareNetworkConfig.class;
    }

    @Override
    public String getDbName() {
        return "ShareNetworkConfig";
    }

    @Override
    public Property<ShareNetworkConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ShareNetworkConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ShareNetworkConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ShareNetworkConfig> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the entity's id, which ShareNetworkConfigCursor.getId relies on.
     */
    static final class ShareNetworkConfigIdGetter implements IdGetter<ShareNetworkConfig> {
        
        @Override
        public long getId(ShareNetworkConfig object) {
            return object.getId();  
        }
    }

    /**
     * This is assigned after the static block and read back through getCursorFactory once the
     * class is initialized.
     */
    public static final CursorFactory<ShareNetworkConfig> __CURSOR_FACTORY = new ShareNetworkConfigCursor.Factory();
    static final ShareNetworkConfigIdGetter __ID_GETTER = new ShareNetworkConfigIdGetter();
    
}
