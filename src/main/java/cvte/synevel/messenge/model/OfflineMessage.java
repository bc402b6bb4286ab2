/*
 * Parses a batch of offline messages from JSON. The outer object supplies maxCreateTime and a data
 * array, and each array element becomes a Message holding an id, a topic, the raw msg payload and
 * a createTime. A missing or unconvertible required field throws JSONException out of the
 * constructor, so no partly built object is returned.
 */
package cvte.synevel.messenge.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMessage {

    private long maxCreateTime;
    private List<Message> data;

    public OfflineMessage(JSONObject object) throws JSONException {
        maxCreateTime = object.getLong("maxCreateTime");
        data = new ArrayList<Message>();
        JSONArray array = object.getJSONArray("data");
        // An empty data array yields an empty list, not null.
        for (int i = 0; i < array.length(); i++) {
            data.add(new Message(array.getJSONObject(i)));
        }
    }

    public List<Message> getData() {
        return data;
    }

    public long getMaxCreateTime() {
        return maxCreateTime;
    }

    public static class Message {
        private String id;
        private String topic;
        private Object msg;
        private long createTime;

        /**
         * msg keeps whatever get returns, such as a JSONObject, a String or a number, so callers
         * must check its type.
         */
        Message(JSONObject jsonObject) throws JSONException {
            id = jsonObject.getString("id");
            topic = jsonObject.getString("topic");
            msg = jsonObject.get("msg");
            createTime = jsonObject.getLong("createTime");
        }

        public String getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }

        public Object getMsg() {
            return msg;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
