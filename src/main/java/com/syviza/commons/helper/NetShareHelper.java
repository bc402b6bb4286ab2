/*
 * Controls a USB Wi-Fi access point and its DHCP settings through Android system properties. Four
 * configuration objects cover Ethernet DHCP, hotspot DHCP, hotspot settings and radio debug
 * settings. Each is parsed lazily from persist.sys.* properties by its getter, can be replaced by
 * a setter, and is written back with the others by syncNetShareConfigs. Native services are
 * started and stopped by writing their names to ctl.start and ctl.stop, and their state is read
 * from init.svc.<name>. startHotspot and stopHotspot run on background threads sharing one lock
 * and broadcast the outcome, which needs a Context from init.
 */
package com.syviza.commons.helper;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.util.Log;

import com.syviza.commons.constant.PropertyHelper;

/**
 * Singleton reached through getInstance. The one instance caches the configuration objects, so
 * edits made on objects returned by the getters are exactly what syncNetShareConfigs writes.
 */
public class NetShareHelper {
    private static final String TAG = "NetShareHelper";

    /**
     * Touch-A无线网卡(RTL8192DU)的VendorID
     */
    public static final int VENDOR_ID_8192DU = 3034;
    /**
     * Touch-A无线网卡A1(RTL8192DU)的ProductID
     */
    public static final int PRODUCT_ID_8192DU_A = 33171;
    /**
     * Touch-A无线网卡A2(RTL8192DU)的ProductID
     */
    public static final int PRODUCT_ID_8192DU_B = 33172;
    /**
     * Touch-B无线网卡(RTL8812AU)的VendorID
     */
    public static final int VENDOR_ID_8812AU = 3034;
    /**
     * Touch-B无线网卡A1(RTL8812AU)的ProductID
     */
    public static final int PRODUCT_ID_8812AU_A = 34834;
    /**
     * Touch-B无线网卡A2(RTL8812AU)的ProductID
     */
    public static final int PRODUCT_ID_8812AU_B = 34842;
    /**
     * Holds property keys, service names, broadcast actions and defaults used by the outer class;
     * the private constructor keeps it from being instantiated. The comma-separated defaults are
     * split by the outer class and must keep the field counts the config constructors index: four
     * range fields, three option fields and four debug fields.
     */
    public final class Constants {
        // action
        public static final String ACTION_AP_PLUGIN = "com.renvivex.ap.PLUGIN";
        public static final String ACTION_AP_PLUGOUT = "com.renvivex.ap.PLUGOUT";
        public static final String ACTION_AP_STARTING = "com.renvivex.ap.STARTING";
        public static final String ACTION_AP_STARTED = "com.renvivex.ap.STARTED";
        public static final String ACTION_AP_STOPPED = "com.renvivex.ap.STOPPED";
        public static final String ACTION_AP_FAILED = "com.renvivex.ap.FAILED";

        public static final int AP_STARTED = 1;
        public static final int AP_STARTING = 2;
        public static final int AP_START_FAILED = 3;
        public static final int AP_STOPPED = 4;
        public static final int AP_STOPPING = 5;
        public static final int AP_STOP_FAILED = 6;
        public static final int AP_UNKNOWN = 7;
        public static final int AP_PLUGOUT = 8;
        public static final int AP_PLUGIN = 9;
        public static final int AP_FAILED = 10;
        public static final int AP_RESTARTING = 11;
        public static final int AP_RESTARTED = 12;
        // prifix
        public static final String SERVICE_PRIFIX = "init.svc.";
        // running status
        public static final String SERVICE_RUNNING = "running";
        // dhcp config
        public static final String PERSIST_DHCP_RANGE0 = "persist.sys.dhcp_range0";
        public static final String PERSIST_DHCP_RANGE1 = "persist.sys.dhcp_range1";
        public static final String PERSIST_DHCP_OPTION0 = "persist.sys.dhcp_option0";
        public static final String PERSIST_DHCP_OPTION1 = "persist.sys.dhcp_option1";
        // dnsmasq

