/*
 * Caches the first value a wrapped provider produces, returns that same instance on every later
 * get, and also serves as a Lazy. The factories wrap a provider only when it is not already one of
 * these or a Lazy.
 */
package b.b;

import dagger.Lazy;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class b_2<T> implements Provider<T>, Lazy<T> {
   /**
    * Private sentinel for "not yet computed", so even a null result gets cached.
    */
   private static final Object a = new Object();
   private volatile Provider<T> b_4;
   private volatile Object c = a;

   private b_2(Provider<T> provider) {
      if (provider != null) {
         this.b_4 = provider;
      } else {
         throw new AssertionError();
      }
   }

   @Override
   public T get() {
      // Double-checked locking: the volatile read skips the lock once a value exists, and the
      // re-read inside the lock stops two threads from both calling the delegate.
      Object result = this.c;
      if (result == a) {
         synchronized (this) {
            result = this.c;
            if (result == a) {
               result = this.b_4.get();
               this.c = c(this.c, result);
               // Dropping the delegate after its single use releases it.
               this.b_4 = null;
            }
         }
      }

      return (T) result;
   }

   public static Object c(Object currentInstance, Object newInstance) {
      boolean isReentrant;
      if (currentInstance != a) {
         isReentrant = true;
      } else {
         isReentrant = false;
      }

      // If the delegate re-entered get and stored a value, the outer result must be that same
      // instance, or the call fails.
      if (isReentrant && currentInstance != newInstance) {
         throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
      } else {
         return newInstance;
      }
   }

   public static <P extends Provider<T>, T> Provider<T> b(P delegate) {
      Preconditions.b(delegate);
      return (Provider<T>)(delegate instanceof b_2 ? delegate : new b_2(delegate));
   }

   public static <P extends Provider<T>, T> Lazy<T> a(P provider) {
      Lazy<T> lazy;
      if (provider instanceof Lazy) {
         lazy = (Lazy)provider;
      } else {
         lazy = new b_2(Preconditions.b(provider));
      }

      return lazy;
   }
}
