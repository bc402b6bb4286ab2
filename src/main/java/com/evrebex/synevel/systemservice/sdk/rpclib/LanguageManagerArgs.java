/*
 * Argument bean for SetUILanguage; the field goes out under the JSON key languageCode.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class LanguageManagerArgs {
    static class SetUILanguage_STRING {
        @SerializedName("languageCode")
        public String languageCode;
    }
}
