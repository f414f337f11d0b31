// Stand-in for remote config's personalization: the analytics provider and the choice logged per key.
package personalization;

import inject.LazyProvider;

import java.util.HashMap;
import java.util.Map;

public final class PersonalizationTracker {

    public final LazyProvider analyticsProvider;
    public final Map<String, String> loggedChoices = new HashMap<>();

    public PersonalizationTracker(LazyProvider analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
