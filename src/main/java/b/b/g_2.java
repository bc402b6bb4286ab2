/*
 * Builds a new set on each get from two provider lists, one giving single elements and one giving
 * whole collections. The nested builder gathers providers, rejecting null ones, and checks both
 * lists for duplicates before constructing. Every element passes a precondition check before it
 * goes into the result.
 */
package b.b;

import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class g_2<T> implements c_2<Set<T>> {
   private static final c_2<Set<Object>> a;
   private final List<Provider<T>> b_4;
   private final List<Provider<Collection<T>>> c;

   static {
      a = d_2.a(Collections.emptySet());
   }

   private g_2(List<Provider<T>> individualProviders, List<Provider<Collection<T>>> collectionProviders) {
      this.b_4 = individualProviders;
      this.c = collectionProviders;
   }

   public static <T> b_2<T> a(int individualProviderSize, int collectionProviderSize) {
      return new b_2(individualProviderSize, collectionProviderSize);
   }

   @Override
   public Set<T> get() {
      // Collections are fetched first so their sizes add to the count of single providers; for
      // example, 2 single providers plus collections of 3 and 4 pass 9 when the set is created.
      int size = this.b_4.size();
      List<Collection<T>> providedCollections = new ArrayList<>(this.c.size());
      int collectionProviderCount = this.c.size();

      for (int i = 0; i < collectionProviderCount; ++i) {
         Collection<T> providedCollection = this.c.get(i).get();
         size += providedCollection.size();
         providedCollections.add(providedCollection);
      }

      Set<T> providedValues = DaggerCollections.c(size);
      int individualProviderCount = this.b_4.size();

      for (int i = 0; i < individualProviderCount; ++i) {
         // Single-provider elements are added before any collection elements.
         providedValues.add(Preconditions.b(this.b_4.get(i).get()));
      }

      int providedCollectionCount = providedCollections.size();

      for (int i = 0; i < providedCollectionCount; ++i) {
         for (T element : providedCollections.get(i)) {
            providedValues.add(Preconditions.b(element));
         }
      }

      // Read-only view over a set made for this call, so callers cannot change it and each get
      // yields a separate set.
      return Collections.unmodifiableSet(providedValues);
   }

   public static final class b_2<T> {
      private final List<Provider<T>> a;
      private final List<Provider<Collection<T>>> b_4;

      private b_2(int individualProviderSize, int collectionProviderSize) {
         this.a = DaggerCollections.e(individualProviderSize);
         this.b_4 = DaggerCollections.e(collectionProviderSize);
      }

      /**
       * Null providers fail here with an AssertionError rather than later in get.
       */
      public g_2.b_2<T> a(Provider<? extends T> individualProvider) {
         if (individualProvider != null) {
            this.a.add((Provider<T>) individualProvider);
            return this;
         } else {
            throw new AssertionError("Codegen error? Null provider");
         }
      }

      public g_2<T> b() {
         // The lists themselves, not copies, go to the new provider, so they must not change after
         // building.
         if (DaggerCollections.b(this.a)) {
            throw new AssertionError("Codegen error?  Duplicates in the provider list");
         } else if (DaggerCollections.b(this.b_4)) {
            throw new AssertionError("Codegen error?  Duplicates in the provider list");
         } else {
            return new g_2(this.a, this.b_4);
         }
      }
   }
}
