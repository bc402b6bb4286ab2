/*
 * Describes the LoginCode entity to ObjectBox: its names, entity id and class, the seven
 * properties with their ordinals and property ids, the key property, the id getter and the cursor
 * factory. Every getter returns a shared static field. LoginCodeCursor takes its property ids from
 * the Property fields declared here, so its put call and this table must list the same properties.
 */
package com.jalnovo.login.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class LoginCode_ implements EntityInfo<LoginCode> {

    public final static String __ENTITY_NAME= "LoginCode";
    
    public final static Class<LoginCode> __ENTITY_CLASS = LoginCode.class;
    public final static String __DB_NAME = "LoginCode";

    public final static int __ENTITY_ID = 1;

    public final static CursorFactory<LoginCode> __CURSOR_FACTORY = new LoginCodeCursor.Factory();

    final static LoginCode_.IdGetter __ID_GETTER = new LoginCode_.IdGetter();

    /**
     * __INSTANCE must come before the properties, since static fields initialise in text order and
     * each Property takes it as its owner.
     */
    public final static LoginCode_ __INSTANCE = new LoginCode_();

    public final static Property<LoginCode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<LoginCode> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");
    public final static Property<LoginCode> deviceSessionId = new Property<>(__INSTANCE, 2, 3, String.class, "deviceSessionId");
    public final static Property<LoginCode> code = new Property<>(__INSTANCE, 3, 4, String.class, "code");
    /**
     * expiresIn and codeExpiresIn are boxed Longs so they can be null, whereas expireTime is a
     * primitive long and always has a value to store.
     */
    public final static Property<LoginCode> expiresIn = new Property<>(__INSTANCE, 4, 5, Long.class, "expiresIn");
    public final static Property<LoginCode> codeExpiresIn = new Property<>(__INSTANCE, 5, 6, Long.class, "codeExpiresIn");
    public final static Property<LoginCode> expireTime = new Property<>(__INSTANCE, 6, 7, long.class, "expireTime");

    /**
     * Entries are in ordinal order 0 to 6, so each entry's index equals its ordinal.
     */
    public final static Property<LoginCode>[] __ALL_PROPERTIES = new Property[]{
            id, url, deviceSessionId, code, expiresIn, codeExpiresIn, expireTime
    };
    public final static Property<LoginCode> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<LoginCode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LoginCode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LoginCode> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public io.objectbox.internal.IdGetter<LoginCode> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<LoginCode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    
    static final class IdGetter implements io.objectbox.internal.IdGetter<LoginCode> {
        @Override
        public long getId(LoginCode object) {
            return object.getId();
        }
    }
    

}
