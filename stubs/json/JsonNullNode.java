// Stand-in for Gson's JsonNull under the name the app's files use.
package json;

import com.google.gson.JsonElement;

public final class JsonNullNode extends JsonNode {

    JsonNullNode(JsonElement element) {
        super(element);
    }
}
