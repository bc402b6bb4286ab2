/*
 * Manages a Wi-Fi access point through Android system properties and generated config files. init
 * stores the context and loads a Config from persisted properties, falling back to defaults; the
 * setters edit that Config in memory, and saveConfig writes it back to properties and to the
 * hostapd, dnsmasq and station files. startAp and stopAp broadcast a starting or stopping intent
 * at once, then queue work on one background thread. That work sets persist.sys.ap_stat, starts or
 * stops init services through ctl.start and ctl.stop, and broadcasts the outcome. init must come
 * before any other call, since the context and Config are null until then.
 */
package com.syviza.commons.helper;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WifiApHelper {
	
	private static final String TAG = "WifiApManager";
	
	/**
	 * Every queued start, stop and release task holds this lock while it runs, so their property
	 * changes and broadcasts do not interleave with other code that locks on it.
	 */
	public static final Object LOCK = new Object();
	
	/**
	 * A single worker runs queued tasks one at a time in submission order, so a stop queued before
	 * a start finishes its four-second wait before the start begins.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	
	/**
	 * Set by init and nulled by release; each broadcast, including those sent from the worker,
	 * reads it when it sends.
	 */
	private Context mContext;
	
	private Config mConfig;
	
	/**
	 * The holder class loads on the first getInstance call, so the instance is created lazily and
	 * only once, with JVM class initialization guarding against concurrent first calls.
	 */
	private static class SingletonHolder {
		private static final WifiApHelper INSTANCE = new WifiApHelper();
	}

	private WifiApHelper() 	{}

	public static final WifiApHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Stores the context used for broadcasts and replaces the Config with values read fresh from
	 * properties, discarding any unsaved setter changes; returns the instance for chaining.
	 */
	public WifiApHelper init(Context pContext) {
		this.mContext = pContext;
		initWifiConfig();
		return this;
	}
	
	public void startAp() {
		// Sent on the caller's thread before the task is queued, so listeners get it even while an
		// earlier stop is still waiting on the worker.
		Intent intent = new Intent();
		intent.setAction("com.renvivex.ap.STARTING");
		mContext.sendBroadcast(intent);
	
		Log.d(TAG, "startAp");
		// The Thread object serves only as a Runnable: the executor calls its run method on its
		// own worker and never starts it as a thread.
		EXECUTOR.execute(new Thread(){
			public void run(){
				synchronized(LOCK){
					// Marked started before hostapd is tried, and not reset when the start fails,
					// so isApStarted reports true from here until a stop task runs.
					SystemProperties.set("persist.sys.ap_stat", "1");
					int retry = 3;
					Intent myIntent = new Intent();
	
					// Read inside the task, so a frequency index saved after startAp returns but
					// before the task runs is the one used.
					int ap_freq = SystemProperties.getInt("persist.sys.ap_freq.index", 0);
					
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	
					// Index 0 writes 2g4 and index 1 writes 5g; any other index leaves
					// wlan.ap_mode unchanged.
					if (ap_freq == 0)
						SystemProperties.set("wlan.ap_mode", "2g4");
					else if (ap_freq == 1)
						SystemProperties.set("wlan.ap_mode", "5g");
	
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	
					// start hostapd, retrying until the service reports running
					do {					
						// With retry starting at 3, the service is started at most three times,
						// each followed by a three-second wait, so a start that never reaches
						// running gives up after about 13 seconds including the earlier sleeps.
						SystemProperties.set("ctl.start", "hostapd_init");
						retry--;
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} while (!(SystemProperties.get("init.svc.hostapd_8192d", "")).equals("running") && retry > 0);
	
					// The outcome comes from one more read of the service state; success and
					// failure each send two broadcasts under different action names.
					if ((SystemProperties.get("init.svc.hostapd_8192d", "")).equals("running")){
						myIntent.setAction("com.renvivex.ap.STARTED");
						mContext.sendBroadcast(myIntent);
						
						Intent uwsdStartIntent = new Intent();
						uwsdStartIntent.setAction("com.renvivex.uwsd.ap.STARTED");
						mContext.sendBroadcast(uwsdStartIntent);
							
					} else {
						myIntent.setAction("com.renvivex.ap.FAILED");
						mContext.sendBroadcast(myIntent);
						
						Intent uwsdStartFailed = new Intent();
						uwsdStartFailed.setAction("com.renvivex.uwsd.ap.FAILED");
						mContext.sendBroadcast(uwsdStartFailed);
						
					}
				}
			}
		});
	}
	
	public void stopAp(){
		Intent intent = new Intent();
		intent.setAction("com.renvivex.ap.STOPPING");
		mContext.sendBroadcast(intent);
		
		Log.d(TAG, "stopAp");
	
		EXECUTOR.execute(new Thread(){
			public void run() {
				synchronized(LOCK){
					// Cleared first, so isApStarted turns false as soon as this task begins,
					// before the services are stopped.
					SystemProperties.set("persist.sys.ap_stat", "0");
					// No service state is checked afterwards; the STOPPED broadcasts follow only
					// the fixed four-second wait.
					SystemProperties.set("ctl.stop", "hostapd_8192d");
					SystemProperties.set("ctl.stop", "dhcpd_8192d");
					SystemProperties.set("ctl.stop", "hostapd_init");
					SystemProperties.set("ctl.start", "rmmod_8192d");
					
					try {
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					Intent myIntent = new Intent();
					myIntent.setAction("com.renvivex.ap.STOPPED");
					mContext.sendBroadcast(myIntent);
					
					Intent uwsdStartStop = new Intent();
					uwsdStartStop.setAction("com.renvivex.uwsd.ap.STOPPED");
					mContext.sendBroadcast(uwsdStartStop);
					
				}
			}
		});
	}
	
	/**
	 * Reflects persist.sys.ap_stat as set by the queued tasks, not the hostapd service state, and
	 * is false when the property is absent.
	 */
	public boolean isApStarted(){
		int ap_stat = SystemProperties.getInt("persist.sys.ap_stat", 0);
		return ap_stat == 0 ? false : true;
	}
	
	public void restartAp(){
		Log.d(TAG, "restartAp");
		// stopAp and startAp each return at once; their work runs on a background worker in call order.
		if (isApStarted()) {
			stopAp();
		}
		
		startAp();
		
	}
	
    /**
     * Returns true only for vendorId 3034 paired with productId 33171, 33172, 34834 or 34842;
     * every other pair is logged and rejected.
     */
    public boolean isSupportedApDevice(int productId, int vendorId) {
    	if ((vendorId == 3034)
    			&& ((productId == 33171) || (productId == 33172))) 
    		return true;
    	
    	if ((vendorId == 3034)  
    			&& ((productId == 34834) || (productId == 34842)))
    		return true;
    	
		Log.d(TAG, "USB Device (" + vendorId + ":"+ productId + ")" + " Not support WiFi module!");
		return false;
    }
	
	/**
	 * Clears the context on a background thread.
     */
    public void release() {
		// Runs after any start or stop work queued before it, so their broadcasts finish before the
		// context is cleared.
		EXECUTOR.execute(new Runnable(){
			@Override
			public void run() {
				synchronized (LOCK) {
					mContext = null;
				}
			}
		});
    }
    
    /**
     * Each field falls back to a built-in default when its property is missing; the gateway
     * default is the start IP read just above, so dhcpStartIp must be loaded first.
     */
    public void initWifiConfig() {
    	mConfig = new Config();
    	
    	mConfig.wifiInterface = SystemProperties.get("wifi.ap.interface", "wlan1");
    	mConfig.dhcpStartIp = SystemProperties.get("persist.sys.ap.dhcp.start_ip", "192.168.43.1");
    	
    	mConfig.dhcpEndIp = SystemProperties.get("persist.sys.ap.dhcp.end_ip", "192.168.43.100");
    	mConfig.dhcpLease = SystemProperties.getInt("persist.sys.ap.dhcp.lease", 12);
    	mConfig.apSSID = SystemProperties.get("persist.sys.ap.ssid", "AndroidAP");
    	mConfig.apFreq = SystemProperties.getInt("persist.sys.ap_freq.index", 0);
    	
    	mConfig.apPasswd =  SystemProperties.get("persist.sys.ap.pswd", "12345678");
    	mConfig.secureType = SystemProperties.getInt("persist.sys.ap.secure_type", 1);
    	mConfig.dhcpGateway = SystemProperties.get("persist.sys.ap.dhcp.gateway", mConfig.dhcpStartIp);
    }
    
    /**
     * Compares the saved frequency index with the Config's before overwriting it: a stored 0
     * against an apFreq of 1 sets wlan.ap_mode.change to 1. Checking after the write below would
     * always give 0.
     */
    private void writeProperties() {
    	int ap_freq = SystemProperties.getInt("persist.sys.ap_freq.index", 0);
    	
    	if (ap_freq != mConfig.apFreq) {
    		SystemProperties.set("wlan.ap_mode.change", "1");
    	} else {
    		SystemProperties.set("wlan.ap_mode.change", "0");
    	}
    	
    	SystemProperties.set("persist.sys.ap.ssid", mConfig.apSSID);
    	SystemProperties.set("persist.sys.ap_freq.index", String.valueOf(mConfig.apFreq));
    	
    	SystemProperties.set("persist.sys.ap.secure_type", String.valueOf(mConfig.secureType));
    	SystemProperties.set("persist.sys.ap.pswd", mConfig.apPasswd);    	
    	
    	SystemProperties.set("persist.sys.ap.dhcp.start_ip", mConfig.dhcpStartIp);
    	SystemProperties.set("persist.sys.ap.dhcp.end_ip", mConfig.dhcpEndIp);
    	SystemProperties.set("persist.sys.ap.dhcp.lease", String.valueOf(mConfig.dhcpLease));
    	SystemProperties.set("persist.sys.ap.dhcp.gateway", mConfig.dhcpGateway);
    }
    
    /**
     * Properties are written first, then the three files, all from the same Config; each file
     * catches its own errors, so a failure in one does not stop the others.
     */
    public void saveConfig() {
    	writeProperties();
    	
    	writeApConfig();
    	writeDnsConfig();
    	writeStaConfig();
    }
    
    private void writeApConfig(){
    	StringBuilder lApConfigBuilder = new StringBuilder();
    	lApConfigBuilder.append("interface=");
    	lApConfigBuilder.append(mConfig.wifiInterface);
    	lApConfigBuilder.append("\n");
    	lApConfigBuilder.append("driver=nl80211");
    	lApConfigBuilder.append("\n");
    	lApConfigBuilder.append("ctrl_interface=/data/misc/wifi/hostapd");
    	lApConfigBuilder.append("\n");
    	lApConfigBuilder.append("ssid=");
    	lApConfigBuilder.append(mConfig.apSSID);
    	lApConfigBuilder.append("\n");
    	
    	// apFreq 0 gives hw_mode g on channel 5; every other value, not only 1, gives hw_mode a on
    	// channel 36.
    	if (mConfig.apFreq == 0) {
    		lApConfigBuilder.append("hw_mode=g");
    		lApConfigBuilder.append("\n");
    	} else {
    		lApConfigBuilder.append("hw_mode=a");
    		lApConfigBuilder.append("\n");
    	}
    	
    	lApConfigBuilder.append("wme_enabled=1");
    	lApConfigBuilder.append("\n");
    	lApConfigBuilder.append("ht_capab=[SHORT-GI-20][SHORT-GI-40][HT40+]");
    	lApConfigBuilder.append("\n");
    	lApConfigBuilder.append("max_num_sta=8");
    	lApConfigBuilder.append("\n");
    	
    	if (mConfig.apFreq == 0) {
    		lApConfigBuilder.append("channel=5");
    		lApConfigBuilder.append("\n");
    	} else {
    		lApConfigBuilder.append("channel=36");
    		lApConfigBuilder.append("\n");
    	}
    	
    	lApConfigBuilder.append("ieee80211n=1");
    	lApConfigBuilder.append("\n");
    	lApConfigBuilder.append("wpa_group_rekey=86400");
    	lApConfigBuilder.append("\n");
    	
    	// secureType 0 writes wpa=1 with TKIP and CCMP; any other value, including the default 1,
    	// writes wpa=2 with CCMP only.
    	if (mConfig.secureType == 0) {
    		lApConfigBuilder.append("wpa=1");
    		lApConfigBuilder.append("\n");
    		lApConfigBuilder.append("wpa_pairwise=TKIP CCMP");
    		lApConfigBuilder.append("\n");
    	} else {
    		lApConfigBuilder.append("wpa=2");
    		lApConfigBuilder.append("\n");
    		lApConfigBuilder.append("rsn_pairwise=CCMP");
    		lApConfigBuilder.append("\n");
    	}
    	
    	lApConfigBuilder.append("wpa_passphrase=");
    	lApConfigBuilder.append(mConfig.apPasswd);
    	
		try {
			writeFile("/data/misc/wifi/hostapd.conf",lApConfigBuilder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void writeStaConfig(){
    	StringBuilder lStaConfigBuilder = new StringBuilder();
    	// The gateway follows a # character, so this line is a comment in the station file.
    	lStaConfigBuilder.append("#host_ip=");
    	lStaConfigBuilder.append(mConfig.dhcpGateway);
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("ctrl_interface=/var/run/wpa_supplicant");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("update_config=1");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("device_type=10-0050F204-5");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("config_methods=physical_display virtual_push_button keypad");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("network={");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("\t");
    	lStaConfigBuilder.append("ssid=\"");
    	lStaConfigBuilder.append(mConfig.apSSID);
    	lStaConfigBuilder.append("\"");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("\t");
    	lStaConfigBuilder.append("psk=\"");
    	lStaConfigBuilder.append(mConfig.apPasswd);
    	lStaConfigBuilder.append("\"");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("\t");
    	lStaConfigBuilder.append("scan_freq=2432 5180");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("\t");
    	lStaConfigBuilder.append("key_mgmt=WPA-PSK");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("\t");
    	lStaConfigBuilder.append("priority=1");
    	lStaConfigBuilder.append("\n");
    	lStaConfigBuilder.append("}");
    	
    	try {
			writeFile("/data/misc/wifi/sta.conf",lStaConfigBuilder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void writeDnsConfig(){
    	StringBuilder lDnsConfigBuilder = new StringBuilder();
    	lDnsConfigBuilder.append("interface=");
    	lDnsConfigBuilder.append(mConfig.wifiInterface);       //wlan1
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("keep-in-foreground");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("dhcp-authoritative");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("no-resolv");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("no-poll");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("no-hosts");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("except-interface=lo");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("cache-size=500");
    	lDnsConfigBuilder.append("\n");
    	// Joins start IP, end IP, a fixed netmask and the lease in hours; with the default lease
    	// of 12 the line ends in 12h.
    	lDnsConfigBuilder.append("dhcp-range=");
    	lDnsConfigBuilder.append(mConfig.dhcpStartIp);
    	lDnsConfigBuilder.append(",");
    	lDnsConfigBuilder.append(mConfig.dhcpEndIp);
    	lDnsConfigBuilder.append(",255.255.255.0,");
    	lDnsConfigBuilder.append(mConfig.dhcpLease);
    	lDnsConfigBuilder.append("h");
    	lDnsConfigBuilder.append("\n");
    	// DHCP option 6 hands clients their DNS servers: the gateway first, then two fixed public
    	// resolvers.
    	lDnsConfigBuilder.append("dhcp-option=6,");
    	lDnsConfigBuilder.append(mConfig.dhcpGateway);
    	lDnsConfigBuilder.append(",8.8.8.8,8.8.4.4");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("dhcp-option-force=43,ANDROID_METERED");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("dhcp-leasefile=/data/misc/wifi/dnsmasq.leases");
    	lDnsConfigBuilder.append("\n");
    	lDnsConfigBuilder.append("pid-file=/data/misc/wifi/dnsmasq.pid");
    	lDnsConfigBuilder.append("\n");
    	
    	try {
			writeFile("/data/misc/wifi/dnsmasq.conf",lDnsConfigBuilder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Creates the file if it is missing, then FileOutputStream truncates and rewrites it in full.
     * The stream closes in finally, and any exception is printed and swallowed here, so the
     * callers' catch blocks never see it; bytes use the platform default charset.
     */
    private void writeFile(String fileName, String content) {
		File targetFile = new File(fileName);
		try {
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}
			FileOutputStream ofile = new FileOutputStream(targetFile);
			try {
				ofile.write(content.getBytes());
			} finally {
				ofile.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	public String getApSSID() {
		return mConfig.apSSID;
	}

	/**
	 * This and the other setters change only the in-memory Config; nothing reaches properties or
	 * files until saveConfig, and a later init reloads over unsaved changes.
	 */
	public void setApSSID(String pApSSID) {
		this.mConfig.apSSID = pApSSID;
	}

	public String getApPasswd() {
		return mConfig.apPasswd;
	}

	public void setApPasswd(String pApPasswd) {
		this.mConfig.apPasswd = pApPasswd;
	}

	public String getWifiInterface() {
		return mConfig.wifiInterface;
	}

	public void setWifiInterface(String pWifiInterface) {
		this.mConfig.wifiInterface = pWifiInterface;
	}

	public int getApFreq() {
		return mConfig.apFreq;
	}

	public void setApFreq(int pApFreq) {
		this.mConfig.apFreq = pApFreq;
	}

	public int getSecureType() {
		return mConfig.secureType;
	}

	public void setSecureType(int pSecureType) {
		this.mConfig.secureType = pSecureType;
	}

	public String getDhcpStartIp() {
		return mConfig.dhcpStartIp;
	}

	public void setDhcpStartIp(String pDhcpStartIp) {
		this.mConfig.dhcpStartIp = pDhcpStartIp;
	}

	public String getDhcpEndIp() {
		return mConfig.dhcpEndIp;
	}

	public void setDhcpEndIp(String pDhcpEndIp) {
		this.mConfig.dhcpEndIp = pDhcpEndIp;
	}

	public int getDhcpLease() {
		return mConfig.dhcpLease;
	}

	public void setDhcpLease(int pDhcpLease) {
		this.mConfig.dhcpLease = pDhcpLease;
	}

	public String getDhcpGateway() {
		return mConfig.dhcpGateway;
	}

	public void setDhcpGateway(String pDhcpGateway) {
		this.mConfig.dhcpGateway = pDhcpGateway;
	}

	/**
	 * Returns the live object, so editing its fields has the same effect as calling the setters.
	 */
	public Config getConfig() {
		return mConfig;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing WifiApHelper; it holds no
	 * logic and is filled by initWifiConfig.
	 */
	public class Config {
		public String wifiInterface;
	    public String dhcpEndIp;
	    public String dhcpGateway;
	    public String apSSID;
	    public String dhcpStartIp;
	    public String apPasswd;
	    public int dhcpLease;
	    public int secureType;
	    public int apFreq;
	}
}
