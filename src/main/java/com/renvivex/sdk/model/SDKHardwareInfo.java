/*
 * Collects per-component HardwareInfo results, one field per component, plus a SwitchType choice.
 * Setters return this so they can be chained, and getters fill gaps. Every HardwareInfo getter
 * except getNFCVersion passes its field through orNotDefined, so an unset component reads as a
 * fresh NOT_DEFINE result with empty info instead of null. A caller can set only what was measured
 * and still read any component back without a null check, apart from getNFCVersion and
 * getSwitchType. Unlike HardwareInfo, this class does not implement SDKParsable.
 */
package com.renvivex.sdk.model;

public class SDKHardwareInfo {

    /**
     * Two named switch variants with no fields; an instance stores at most one of them in
     * switchType.
     */
    public enum SwitchType {
        SII9777, EP9461
    }

    /**
     * Each HardwareInfo field starts null and stays null until its setter runs; null here means
     * not reported, which the fallback getters turn into NOT_DEFINE.
     */
    private HardwareInfo IT6563DpVersion;
    private HardwareInfo Ps186TypeCVersion;
    private HardwareInfo DTHypeC2Version;
    private HardwareInfo Fl7102TypeC1Version;
    private HardwareInfo Fl7102TypeC2Version;
    private HardwareInfo TypeCInteg1Version;
    private HardwareInfo TypeCInteg2Version;
    private HardwareInfo MSB9100Version;
    private HardwareInfo IT66311Version;
    private HardwareInfo IT6561TypeCVersion;
    private HardwareInfo IT66311HdmiOutVersion;
    /**
     * Separate from the NFC field further down; each has its own setter and getter, and only this
     * one is read back without the NOT_DEFINE fallback.
     */
    private HardwareInfo NFCVersion;
    /**
     * HDCP1 and HDCP2 hold independent results, and both getters apply the NOT_DEFINE fallback.
     */
    private HardwareInfo HDCP1;
    private HardwareInfo HDCP2;
    private HardwareInfo PS175Version;
    private HardwareInfo NT68411Version;
    private HardwareInfo PS176Version;
    private HardwareInfo Frc6M95Version;
    private HardwareInfo LocalDimmingLeftVersion;
    private HardwareInfo LocalDimmingRightVersion;
    /**
     * The only field that is not a HardwareInfo; its getter returns it as stored, so it reads as
     * null until setSwitchType is called.
     */
    private SwitchType switchType;
    /**
     * Switch1Version and Switch2Version are stored apart from switchType; setting the type neither
     * fills nor clears either version.
     */
    private HardwareInfo Switch1Version;
    private HardwareInfo Switch2Version;
    private HardwareInfo ArrayMicVersion;
    private HardwareInfo RTC;
    private HardwareInfo LightSensor;
    private HardwareInfo BackLightSensor;
    private HardwareInfo NFC;
    private HardwareInfo VGA1EDID;
    private HardwareInfo VGA2EDID;
    private HardwareInfo EDIDChecksum;
    private HardwareInfo InsideCameraVersion;
    private HardwareInfo EmrVersion;
    private HardwareInfo IC6MX0Version;
    private HardwareInfo SmartHubMceVersion;
    private HardwareInfo UsbHubMceVersion;
    private HardwareInfo CapButtonPanelVersion;
    private HardwareInfo Ps186DpVersion;


    /**
     * Returns the field directly, so on a fresh instance this yields null while getNFC on the same
     * instance yields a NOT_DEFINE placeholder.
     */
    public HardwareInfo getNFCVersion() {
        return NFCVersion;
    }

    /**
     * Setters store the reference given, null included, and return this, so calls chain as in new
     * SDKHardwareInfo().setRTC(a).setNFC(b).
     */
    public SDKHardwareInfo setNFCVersion(HardwareInfo NFCVersion) {
        this.NFCVersion = NFCVersion;
        return this;
    }

