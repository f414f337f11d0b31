// Stand-in for Gson's JsonElement under the name the app's files use: wraps a Gson tree node and hands on to it.
package json;

import com.google.gson.JsonElement;

public abstract class JsonNode {

    public final JsonElement element;

    JsonNode(JsonElement element) {
        this.element = element;
    }

    /** The node of a Gson tree element, with its children wrapped too. */
    public static JsonNode of(JsonElement element) {
        if (element == null || element.isJsonNull()) return new JsonNullNode(element);
        if (element.isJsonObject()) return new JsonObjectNode(element.getAsJsonObject());
        if (element.isJsonArray()) return new JsonArrayNode(element.getAsJsonArray());
        return new JsonPrimitiveNode(element);
    }

    public JsonObjectNode getAsObject() {
        if (this instanceof JsonObjectNode) return (JsonObjectNode) this;
        throw new IllegalStateException("Not a JSON Object: " + element);
    }

    public JsonArrayNode getAsArray() {
        if (this instanceof JsonArrayNode) return (JsonArrayNode) this;
        throw new IllegalStateException("Not a JSON Array: " + element);
    }

    public String getAsString() {
        return element.getAsString();
    }
}
