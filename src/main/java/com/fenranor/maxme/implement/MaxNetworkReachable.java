/*
 * Watches connectivity broadcasts and reduces the active network to one of five integer codes.
 * Each new code is reported, together with the previous one, to a single listener. start registers
 * this object with the stored context and stop unregisters it, and the mIsMonitor flag makes
 * repeated calls harmless. The last code is kept in mReachableType between broadcasts.
 */
package com.fenranor.maxme.implement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MaxNetworkReachable extends BroadcastReceiver {
    private Context mContext;
    private boolean mIsMonitor = false;

    public static final int REACHABLE_TYPE_UNKNOWN = -2;
    public static final int REACHABLE_TYPE_NONE = -1;
    public static final int REACHABLE_TYPE_MOBILE = 0;
    public static final int REACHABLE_TYPE_WIFI = 1;
    public static final int REACHABLE_TYPE_WIRED = 2;
    /**
     * Starts at UNKNOWN, so the first broadcast after construction reports oldType as -2.
     */
    private int mReachableType = REACHABLE_TYPE_UNKNOWN;

    interface IReachableListener {
        void onReachableChanged(int newType, int oldType);
    }

    private IReachableListener mReachableListener;

    public MaxNetworkReachable(Context pContext) {
        this.mContext = pContext;
    }

    void start() {
        if (mIsMonitor) {
            return;
        }
        mIsMonitor = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.mContext.registerReceiver(this, filter);
    }

    void stop() {
        if (!mIsMonitor) {
            return;
        }
        mIsMonitor = false;
        // Guarded by mIsMonitor because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        this.mContext.unregisterReceiver(this);
    }

    void setOnReachableListener(IReachableListener pReachableListener) {
        this.mReachableListener = pReachableListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectionManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        int oldtype = mReachableType;
        // A missing active network, or one that is not available, counts as NONE. For example,
        // losing Wi-Fi reports newType -1 with oldType 1.
        if (networkInfo != null && networkInfo.isAvailable()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    mReachableType = REACHABLE_TYPE_WIRED;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    mReachableType = REACHABLE_TYPE_MOBILE;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    mReachableType = REACHABLE_TYPE_WIFI;
                    break;
                // Any network type other than ethernet, mobile or Wi-Fi also maps to NONE.
                default:
                    mReachableType = REACHABLE_TYPE_NONE;
            }
        } else {
            mReachableType = REACHABLE_TYPE_NONE;
        }
        // The listener is called on every broadcast, even when the code did not change, so newType
        // may equal oldType.
        if (this.mReachableListener != null) {
            this.mReachableListener.onReachableChanged(mReachableType, oldtype);
        }
    }
}
