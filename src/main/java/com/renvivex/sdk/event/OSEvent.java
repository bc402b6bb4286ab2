/*
 * Defines the operating-system event payloads as static nested classes inside a holder class that
 * cannot be instantiated. Each nested class is a plain data carrier: a producer builds one through
 * a constructor, and a consumer reads its public fields directly. Nothing here sends, queues or
 * dispatches the events. Classes without fields signal by their type alone. Most payload classes
 * hide their no-argument constructor so producers must pass the values, while a few keep it public
 * and rely on field defaults. Fields stay public and mutable after construction.
 */
package com.renvivex.sdk.event;

import com.renvivex.sdk.interfaces.ISDKAudioHelper;
import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.model.SDKAmsLoginStatus;
import com.renvivex.sdk.model.SDKBootLogoMode;
import com.renvivex.sdk.model.SDKBootMode;
import com.renvivex.sdk.model.SDKCameraDevice;
import com.renvivex.sdk.model.SDKCollectLightState;
import com.renvivex.sdk.model.SDKHotspotConfig;
import com.renvivex.sdk.model.SDKHotspotState;
import com.renvivex.sdk.model.SDKIrNotifyState;
import com.renvivex.sdk.model.SDKMicroPhoneDevice;
import com.renvivex.sdk.model.SDKPanelNeighbors;
import com.renvivex.sdk.model.SDKSensor;

/**
 * OS模块的事件类型
 */

public class OSEvent {

    /**
     * OSEvent 不允许外部实例化
     */
    private OSEvent() {
    };

    /**
     * 硬件连接状态变化事件
     */
    public static class SensorHubStateChanged {
        /**
         * 硬件是否连接
         */
        public boolean isPlugin;

        /**
         * Hidden so that a connection event cannot be created without stating whether the hardware
         * is plugged in.
         */
        private SensorHubStateChanged() {

        }

        public SensorHubStateChanged(boolean isPlugin) {
            this.isPlugin = isPlugin;
        }
    }

    /**
     * PC命令下发事件
     */
    public static class PCCommand {
        /**
         * Boxed Byte rather than byte, so each id can be null, which tells an unset value apart
         * from a zero byte.
         */
        public Byte mMainId;
        public Byte mSubId;
        public Byte mSingleData;
        /**
         * The constructor stores the caller's array reference without copying it, so later writes
         * to that array show through this event.
         */
        public byte[] mBufferData;

        /**
         * Public and empty: all four fields start as null and can be filled one by one afterwards.
         */
        public PCCommand() {
        }

        public PCCommand(Byte mainId, Byte subId, Byte singleData, byte[] bufferData) {
            mMainId = mainId;
            mSubId = subId;
            mSingleData = singleData;
            mBufferData = bufferData;
        }
    }

    /**
     * 当黑板上的对应手指触摸开关点击时
     */
    public static class BlackBoardTouchSwitchClick {
    }

    /**
     * 触控笔状态改变事件
     */
    public static class SmartPenState {
        /**
         * 触控笔id，双笔模式时区分左右触控笔
         */
        public int smartPenId;
        /**
         * 触控笔状态: true:出笔 false：收笔
         */
        public boolean isUp;

        /**
         * Leaves smartPenId at 0 and isUp at false, which reads as pen 0 retracted.
         */
        public SmartPenState() {
        }

        public SmartPenState(int smartPenId, boolean isUp) {
            // Delegates to the empty no-argument constructor, which adds no defaults of its own.
            this();
            this.smartPenId = smartPenId;
            this.isUp = isUp;
        }
    }

    /**
     * 护眼模式改变事件
     */
    public static class FilterBlueLightChanged {
    }

    /**
     * 超级护眼模式改变事件
     */
    public static class AutoLightChanged {
    }

