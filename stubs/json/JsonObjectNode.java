// Stand-in for Gson's JsonObject under the name the app's files use: its members as nodes, in order.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jsonmap.MemberEntrySet;

public final class JsonObjectNode extends JsonNode {

    public final Map<String, JsonNode> members = new LinkedHashMap<String, JsonNode>() {
        @Override
        public Set<Map.Entry<String, JsonNode>> entrySet() {
            return new MemberEntrySet(super.entrySet());
        }
    };

    JsonObjectNode(JsonObject object) {
        super(object);
        for (Map.Entry<String, JsonElement> member : object.entrySet()) members.put(member.getKey(), of(member.getValue()));
    }

    public JsonNode get(String key) {
        return members.get(key);
    }
}
