/*
 * Gson holders for FileTransferManager: two decode event params for the callbacks, and two carry
 * request arguments.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class FileTransferManagerArgs {
    static class OnAccomplished_STRING_STRING {
        @SerializedName("url")
        public String url;

        @SerializedName("path")
        public String path;

    }

    static class OnFailed_STRING_INT {
        @SerializedName("url")
        public String url;

        /**
         * The wire key is "errorCode", not the field name, so renaming the field leaves the JSON
         * unchanged, while changing this annotation breaks decoding.
         */
        @SerializedName("errorCode")
        public int errorcode;

    }

    static class Upload_STRING {
        @SerializedName("url")
        public String url;

    }

    static class ListDirectory_STRING_BOOL {
        @SerializedName("path")
        public String path;

        @SerializedName("includeDir")
        public boolean includedir;

    }
}
