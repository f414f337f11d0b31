// Stand-in for remote config's personalization listener (renamed).
package listeners;

import personalization.PersonalizationTracker;

public final class ConfigUpdateHandler {

    public final PersonalizationTracker tracker;

    public ConfigUpdateHandler(PersonalizationTracker tracker) {
        this.tracker = tracker;
    }
}