    /**
     * Goes through orNotDefined, so the result is never null; while HDCP1 is unset, each call
     * builds a new placeholder object.
     */
    public HardwareInfo getHDCP1() {
        return orNotDefined(HDCP1);
    }

    /**
     * Passing null clears the entry, after which getHDCP1 reports NOT_DEFINE again.
     */
    public SDKHardwareInfo setHDCP1(HardwareInfo hDCP1) {
        this.HDCP1 = hDCP1;
        return this;
    }

    public HardwareInfo getHDCP2() {
        return orNotDefined(HDCP2);
    }

    public SDKHardwareInfo setHDCP2(HardwareInfo hDCP2) {
        this.HDCP2 = hDCP2;
        return this;
    }

    public HardwareInfo getPS175Version() {
        return orNotDefined(PS175Version);
    }

    public SDKHardwareInfo setPS175Version(HardwareInfo pS175Version) {
        this.PS175Version = pS175Version;
        return this;
    }

    public HardwareInfo getNT68411Version() {
        return orNotDefined(NT68411Version);
    }

    public SDKHardwareInfo setNT68411Version(HardwareInfo pSNT68411Version) {
        this.NT68411Version = pSNT68411Version;
        return this;
    }

    public SDKHardwareInfo setFrc6M95Version(HardwareInfo pSFrc6M95Version) {
        this.Frc6M95Version = pSFrc6M95Version;
        return this;
    }

    public SDKHardwareInfo setLocalDimmingLeftVersion(HardwareInfo pSLocalDimmingLeft) {
        this.LocalDimmingLeftVersion = pSLocalDimmingLeft;
        return this;
    }

    public SDKHardwareInfo setLocalDimmingRightVersion(HardwareInfo pSLocalDimmingRight) {
        this.LocalDimmingRightVersion = pSLocalDimmingRight;
        return this;
    }

    public HardwareInfo getMSB9100Version() {
        return orNotDefined(MSB9100Version);
    }

    public SDKHardwareInfo setMSB9100Version(HardwareInfo mSB9100Version) {
        this.MSB9100Version = mSB9100Version;
        return this;
    }

    public HardwareInfo getPS176Version() {
        return orNotDefined(PS176Version);
    }

    public HardwareInfo getFrc6M95Version() {
        return orNotDefined(Frc6M95Version);
    }

    public HardwareInfo getLocalDimmingLeftVersion() {
        return orNotDefined(LocalDimmingLeftVersion);
    }

    public HardwareInfo getLocalDimmingRightVersion() {
        return orNotDefined(LocalDimmingRightVersion);
    }

    public SDKHardwareInfo setPS176Version(HardwareInfo pS176Version) {
        this.PS176Version = pS176Version;
        return this;
    }

    /**
     * No fallback here: an unset switch type comes back null, and a switch statement on that null
     * result throws NullPointerException.
     */
    public SwitchType getSwitchType() {
        return switchType;
    }

    public SDKHardwareInfo setSwitchType(SwitchType switchType) {
        this.switchType = switchType;
        return this;
    }

    public HardwareInfo getSwitch1Version() {
        return orNotDefined(Switch1Version);
    }

    /**
     * Assigns without this. because the capitalised field name differs from the lowercase
     * parameter; the other setters written this way rely on the same difference.
     */
    public SDKHardwareInfo setSwitch1Version(HardwareInfo switch1Version) {
        Switch1Version = switch1Version;
        return this;
    }

    public HardwareInfo getSwitch2Version() {
        return orNotDefined(Switch2Version);
    }

    public SDKHardwareInfo setSwitch2Version(HardwareInfo switch2Version) {
        Switch2Version = switch2Version;
        return this;
    }

    public HardwareInfo getArrayMicVersion() {
        return orNotDefined(ArrayMicVersion);
    }

    public SDKHardwareInfo setArrayMicVersion(HardwareInfo arrayMicVersion) {
        ArrayMicVersion = arrayMicVersion;
        return this;
    }

