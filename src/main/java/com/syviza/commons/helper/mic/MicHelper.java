/*
 * Lists USB microphones, reads the system properties that describe which microphone is open and
 * which app opened it, and stores the microphone to use. getAllMicList first resets the audio port
 * generation, then fills a shared static map from input device address to product name.
 * setCurrentMic can take its name from that map, so it depends on an earlier listing. Selecting a
 * microphone writes the name and address properties and then calls restartMic.
 */
package com.syviza.commons.helper.mic;

import android.content.Context;
import android.media.AudioDeviceAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioSystem;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class MicHelper
{
    private static final String TAG = "MicHelper";

    /**
     * A single shared map that every getAllMicList call clears, refills and returns as is, so all
     * callers hold the same instance and see the next refresh.
     */
    private static LinkedHashMap<String, Object> mAllMicMap = new LinkedHashMap<String, Object>();

    public static final String PROP_CUR_OPEN_PKG_HW = "media.usb.mic.open.hw.pkg"; //打开 mic 的app，硬件打开
    public static final String PROP_CUR_OPEN_PKG_SW = "media.usb.mic.open.sw.pkg";// 打开 mic 的app, 软件打开
    public static final String PROP_CUR_OPEN_MODE = "media.usb.mic.open.mode"; //打开的模式，硬件/软件
    public static final String PROP_CUR_OPEN_ADDR = "media.usb.mic.open.addr";//当前打开的麦克风

    public static final String PROP_SEL_ADDR = "persist.sys.usb.mic.sel.addr"; //重启生效的麦克风地址
    public static final String PROP_SEL_NAME = "persist.sys.usb.mic.sel.name"; //重启生效的麦克风名称


    public static String getSelectMicAddr()
    {
        // Returns an empty string when no selection has been stored, as do the other getters that
        // pass "" as the default.
        return SystemProperties.get(PROP_SEL_ADDR, "");
    }

    public static String getSelectMicName()
    {
        return SystemProperties.get(PROP_SEL_NAME, "");
    }

    public static String updateMicOpenAddr(){
        return SystemProperties.get(PROP_CUR_OPEN_ADDR, "");
    }

    public static String updateMicOpenMode(){
        return SystemProperties.get(PROP_CUR_OPEN_MODE, "");
    }

    public static void updateOpenPkg(){
        String hw_pkg = SystemProperties.get(PROP_CUR_OPEN_PKG_HW, "");
        String sw_pkg = SystemProperties.get(PROP_CUR_OPEN_PKG_SW, "");
        String str = "打开 MIC 的 Apps: ";
        str += hw_pkg;
        if(!sw_pkg.isEmpty()) str += (", " + sw_pkg);

    }

    private static int restartMic()
    {
        // Passes a device built from type 0 and the strings "restart" and "all_in", with state -1
        // and the default format, to the audio system, and returns the status code it reports.
        return AudioSystem.setDeviceConnectionState(new AudioDeviceAttributes(0,
                "restart", "all_in"), -1, AudioSystem.AUDIO_FORMAT_DEFAULT);
    }

    private static void resetAudioPortGeneration()
    {
        try
        {
            // resetAudioPortGeneration is not public, so it is reached by reflection with
            // setAccessible. Any failure, such as a missing method, is logged and swallowed, and
            // the device listing still goes ahead.
            Class<?> mAudioManagerClazz = Class.forName("android.media.AudioManager");
            Method mResetAudioPortGeneration = mAudioManagerClazz.getDeclaredMethod("resetAudioPortGeneration");
            mResetAudioPortGeneration.setAccessible(true);
            mResetAudioPortGeneration.invoke(null);
        } catch (Exception e)
        {
            Log.e(TAG, "e=" + e);
        }
    }

    /**
     * API>=23 获取所有 USB mic
     *
     * @param mContext
     */
    public static LinkedHashMap<String, Object> getAllMicList(Context mContext)
    {
        mAllMicMap.clear();

        resetAudioPortGeneration();

        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // AudioManager.getDevices exists only from API 23, so on older releases the map is cleared
        // and returned empty.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            AudioDeviceInfo[] adi = am.getDevices(AudioManager.GET_DEVICES_INPUTS);
            for (int i = 0; i < adi.length; i++)
            {
                //只获取 USB 设备 的 mic
                if (adi[i].getType() == AudioDeviceInfo.TYPE_USB_DEVICE)
                {
                    // Only TYPE_USB_DEVICE inputs are kept. Because the map is keyed by address,
                    // two inputs with the same address keep only the last product name.
                    mAllMicMap.put(adi[i].getAddress().toString(), adi[i].getProductName().toString());
                }
            }
        }

        return mAllMicMap;
    }

    public static void setCurrentMic(String mAddr, String mName)
    {
        String addr ="";
        // The stored name is the caller's; without one it comes from the map filled by the last
        // getAllMicList call.
        String name = mName != null ? mName : (String) mAllMicMap.get(mAddr);
        addr= mAddr;
        SystemProperties.set(PROP_SEL_NAME, name);
        SystemProperties.set(PROP_SEL_ADDR, addr);
        // Runs only after both properties are written; its status code is discarded.
        restartMic();
    }

}
