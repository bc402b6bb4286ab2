/*
 * Access point settings exchanged as JSON through Gson, with band and encryption stored as the int
 * codes of Band and EncryptMode.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class APConfig {
    @SerializedName("band")
    @Band
    public int band;
    @SerializedName("encrypt_mode")
    @EncryptMode
    public int encryptMode;
    @SerializedName("hide")
    public boolean hide;
    @SerializedName("isolated")
    public boolean isolated;

    public APConfig() {
    }

    /**
     * The parameter order differs from the field declaration order.
     */
    public APConfig(boolean hide, @EncryptMode int encryptMode, @Band int band, boolean isolated) {
        this.hide = hide;
        this.encryptMode = encryptMode;
        this.band = band;
        this.isolated = isolated;
    }
}
