/*
 * Argument holders for the screen calls. Gson serializes each one, using its @SerializedName keys,
 * into the JSON object sent with the matching method string. Holders with identical shapes stay
 * separate types, one per remote method, so each class name matches its method string suffix.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class ScreenManagerArgs {
    static class SetDayDreamOn_BOOL {
        @SerializedName("on")
        public boolean on;
    }
    static class SetDayDreamTime_INT {
        @SerializedName("seconds")
        public int seconds;
    }
    static class SetScreenSaveTime_INT {
        @SerializedName("seconds")
        public int seconds;
    }
    static class SetScreenSaveEnable_BOOL {
        @SerializedName("enable")
        public boolean enable;
    }
    static class SetScreenOn_BOOL {
        @SerializedName("on")
        public boolean on;
    }
    static class SetContrast_FLOAT {
        @SerializedName("value")
        public float value;
    }
    static class RestoreAutoLight_FLOAT {
        @SerializedName("value")
        public float value;
    }
    static class SetAutoBrightness_BOOL {
        @SerializedName("on")
        public boolean on;
    }
    static class SetBackLight_FLOAT {
        @SerializedName("value")
        public float value;
    }
    static class SetPictureMode_PictureMode {
        @SerializedName("mode")
        public @PictureMode int mode;
    }
}
