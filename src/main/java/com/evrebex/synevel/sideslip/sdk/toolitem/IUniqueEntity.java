/*
 * Any object identified by a non-null string id.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

import androidx.annotation.NonNull;

public interface IUniqueEntity {

    @NonNull
    String getId();
}
