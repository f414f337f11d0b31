// Stand-in for Gson's JsonArray under the name the app's files use: its elements as nodes.
package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public final class JsonArrayNode extends JsonNode {

    public final ArrayList<JsonNode> elements = new ArrayList<>();

    JsonArrayNode(JsonArray array) {
        super(array);
        for (JsonElement item : array) elements.add(of(item));
    }
}