        public static final String SERVICE_DNSMASQ_INIT = "dnsmasq_init";
        public static final String SERVICE_DNSMASQ_SERVICE = "dnsmasq_service";
        // hostapd
        public static final String SERVICE_HOSTAPD_INIT = "hostapd_init";
        public static final String SERVICE_HOSTAPD_SERVICE = "hostapd_service";
        // accsspoint
        public static final String SERVICE_LOAD_CFGDRIVER = "load_cfgdriver";
        public static final String SERVICE_LOAD_APDRIVERS = "load_apdrivers";
        public static final String SERVICE_UNLOAD_APDRIVERS = "unload_apdrivers";
        // prog
        public static final String CTL_START = "ctl.start";
        /**
         * Writing a service name to ctl.start or ctl.stop asks Android init to start or stop that
         * service; startService and stopService do exactly this.
         */
        public static final String CTL_STOP = "ctl.stop";
        // hotspot config
        public static final String PERSIST_AP_STATUS = "persist.sys.ap.status";
        public static final String PERSIST_AP_SSID = "persist.sys.ap.ssid";
        public static final String PERSIST_AP_PASSWD = "persist.sys.ap.passwd";
        public static final String PERSIST_AP_BAND = "persist.sys.ap.band";
        public static final String PERSIST_AP_DEBUG = "persist.sys.ap.debug";
        // hotspot band
        public static final String AP_BAND_5G = "5g";
        public static final String AP_BAND_2G4 = "2g4";
        // hotspot defaults
        public static final String DEFAULT_AP_BAND = "5g";
        public static final String DEFAULT_AP_PASSWD = "12345678";
        /**
         * 默认各AP配置，hw_mode,max_num_sta,channel,ht_capab
         */
        public static final String DEFAULT_AP_DEBUG = "a,8,36,[SHORT-GI-20][SHORT-GI-40][HT40+]";
        //默认以太网AP DHCP配置，dhcp_start,dhcp_end,dhcp_mask,max_dhcp_leases
        public static final String DEFAULT_DHCP_RANGE0 = "192.168.53.100,192.168.53.200,255.255.255.0,12h";
        //默认以太网AP DHCP配置，router,dns,subnet
        public static final String DEFAULT_DHCP_OPTION0 = "192.168.53.1,8.8.8.8,8.8.4.4";
        //默认Wifi AP DHCP配置，dhcp_start,dhcp_end,dhcp_mask,max_dhcp_leases
        public static final String DEFAULT_DHCP_RANGE1 = "192.168.54.100,192.168.54.200,255.255.255.0,12h";
        //默认Wifi AP DHCP配置，router,dns,subnet
        public static final String DEFAULT_DHCP_OPTION1 = "192.168.54.1,8.8.8.8,8.8.4.4";


        private Constants() {
        }
    }

    /**
     * Held by the start and stop worker threads for their whole run. A stop requested while a
     * start is still retrying therefore waits until the start thread has broadcast its result.
     */
    private static final Object LOCK = new Object();

    // ------------------------------------------------------------
    // singleton instance
    // ------------------------------------------------------------
    private volatile static NetShareHelper mInstance;

    /**
     * Stays null until init is called. sendBroadcast dereferences it, so init must run before
     * startHotspot or stopHotspot reach their broadcast.
     */
    private Context mContext;

    // hotspot config
    private HotspotConfig mHotspotConfig;
    /**
     * Each cached config stays null until its getter builds it or a setter assigns it;
     * syncNetShareConfigs skips any entry that is still null.
     */
    private DHCPConfig mEthDHCPConfig;
    private DHCPConfig mHotspotDHCPConfig;
    private HotspotDebugConfig mHotspotDebugConfig;

    public void init(Context context) {
        this.mContext = context;
    }

    private NetShareHelper() {
        initNetShareConfig();
    }

    private void initEthDHCPConfig() {
        String range = SystemProperties.get(Constants.PERSIST_DHCP_RANGE0, Constants.DEFAULT_DHCP_RANGE0);
        String option = SystemProperties.get(Constants.PERSIST_DHCP_OPTION0, Constants.DEFAULT_DHCP_OPTION0);
        mEthDHCPConfig = new DHCPConfig(range.split(","), option.split(","));
    }

