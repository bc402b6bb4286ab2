/*
 * Marker subtype of Provider that adds no members.
 */
package b.b;

import javax.inject.Provider;

public interface c_2<T> extends Provider<T> {
}