    /**
     * 232透传命令下发事件
     */
    public static class RS232Command {
        /**
         * Same field layout as PCCommand; boxed Byte lets each id stay null when unset.
         */
        public Byte mMainId;
        public Byte mSubId;
        public Byte mSingleData;
        /**
         * Assigned by reference in the constructor, so the event shares the caller's array.
         */
        public byte[] mBufferData;

        public RS232Command() {
        }

        public RS232Command(Byte mainId, Byte subId, Byte singleData, byte[] bufferData) {
            mMainId = mainId;
            mSubId = subId;
            mSingleData = singleData;
            mBufferData = bufferData;
        }
    }

    /**
     * 采集灯状态变化事件
     */
    public static class CollectLightStateChanged {
        /**
         * 采集灯状态
         */
        public SDKCollectLightState state;

        /**
         * Defaults to CLOSED instead of null, so a consumer of a no-argument instance can read
         * state without a null check.
         */
        public CollectLightStateChanged() {
            state = SDKCollectLightState.CLOSED;
        }

        /**
         * A null argument is stored as given, unlike the no-argument constructor, which never
         * yields null.
         */
        public CollectLightStateChanged(SDKCollectLightState state) {
            this.state = state;
        }
    }

    /**
     * 摇一摇状态改变事件
     */
    public static class ShakeScreenStateChanged {
    }

    /**
     * 冻屏状态改变事件
     */
    public static class FreezeScreenStateChanged {
    }

    /**
     * 颜色饱和度改变事件
     */
    public static class SaturationChanged {
    }

    /**
     * 用户手动切换语言事件
     */
    public static class LanguageChanged {
    }

    public static class MicDeviceDetach {
        /**
         * Carries the removed microphone device as passed, with no null check.
         */
        public SDKMicroPhoneDevice mMicroPhoneDevice;

        /**
         * Hidden so a detach event always comes through the public constructor with a device
         * argument, even if that argument is null.
         */
        private MicDeviceDetach() {
        }

        public MicDeviceDetach(SDKMicroPhoneDevice microPhoneDevice) {
            this();
            this.mMicroPhoneDevice = microPhoneDevice;
        }
    }

    public static class MicDeviceAttach {
        /**
         * Carries the newly attached microphone device as passed.
         */
        public SDKMicroPhoneDevice mMicroPhoneDevice;

        private MicDeviceAttach() {
        }

        public MicDeviceAttach(SDKMicroPhoneDevice microPhoneDevice) {
            this();
            this.mMicroPhoneDevice = microPhoneDevice;
        }
    }

    /**
     * IR通知事件
     */
    public static class IrNotifyStateChanged {
        /**
         * Holds the reported IR notify state; only the public constructor sets it.
         */
        public SDKIrNotifyState state;

        private IrNotifyStateChanged() {
        }

        public IrNotifyStateChanged(SDKIrNotifyState state) {
            this();
            this.state = state;
        }
    }

    /**
     * 摄像头移除事件
     */
    public static class CameraDeviceDetached {
        /**
         * Device that was removed, stored as given.
         */
        public SDKCameraDevice cameraDevice;

        private CameraDeviceDetached() {
        }

        public CameraDeviceDetached(SDKCameraDevice cameraDevice) {
            this();
            this.cameraDevice = cameraDevice;
        }
    }

    /**
     * 摄像头接入事件
     */
    public static class CameraDeviceAttached {
        /**
         * Device that was attached, stored as given.
         */
        public SDKCameraDevice cameraDevice;

        private CameraDeviceAttached() {
        }

        public CameraDeviceAttached(SDKCameraDevice cameraDevice) {
            this();
            this.cameraDevice = cameraDevice;
        }
    }

    /**
     * 开机Logo模式改变事件
     */
    public static class BootLogoModeChanged {

        /**
         * New boot logo mode; set only through the public constructor.
         */
        public SDKBootLogoMode bootLogoMode;

        private BootLogoModeChanged() {
        }

        public BootLogoModeChanged(SDKBootLogoMode bootLogoMode) {
            this();
            this.bootLogoMode = bootLogoMode;
        }
    }

