/*
 * Narrows IObjectTransfer to conversion in both directions between the rpclib ButtonRes and an
 * IToolResource implementation.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.rpclib.ButtonRes;

public interface IToolResourceTransfer<Resource extends IToolResource> extends IObjectTransfer<ButtonRes, Resource> {

    @NonNull
    Resource from(@NonNull ButtonRes origin);

    @NonNull
    ButtonRes to(@NonNull Resource dest);
}
