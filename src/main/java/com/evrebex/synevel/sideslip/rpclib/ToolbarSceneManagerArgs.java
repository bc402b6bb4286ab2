/*
 * Holds one Gson argument bag per remote toolbar-scene call, named after the call and its
 * parameter types. ToolbarStatusManager uses the same pattern: a caller fills the public fields,
 * the object is turned into JSON, and the @SerializedName keys such as "scene_id" become the wire
 * names. Most bags carry only the scene id. The others add a button, a position, a button id, a
 * resource list, a flag or, for the four On* events, a callback payload. None of the classes holds
 * logic or shared state.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ToolbarSceneManagerArgs {
    @SuppressWarnings("unused")
    static class CreateAppSceneById_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class DestroyAppScene_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class CommitScene_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class AddButtonTransaction_STRING_ButtonInfo {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("button")
        public ButtonInfo button;
    }

    /**
     * position is a primitive int. If the key is missing when parsing, the field stays 0 rather
     * than null, so position 0 and an absent position look the same.
     */
    @SuppressWarnings("unused")
    static class InsertButtonTransaction_STRING_ButtonInfo_INT {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("position")
        public int position;
        @SerializedName("button")
        public ButtonInfo button;
    }

    @SuppressWarnings("unused")
    static class RemoveButtonTransaction_STRING_STRING {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("button_id")
        public String buttonId;
    }

    /**
     * res is a list of ButtonRes. With default Gson settings a null list is left out of the JSON,
     * while an empty list is written as [].
     */
    @SuppressWarnings("unused")
    static class UpdateButtonRes_STRING_STRING_LIST_ButtonRes_ {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("button_id")
        public String buttonId;
        @SerializedName("res")
        public List<ButtonRes> res;
    }

    @SuppressWarnings("unused")
    static class GetButton_STRING_INT {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("position")
        public int position;
    }

    @SuppressWarnings("unused")
    static class GetButtonCount_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class TurnOnButton_STRING_STRING {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("button_id")
        public String buttonId;
    }

    @SuppressWarnings("unused")
    static class TurnOffButton_STRING_STRING {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("button_id")
        public String buttonId;
    }

    @SuppressWarnings("unused")
    static class Lock_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class UnLock_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class Show_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class Hide_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class Collapse_STRING {
        @SerializedName("scene_id")
        public String sceneId;
    }

    /**
     * The four On* bags pair a scene id with event data under "data". Gson matches JSON keys by
     * name, so declaring data before scene_id does not change how either field is read.
     */
    @SuppressWarnings("unused")
    static class OnClicked_STRING_ClickCallbackData {
        @SerializedName("data")
        public ClickCallbackData data;
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class OnTurnedOn_STRING_TurnOnCallbackData {
        @SerializedName("data")
        public TurnOnCallbackData data;
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class OnTurnedOff_STRING_TurnOffCallbackData {
        @SerializedName("data")
        public TurnOffCallbackData data;
        @SerializedName("scene_id")
        public String sceneId;
    }

    @SuppressWarnings("unused")
    static class OnLongClicked_STRING_LongClickCallbackData {
        @SerializedName("data")
        public LongClickCallbackData data;
        @SerializedName("scene_id")
        public String sceneId;
    }

    /**
     * enable is a primitive boolean, so a missing "enable" key reads as false. The same holds for
     * the two flag bags below.
     */
    @SuppressWarnings("unused")
    static class SetSystemToolEnable_STRING_BOOL {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("enable")
        public boolean enable;
    }

    @SuppressWarnings("unused")
    static class SetAutoCollapseEnable_STRING_BOOL {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("enable")
        public boolean enable;
    }

    @SuppressWarnings("unused")
    static class SetAutoHideEnable_STRING_BOOL {
        @SerializedName("scene_id")
        public String sceneId;
        @SerializedName("enable")
        public boolean enable;
    }
}