    /**
     * 录屏事件
     */
    public static class ScreenRecordChanged {
        /**
         * 录屏器是否被打开
         */
        public boolean recording;

        /**
         * 录屏器是否被暂停
         */
        public boolean pausing;

        /**
         * 暂停原因
         */
        public String reason;

        /**
         * Hidden, so all three fields are supplied together through the public constructor.
         */
        private ScreenRecordChanged() {
        }

        /**
         * The three values are independent: nothing checks that pausing implies recording or that
         * reason is non-null.
         */
        public ScreenRecordChanged(boolean recording, boolean pausing, String reason) {
            this.recording = recording;
            this.pausing = pausing;
            this.reason = reason;
        }

        @Override
        public String toString() {
            // Builds a debug string with reason wrapped in single quotes; for example true, false
            // and a null reason give ScreenRecordChanged{recording=true, pausing=false,
            // reason='null'}.
            return "ScreenRecordChanged{" +
                    "recording=" + recording +
                    ", pausing=" + pausing +
                    ", reason='" + reason + '\'' +
                    '}';
        }
    }

    public static class NFCSendCardID {
        /**
         * Card id string passed through unchecked, so null or empty values reach the consumer
         * unchanged.
         */
        public String cardId;

        private NFCSendCardID() {
        }

        public NFCSendCardID(String cardId) {
            this.cardId = cardId;
        }
    }

    /**
     * 开机模式改变事件
     */
    public static class BootModeChanged {
        /**
         * New boot mode; only the public constructor sets it.
         */
        public SDKBootMode bootMode;

        private BootModeChanged() {
        }

        public BootModeChanged(SDKBootMode bootMode) {
            this();
            this.bootMode = bootMode;
        }
    }

    /**
     * 接收伪关机状态的事件
     */
    public static class FakePowerOffModeChanged {

        /**
         * True while the device is in fake power-off; false otherwise.
         */
        public boolean isInFakePowerOffMode;

        private FakePowerOffModeChanged() {
        }

        public FakePowerOffModeChanged(boolean isInFakePowerOffMode) {
            this();
            this.isInFakePowerOffMode = isInFakePowerOffMode;
        }
    }

    /**
     * 接收热点配置的事件
     */
    public static class HotspotConfigChanged {

        /**
         * New hotspot configuration object, stored by reference.
         */
        public SDKHotspotConfig mHotspotConfig;

        private HotspotConfigChanged() {
        }

        public HotspotConfigChanged(SDKHotspotConfig hotspotConfig) {
            this.mHotspotConfig = hotspotConfig;
        }
    }

    /**
     * 接收热点状态的事件
     */
    public static class HotspotState {

        /**
         * Current hotspot state as reported by the producer.
         */
        public SDKHotspotState mHotspotState;

        private HotspotState() {
        }

        public HotspotState(SDKHotspotState hotspotState) {
            this();
            this.mHotspotState = hotspotState;
        }
    }

    /**
     * 声音模式改变事件
     */
    public static class SoundModeChange {

        /**
         * Sound mode value of the type declared in the audio helper interface.
         */
        public ISDKAudioHelper.SDKSoundMode mSDKSoundMode;

        private SoundModeChange() {
        }

        public SoundModeChange(ISDKAudioHelper.SDKSoundMode SDKSoundMode) {
            this.mSDKSoundMode = SDKSoundMode;
        }
    }

    /**
     * 低音通道音量改变事件
     */
    public static class BassVolumeChanged {
        
        /**
         * Stored as the raw int with no range check, so negative or large values pass through
         * unchanged.
         */
        public int mBassVolume;

        private BassVolumeChanged() {
        }

        public BassVolumeChanged(int bassVolume) {
            this.mBassVolume = bassVolume;
        }
    }

    /**
     * 高音通道音量改变事件
     */
    public static class TrebleVolumeChanged {
        
        /**
         * Raw int with no range check in this class.
         */
        public int mTrebleVolume;