    private void saveEthDHCPConfig() {
        if (mEthDHCPConfig == null) {
            return;
        }
        // getRange and getOption rebuild the same comma layout that initEthDHCPConfig splits, so a
        // saved value reads back into the same fields.
        SystemProperties.set(Constants.PERSIST_DHCP_RANGE0, mEthDHCPConfig.getRange());
        SystemProperties.set(Constants.PERSIST_DHCP_OPTION0, mEthDHCPConfig.getOption());
    }

    private void initHotspotDHCPConfig() {
        // Parses the same way as the Ethernet config, but reads the range1 and option1 properties
        // and falls back to the 192.168.54.x defaults.
        String range = SystemProperties.get(Constants.PERSIST_DHCP_RANGE1, Constants.DEFAULT_DHCP_RANGE1);
        String option = SystemProperties.get(Constants.PERSIST_DHCP_OPTION1, Constants.DEFAULT_DHCP_OPTION1);
        mHotspotDHCPConfig = new DHCPConfig(range.split(","), option.split(","));
    }

    private void saveHotspotDHCPConfig() {
        if (mHotspotDHCPConfig == null) {
            return;
        }
        SystemProperties.set(Constants.PERSIST_DHCP_RANGE1, mHotspotDHCPConfig.getRange());
        SystemProperties.set(Constants.PERSIST_DHCP_OPTION1, mHotspotDHCPConfig.getOption());
    }

    private void initHotspotConfig() {
        // When no SSID is stored, the default is "SYVIZA-" followed by whatever
        // PropertyHelper.getEthMAC returns. The password and band fall back to the Constants
        // defaults, with band "5g".
        mHotspotConfig = new HotspotConfig(
                SystemProperties.get(Constants.PERSIST_AP_SSID, "SYVIZA-" + PropertyHelper.getEthMAC()),
                SystemProperties.get(Constants.PERSIST_AP_PASSWD, Constants.DEFAULT_AP_PASSWD),
                SystemProperties.get(Constants.PERSIST_AP_BAND, Constants.DEFAULT_AP_BAND));
    }

    private void saveHotspotConfig() {
        if (mHotspotConfig == null) {
            return;
        }
        SystemProperties.set(Constants.PERSIST_AP_SSID, mHotspotConfig.getSsid());
        SystemProperties.set(Constants.PERSIST_AP_PASSWD, mHotspotConfig.getPasswd());
        SystemProperties.set(Constants.PERSIST_AP_BAND, mHotspotConfig.getBand());
    }

    private void initHotspotDebugConfig() {
        // The default splits into hwMode "a", maxNumSta "8", channel "36" and htCapab
        // "[SHORT-GI-20][SHORT-GI-40][HT40+]". The HT flags contain no comma, so exactly four
        // fields come out of the split.
        mHotspotDebugConfig = new HotspotDebugConfig(SystemProperties.get(Constants.PERSIST_AP_DEBUG,
                Constants.DEFAULT_AP_DEBUG).split(","));
    }

    private void saveHotspotDebugConfig() {
        if (mHotspotDebugConfig == null) {
            return;
        }
        SystemProperties.set(Constants.PERSIST_AP_DEBUG, mHotspotDebugConfig.getDebugConfig());
    }

    /**
     * The first call parses the properties, and later calls return the same object. Calling
     * setters on that object changes what a later sync writes.
     */
    public DHCPConfig getEthDHCPConfig() {
        if (mEthDHCPConfig == null) {
            initEthDHCPConfig();
        }
        return mEthDHCPConfig;
    }

    /**
     * Caches lazily in the same way as getEthDHCPConfig, using the hotspot DHCP properties.
     */
    public DHCPConfig getHotspotDHCPConfig() {
        if (mHotspotDHCPConfig == null) {
            initHotspotDHCPConfig();
        }
        return mHotspotDHCPConfig;
    }

    public HotspotConfig getHotspotConfig() {
        if (mHotspotConfig == null) {
            initHotspotConfig();
        }
        return mHotspotConfig;
    }

