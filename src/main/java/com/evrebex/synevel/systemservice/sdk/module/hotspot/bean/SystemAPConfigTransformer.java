/*
 * Converts hotspot settings between the RPC-level APConfig and the SDK-level SystemAPConfig in
 * both directions. from and to each return null for null input, copy the two flags directly and
 * send the band and encryption mode through lookup switches. Codes 0, 1 and 2 map to the matching
 * constants, which hold the same numbers. Any other code becomes -1 in either direction, so -1
 * survives a round trip unchanged.
 */
package com.evrebex.synevel.systemservice.sdk.module.hotspot.bean;

import com.evrebex.synevel.rpc.common.module.IObjectTransformer;
import com.evrebex.synevel.systemservice.sdk.rpclib.APConfig;

public class SystemAPConfigTransformer implements IObjectTransformer<APConfig, SystemAPConfig> {

    @Override
    public SystemAPConfig from(APConfig apConfig) {
        if (apConfig == null) {
            return null;
        }
        SystemAPConfig systemAPConfig = new SystemAPConfig();
        systemAPConfig.setBand(transferSystemBand(apConfig.band));
        systemAPConfig.setEncryptMode(transferSystemEncryptMode(apConfig.encryptMode));
        systemAPConfig.setHide(apConfig.hide);
        systemAPConfig.setIsolated(apConfig.isolated);
        return systemAPConfig;
    }

    /**
     * Example: remote band 1 returns BAND_5G, which is 1; remote band 7 returns -1, which matches
     * no SystemAPConfig band constant.
     */
    private int transferSystemBand(int band) {
        switch (band) {
            case 0:
                return SystemAPConfig.BAND_2_POINT_4G;
            case 1:
                return SystemAPConfig.BAND_5G;
            case 2:
                return SystemAPConfig.BAND_2_POINT_4G_AND_5G;
            default:
                return -1;
        }
    }

    private int transferSystemEncryptMode(int encryptMode) {
        switch (encryptMode) {
            case 0:
                return SystemAPConfig.PUBLIC;
            case 1:
                return SystemAPConfig.WEP;
            case 2:
                return SystemAPConfig.WPA_OR_WPA2;
            default:
                return -1;
        }
    }

    /**
     * Inverse of transferSystemBand; a SystemAPConfig carrying -1 or any unlisted value is sent to
     * the remote side as -1.
     */
    private int transferBand(int systemBand) {
        switch (systemBand) {
            case SystemAPConfig.BAND_2_POINT_4G:
                return 0;
            case SystemAPConfig.BAND_5G:
                return 1;
            case SystemAPConfig.BAND_2_POINT_4G_AND_5G:
                return 2;
            default:
                return -1;
        }
    }

    private int transferEncryptMode(int encryptMode) {
        switch (encryptMode) {
            case SystemAPConfig.PUBLIC:
                return 0;
            case SystemAPConfig.WEP:
                return 1;
            case SystemAPConfig.WPA_OR_WPA2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Builds a fresh APConfig on each call, filled only with primitive values, so the result
     * shares no state with the source object.
     */
    @Override
    public APConfig to(SystemAPConfig systemAPConfig) {
        if (systemAPConfig == null) {
            return null;
        }

        APConfig apConfig = new APConfig();
        apConfig.hide = systemAPConfig.isHide();
        apConfig.band = transferBand(systemAPConfig.getBand());
        apConfig.encryptMode = transferEncryptMode(systemAPConfig.getEncryptMode());
        apConfig.isolated = systemAPConfig.isIsolated();
        return apConfig;
    }
}
