/*
 * Two-way conversion between an origin type and a destination type, with non-null arguments and
 * results.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

import androidx.annotation.NonNull;

public interface IObjectTransfer<ORIG, DEST> {

    @NonNull
    DEST from(@NonNull ORIG origin);

    @NonNull
    ORIG to(@NonNull DEST dest);
}
