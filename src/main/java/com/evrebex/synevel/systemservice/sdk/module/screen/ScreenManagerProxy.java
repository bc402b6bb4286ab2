/*
 * Wraps one remote ScreenManager RPC client behind a synchronous facade for screen settings:
 * contrast, backlight, auto-brightness, screen power, screen saver, daydream and picture mode.
 * createService builds the client from an address and a newly generated client id, each accessor
 * forwards exactly one call to it, and release tears it down and clears the field. Every method
 * takes this instance's monitor around its access to the client, so no call can see the client
 * being replaced or released mid-call. A missing client, a timeout or a failed construction is
 * reported to ReBrowseManager.reBrowse, and timeouts reach the caller as SDKTimeoutException.
 * Other RPC errors in the accessors are only logged and turned into a fallback return value.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.ScreenManager;

public class ScreenManagerProxy implements IRemoteProxy {
    /**
     * Log tag, and also the prefix of every label passed to the log and to reBrowse. For example,
     * getBackLight reports the label "ScreenManagerProxy_getBacklight".
     */
    private static final String TAG = "ScreenManagerProxy";
    /**
     * Passed as the first argument of every reBrowse call in this class, identifying the
     * ScreenManager client type together with the label.
     */
    private static final Class<? extends Service> CLASS_PROXY = ScreenManager.class;

    /**
     * Builds a fresh ScreenManager for ip and port under a newly generated client id and stores it
     * as the current client. It takes the same monitor as every accessor, so no accessor runs
     * against the field while it is being assigned. If the constructor throws
     * WebsocketRpcException, the assignment never happens. mAdapter then keeps whatever it held
     * before, which is null on first use, and the failure is printed and reported with the label
     * "createService".
     */
    @Override
    public synchronized void createService(final String ip, final int port, final int priority) {
        try {
            // A new id is generated on every call, so each client built here gets its own id
            // rather than reusing a previous one.
            String id = ClientIdGenerator.generateClientId();
            mAdapter = new ScreenManager(ip, port, id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    /**
     * Releases the current client and clears the field, so later accessors take their null branch
     * until createService succeeds again. Because of the null check, a second release, or a
     * release before any createService, only writes the entry log line.
     */
    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter " + TAG + " release");
        if (mAdapter != null) {
            LogConstants.info(TAG, "ScreenManagerAdapter not null, release");
            mAdapter.release();
            // Cleared right after release so no accessor can forward a call to a client that has
            // already been released.
            mAdapter = null;
        }
    }

    /**
     * The current RPC client, or null before createService succeeds and after release. It is read
     * and written only while holding this proxy's monitor.
     */
    private ScreenManager mAdapter;

    /**
     * Returns the remote contrast value. The debug log runs outside the lock, but the null check
     * and the full RPC round trip run inside it. A slow or hanging call therefore blocks every
     * other method on this proxy until it returns or fails.
     */
    public final float getContrast() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getContrast");
        try {
            // The null check and the call share one lock scope, so release cannot null the field
            // between the check and the call.
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getContrast();
                } else {
                    // There is no client yet, or it has been released: the miss is reported and
                    // execution falls through to the fallback return at the end.
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_getContrast, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            // A timeout is reported together with its exception and then rethrown, so the caller
            // gets no fallback value in this case. This label is literally the same string as TAG
            // + "_getContrast".
            ReBrowseManager.reBrowse(CLASS_PROXY,e, "ScreenManagerProxy" + "_getContrast");
            // Only the timeout's message is passed on to the new exception.
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            // Any other RPC error is printed, logged with its stack trace and swallowed here.
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getContrast: " + Log.getStackTraceString(e));
        }
        // This fallback covers both a null client and a non-timeout RPC error. It is returned as
        // -1.0f, which callers cannot tell apart from a remote value of -1.
        return -1;
    }

    /**
     * Sends a contrast value and returns true as soon as the remote call returns without throwing;
     * the value the remote side ends up with is not read back. It returns false for a missing
     * client or a logged RPC error and throws SDKTimeoutException on a timeout.
     */
    public final boolean setContrast(final float contrast) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setContrast");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setContrast(contrast);
                    // Reached only when setContrast did not throw.
                    return true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setContrast, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setContrast");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setContrast: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Follows the same flow as getContrast but forwards to getBacklight. For example, with no
     * client it reports "ScreenManagerProxy_getBacklight, mAdapter == null." and returns -1.0f.
     */
    public final float getBackLight() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getBacklight");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getBacklight();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_getBacklight, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_getBacklight");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getBacklight: " + Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * Follows the same flow as setContrast. It returns true only when the remote setBackLight call
     * came back normally, and false for a missing client or a logged RPC error.
     */
    public final boolean setBackLight(final float backLight) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setBackLight");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setBackLight(backLight);
                    return true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setBackLight, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setBackLight");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setBackLight: " + Log.getStackTraceString(e));
        }
        return  false;
    }

    /**
     * Forwards to the client's isAutoBrightnessOn. A false result means either that
     * auto-brightness is off or that the call could not be made, because the fallback is also
     * false. Only a timeout is distinguishable, since it arrives as an exception.
     */
    public final boolean isAutoBrightOn() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_isAutoBrightOn");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isAutoBrightnessOn();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_isAutoBrightOn, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_isAutoBrightOn");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_isAutoBrightOn: " + Log.getStackTraceString(e));
        }
        return false;
    }


    /**
     * Unlike the boolean setters, this method returns nothing. A missing client or a non-timeout
     * RPC error therefore leaves the caller with no signal besides the log and the reBrowse
     * report; only a timeout reaches the caller, as SDKTimeoutException.
     */
    public final void setAutoBrightnessEnable(final boolean isEnable) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setAutoBrightnessEnable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setAutoBrightness(isEnable);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setAutoBrightnessEnable, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setAutoBrightnessEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setAutoBrightnessEnable: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Void forwarder for the client's disableAutoLight. Failures other than a timeout are only
     * logged or reported, never returned.
     */
    public final void disableAutoLight() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_disableAutoLight");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.disableAutoLight();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_disableAutoLight, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_disableAutoLight");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_disableAutoLight: " + Log.getStackTraceString(e));
        }
    }


    /**
     * Forwards autoLightStrength unchanged to the client's restoreAutoLight. No range check is
     * made here, so any float, negative values included, goes to the remote side as given.
     */
    public final void restoreAutoLight(final float autoLightStrength ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_restoreAutoLight");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.restoreAutoLight(autoLightStrength);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_restoreAutoLight, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_restoreAutoLight");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_restoreAutoLight: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the remote screen-on state. As with the other boolean getters, false covers both a
     * screen that is off and a call that failed without timing out.
     */
    public final boolean isScreenOn() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_isScreenOn");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isScreenOn();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_isScreenOn, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_isScreenOn");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_isScreenOn: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Sends the requested power state, and true only means the call completed. For example, if
     * setScreenOn(true) times out, it reports "ScreenManagerProxy_setScreenOn" with the exception
     * and throws SDKTimeoutException instead of returning.
     */
    public final boolean setScreenOn(final boolean isOn) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setScreenOn");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setScreenOn(isOn);
                    return true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setScreenOn, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setScreenOn");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setScreenOn: " + Log.getStackTraceString(e));
        }
        return false;
    }


    /**
     * Sends the screen-saver enable flag. It returns true when the call completed and false for a
     * missing client or a logged RPC error.
     */
    public final boolean setScreenSaveEnable(final boolean isEnable ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setScreenSaveEnable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setScreenSaveEnable(isEnable);
                    return true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setScreenSaveEnable, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setScreenSaveEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setScreenSaveEnable: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Reads the remote screen-saver enable flag. The fallback false is the same value as a genuine
     * disabled state.
     */
    public final boolean getScreenSaveEnable() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getScreenSaveEnable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getScreenSaveEnable();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG + "_getScreenSaveEnable, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_getScreenSaveEnable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getScreenSaveEnable: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Passes screenSaveTime through without checking it, so zero, negative or very large values
     * reach the remote side as given. The boolean result says only whether the call completed.
     */
    public final boolean setScreenSaveTime(final int screenSaveTime ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setScreenSaveTime");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setScreenSaveTime(screenSaveTime);
                    return true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setScreenSaveTime, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setScreenSaveTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setScreenSaveTime: " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Returns the remote screen-saver time, or -1 when no client is set or a non-timeout RPC error
     * occurred.
     */
    public final int getScreenSaveTime() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getScreenSaveTime");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getScreenSaveTime();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_getScreenSaveTime, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_getScreenSaveTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getScreenSaveTime: " + Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * Sends a no-argument heartbeat call and returns true when it completed. The call takes the
     * proxy lock, so a heartbeat can wait behind any other slow call on this proxy.
     */
    public final boolean screenSaveReadyHeartBeat() throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_screenSaveReadyHeartBeat");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.screenSaveReadyHeartBeat();
                    return  true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_screenSaveReadyHeartBeat, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_screenSaveReadyHeartBeat");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_screenSaveReadyHeartBeat: " + Log.getStackTraceString(e));
        }
        return  false;
    }


    /**
     * Makes a no-argument remote call. It returns true when the call completed, false when it
     * could not be made, and throws SDKTimeoutException on a timeout.
     */
    public final boolean screenSaveAbort( ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_screenSaveAbort");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.screenSaveAbort();
                    return  true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_screenSaveAbort, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_screenSaveAbort");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_screenSaveAbort: " + Log.getStackTraceString(e));
        }
        return  false;
    }

    /**
     * Follows the same pattern as screenSaveAbort, forwarding to the client's
     * resetScreenSaveTimer.
     */
    public final boolean resetScreenSaveTimer( ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_resetScreenSaveTimer");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.resetScreenSaveTimer();
                    return  true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_resetScreenSaveTimer, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_resetScreenSaveTimer");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_resetScreenSaveTimer: " + Log.getStackTraceString(e));
        }
        return false;
    }


    /**
     * Passes dayDreamTime through without checking it and returns whether the call completed.
     */
    public final boolean setDayDreamTime(final int dayDreamTime ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setDayDreamTime");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setDayDreamTime(dayDreamTime);
                    return  true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setDayDreamTime, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setDayDreamTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setDayDreamTime: " + Log.getStackTraceString(e));
        }
        return  false;
    }

    /**
     * Returns the remote daydream time, falling back to -1 in the same cases as getScreenSaveTime.
     */
    public final int getDayDreamTime( ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getDayDreamTime");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getDayDreamTime();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_getDayDreamTime, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_getDayDreamTime");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getDayDreamTime: " + Log.getStackTraceString(e));
        }
        return  -1;
    }


    /**
     * Sends the daydream on/off flag. True means the call completed, not that the remote state
     * actually changed.
     */
    public final boolean setDayDreamOn(final boolean isOn ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setDayDreamOn");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setDayDreamOn(isOn);
                    return  true;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setDayDreamOn, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setDayDreamOn");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setDayDreamOn: " + Log.getStackTraceString(e));
        }
        return  false;
    }

    /**
     * Queries whether auto-brightness is available. False is also the fallback when the query
     * could not be made.
     */
    public final boolean isAutoBrightnessAvailable(  ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_isAutoBrightnessAvailable");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isAutoBrightnessAvailable();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_isAutoBrightnessAvailable, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_isAutoBrightnessAvailable");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_isAutoBrightnessAvailable: " + Log.getStackTraceString(e));
        }
        return  false;
    }

    /**
     * Reads the remote daydream state, with the same shared false fallback as the other boolean
     * getters.
     */
    public final boolean isDayDreamOn(  ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_isDayDreamOn");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.isDayDreamOn();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_isDayDreamOn, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_isDayDreamOn");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_isDayDreamOn: " + Log.getStackTraceString(e));
        }
        return  false;
    }


    /**
     * Returns the remote picture mode as an int, or -1 when there is no client or a non-timeout
     * RPC error occurred.
     */
    public final int getPictureMode(  ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_getPictureMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    return mAdapter.getPictureMode();
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_getPictureMode, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_getPictureMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_getPictureMode: " + Log.getStackTraceString(e));
        }
        return  -1;
    }


    /**
     * Forwards miPictureMode unchanged, with no validation. As a void method, it gives the caller
     * no failure signal except SDKTimeoutException on a timeout.
     */
    public final void setPictureMode(final int miPictureMode  ) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter " + TAG + "_setPictureMode");
        try {
            synchronized (this) {
                if (mAdapter != null) {
                    mAdapter.setPictureMode(miPictureMode);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY,TAG +  "_setPictureMode, mAdapter == null.");
                }
            }
        } catch (com.evrebex.synevel.libwsrpc.core.exception.TimeoutException e) {
            ReBrowseManager.reBrowse(CLASS_PROXY,e, TAG + "_setPictureMode");
            throw new SDKTimeoutException(e.getMessage());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, TAG + "_setPictureMode: " + Log.getStackTraceString(e));
        }
    }
}
