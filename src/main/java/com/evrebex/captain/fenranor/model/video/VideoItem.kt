/*
 * Holds the state of one participant's video entry: identity, role, permissions, media and call
 * flags, and attached tags. Besides the constructor fields, an item carries an untyped tag and
 * keyed tags. The keyed tags live in a sparse array that is created only when the first one is
 * set. Two items are equal when their id and stream index match, and an item also equals a bare
 * string holding its id. The hash uses the id alone, so items that share an id but differ in
 * stream fall into the same bucket.
 */
package com.evrebex.captain.fenranor.model.video

import android.util.SparseArray
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import java.util.ArrayList

/**
 * The stream index tells apart several items that share one id; the signal level starts at 3 and
 * the call state starts at -1.
 */
class VideoItem(var id:String = "",var userId : String = "",// 人员id
                var name: String = "",
                var role: IMeetingEngine.RoleInfo? = null,
                var permissions: ArrayList<String> = ArrayList(),
                val isSelf : Boolean = false,
                var isVideoEnable : Boolean = false,
                var isAudioEnable : Boolean = false,
                var isSpeakerEnable:Boolean = false,
                var isLocal : Boolean = false,
                var platformType: String = "",
                var avatar: String = "",
                var callId : String = "",
                var callState : Int = -1,
                var toId : String = "",
                var isSpeaking : Boolean = false,
                var networkSignalLevel: Int = 3,
                var isActiveVideo:Boolean = false,
                var isActive:Boolean = false,
                var isBigItem : Boolean = false,
                var isMainVenue : Boolean = false,
                var isCameraOccupied : Boolean = false,
                var isInMeeting : Boolean = true,
                val streamIndex : Int = 0
) {
    var member: MeetingMember? = null

    var tag : Any? = null
    // 按 key 保存的标签
    private var tagWithKey : SparseArray<Any>? = null
    var activeId : Int = -1

    /**
     * 得到对应类型的tag
     **/
    fun getTag(key: Int): Any? {
        // Returns null if no keyed tag was ever set or if the key is absent.
        return tagWithKey?.get(key)
    }

    /**
     * 为item设置tag，可以通过不同的key，设置不同的tag
     **/
    fun setTag(key: Int, tag: Any) {
        // The array is made on the first set with room for one entry and grows as more keys are
        // added.
        if (tagWithKey == null) {
            tagWithKey = SparseArray(1)
        }
        // Putting a key that already exists replaces its earlier tag.
        tagWithKey!!.put(key, tag)
    }

    override fun toString(): String {
        return "id= $id, name = $name, " + "role = $role, " + "audio enable = $isAudioEnable, " + "video enable = $isVideoEnable, " + "isBigItem = $isBigItem"
    }

    // Item的唯一性由id和流索引一起构成
    override fun equals(other: Any?): Boolean {
        if (other is VideoItem) {
            // For example, id "a" with stream 0 and id "a" with stream 1 are unequal, while two
            // stream 0 items with id "a" are equal.
            return other === this || (other.id == id && other.streamIndex == streamIndex)
        } else if (other is String) {
            return id == other
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash covers only the id, so items that are equal as VideoItems always share a hash.
        return id.hashCode()
    }
}
