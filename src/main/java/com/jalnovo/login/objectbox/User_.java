/*
 * Describes the User entity to ObjectBox: its names, entity id and class, the seven properties
 * with their ordinals and property ids, the key property, the id getter and the cursor factory.
 * Every getter returns a shared static field. UserCursor reads its property ids from the Property
 * fields declared here, so adding or removing a property means changing both classes together.
 */
package com.jalnovo.login.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class User_ implements EntityInfo<User> {

    public final static String __ENTITY_NAME= "User";
    
    public final static Class<User> __ENTITY_CLASS = User.class;
    public final static String __DB_NAME = "User";

    public final static int __ENTITY_ID = 2;

    public final static CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    final static User_.IdGetter __ID_GETTER = new User_.IdGetter();

    /**
     * Declared ahead of the properties because static fields initialise in text order, and each
     * Property takes __INSTANCE as its owner.
     */
    public final static User_ __INSTANCE = new User_();

    /**
     * The true flag marks id as the key, and its property id of 1 is the one passed to the
     * cursor's put as the object id.
     */
    public final static Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<User> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
    public final static Property<User> userName = new Property<>(__INSTANCE, 2, 3, String.class, "userName");
    public final static Property<User> avatarUrl = new Property<>(__INSTANCE, 3, 4, String.class, "avatarUrl");
    public final static Property<User> accessToken = new Property<>(__INSTANCE, 4, 5, String.class, "accessToken");
    /**
     * expiredTime and loginTime are boxed Longs so they can be null, which the cursor treats as
     * absent.
     */
    public final static Property<User> expiredTime = new Property<>(__INSTANCE, 5, 6, Long.class, "expiredTime");
    public final static Property<User> loginTime = new Property<>(__INSTANCE, 6, 7, Long.class, "loginTime");

    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            id, userId, userName, avatarUrl, accessToken, expiredTime, loginTime
    };
    public final static Property<User> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public io.objectbox.internal.IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    
    /**
     * Reads the id straight from the object; UserCursor's getId goes through this shared instance.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }
    

}