        private TrebleVolumeChanged() {
        }

        public TrebleVolumeChanged(int trebleVolume) {
            this.mTrebleVolume = trebleVolume;
        }
    }

    /**
     * 平衡通道音量改变事件
     */
    public static class BalanceVolumeChanged {
        
        /**
         * Raw int with no range check in this class.
         */
        public int mBalanceVolume;

        private BalanceVolumeChanged() {
        }

        public BalanceVolumeChanged(int balanceVolume) {
            this.mBalanceVolume = balanceVolume;
        }
    }

    /**
     * 主页用户设置是否开启"应用抽屉"时通知
     */
    public static class VLauncherAppDrawerStateChanged {

        /**
         * True when the launcher app drawer is enabled.
         */
        public boolean mVLauncherAppDrawerEnable;

        private VLauncherAppDrawerStateChanged() {
        }

        public VLauncherAppDrawerStateChanged(boolean vLauncherAppDrawerEnable) {
            this();
            this.mVLauncherAppDrawerEnable = vLauncherAppDrawerEnable;
        }
    }

    /**
     * 无频闪的状态改变事件
     */
    public static class FlickerFreeStateChanged {
        /**
         * True when flicker-free is on.
         */
        public boolean isFlickerFreeEnabled;

        private FlickerFreeStateChanged() {
        }

        public FlickerFreeStateChanged(boolean isFlickerFreeEnabled) {
            this();
            this.isFlickerFreeEnabled = isFlickerFreeEnabled;
        }
    }

    /**
     * 拼接屏初始边界数据改变事件
     */
    public static class SplicingInitMarginDataChanged {
    }

    /**
     * 关闭音频输出时须设置音量时返回该事件
     */
    public static class SetVolumeWhenAudioOutputDisabled {
    }

    /**
     * 音频输出使能状态改变事件
     */
    public static class AudioOutputStateChanged {
        /**
         * True when audio output is enabled; pairs with SetVolumeWhenAudioOutputDisabled, which
         * carries no state.
         */
        public boolean isAudioOutputEnabled;

        private AudioOutputStateChanged() {
        }

        public AudioOutputStateChanged(boolean isAudioOutputEnabled) {
            this();
            this.isAudioOutputEnabled = isAudioOutputEnabled;
        }
    }

    /**
     * 无线麦开关状态改变事件
     */
    public static class WirelessMicEnableChanged {
        /**
         * True when the wireless microphone is switched on.
         */
        public boolean wirelessMicEnable;

        private WirelessMicEnableChanged() {
        }

        public WirelessMicEnableChanged(boolean wirelessMicEnable) {
            this.wirelessMicEnable = wirelessMicEnable;
        }
    }

    /**
     * 无线麦音量改变事件
     */
    public static class WirelessMicVolumeChanged {
        /**
         * Raw int volume, passed through with no range check.
         */
        public int wirelessMicVolume;

        private WirelessMicVolumeChanged() {
        }

        public WirelessMicVolumeChanged(int wirelessMicVolume) {
            this.wirelessMicVolume = wirelessMicVolume;
        }
    }

    /**
     * 声卡节点改变事件
     */
    public static class SoundCardNodeChanged {
    }

    /**
     * 应用启动事件
     */
    public static class ActivityLaunched {
        /**
         * 字段 packageName=应用包名,className=应用类名
         */
        public String packageName;
        /**
         * Set together with packageName through the only public constructor; either may be null.
         */
        public String className;

        private ActivityLaunched() {
        }

        public ActivityLaunched(String packageName, String className) {
            this();
            this.packageName = packageName;
            this.className = className;
        }
    }

    /**
     * Ams登录状态改变事件
     */
    public static class AmsLoginStatusChanged {

        /**
         * Login status value, stored as given.
         */
        public SDKAmsLoginStatus loginStatus;

        private AmsLoginStatusChanged() {
        }

