/*
 * Each get call creates a new ActivityBinding for one activity screen. It translates its own slot
 * number into the binding's screen index and passes along the ComponentGraph it was built with.
 */
package app.injection;

public final class ActivityInjectorProvider implements inject.Provider {
    /**
     * Slot from 0 to 11. Any other value falls to the default and yields binding index 1, the
     * favourites screen.
     */
    public final int index;

    public final ComponentGraph component;

    public ActivityInjectorProvider(ComponentGraph graph, int index) {
        this.index = index;
        this.component = graph;
    }

    // Each index hands out a fresh binding for one activity type.
    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new ActivityBinding(0, component);
            case 1:
                // Slot 1 maps to binding index 15, which ActivityBinding handles in its default
                // branches as the YouTube player.
                return new ActivityBinding(15, component);
            case 2:
                return new ActivityBinding(9, component);
            case 3:
                return new ActivityBinding(2, component);
            case 4:
                return new ActivityBinding(3, component);
            case 5:
                return new ActivityBinding(7, component);
            case 6:
                return new ActivityBinding(8, component);
            case 7:
                return new ActivityBinding(6, component);
            case 8:
                return new ActivityBinding(5, component);
            case 9:
                return new ActivityBinding(14, component);
            case 10:
                return new ActivityBinding(4, component);
            default:
                return new ActivityBinding(1, component);
        }

    }
}