    public HotspotDebugConfig getHotspotDebugConfig() {
        if (mHotspotDebugConfig == null) {
            initHotspotDebugConfig();
        }
        return mHotspotDebugConfig;
    }

    /**
     * The setters replace the cached object without writing anything; nothing reaches system
     * properties until syncNetShareConfigs runs. Passing null makes the next getter re-read the
     * properties.
     */
    public void setHotspotDebugConfig(HotspotDebugConfig pHotspotDebugConfig) {
        this.mHotspotDebugConfig = pHotspotDebugConfig;
    }

    public void setEthDHCPConfig(DHCPConfig pEthDHCPConfig) {
        this.mEthDHCPConfig = pEthDHCPConfig;
    }

    public void setHotspotDHCPConfig(DHCPConfig pHotspotDHCPConfig) {
        this.mHotspotDHCPConfig = pHotspotDHCPConfig;
    }

    public void setHotspotConfig(HotspotConfig pHotspotConfig) {
        this.mHotspotConfig = pHotspotConfig;
    }

    /**
     * Writes the Ethernet DHCP, hotspot, hotspot DHCP and debug settings in that order. Configs
     * that were never loaded or set are null, so their properties are left as they were.
     */
    public void syncNetShareConfigs() {
        saveEthDHCPConfig();
        saveHotspotConfig();
        saveHotspotDHCPConfig();
        saveHotspotDebugConfig();
    }

    public void resetNetShareConfigs() {
    }

    private void initNetShareConfig() {
    }


    /**
     * Double-checked creation. The volatile field lets callers skip the lock once the instance
     * exists, and the second null check inside the lock stops two threads from both constructing
     * it. The monitor used is StorageHelper.class.
     */
    public static NetShareHelper getInstance() {
        if (mInstance == null) {
            synchronized (StorageHelper.class) {
                if (mInstance == null) {
                    mInstance = new NetShareHelper();
                }
            }
        }
        return mInstance;
    }


    public static boolean isHostapdServiceRunning() {
        return isServiceRunning(Constants.SERVICE_HOSTAPD_SERVICE);
    }

    public static boolean isServiceRunning(String pServiceName) {
        // Android init publishes each service's state in init.svc.<name>. A missing property reads
        // as "" and so counts as not running; only the exact text "running" returns true.
        return SystemProperties.get(Constants.SERVICE_PRIFIX + pServiceName, "").equals("running");
    }

    public static void startService(String pServiceName) {
        // Setting ctl.start hands the name to init, which starts the service on its own schedule.
        // Returning here does not mean the service is running, which is why startHotspot polls
        // afterwards.
        SystemProperties.set(Constants.CTL_START, pServiceName);
    }

    public static void stopService(String pServiceName) {
        SystemProperties.set(Constants.CTL_STOP, pServiceName);
    }

    /**
     * The parameters are product first, vendor second. Both adapters share vendor 3034, so product
     * 33171, 33172, 34834 or 34842 with vendor 3034 passes; anything else is logged and rejected.
     */
    public static boolean isSupportedApDevice(int productId, int vendorId) {

        if ((productId == PRODUCT_ID_8192DU_A && vendorId == VENDOR_ID_8192DU)
                || (productId == PRODUCT_ID_8192DU_B && vendorId == VENDOR_ID_8192DU)
                || (productId == PRODUCT_ID_8812AU_A && vendorId == VENDOR_ID_8812AU)
                || (productId == PRODUCT_ID_8812AU_B && vendorId == VENDOR_ID_8812AU)) {
            return true;
        } else {
            Log.d(TAG, "USB Device (" + vendorId + ":" + productId + ") Not support WiFi module!");
            return false;
        }
    }

    public void sendBroadcast(String pAction) {
        Intent intent = new Intent();
        intent.setAction(pAction);
        // Sent to all users through sendBroadcastAsUser, with only the action set and no extras.
        mContext.sendBroadcastAsUser(intent, UserHandle.ALL);
    }

