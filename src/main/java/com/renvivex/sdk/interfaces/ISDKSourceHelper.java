package com.renvivex.sdk.interfaces;

public interface ISDKSourceHelper {

    /**
     * The list of all input sources.
     */
    public enum SDKSourceItem {
        /**
         * HDMI 1.
         */
        HDMI1,

        /**
         * HDMI 2.
         */
        HDMI2,

        /**
         * HDMI 3.
         */
        HDMI3,

        /**
         * HDMI 4.
         */
        HDMI4,

        /**
         * DP.
         */
        DP,

        /**
         * PC.
         */
        PC,

        /**
         * DVD.
         */
        DVD,

        /**
         * Android slot.
         */
        ANDROID_SLOT,

        /**
         * VGA 1.
         */
        VGA1,

        /**
         * VGA 2.
         */
        VGA2,
        /**
         * YPbPr
         */
        YPbPr,
        /**
         * AV.
         */
        AV,
        /**
         * ATV.
         */
        ATV,
        /**
         * DTV.
         */
        DTV,

        /**
         * Android.
         */
        ANDROID,

        /**
         * Record.
         */
        RECORD,

        /**
         * Type C 1.
         */
        TYPE_C1,

        /**
         * Type C 2.
         */
        TYPE_C2,

        /**
         * Unknown source.
         */
        NONE;

        /**
         * Prefix test on the name, so HDMI1 to HDMI4 all match.
         */
        public boolean isHDMI() {
            return name().startsWith("HDMI");
        }

        public boolean isVGA() {
            return name().startsWith("VGA");
        }

        public boolean isTV() {
            return this == ATV || this == DTV;
        }

        public boolean isTypeC() {
            return name().startsWith("TYPE_C");
        }

        /**
         * Only DP matches here; DVD shares just the first letter.
         */
        public boolean isDp() {
            return name().startsWith("DP");
        }

        /**
         * Returns the trailing digit of the name, or 1 when the name has none.
         */
        public int getIndex() {
            String name = name();
            int index = 1;
            try {
                // Parses the last character: HDMI3 gives 3, TYPE_C2 gives 2; DP, YPbPr and NONE throw
                // and keep 1.
                index = Integer.parseInt(name.substring(name.length() - 1));
            } catch (NumberFormatException ignored) {

            }

            return index;
        }
    }
}
