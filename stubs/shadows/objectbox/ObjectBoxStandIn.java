/*
 * Stand-in for ObjectBox's native store (objectbox-java's JNI library, which is not served for every
 * machine the app is run on here): Robolectric shadows of the objectbox-java classes that the app
 * calls (BoxStore built by BoxStoreBuilder, boxFor, close; Box put, removeAll, query; a query's
 * equal on a string property, find, findFirst). The entities are kept in memory, one copy of the
 * stored properties per id, for as long as the store object lives; a put with id 0 gets the next id
 * and writes it back into the entity, as the store does. Registered with
 * instrumentedPackages = "io.objectbox" and the four shadows below.
 */
package objectbox;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * ShadowBoxStore takes the entity infos from the builder and makes one Box per known entity class,
 * refusing any other class. Each ShadowBox keeps copies of its entities in a TreeMap keyed by id,
 * so reads come back in ascending id order. A query builder collects one predicate per string
 * equal call, and build hands a snapshot of them, with the box's shadow, to ShadowQuery, whose
 * find and findFirst filter that box's rows.
 */
public final class ObjectBoxStandIn {

    private ObjectBoxStandIn() {
    }

    @Implements(value = BoxStore.class, isInAndroidSdk = false)
    public static class ShadowBoxStore {
        @RealObject
        private BoxStore realStore;
        private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
        private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

        @Implementation
        protected void __constructor__(BoxStoreBuilder builder) {
            List<EntityInfo<?>> infos = ReflectionHelpers.getField(builder, "entityInfoList");
            for (EntityInfo<?> info : infos) {
                entities.put(info.getEntityClass(), info);
            }
        }

        @Implementation
        @SuppressWarnings("unchecked")
        protected synchronized <T> Box<T> boxFor(Class<T> entityClass) {
            if (!entities.containsKey(entityClass)) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            return (Box<T>) boxes.computeIfAbsent(entityClass, c -> ReflectionHelpers.callConstructor(Box.class,
                    ClassParameter.from(BoxStore.class, realStore), ClassParameter.from(Class.class, c)));
        }

        /**
         * Does nothing here, where ObjectBox's close releases its native store; nothing outlives
         * the store object, unlike ObjectBox's database files, which keep the entities for the
         * next store opened on them.
         */
        @Implementation
        protected void close() {
            // nothing native to release; the entities go with the store object
        }
    }

    @Implements(value = Box.class, isInAndroidSdk = false)
    public static class ShadowBox<T> {
        @RealObject
        private Box<T> realBox;
        private EntityInfo<T> info;
        private final TreeMap<Long, T> rows = new TreeMap<>();
        private long lastId;

        @Implementation
        @SuppressWarnings("unchecked")
        protected void __constructor__(BoxStore store, Class<T> entityClass) {
            info = (EntityInfo<T>) ((ShadowBoxStore) Shadow.extract(store)).entities.get(entityClass);
        }

        @Implementation
        protected synchronized long put(T entity) {
            long id = info.getIdGetter().getId(entity);
            if (id == 0) {
                id = lastId + 1;
                write(info.getIdProperty(), entity, id);
            }
            lastId = Math.max(lastId, id);
            rows.put(id, copy(entity));
            return id;
        }

        @Implementation
        protected synchronized void removeAll() {
            rows.clear();
        }

        @Implementation
        protected QueryBuilder<T> query() {
            QueryBuilder<T> builder = ReflectionHelpers.callConstructor(QueryBuilder.class,
                    ClassParameter.from(Box.class, realBox), ClassParameter.from(long.class, 0L),
                    ClassParameter.from(String.class, info.getDbName()));
            return builder;
        }

        synchronized List<T> find(List<Predicate<T>> conditions) {
            List<T> found = new ArrayList<>();
            for (T row : rows.values()) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    found.add(copy(row));
                }
            }
            return found;
        }

        /** A new object holding the stored properties, as each read from the store gives. */
        private T copy(T entity) {
            try {
                T copy = ReflectionHelpers.callConstructor(info.getEntityClass());
                for (Property<T> property : info.getAllProperties()) {
                    write(property, copy, read(property, entity));
                }
                return copy;
            } catch (RuntimeException e) {
                throw new IllegalStateException("cannot copy " + info.getEntityName(), e);
            }
        }
    }

    @Implements(value = QueryBuilder.class, isInAndroidSdk = false)
    public static class ShadowQueryBuilder<T> {
        @RealObject
        private QueryBuilder<T> realBuilder;
        private Box<T> box;
        private final List<Predicate<T>> conditions = new ArrayList<>();

        @Implementation
        protected void __constructor__(Box<T> box, long storeHandle, String entityName) {
            this.box = box;
        }

        @Implementation
        protected QueryBuilder<T> equal(Property<T> property, String value, QueryBuilder.StringOrder order) {
            conditions.add(order == QueryBuilder.StringOrder.CASE_SENSITIVE
                    ? e -> value.equals(read(property, e))
                    : e -> value.equalsIgnoreCase((String) read(property, e)));
            return realBuilder;
        }

        @Implementation
        protected Query<T> build() {
            Query<T> query = ReflectionHelpers.callConstructor(Query.class, ClassParameter.from(Box.class, box),
                    ClassParameter.from(long.class, 0L), ClassParameter.from(List.class, null),
                    ClassParameter.from(QueryFilter.class, null), ClassParameter.from(Comparator.class, null));
            ShadowQuery<T> shadow = Shadow.extract(query);
            shadow.box = Shadow.extract(box);
            shadow.conditions = new ArrayList<>(conditions);
            return query;
        }
    }

    @Implements(value = Query.class, isInAndroidSdk = false)
    public static class ShadowQuery<T> {
        private ShadowBox<T> box;
        private List<Predicate<T>> conditions;

        @Implementation
        protected void __constructor__(Box<T> box, long queryHandle, List<?> eagerRelations, QueryFilter<T> filter,
                                       Comparator<T> comparator) {
        }

        @Implementation
        protected List<T> find() {
            return box.find(conditions);
        }

        @Implementation
        protected T findFirst() {
            List<T> found = box.find(conditions);
            return found.isEmpty() ? null : found.get(0);
        }
    }

    private static Field field(Property<?> property) {
        try {
            Field field = property.entity.getEntityClass().getDeclaredField(property.name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Property<?> property, Object entity) {
        try {
            return field(property).get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Property<?> property, Object entity, Object value) {
        try {
            field(property).set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
