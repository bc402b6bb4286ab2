/*
 * Mutable holder for an SSID, password, band, hidden-SSID flag and country code, each with a plain
 * getter and setter and no validation; a new instance has null strings and band, and hiddenSSID
 * false.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKHotspotConfig implements SDKParsable {

    private String ssid;

    private String password;

    private SDKHotspotBand band;

    private boolean hiddenSSID;

    private String countryCode;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public SDKHotspotBand getBand() {
        return band;
    }

    public void setBand(SDKHotspotBand band) {
        this.band = band;
    }

    public boolean isHiddenSSID() {
        return hiddenSSID;
    }

    public void setHiddenSSID(boolean hiddenSSID) {
        this.hiddenSSID = hiddenSSID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Wraps every value in single quotes, even the boolean and the band, so a fresh instance
     * prints ssid='null' and hiddenSSID='false'.
     */
    @Override
    public String toString() {
        return "SDKHotspotConfig{" +
                "ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", band='" + band + '\'' +
                ", hiddenSSID='" + hiddenSSID + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
