/*
 * Provider and Lazy whose get returns the one instance stored at construction. The factory first
 * passes that instance through a null-instance precondition check.
 */
package b.b;

import dagger.Lazy;
import dagger.internal.Preconditions;

public final class d_2<T> implements c_2<T>, Lazy<T> {
   private static final d_2<Object> a = new d_2((Object)null);
   private final T b_4;

   public static <T> c_2<T> a(T instance) {
      return new d_2(Preconditions.c(instance, "instance cannot be null"));
   }

   private d_2(T instance) {
      this.b_4 = instance;
   }

   @Override
   public T get() {
      return this.b_4;
   }
}
