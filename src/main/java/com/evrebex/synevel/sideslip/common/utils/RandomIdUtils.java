/*
 * Builds hierarchical ids as parent ids joined by '@' plus a random UUID, and reads that hierarchy
 * back.
 */
package com.evrebex.synevel.sideslip.common.utils;

import com.evrebex.synevel.log.LogConstants;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * RandomIdUtils
 * 随机ID生成器
 */
public class RandomIdUtils {

    private static final String TAG = "RandomIdUtils";
    /**
     * 获取ID,如果有父节点，会在ID前方拼接"@"分割
     *
     * @param prefix 参考父view，由上而下构成多个数组
     * @return 随机字符串
     */
    public static String getId(String[] prefix) {
        // For prefix "a", "b" the result is "a@b@" plus the UUID; a null or empty prefix gives the
        // bare UUID.
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            for (String id : prefix) {
                sb.append(id);
                sb.append("@");
            }
        }
        sb.append(UUID.randomUUID());
        return sb.toString();
    }

    public static String getPrefix(String id) {
        if (!TextUtils.isEmpty(id)) {
            // A UUID string has no '@', so the last one ends the parent part: "a@b@<uuid>" yields
            // "a@b"; null, empty or '@'-free ids yield "".
            int lastAtIndex = id.lastIndexOf("@");
            LogConstants.log(TAG, "last @ index is " + lastAtIndex);
            if (lastAtIndex != -1) {
                return id.substring(0, lastAtIndex);
            }
        }
        return "";
    }

    public static boolean isGroupOf(@NonNull String targetId, @NonNull String[] parent) {
        StringBuilder sb = new StringBuilder();
        for (String pid : parent) {
            sb.append(pid);
            sb.append("@");
        }
        // A substring test, so the joined parents may match anywhere in targetId; an empty parent
        // array builds "" and always matches.
        return targetId.contains(sb.toString());
    }
}
