/*
 * Wraps androidx Pools.Pool so that acquire falls back to a Factory when the underlying pool is
 * empty, and release runs a Resetter before handing the object back. Objects implementing Poolable
 * have their StateVerifier marked live on acquire and recycled on release, so stale use can be
 * caught. threadSafe pairs a SynchronizedPool with a resetter that does nothing. threadSafeList
 * pools ArrayLists that are cleared on release.
 */
package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    /**
     * Shared resetter that never touches its argument, so c() can cast it to any element type.
     */
    private static final Resetter<Object> a = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object o) {
        }
    };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, @NonNull Factory<T> factory) {
        return a(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // Uses a default capacity of 20 pooled lists.
        return threadSafeList(20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
        return b(new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        // Clearing on release means the next acquire gets an empty list, whatever
                        // the previous holder left in it.
                        object.clear();
                    }
                });
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return b(pool, factory, FactoryPools.<T>c());
    }

    @NonNull
    private static <T> Pools.Pool<T> b(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    private static <T> Resetter<T> c() {
        return (Resetter<T>) a;
    }

    public interface Poolable {
        @NonNull
        StateVerifier d();
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {

        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pools.Pool<T> pool;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // The underlying pool returns null when it holds nothing, so a fresh object is created
            // and acquire still yields an instance.
            if (result == null) {
                result = factory.create();
                // The class name is logged only when verbose logging is enabled for the
                // FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marks the object live so its throwIfRecycled checks pass while the caller holds it.
            if (result instanceof Poolable) {
                ((Poolable) result).d().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).d().setRecycled(true);
            }
            // Marking and resetting happen before the pool is asked to keep the object. If the
            // pool is full and returns false, the object has still been marked recycled and reset.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Factory<T> {

        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }
}
