/*
 * A MoveRecord that serializes to a JSON object with type tag b, the inherited index and the group
 * id.
 */
package unnamed;

import org.json.JSONObject;

public final class GroupJsonMessage extends MoveRecord {
    public final String groupId;

    public GroupJsonMessage(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("t", "b");
            json.put("i", index);
            json.put("g", groupId);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public String toString() {
        return this.toJson().toString();
    }
}
