/*
 * Holds the options for a screenshot request as an SDKParsable payload: a bitmap compression
 * format, a save path and a willGenerateDirector flag. The three-argument constructor sets all
 * three, and each can be read or replaced through its getter and setter.
 */
package com.renvivex.sdk.internal.command.screenshot;

import android.graphics.Bitmap;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdScreenShot  implements SDKParsable {

    private Bitmap.CompressFormat compressFormat;
    private boolean willGenerateDirector;

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    private String savePath;

    /**
     * Private, so outside code has to use the three-argument constructor and supply every value
     * when building an instance.
     */
    private CmdScreenShot(){

    }

    public CmdScreenShot(Bitmap.CompressFormat compressFormat, boolean willGenerateDirector, String savePath) {
        this.compressFormat = compressFormat;
        this.willGenerateDirector = willGenerateDirector;
        this.savePath = savePath;
    }

    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    public boolean isWillGenerateDirector() {
        return willGenerateDirector;
    }

    public void setWillGenerateDirector(boolean willGenerateDirector) {
        this.willGenerateDirector = willGenerateDirector;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
