/*
 * Carries six text descriptions of a PC as public fields: CPU, memory, OS, module SN, ghost
 * version and ghost time. Outside this class, an instance can only be made through the nested
 * Builder. Its setters collect values one at a time, and create copies them into a new object. The
 * fields stay public, so callers can still change them after creation.
 */
package com.renvivex.sdk.model;

public class SDKPcInfo {
    public String pcCpuInfo;

    public String pcMemoryInfo;

    public String pcOsInfo;

    public String pcModuleSN;

    public String pcGhostVersion;

    public String pcGhostTime;

    /**
     * Private, so outside code has to go through Builder.create to get an instance.
     */
    private SDKPcInfo() {
    }


    public static class Builder {
        private String pcCpuInfo;
        private String pcMemoryInfo;
        private String pcOsInfo;
        private String pcModuleSN;
        private String pcGhostVersion;
        private String pcGhostTime;

        public void setPcCpuInfo(String pcCpuInfo) {
            this.pcCpuInfo = pcCpuInfo;
        }

        public void setPcMemoryInfo(String pcMemoryInfo) {
            this.pcMemoryInfo = pcMemoryInfo;
        }

        public void setPcOsInfo(String pcOsInfo) {
            this.pcOsInfo = pcOsInfo;
        }

        public void setPcModuleSN(String pcModuleSN) {
            this.pcModuleSN = pcModuleSN;
        }

        public void setPcGhostVersion(String pcGhostVersion) {
            this.pcGhostVersion = pcGhostVersion;
        }

        public void setPcGhostTime(String pcGhostTime) {
            this.pcGhostTime = pcGhostTime;
        }

        /**
         * Each call returns a new object with the builder's current values, so one builder can
         * produce several independent results. Values that were never set stay null.
         */
        public SDKPcInfo create() {
            SDKPcInfo pcInfo = new SDKPcInfo();
            pcInfo.pcCpuInfo = pcCpuInfo;
            pcInfo.pcMemoryInfo = pcMemoryInfo;
            pcInfo.pcOsInfo = pcOsInfo;
            pcInfo.pcModuleSN = pcModuleSN;
            pcInfo.pcGhostVersion = pcGhostVersion;
            pcInfo.pcGhostTime = pcGhostTime;

            return pcInfo;
        }
    }
}