    public HardwareInfo getRTC() {
        return orNotDefined(RTC);
    }

    public SDKHardwareInfo setRTC(HardwareInfo rTC) {
        this.RTC = rTC;
        return this;
    }

    public HardwareInfo getLightSensor() {
        return orNotDefined(LightSensor);
    }

    public SDKHardwareInfo setLightSensor(HardwareInfo lightSensor) {
        LightSensor = lightSensor;
        return this;
    }

    public HardwareInfo getBackLightSensor() {
        return orNotDefined(BackLightSensor);
    }

    public SDKHardwareInfo setBackLightSensor(HardwareInfo backLightSensor) {
        BackLightSensor = backLightSensor;
        return this;
    }

    /**
     * Reads the NFC field, not NFCVersion, and unlike getNFCVersion it falls back to NOT_DEFINE
     * when unset.
     */
    public HardwareInfo getNFC() {
        return orNotDefined(NFC);
    }

    public SDKHardwareInfo setNFC(HardwareInfo nFC) {
        this.NFC = nFC;
        return this;
    }

    public HardwareInfo getVGA1EDID() {
        return orNotDefined(VGA1EDID);
    }

    public SDKHardwareInfo setVGA1EDID(HardwareInfo vGA1EDID) {
        this.VGA1EDID = vGA1EDID;
        return this;
    }

    public HardwareInfo getVGA2EDID() {
        return orNotDefined(VGA2EDID);
    }

    public SDKHardwareInfo setVGA2EDID(HardwareInfo vGA2EDID) {
        this.VGA2EDID = vGA2EDID;
        return this;
    }

    public HardwareInfo getEDIDChecksum() {
        return orNotDefined(EDIDChecksum);
    }

    public SDKHardwareInfo setEDIDChecksum(HardwareInfo edidchecksum) {
        this.EDIDChecksum = edidchecksum;
        return this;
    }

    public HardwareInfo getInsideCameraVersion() {
        return orNotDefined(InsideCameraVersion);
    }

    public SDKHardwareInfo setInsideCameraVersion(HardwareInfo insideCameraVersion) {
        InsideCameraVersion = insideCameraVersion;
        return this;
    }

    public HardwareInfo getEmrVersion() {
        return orNotDefined(EmrVersion);
    }

    public SDKHardwareInfo setEmrVersion(HardwareInfo emrVersion) {
        EmrVersion = emrVersion;
        return this;
    }

    public HardwareInfo getIC6MX0Version() {
        return orNotDefined(IC6MX0Version);
    }

    public SDKHardwareInfo setIC6MX0Version(HardwareInfo iC6MX0Version) {
        IC6MX0Version = iC6MX0Version;
        return this;
    }

    public HardwareInfo getSmartHubMceVersion() {
        return orNotDefined(SmartHubMceVersion);
    }

    public SDKHardwareInfo setSmartHubMceVersion(HardwareInfo smartHubMceVersion) {
        SmartHubMceVersion = smartHubMceVersion;
        return this;
    }

    public HardwareInfo getUsbHubMceVersion() {
        return orNotDefined(UsbHubMceVersion);
    }

    public SDKHardwareInfo setUsbHubMceVersion(HardwareInfo usbHubMceVersion) {
        UsbHubMceVersion = usbHubMceVersion;
        return this;
    }

    public HardwareInfo getCapButtonPanelVersion() {
        return orNotDefined(CapButtonPanelVersion);
    }

    public SDKHardwareInfo setCapButtonPanelVersion(HardwareInfo capButtonPanelVersion) {
        CapButtonPanelVersion = capButtonPanelVersion;
        return this;
    }

    public HardwareInfo getPs186DpVersion() {
        return orNotDefined(Ps186DpVersion);
    }

    public SDKHardwareInfo setPs186DpVersion(HardwareInfo ps186DpVersion) {
        Ps186DpVersion = ps186DpVersion;
        return this;
    }