    public void startHotspot() {
        // The driver load is requested on the calling thread. The worker thread then waits one
        // second before its first hostapd_init request.
        startService(Constants.SERVICE_LOAD_CFGDRIVER);
        new Thread() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    // i counts the remaining attempts. It is decremented before each try and the
                    // loop stops at zero, so the do-while runs at most five passes.
                    int i = 5;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 最多尝试5次启动hostapd，每次最多等待约15秒
                    do {
                        i--;
                        startService(Constants.SERVICE_HOSTAPD_INIT);
                        long startTime = SystemClock.uptimeMillis();
                        int j = 0;
                        // Polls every 100 ms, and j counts slept time rather than wall time. If
                        // hostapd never reports running, j goes 0, 100, …, 15100, and the loop
                        // ends after 151 sleeps, about 15.1 s.
                        while (!isHostapdServiceRunning() && j <= 15000) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            j += 100;
                        }
                        // j stays at or below 15000 only when the poll loop ended because the
                        // service reported running, so this is the success test. A timeout leaves
                        // j at 15100, and the do-while retries.
                        if (j <= 15000) {
                            Log.d(TAG, "start hostapd coast:" + (SystemClock.uptimeMillis() - startTime));
                            break;
                        }
                    } while (i > 0);
                    // The final state is re-read here rather than taken from the loop, so the
                    // broadcast reflects hostapd's state after the last attempt.
                    if (isHostapdServiceRunning()) {
                        sendBroadcast(Constants.ACTION_AP_STARTED);
                    } else {
                        sendBroadcast(Constants.ACTION_AP_FAILED);
                    }

                }

            }
        }.start();
    }

    public void stopHotspot() {
        new Thread() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    // The stop requests for hostapd and dnsmasq and the driver-unload request are
                    // only handed to init. The fixed four-second sleep is the only wait before
                    // ACTION_AP_STOPPED is broadcast.
                    stopService(Constants.SERVICE_HOSTAPD_SERVICE);
                    stopService(Constants.SERVICE_DNSMASQ_SERVICE);
                    startService(Constants.SERVICE_UNLOAD_APDRIVERS);
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sendBroadcast(Constants.ACTION_AP_STOPPED);
                }
            }
        }.start();
    }

    /**
     * Holds one DHCP server setting as strings: four range fields (start, end, mask, lease) and
     * three option fields (gateway, dns1, dns2). It is a non-static inner class, so code outside
     * needs an outer instance, as in helper.new DHCPConfig(...). No field is checked for format.
     */
    public class DHCPConfig {
        private String startIp;
        private String endIp;
        private String netMask;
        private String lease;
        private String gateway;
        private String dns1;
        private String dns2;

        public DHCPConfig() {
        }

        public DHCPConfig(String pStartIp, String pEndIp, String pNetMask, String pLease, String pGateway, String pDns1, String pDns2) {
            startIp = pStartIp;
            endIp = pEndIp;
            netMask = pNetMask;
            lease = pLease;
            gateway = pGateway;
            dns1 = pDns1;
            dns2 = pDns2;
        }

        /**
         * Expects pRange to have at least four elements and pOption at least three. Extra elements
         * are ignored, and shorter arrays throw ArrayIndexOutOfBoundsException.
         */
        public DHCPConfig(String[] pRange, String[] pOption) {
            startIp = pRange[0];
            endIp = pRange[1];
            netMask = pRange[2];
            lease = pRange[3];
            gateway = pOption[0];
            dns1 = pOption[1];
            dns2 = pOption[2];
        }

        /**
         * A null field is concatenated as the text "null". A config built with the no-argument
         * constructor and then saved would therefore store "null,null,null,null".
         */
        public String getRange() {
            return startIp + "," + endIp + "," + netMask + "," + lease;
        }

        public String getOption() {
            return gateway + "," + dns1 + "," + dns2;
        }

        public boolean validate() {
            return false;
        }

        public String getStartIp() {
            return startIp;
        }

        public void setStartIp(String pStartIp) {
            this.startIp = pStartIp;
        }

        public String getEndIp() {
            return endIp;
        }

        public void setEndIp(String pEndIp) {
            this.endIp = pEndIp;
        }

        public String getNetMask() {
            return netMask;
        }

        public void setNetMask(String pNetMask) {
            this.netMask = pNetMask;
        }

        public String getLease() {
            return lease;
        }

        public void setLease(String pLease) {
            this.lease = pLease;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String pGateway) {
            this.gateway = pGateway;
        }

        public String getDns1() {
            return dns1;
        }

        public void setDns1(String pDns1) {
            this.dns1 = pDns1;
        }

        public String getDns2() {
            return dns2;
        }

        public void setDns2(String pDns2) {
            this.dns2 = pDns2;
        }

        @Override
        public String toString() {
            return "DHCPConfig{" +
                    "startIp='" + startIp + '\'' +
                    ", endIp='" + endIp + '\'' +
                    ", netMask='" + netMask + '\'' +
                    ", lease='" + lease + '\'' +
                    ", gateway='" + gateway + '\'' +
                    ", dns1='" + dns1 + '\'' +
                    ", dns2='" + dns2 + '\'' +
                    '}';
        }
    }

    /**
     * Holds the SSID, password and band as strings. The band is stored as given and is not checked
     * against AP_BAND_5G or AP_BAND_2G4.
     */
    public class HotspotConfig {

        private String ssid;
        private String passwd;
        private String band;

        public HotspotConfig() {
        }

        public HotspotConfig(String pSsid, String pPasswd, String pBand) {
            ssid = pSsid;
            passwd = pPasswd;
            band = pBand;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String pSsid) {
            this.ssid = pSsid;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String pPasswd) {
            this.passwd = pPasswd;
        }

        public String getBand() {
            return band;
        }

        public void setBand(String pBand) {
            this.band = pBand;
        }

        @Override
        public String toString() {
            return "HotspotConfig{" +
                    "ssid='" + ssid + '\'' +
                    ", passwd='" + passwd + '\'' +
                    ", band='" + band + '\'' +
                    '}';
        }
    }

    /**
     * Holds the radio parameters that live in the persist.sys.ap.debug property as one
     * comma-separated string.
     */
    public class HotspotDebugConfig {

        private String hwMode;
        private String maxNumSta;
        private String channel;
        private String htCapab;

        public HotspotDebugConfig() {
        }

        /**
         * Needs at least four elements. If a stored htCapab held commas, the split would spread it
         * over extra elements, and only the part before the first comma would land here.
         */
        public HotspotDebugConfig(String[] pDebug) {
            hwMode = pDebug[0];
            maxNumSta = pDebug[1];
            channel = pDebug[2];
            htCapab = pDebug[3];
        }

        public HotspotDebugConfig(String pHwMode, String pMaxNumSta, String pChannel, String pHtCapab) {
            hwMode = pHwMode;
            maxNumSta = pMaxNumSta;
            channel = pChannel;
            htCapab = pHtCapab;
        }

        public String getHwMode() {
            return hwMode;
        }

        public void setHwMode(String pHwMode) {
            this.hwMode = pHwMode;
        }

        public String getMaxNumSta() {
            return maxNumSta;
        }

        public void setMaxNumSta(String pMaxNumSta) {
            this.maxNumSta = pMaxNumSta;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String pChannel) {
            this.channel = pChannel;
        }

        public String getHtCapab() {
            return htCapab;
        }

        public void setHtCapab(String pHtCapab) {
            this.htCapab = pHtCapab;
        }

        /**
         * Uses the same order as the array constructor, so passing this string through split(",")
         * rebuilds an equal object when no field contains a comma.
         */
        public String getDebugConfig() {
            return hwMode + "," + maxNumSta + "," + channel + "," + htCapab;
        }

        @Override
        public String toString() {
            return "HotspotDebugConfig{" +
                    "hwMode='" + hwMode + '\'' +
                    ", maxNumSta='" + maxNumSta + '\'' +
                    ", channel='" + channel + '\'' +
                    ", htCapab='" + htCapab + '\'' +
                    '}';
        }
    }
}
