/*
 * Integer codes that name control actions, grouped by thousands: 1xxx device channel, volume and
 * brightness, 2xxx file transfer and USB storage, 3xxx system settings, 4xxx intents, 5xxx key
 * events, 6xxx foreground package and 7xxx network state. Each value is distinct, so one int is
 * enough to tell the actions apart.
 */
package com.syviza.commons.constant.aidl;

public interface IControlAction {
    int ACTION_DEVICE_CHANGE_CHANNEL = 1001;  // 修改通道
    int ACTION_DEVICE_CHANGE_VOLUME = 1002;   // 修改声音
    int ACTION_DEVICE_CHANGE_BRIGHTNESS = 1003; // 修改亮度

    int ACTION_DEVICE_GET_VOLUME = 1004; //获取当前音量
    int ACTION_DEVICE_GET_BRIGHTNESS = 1005; // 获取当前亮度

    int ACTION_FILE_TRANSPORT = 2001;    // 传输文件
    int ACTION_STORAGE_GET_USB_ITEM = 2002;    // 获取usb存储设备列表

    /**
     * Listed first but numbered last of the 3001 to 3005 block; only the value matters, not where
     * the constant is declared.
     */
    int ACTION_SYSTEM_GET_SIGNAL_CHANNEL = 3005;    // 获取信号输入通道
    int ACTION_SYSTEM_CHANGE_LANGUAGE = 3001;   // 修改语言
    int ACTION_SYSTEM_AUTO_POWER_ADD = 3002;    // 开机关机时间添加
    int ACTION_SYSTEM_AUTO_POWER_DEL = 3003;    // 开机关机时间删除
    int ACTION_SYSTEM_AUTO_POWER_UPDATE = 3004; // 开机关机时间更新

    /**
     * 带有回调可以通过intent原样返回数据
     */
    int ACTION_INTENT_SEND_BROADCAST = 4001;    // 发送广播
    /**
     * 带有回调可以通过intent原样返回数据
     */
    int ACTION_INTENT_START_ACTIVITY = 4002;    // 启动页面
    /**
     * 带有回调可以通过intent原样返回数据
     */
    int ACTION_INTENT_START_SERVICE = 4003;    // 启动服务
    /**
     * intent无法返回
     */
    int ACTION_INTENT_PUSH = 4004;    // 推送不需要response结果

    /**
     * 发送一个物理按键
     */
    int ACTION_KEYEVENT_SEND_KEY = 5001;

    /**
     * 获取前台栈顶正在运行的包名
     */
    int ACTION_GET_TOP_RUNNING_PACKAGE = 6001;

    /**
     * 获取当前网络状态
     */
    int ACTION_NETWORK_GET_STATE = 7001;
}
