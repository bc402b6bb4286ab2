package com.synevel.screenshare.api.contract;

import com.synevel.screenshare.api.beans.SenderBean;

import java.util.List;

public interface DeviceApi {

    void registerDeviceListener(DeviceCallback listener);

    void releaseDeviceListener();

    /**
     * A value the receiver keeps for a sender, e.g. "deviceModel".
     */
    String getDeviceValue(String sessionId, String key);


    /**
     * onSenderListUpdated delivers the full list; the other methods report single-sender changes.
     */
    interface DeviceCallback {

        /**
         * 新投视列表更新了，返回所有的投屏源
         * @param devices 新投视设备数据
         */
        void onSenderListUpdated(List<SenderBean> devices);

        /**
         * 当发现更新一个发送端时，发回来的方法
         * @param sender
         */
        void onSenderAdded(SenderBean sender);

        /**
         * 某个发送端已经消失
         * @param sender
         */
        void onSenderRemoved(SenderBean sender);

        /**
         * 某个发送端更新了
         * @param sender
         */
        void onSenderUpdated(SenderBean sender);

        /**
         * Reports a change of sender state, separate from onSenderUpdated.
         */
        void onSenderStateChanged(SenderBean sender);

    }

}
