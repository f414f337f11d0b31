// Stand-in for a library's service (renamed), built from its configuration and text settings.
package service;

import config.Config;
import text.TextSettings;

public class Service {

    public final Config config;

    public final TextSettings settings;

    public Service(Config config, TextSettings settings) {
        this.config = config;
        this.settings = settings;
    }
}
