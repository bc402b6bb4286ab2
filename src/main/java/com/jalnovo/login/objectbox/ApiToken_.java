/*
 * Describes the ApiToken entity to ObjectBox: its names, entity id and class, the six properties
 * with their ordinals and property ids, which property is the key, and how to read ids and create
 * cursors. Every getter only returns a static field, so all callers share one set of metadata.
 * ApiTokenCursor reads its property ids from these Property fields, which ties its put call to the
 * table defined here.
 */
package com.jalnovo.login.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class ApiToken_ implements EntityInfo<ApiToken> {

    public final static String __ENTITY_NAME= "ApiToken";
    
    public final static Class<ApiToken> __ENTITY_CLASS = ApiToken.class;
    public final static String __DB_NAME = "ApiToken";

    public final static int __ENTITY_ID = 3;

    public final static CursorFactory<ApiToken> __CURSOR_FACTORY = new ApiTokenCursor.Factory();

    final static ApiToken_.IdGetter __ID_GETTER = new ApiToken_.IdGetter();

    /**
     * __INSTANCE is declared before the properties because static fields initialise in text order;
     * moving it below them would pass null as each property's owner.
     */
    public final static ApiToken_ __INSTANCE = new ApiToken_();

    /**
     * The arguments are owner, ordinal, property id, type and name; the trailing true marks id as
     * the key, and the final string is its database name.
     */
    public final static Property<ApiToken> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ApiToken> accessToken = new Property<>(__INSTANCE, 1, 2, String.class, "accessToken");
    public final static Property<ApiToken> tokenType = new Property<>(__INSTANCE, 2, 3, String.class, "tokenType");
    /**
     * A boxed Long lets expiresTime be null, which the cursor then leaves out of the put.
     */
    public final static Property<ApiToken> expiresTime = new Property<>(__INSTANCE, 3, 4, Long.class, "expiresTime");
    public final static Property<ApiToken> state = new Property<>(__INSTANCE, 4, 5, String.class, "state");
    public final static Property<ApiToken> refreshToken = new Property<>(__INSTANCE, 5, 6, String.class, "refreshToken");

    /**
     * Entries are in ordinal order 0 to 5, so each entry's index equals its ordinal.
     */
    public final static Property<ApiToken>[] __ALL_PROPERTIES = new Property[]{
            id, accessToken, tokenType, expiresTime, state, refreshToken
    };
    public final static Property<ApiToken> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ApiToken> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ApiToken>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ApiToken> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public io.objectbox.internal.IdGetter<ApiToken> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<ApiToken> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    
    static final class IdGetter implements io.objectbox.internal.IdGetter<ApiToken> {
        @Override
        public long getId(ApiToken object) {
            return object.getId();
        }
    }
    

}
