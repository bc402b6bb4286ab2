/*
 * Gson-mapped pair of a type code and string data under the JSON keys "type" and "data", with
 * TYPE_STRING as 0 and TYPE_FILE as 1.
 */
package com.evrebex.synevel.sideslip.common.param.appparam;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppData {
    @SerializedName("type")
    public int type;
    @SerializedName("data")
    public String data;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final int TYPE_STRING = 0;
    public static final int TYPE_FILE = 1;

}
