/*
 * Gson wrapper types for ToolbarGlobalManager: each of the four callback classes carries its
 * payload under the key data, and the three request classes name their fields button, button_id
 * and res on the wire. The SerializedName values, not the Java field names, set the JSON keys, so
 * they have to match what the remote side sends and expects. Every class is static, so an instance
 * needs no enclosing ToolbarGlobalManagerArgs object.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolbarGlobalManagerArgs {
    static class OnTurnedOff_TurnOffCallbackData {
        @SerializedName("data")
        public TurnOffCallbackData data;
    }

    static class OnTurnedOn_TurnOnCallbackData {
        @SerializedName("data")
        public TurnOnCallbackData data;
    }

    static class OnLongClicked_LongClickCallbackData {
        @SerializedName("data")
        public LongClickCallbackData data;
    }

    static class OnClicked_ClickCallbackData {
        @SerializedName("data")
        public ClickCallbackData data;
    }

    static class UpdateButtonRes_STRING_LIST_ButtonRes_ {
        @SerializedName("button_id")
        public String buttonId;

        @SerializedName("res")
        public List<ButtonRes> res;
    }

    static class RemoveGlobalButton_STRING {
        @SerializedName("button_id")
        public String buttonId;
    }

    static class AddGlobalButton_ButtonInfo {
        @SerializedName("button")
        public ButtonInfo button;
    }

}
