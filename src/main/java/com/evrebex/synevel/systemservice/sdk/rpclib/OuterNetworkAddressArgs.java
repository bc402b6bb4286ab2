/*
 * Argument bean for SetAddress; its field goes out under the JSON key address.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class OuterNetworkAddressArgs {
    static class SetAddress_STRING {
        @SerializedName("address")
        public String address;
    }
}
