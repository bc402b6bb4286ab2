/*
 * Static helpers that collect device and app facts as display strings or numbers. The sources are
 * the touch-type and product-model system properties, ActivityManager memory figures,
 * PackageManager app details, the Hardware line of /proc/cpuinfo, and external-storage sizes from
 * StatFs. The methods share no state and can be called in any order. A method that takes a Context
 * uses it only for system services, resources or size formatting.
 */
package com.evrebex.synevel.libanalyze.core.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.evrebex.synevel.libanalyze.R;
import com.renvivex.fridayreport.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DataUtil {

    // 设备类型 key 值
    final static String DEVICE_TOUCH_TYPE_KEY = "ro.renvivex.touch_type";

    // 设备类型的属性值「非触摸」
    final static String VALUE_TOUCH_TYPE_NULL = "NULL_TOUCH";
    // 设备类型的属性值「红外触摸」
    final static String VALUE_TOUCH_TYPE_IR = "IR_TOUCH";
    // 设备类型的属性值「红外触摸 + 电磁笔」
    final static String VALUE_TOUCH_TYPE_IR_EMR = "IR_EMR_TOUCH";
    // 设备类型的属性值「电容触摸 + 电磁笔」
    final static String VALUE_TOUCH_TYPE_CAP_EMR = "CAP_EMR_TOUCH";

    /**
     * 获取设备类型字符串
     */
    public static String getTouchType(Context context) {
        // SystemProperties is a hidden platform class, so this needs a platform build. A missing
        // property reads as empty and yields an empty string. VALUE_TOUCH_TYPE_NULL has no branch
        // below, so a non-touch device also gets an empty string.
        String touchType = SystemProperties.get(DEVICE_TOUCH_TYPE_KEY);
        if (TextUtils.isEmpty(touchType)) {
            return "";
        }
        // Matching is exact and case-sensitive, and each recognised value maps to a localized
        // label from the module's resources.
        if (VALUE_TOUCH_TYPE_IR.equals(touchType)) {
            return context.getString(R.string.touch_type_ir);
        } else if (VALUE_TOUCH_TYPE_IR_EMR.equals(touchType)) {
            return context.getString(R.string.touch_type_ir_emr);
        } else if (VALUE_TOUCH_TYPE_CAP_EMR.equals(touchType)) {
            return context.getString(R.string.touch_type_cap_emr);
        }
        return "";
    }

    /**
     * 获取系统可用内存
     */
    public static String getSystemAvailMem(Context mContext) {
        // availMem is a byte count, and Formatter turns it into human-readable text, so callers
        // get a string rather than a number to compare.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        //系统可用内存的字节大小
        long memSize = memoryInfo.availMem;
        //字符类型转换
        String availMemStr = Formatter.formatFileSize(mContext, memSize);
        return availMemStr;
    }

    public static String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            // Flags of 0 request no extra metadata, and the package name is this app's own, so the
            // lookup targets the running app.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The label comes back as a CharSequence and is cast to String for the caller.
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    public static String getTargetSDKVersion(Context context) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Concatenating with an empty string converts the int, so a target SDK of 30 becomes "30".
        return "" + targetSdkVersion;
    }

    /**
     * 获取 CPU 信息
     */
    public static String getCpuInfo() {
        // Declared outside the try so the code after finally can still see the last line read.
        String cpuInfo = null;
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            localBufferedReader = new BufferedReader(fr, 1024);
            // Lines are read with a 1024-char buffer. The first line containing "Hardware" wins,
            // and the text between its first and second colon is returned untrimmed, so "Hardware
            // : Foo" gives " Foo".
            while ((cpuInfo = localBufferedReader.readLine()) != null) {
                if (cpuInfo.contains("Hardware")) {
                    return cpuInfo.split(":")[1];
                }
            }
        } catch (FileNotFoundException e) {
            LogUtil.e("File not found exception when reading cpu info", e);
        } catch (IOException e) {
            LogUtil.e("io exception when reading cpu info", e);
        } finally {
            // Both readers are closed in finally even after the early return, each in its own try,
            // so a failure closing one does not skip the other.
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    LogUtil.e("io exception when closing buffered reader", e);
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    LogUtil.e("io exception when closing buffered reader", e);
                }
            }
        }
        // 读取中断时，取最后读到的一行中冒号之后的内容
        if (cpuInfo != null) {
            int startIndex = cpuInfo.indexOf(':') + 1;
            return cpuInfo.substring(startIndex).trim();
        }
        // Reached when no line contained Hardware, because the loop then ends on a null read, or
        // when the file could not be opened.
        return "";
    }

    /**
     * 获取 RAM（运行内存）信息
     */
    public static long getTotalMemorySize(Context context) {

        // Unlike getSystemAvailMem, this returns a plain number rather than formatted text.
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // 返回的数据单位为 byte，这里以 M 为单位取整
        long ram = memInfo.totalMem / (1024 * 1024);
        // For example, a totalMem of 3,221,225,472 bytes gives 3072. Integer division drops any
        // fraction of a MiB.
        return ram;
    }

    /**
     * 获取 SD 卡总共大小
     */
    public static String getSDTotalSize(Context context) {
        // The size is that of primary external storage, which may be emulated internal storage
        // rather than a removable card. Block size and count are held in long so their product
        // cannot overflow int: 4096-byte blocks times 8,000,000 blocks is 32,768,000,000 bytes.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(context, blockSize * totalBlocks);
    }

    /**
     * 获取 SD 卡可用剩余大小
     */
    public static String getSDAvailableSize(Context context) {
        // Same as getSDTotalSize, but it uses the blocks available to apps, which excludes blocks
        // reserved for the system.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }

    /**
     * 获取当前屏幕的物理尺寸(**inch)
     */
    public static String getScreenPhysicalSize() {
        // Only the model text before the first '-' is scanned, and its first run of digits is read
        // as a decimal number, so "65XY2-Z" gives 65 and "65inch".
        String model = SystemProperties.get("ro.product.model");
        int tens = 0;
        int single = 0;
        // When the model is empty no digits are read and the result is "0inch".
        if (!TextUtils.isEmpty(model)) {
            String[] split = model.split("-");
            String panelInfo = split[0];
            for (int i = 0; i < panelInfo.length(); i++) {
                char item = panelInfo.charAt(i);
                if (Character.isDigit(item)) {
                    // Leading zeros are skipped; the first run of digits gives the size.
                    tens = tens * 10 + Character.getNumericValue(item);
                } else if (tens != 0) {
                    // The first non-digit after a non-zero value ends the scan. Non-digits before
                    // any non-zero digit are skipped.
                    break;
                }
            }
        }
        // tens + single is integer addition done before the string join, so 65 and 0 give
        // "65inch", not "650inch".
        return tens + single + "inch";
    }


}
