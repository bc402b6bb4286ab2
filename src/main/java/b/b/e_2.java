/*
 * Collects key-value pairs through chained c calls, and a returns them as a read-only map. If
 * nothing was added, a returns the shared empty map.
 */
package b.b;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

public final class e_2<K, V> {
   private final Map<K, V> a;

   private e_2(int size) {
      this.a = DaggerCollections.d(size);
   }

   public static <K, V> e_2<K, V> b(int size) {
      return new e_2(size);
   }

   public e_2<K, V> c(K key, V value) {
      this.a.put(key, value);
      return this;
   }

   public Map<K, V> a() {
      Object result;
      if (this.a.isEmpty()) {
         result = Collections.emptyMap();
      } else {
         // This is a view over the builder's own map, so entries added after a() show through it.
         result = Collections.unmodifiableMap(this.a);
      }

      return (Map)result;
   }
}