        public AmsLoginStatusChanged(SDKAmsLoginStatus loginStatus) {
            this();
            this.loginStatus = loginStatus;
        }
    }

    /**
     * AMS自动登出时间状态改变事件
     */
    public static class AmsAutoLogoutTimeoutChanged {

        /**
         * Timeout in seconds as an int; no check here, so zero or negative values reach the
         * consumer unchanged.
         */
        public int timeoutInSeconds;

        private AmsAutoLogoutTimeoutChanged() {
        }

        public AmsAutoLogoutTimeoutChanged(int timeoutInSeconds) {
            this();
            this.timeoutInSeconds = timeoutInSeconds;
        }
    }

    /**
     * 护眼模式的状态改变事件
     */
    public static class EyeCareStateChanged {
        /**
         * True when eye care is enabled.
         */
        public boolean isEyeCareEnabled;

        private EyeCareStateChanged() {
        }

        public EyeCareStateChanged(boolean isEyeCareEnabled) {
            this();
            this.isEyeCareEnabled = isEyeCareEnabled;
        }
    }

    /**
     * sensor值改变的事件
     */
    @Deprecated
    public static class SensorChanged {
        /**
         * Neither sensor nor timestamp is set by any constructor; the producer assigns them after
         * building the event.
         */
        public SDKSensor sensor;
        public long timestamp;
        /**
         * Sized once by the constructor and then filled in place by the producer.
         */
        public float[] values;

        private SensorChanged() {
        }

        /**
         * Allocates a zero-filled array of the given length; for example, 3 gives {0f, 0f, 0f},
         * and a negative size throws NegativeArraySizeException.
         */
        public SensorChanged(int valueSize) {
            this();
            values = new float[valueSize];
        }
    }

    /**
     * 开机事件
     */
    public static class PowerOn {
    }

    /**
     * 关机事件
     */
    public static class PowerOff {
    }

    /**
     * 拼接屏连接的邻居节点变化事件
     */
    public static class PanelNeighborsChanged {

        /**
         * Neighbor description for a spliced panel, stored by reference.
         */
        public SDKPanelNeighbors panelNeighbors;

        private PanelNeighborsChanged() {
        }

        public PanelNeighborsChanged(SDKPanelNeighbors panelNeighbors) {
            this();
            this.panelNeighbors = panelNeighbors;
        }
    }

    /**
     * 自定义窗口开关状态变化事件
     */
    public static class CustomWindowStateChanged {

        /**
         * True when the custom window is turned on.
         */
        public boolean isCustomWindowEnabled;

        private CustomWindowStateChanged() {
        }

        public CustomWindowStateChanged(boolean isCustomWindowEnabled) {
            this();
            this.isCustomWindowEnabled = isCustomWindowEnabled;
        }
    }

    /**
     * 半窗口开关状态变化事件
     */
    public static class HalfWindowStateChanged {

        /**
         * True when the half window is turned on.
         */
        public boolean isHalfWindowEnabled;

        private HalfWindowStateChanged() {
        }

        public HalfWindowStateChanged(boolean isHalfWindowEnabled) {
            this();
            this.isHalfWindowEnabled = isHalfWindowEnabled;
        }
    }

    /**
     * 是否允许设置信号源名称开关事件
     */
    public static class AllowSourceAliasChanged {

        /**
         * True when renaming signal sources is allowed.
         */
        public boolean isAllow;

        private AllowSourceAliasChanged() {
        }

        public AllowSourceAliasChanged(boolean isAllow) {
            this();
            this.isAllow = isAllow;
        }
    }

    /**
     * 信号源在信号源列表中是否可见的改变事件，请使用sourceItem来匹配自己感兴趣的信号源
     */
    public static class SourceVisibleChanged {

