// Stand-in for Gson's JsonPrimitive under the name the app's files use.
package json;

import com.google.gson.JsonElement;

public final class JsonPrimitiveNode extends JsonNode {

    JsonPrimitiveNode(JsonElement element) {
        super(element);
    }
}
