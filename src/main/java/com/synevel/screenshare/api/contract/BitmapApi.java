package com.synevel.screenshare.api.contract;

public interface BitmapApi {

    /**
     * Asks for the current picture of the session; the callback replaces any earlier one.
     */
    void getCurBitmap(String session, BitmapCallback listener);

    void releaseBitmapListener();

    /**
     * Failure is reported as a string code, not an int.
     */
    interface BitmapCallback{
        /**
         * 接受返回的图片的地址
         * @param path
         */
        void onSuccess(String path);

        /**
         * 接受失败的返回码
         * @param code
         */
        void onFail(String code);
    }
}
