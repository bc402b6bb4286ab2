/*
 * Defines the PC-link and remote-module event payloads as static nested classes in a holder class
 * that cannot be instantiated. Producers build each event through a constructor, and consumers
 * read its public fields. Some types carry command bytes, accelerator drawing settings, unlock and
 * QR results, or PC status. The field-less types signal by their type alone.
 */
package com.renvivex.sdk.event;

import android.graphics.Rect;

import com.renvivex.sdk.interfaces.ISDKPcRemoteHelper;
import com.renvivex.sdk.model.SDKPCStatus;

/**
 * 电脑网络与远程模块的事件类型
 */
public class PCEvent {

    private PCEvent() {
    }

    public static class SP20Command {

        /**
         * Holds the caller's array reference, not a copy, so changes to the source array show
         * through.
         */
        public byte[] mCommand;

        private SP20Command() {
        }

        public SP20Command(byte[] command) {
            this();
            this.mCommand = command;
        }
    }

    /**
     * 退出加速画板
     */
    public static class AcceleratorExit {
    }

    /**
     * 停止加速画板
     */
    public static class AcceleratorStop {
        /**
         * 清理延时（毫秒）
         */
        public int cleanDelayMillis;

        private AcceleratorStop() {
        }

        /**
         * Delay in milliseconds, stored with no range check; zero or negative values pass through.
         */
        public AcceleratorStop(int cleanDelayMillis) {
            this();
            this.cleanDelayMillis = cleanDelayMillis;
        }
    }

    /**
     * 启动加速画板
     */
    public static class AcceleratorStart {
        /**
         * 画笔尺寸
         */
        public float brushWidth;
        /**
         * 画笔颜色
         */
        public int brushColor;

        /**
         * 是否单笔写入，默认为false
         */
        public boolean singleWrite;

        /**
         * 延时，默认为0
         */
        public int delay;

        /**
         * 绘制区域
         */
        public Rect drawRect;

        private AcceleratorStart() {
        }

        /**
         * Leaves singleWrite false, delay 0 and drawRect null, matching the documented defaults.
         */
        public AcceleratorStart(float brushWidth, int brushColor) {
            this();
            this.brushWidth = brushWidth;
            this.brushColor = brushColor;
        }

        /**
         * Chains to the two-argument constructor for brush settings and then sets the rest;
         * drawRect is stored by reference.
         */
        public AcceleratorStart(float brushWidth, int brushColor, boolean singleWrite, int delay, Rect drawRect) {
            this(brushWidth, brushColor);
            this.singleWrite = singleWrite;
            this.delay = delay;
            this.drawRect = drawRect;
        }
    }

    /**
     * 自动启动加速画板
     */
    public static class AcceleratorLaunch {
    }

    /**
     * 解锁接口返回结果
     */
    public static class USBUnlockCheckResult {
        /**
         * Raw result code paired with the user string; this class gives the code no meaning.
         */
        public int result;
        public String user;

        private USBUnlockCheckResult() {
        }

        public USBUnlockCheckResult(int result, String user) {
            this();
            this.result = result;
            this.user = user;
        }
    }

    public static class GetMachineLockQRCodeData {
        public String qrCodeMessage;

        private GetMachineLockQRCodeData() {
        }

        public GetMachineLockQRCodeData(String qrCodeMessage) {
            this();
            this.qrCodeMessage = qrCodeMessage;
        }
    }

    public static class GetMachineLockQRCodeResult {
        /**
         * Raw result code paired with the returned content string.
         */
        public int result;
        public String content;

        private GetMachineLockQRCodeResult() {
        }

        public GetMachineLockQRCodeResult(int result, String content) {
            this();
            this.result = result;
            this.content = content;
        }
    }

    /**
     * easiRecorder 录屏器状态回传事件
     */
    public static class RecorderMessage {

        /**
         * Recorder status value of the type declared in the remote helper interface.
         */
        public ISDKPcRemoteHelper.SDKEasiRecorderStatus status;

        private RecorderMessage() {
        }

        public RecorderMessage(ISDKPcRemoteHelper.SDKEasiRecorderStatus status) {
            this();
            this.status = status;
        }
    }

    /**
     * pc状态改变事件
     */
    public static class NotifyPcStatusChanged {
        /**
         * New PC status, set only through the public constructor.
         */
        public SDKPCStatus pcStatus;

        private NotifyPcStatusChanged() {
        }

        public NotifyPcStatusChanged(SDKPCStatus status) {
            this();
            this.pcStatus = status;
        }
    }

    /**
     * 检测到PC睡眠事件
     */
    public static class DetectPCSleep {
    }

    /**
     * 检测到PC关机事件
     */
    public static class DetectPCOff {
    }

    /**
     * 请求发送PC唤醒UDP包事件
     */
    public static class GetSendWakeUdpRequest {
    }
}
