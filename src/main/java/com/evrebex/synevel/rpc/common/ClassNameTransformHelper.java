/*
 * Derives names from fully qualified class names by string splitting on dots: the simple name used
 * as a service name, and a sibling class name in which "Proxy" is replaced by "Adapter".
 */
package com.evrebex.synevel.rpc.common;

import android.text.TextUtils;
import android.util.Log;

/**
 * Description: service 类名转换 adapter
 **/

class ClassNameTransformHelper {

    private static final String TAG = "TransformHelper";

    private static final String CLASS_TARGET_SUFFIX = "Proxy";
    private static final String CLASS_REPLACE_ADAPTER_SUFFIX = "Adapter";

    private ClassNameTransformHelper() {

    }

    /**
     * Example: "com.a.FooProxy" gives the prefix "com.a." and the suffix "FooAdapter", so the
     * result is "com.a.FooAdapter".
     */
    static String getAdapterClassName(String clsName) {
        String suffixName = getSuffixName(clsName, CLASS_TARGET_SUFFIX, CLASS_REPLACE_ADAPTER_SUFFIX);

        String prefixName = getPrefixName(clsName);

        String adapterClassName = prefixName + suffixName;
        Log.i(TAG, "getAdapterClassName: " + adapterClassName);

        return adapterClassName;
    }

    /**
     * An empty or null name returns the literal "error className" instead of throwing; otherwise
     * the text after the last dot is returned, or the whole string if it has no dot.
     */
    static String getServiceName(String clsName) {
        if (TextUtils.isEmpty(clsName)) {
            return  "error className";
        }

        String[] targetArr = clsName.split("\\.");

        String name = targetArr[targetArr.length - 1];
        Log.i(TAG, "serviceName: " + name);

        return name;
    }

    private static String getSuffixName(String clsName, String targetStr, String replaceStr) {
        String[] targetArr = clsName.split("\\.");

        // String.replace swaps every occurrence in the simple name, so "ProxyFooProxy" becomes
        // "AdapterFooAdapter".
        String name = targetArr[targetArr.length - 1].replace(targetStr, replaceStr);
        Log.i(TAG, "name: " + name);

        return name;
    }

    private static String getPrefixName(String clsName) {
        int index = clsName.lastIndexOf(".");
        Log.i(TAG, "index: " + index);

        // With no dot, index is -1, and substring(0, 0) gives an empty prefix.
        String prefixName = clsName.substring(0, index + 1);
        Log.i(TAG, "prefixName: " + prefixName);

        return prefixName;
    }
}
