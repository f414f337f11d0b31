// Stand-in for remote config's activated config container (renamed): values and personalization metadata.
package config;

import org.json.JSONObject;

public final class ConfigSnapshot {

    public final JSONObject configValues;
    public final JSONObject personalizationMetadata;

    public ConfigSnapshot(JSONObject configValues, JSONObject personalizationMetadata) {
        this.configValues = configValues;
        this.personalizationMetadata = personalizationMetadata;
    }
}
