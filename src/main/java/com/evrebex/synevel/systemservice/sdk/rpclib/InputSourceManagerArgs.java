/*
 * Argument bean for SelectInput; Gson writes it as {"id": ...}.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class InputSourceManagerArgs {
    static class SelectInput_STRING {
        @SerializedName("id")
        public String id;
    }
}
