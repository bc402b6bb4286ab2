/*
 * Wraps a remote VolumeManager RPC client for volume, mute, audio output mode and sound mode.
 * createService creates the client with a generated client id, and release closes it and clears
 * the field. Every other method holds this object's lock while it calls the client. When no client
 * is held, the method calls ReBrowseManager.reBrowse with VolumeManager and a label. A
 * TimeoutException is reported to reBrowse and rethrown as SDKTimeoutException, while other RPC
 * errors are logged and a per-method default is returned. Two methods add handling of their own:
 * getAudioOutputMode maps the remote value through SystemAudioOutputTransformer, and
 * getAvailableAudioOutputModeList falls back to a one-element list.
 */
package com.evrebex.synevel.systemservice.sdk.module.volume;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.module.volume.bean.SystemAudioOutput;
import com.evrebex.synevel.systemservice.sdk.module.volume.bean.SystemAudioOutputTransformer;
import com.evrebex.synevel.systemservice.sdk.rpclib.VolumeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应的远端实体类
 */
public class VolumeManagerProxy implements IRemoteProxy {
    private static final String TAG = "VolumeManagerProxy";
    /**
     * Class used in every reBrowse call; VolumeProxyService reports the same class from
     * getServiceClass.
     */
    private static final Class<? extends Service> CLASS_PROXY = VolumeManager.class;
    /**
     * Null until createService succeeds and after release; every access happens under this
     * object's lock.
     */
    private VolumeManager mAdapter;

    @Override
    public synchronized void createService(String ip, int port, int priority) {
        try {
            // The field changes only if construction succeeds; a failed attempt leaves the earlier
            // value, which may be null.
            mAdapter = new VolumeManager(ip, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }


    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter VolumeManagerProxy release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "VolumeManagerAdapter not null, release");
            mAdapter.release();
            // After this, every method takes its missing-client branch until createService is
            // called again.
            mAdapter = null;
        }
    }

    /**
     * 获取音量
     */
    public final float getVolume() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_getVolume");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The remote call happens inside the lock, so it cannot run at the same time
                    // as release or createService.
                    return mAdapter.getVolume();
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_getVolume, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            // Timeouts go to reBrowse with the exception attached and are then rethrown with the
            // same message as SDKTimeoutException.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_getVolume");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_getVolume: " + Log.getStackTraceString(e));
        }
        // -1 is returned when no client is held or a non-timeout RPC error was logged.
        return -1;
    }

    public final void setVolume(float volume) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_setVolume");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setVolume(volume);
                    // The return skips the missing-client reBrowse below; a successful set
                    // produces no result for the caller.
                    return;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_setVolume, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_setVolume");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_setVolume: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 判断是否静音
     */
    public final boolean isMute() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_isMute");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The remote answer is returned unchanged.
                    return mAdapter.isMute();
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_isMute, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_isMute");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_isMute: " + Log.getStackTraceString(e));
        }
        // Fallback for a missing client or a logged error; it looks the same to the caller as a
        // real unmuted state.
        return false;
    }

    /**
     * @param isMute 是否静音
     */
    public final void setMute(boolean isMute) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_setMute");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setMute(isMute);
                    // The mute flag is forwarded unchanged to the client.
                    return;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_setMute, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_setMute");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_setMute: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置音频输出模式
     */
    public final boolean setAudioOutputMode(@SystemAudioOutput int audioOutput) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_setAudioOutputMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The remote boolean is returned as is, and the mode goes to the client
                    // without passing through SystemAudioOutputTransformer.
                    return mAdapter.setAudioOutput(audioOutput);
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_setAudioOutputMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_setAudioOutputMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_setAudioOutputMode: " + Log.getStackTraceString(e));
        }
        // false is returned on a missing client or a logged RPC error, the same value as a remote
        // refusal.
        return false;
    }


    /**
     * 查询音频输出模式
     */
    public final int getAudioOutputMode() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_getAudioOutputMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The raw value from the client is not returned directly; it is first mapped
                    // by the transformer below.
                    int audioOutput = mAdapter.getAudioOutput();
                    // A new transformer is created on every call, and its to method converts the
                    // raw value into the value that is returned.
                    SystemAudioOutputTransformer transformer = new SystemAudioOutputTransformer();
                    int protocolOutput = transformer.to(audioOutput);
                    return protocolOutput;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_getAudioOutputMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_getAudioOutputMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_getAudioOutputMode: " + Log.getStackTraceString(e));
        }
        // -1 is the fallback when no client is held or a non-timeout error was logged.
        return -1;
    }

    /**
     * 获取设备支持的音频输出列表
     */
    public final List<Integer> getAvailableAudioOutputModeList() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_getAvailableAudioOutputModeList");
        // Starts as an empty local list so the fallback after the try block always has a list to
        // fill.
        List<Integer> audioOutputModes = new ArrayList<>();
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The list from the remote client replaces the local one and is returned
                    // directly, without a copy.
                    audioOutputModes = mAdapter.getAvailableAudioOutputModeList();
                    LogConstants.debug(TAG, "audioOutputModes: " + audioOutputModes.toString());
                    return audioOutputModes;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_getAvailableAudioOutputModeList, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_getAvailableAudioOutputModeList");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_getAvailableAudioOutputModeList: " + Log.getStackTraceString(e));
        }
        // Reached on a missing client or a logged error. In both cases the assignment above never
        // completed, so this is still the local list. After clear and add, the caller receives
        // exactly one element, 2, never an empty list.
        audioOutputModes.clear();
        audioOutputModes.add(2);
        return audioOutputModes;
    }

    /**
     * 设置音效
     */
    public final void setSoundMode(int soundMode) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_setSoundMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The sound mode is forwarded unchanged, and the return skips the reBrowse
                    // call below.
                    mAdapter.setSoundMode(soundMode);
                    return;
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_setSoundMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_setSoundMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_setSoundMode: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 获取音效
     */
    public final int getSoundMode() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter VolumeManagerProxy_getSoundMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    // The remote sound mode is returned unchanged.
                    return mAdapter.getSoundMode();
                }
                ReBrowseManager.reBrowse(CLASS_PROXY, "VolumeManagerProxy_getSoundMode, mAdapter == null.");
            }
        } catch (TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "VolumeManagerProxy_getSoundMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "VolumeManagerProxy_getSoundMode: " + Log.getStackTraceString(e));
        }
        // Fallback when no client is held or a non-timeout error was logged; a caller cannot tell
        // it from a real sound mode of 0.
        return 0;
    }
}