    public HardwareInfo getPs186TypeCVersion() {
        return orNotDefined(Ps186TypeCVersion);
    }

    public SDKHardwareInfo setPs186TypeCVersion(HardwareInfo ps186TypeCVersion) {
        Ps186TypeCVersion = ps186TypeCVersion;
        return this;
    }

    public HardwareInfo getDTHypeC2Version() {
        return orNotDefined(DTHypeC2Version);
    }

    public SDKHardwareInfo setDTHypeC2Version(HardwareInfo dthTypeC2Version) {
        DTHypeC2Version = dthTypeC2Version;
        return this;
    }

    public HardwareInfo getFl7102TypeC1Version() {
        return orNotDefined(Fl7102TypeC1Version);
    }

    public SDKHardwareInfo setFl7102TypeC1Version(HardwareInfo fl7102TypeC1Version) {
        Fl7102TypeC1Version = fl7102TypeC1Version;
        return this;
    }

    public HardwareInfo getFl7102TypeC2Version() {
        return orNotDefined(Fl7102TypeC2Version);
    }

    public SDKHardwareInfo setFl7102TypeC2Version(HardwareInfo fl7102TypeC2Version) {
        Fl7102TypeC2Version = fl7102TypeC2Version;
        return this;
    }

    public HardwareInfo getTypeCInteg1Version() {
        return orNotDefined(TypeCInteg1Version);
    }

    public SDKHardwareInfo setTypeCInteg1Version(HardwareInfo typeCInteg1Version) {
        TypeCInteg1Version = typeCInteg1Version;
        return this;
    }

    public HardwareInfo getTypeCInteg2Version() {
        return orNotDefined(TypeCInteg2Version);
    }

    public SDKHardwareInfo setTypeCInteg2Version(HardwareInfo typeCInteg2Version) {
        TypeCInteg2Version = typeCInteg2Version;
        return this;
    }

    public HardwareInfo getIT6563DpVersion() {
        return orNotDefined(IT6563DpVersion);
    }

    public SDKHardwareInfo setIT6563DpVersion(HardwareInfo iT6563DpVersion) {
        IT6563DpVersion = iT6563DpVersion;
        return this;
    }

    public HardwareInfo getIT66311Version() {
        return orNotDefined(IT66311Version);
    }

    /**
     * The parameter has the same name as the field, so this. is required; a bare assignment would
     * copy the parameter onto itself and leave the field unchanged.
     */
    public SDKHardwareInfo setIT66311Version(HardwareInfo IT66311Version) {
        this.IT66311Version = IT66311Version;
        return this;
    }


    public HardwareInfo getIT6561TypeCVersion() {
        return orNotDefined(IT6561TypeCVersion);
    }

    public SDKHardwareInfo setIT6561TypeCVersion(HardwareInfo IT6561TypeCVersion) {
        this.IT6561TypeCVersion = IT6561TypeCVersion;
        return this;
    }

    /**
     * Reads its own field, separate from IT66311Version; setting one leaves the other reporting
     * NOT_DEFINE.
     */
    public HardwareInfo getIT66311HdmiOutVersion() {
        return orNotDefined(IT66311HdmiOutVersion);
    }

    public SDKHardwareInfo setIT66311HdmiOutVersion(HardwareInfo IT66311HdmiOutVersion) {
        this.IT66311HdmiOutVersion = IT66311HdmiOutVersion;
        return this;
    }

    /**
     * Returns the stored object itself when one is set, so changes made through its setters alter
     * this instance's entry. When the field is null it builds a new HardwareInfo on every call, so
     * edits to that placeholder are not kept and two calls never return the same object. Example:
     * on a fresh instance getRTC().getStatus() is NOT_DEFINE and getRTC().getInfo() is the empty
     * string supplied by the one-argument constructor.
     */
    private HardwareInfo orNotDefined(HardwareInfo info){
        return info == null ? new HardwareInfo(HardwareInfo.HardwareStatus.NOT_DEFINE) : info;
    }
}