        /**
         * The source this visibility change applies to; consumers compare it against the source
         * they care about.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;
        public boolean visible;

        private SourceVisibleChanged() {
        }

        public SourceVisibleChanged(ISDKSourceHelper.SDKSourceItem sourceItem, boolean visible) {
            this();
            this.sourceItem = sourceItem;
            this.visible = visible;
        }
    }

    /**
     * 信号源是否有信号改变事件，请使用sourceItem来匹配自己感兴趣的信号源
     */
    public static class SourceSignalChanged {

        /**
         * The source whose signal presence changed; visibility and signal use separate event
         * types.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;
        public boolean hasSignal;

        private SourceSignalChanged() {
        }

        public SourceSignalChanged(ISDKSourceHelper.SDKSourceItem sourceItem, boolean hasSignal) {
            this();
            this.sourceItem = sourceItem;
            this.hasSignal = hasSignal;
        }
    }

    /**
     * 硬件屏幕状态变化事件
     */
    public static class ScreenStateChanged {
        public boolean isScreenOn;
        /**
         * Starts as true, so the one-argument constructor reports muted; only the two-argument
         * constructor can set false.
         */
        public boolean mIsMute = true;

        private ScreenStateChanged() {

        }

        /**
         * Leaves mIsMute at its default of true.
         */
        public ScreenStateChanged(boolean isScreenOn) {
            this();
            this.isScreenOn = isScreenOn;
        }

        /**
         * Sets both flags explicitly, so screen-on with audio unmuted is only possible through
         * this path.
         */
        public ScreenStateChanged(boolean isScreenOn, boolean isMute) {
            this();
            this.isScreenOn = isScreenOn;
            this.mIsMute = isMute;
        }
    }

    /**
     * 当触摸点在开启的KeypadLock区域时的触摸事件
     */
    public static class TouchWhenKeypadLockEnabled {

    }

    /**
     * 重置触摸
     */
    public static class TouchReset {

    }

    /**
     * 设置触摸开关状态改变事件
     */
    public static class TouchStateChanged {
        public boolean isTouchEnabled;

        private TouchStateChanged() {
        }

        public TouchStateChanged(boolean isTouchEnabled) {
            this();
            this.isTouchEnabled = isTouchEnabled;
        }
    }

    public static class HdmiPlugInOutChanged {
        /**
         * True on HDMI plug-in and false on unplug; set only by the public constructor.
         */
        public boolean isPlugin;

        private HdmiPlugInOutChanged() {
        }

        public HdmiPlugInOutChanged(boolean isPlugin) {
            this.isPlugin = isPlugin;
        }
    }

    public static class HdmiCecDeviceChanged {
        /**
         * 源
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;
        /**
         * True when the CEC device reports on.
         */
        public boolean isDeviceOn;

        private HdmiCecDeviceChanged() {
        }

        /**
         * Fills sourceItem with NONE rather than leaving it null, so events built without a source
         * still carry a non-null item.
         */
        public HdmiCecDeviceChanged(boolean isDeviceOn) {
            this();
            this.isDeviceOn = isDeviceOn;
            this.sourceItem = ISDKSourceHelper.SDKSourceItem.NONE;
        }

        /**
         * Stores the given source as is, so a null argument here yields a null sourceItem, unlike
         * the one-argument form.
         */
        public HdmiCecDeviceChanged(ISDKSourceHelper.SDKSourceItem sourceItem, boolean isDeviceOn) {
            this();
            this.sourceItem = sourceItem;
            this.isDeviceOn = isDeviceOn;
        }
    }

    // Source
    /**
     * 无信号状态改变事件
     */
    public static class SignalStateChanged {
        /**
         * True when the current input has a signal.
         */
        public boolean hasSignal;

        private SignalStateChanged() {
        }

        public SignalStateChanged(boolean hasSignal) {
            this();
            this.hasSignal = hasSignal;
        }
    }

    /**
     * 无信号超时事件
     */
    public static class NoSignalTimeout {

    }

    /**
     * 无信号超时 剩余秒数
     */
    public static class NoSignalSleepTimeRemaining {
        public int time;

        /**
         * Package-private rather than private, so other classes in com.renvivex.sdk.event can build
         * this event with time left at 0.
         */
        NoSignalSleepTimeRemaining() {
        }

        /**
         * Public way to set the remaining time; the package-private constructor leaves it at 0.
         */
        public NoSignalSleepTimeRemaining(int time) {
            this();
            this.time = time;
        }
    }

    /**
     * Dtv搜索更新事件
     */
    public static class DtvProgressUpdate {
        /**
         * Frequency reached by the DTV scan, as a raw int.
         */
        public int frequency;
        /**
         * Scan progress as a raw int; this class does not bound it.
         */
        public int progress;

        private DtvProgressUpdate() {
        }

        public DtvProgressUpdate(int frequency, int progress) {
            this();
            this.frequency = frequency;
            this.progress = progress;
        }
    }

    /**
     * Atv搜索进度事件
     */
    public static class AtvProgressUpdate {
        public int frequency;
        public int progress;
        /**
         * Channels found so far, which only the ATV scan event reports.
         */
        public int foundChannelNum;

        private AtvProgressUpdate() {
        }

        public AtvProgressUpdate(int frequency, int progress, int foundChannelNum) {
            this();
            this.frequency = frequency;
            this.progress = progress;
            this.foundChannelNum = foundChannelNum;
        }
    }

    public static class PersonIdentification {
        /**
         * Four fixed states; a consumer switching on them must handle every constant.
         */
        public enum State {
            NO_FIELD, FAR_FIELD, NEAR_FIELD, ALL_FIELD
        }

        /**
         * Only the public constructor sets it; null passes through if given.
         */
        public State state;

        private PersonIdentification() {
        }

        public PersonIdentification(State state) {
            this();
            this.state = state;
        }
    }

    public static class PowerDialogShown {
        /**
         * Neither constructor sets countTime or isPcOn, so they stay 0 and false until assigned
         * after construction.
         */
        public int countTime;
        public String origin;
        public boolean isPcOn;

        /**
         * Public and empty: origin stays null along with the defaults above.
         */
        public PowerDialogShown() {
        }

        /**
         * Sets only origin; the other two fields keep their defaults.
         */
        public PowerDialogShown(String origin) {
            this.origin = origin;
        }
    }

    public static class SolutionChange {
        /**
         * Solution value of the type declared in the picture helper interface.
         */
        public ISDKPictureHelper.SDKSolution solution;

        private SolutionChange() {

        }

        public SolutionChange(ISDKPictureHelper.SDKSolution solution) {
            this();
            this.solution = solution;
        }
    }

    public static class PictureModeChanged {
        /**
         * New picture mode; set only by the public constructor.
         */
        public ISDKPictureHelper.SDKPictureMode pictureMode;

        private PictureModeChanged() {
        }

        public PictureModeChanged(ISDKPictureHelper.SDKPictureMode pictureMode) {
            this();
            this.pictureMode = pictureMode;
        }
    }

    public static class ColorTempChanged {
        /**
         * New color temperature value.
         */
        public ISDKPictureHelper.SDKColorTemp colorTemp;

        private ColorTempChanged() {
        }

        public ColorTempChanged(ISDKPictureHelper.SDKColorTemp colorTemp) {
            this();
            this.colorTemp = colorTemp;
        }
    }

    public static class SharpChanged {
        /**
         * Raw sharpness int with no range check here.
         */
        public int sharpness;

        private SharpChanged() {
        }

        public SharpChanged(int sharpness) {
            this();
            this.sharpness = sharpness;
        }
    }

    public static class HueChanged {
        /**
         * Raw hue int with no range check here.
         */
        public int hue;

        private HueChanged() {
        }

        public HueChanged(int hue) {
            this();
            this.hue = hue;
        }
    }

    public static class ContrastChanged {
        /**
         * Raw contrast int with no range check here.
         */
        public int contrast;

        private ContrastChanged() {
        }

        public ContrastChanged(int contrast) {
            this();
            this.contrast = contrast;
        }
    }

    public static class BrightnessChanged {
        /**
         * Raw brightness int with no range check here.
         */
        public int brightness;

        private BrightnessChanged() {
        }

        public BrightnessChanged(int brightness) {
            this();
            this.brightness = brightness;
        }
    }

    /**
     * Carries no fields; the event type alone signals the change, with no new value attached.
     */
    public static class BackLightHolderChanged {
    }

    public static class BackLightChanged {
    }

    /**
     * Field-less signal; the new mute state is not carried in the event.
     */
    public static class MicMuteChanged {
    }

    public static class MuteChanged {
    }

    public static class SoundHeadSetHotPlug {
        /**
         * True when a headset is plugged in, false when removed.
         */
        public boolean mIsPlugin;

        private SoundHeadSetHotPlug() {
        }

        public SoundHeadSetHotPlug(boolean isPlugin) {
            this();
            this.mIsPlugin = isPlugin;
        }
    }

    /**
     * Field-less signal; VolumeRangeChanged is the volume event that carries numbers.
     */
    public static class VolumeChanged {
    }

    public static class VolumeRangeChanged {
        public int minVolume;
        public int maxVolume;

        private VolumeRangeChanged() {
        }

        /**
         * Stores min and max as given, with no check that min is at most max.
         */
        public VolumeRangeChanged(int min, int max) {
            this();
            this.minVolume = min;
            this.maxVolume = max;
        }
    }

    public static class HidUpgradeProgressUpdated {
        /**
         * Progress counted in packages; for example, 25 of 100 means a quarter done, and nothing
         * here checks that current stays within total or that total is above zero.
         */
        public int currentPackages;
        public int totalPackages;

        private HidUpgradeProgressUpdated() {

        }

        public HidUpgradeProgressUpdated(int currentPackages, int totalPackages) {
            this();
            this.currentPackages = currentPackages;
            this.totalPackages = totalPackages;
        }
    }

    public static class SourcePlugOut {
        /**
         * Source that was unplugged, stored as given.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;

        private SourcePlugOut() {

        }

        public SourcePlugOut(ISDKSourceHelper.SDKSourceItem sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourcePlugInSticky {
        /**
         * Source that was plugged in; held in its own type, apart from SourcePlugIn, so listeners
         * can subscribe to each separately.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;

        private SourcePlugInSticky() {

        }

        public SourcePlugInSticky(ISDKSourceHelper.SDKSourceItem sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourcePlugIn {
        /**
         * Source that was plugged in.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;

        private SourcePlugIn() {

        }

        public SourcePlugIn(ISDKSourceHelper.SDKSourceItem sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourceChangedInPIP {
        /**
         * Source now shown in the picture-in-picture window.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;

        private SourceChangedInPIP() {

        }

        public SourceChangedInPIP(ISDKSourceHelper.SDKSourceItem sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourceChangedImmediately {
        /**
         * Source switched to; kept as a separate type from SourceChanged, so listeners can tell
         * the two apart.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;

        private SourceChangedImmediately() {

        }

        public SourceChangedImmediately(ISDKSourceHelper.SDKSourceItem sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourceStartChange {
        public ISDKSourceHelper.SDKSourceItem sourceItem;
        /**
         * Free-text reason for the switch, stored as given and possibly null.
         */
        public String reason;

        private SourceStartChange() {
        }

        public SourceStartChange(ISDKSourceHelper.SDKSourceItem sourceItem, String reason) {
            this();
            this.sourceItem = sourceItem;
            this.reason = reason;

        }
    }

    public static class SourceChanged {
        /**
         * Source that is now active after a switch.
         */
        public ISDKSourceHelper.SDKSourceItem sourceItem;

        private SourceChanged() {
        }

        public SourceChanged(ISDKSourceHelper.SDKSourceItem sourceItem) {
            this();
            this.sourceItem = sourceItem;

        }

    }

}
