/*
 * Checks under Robolectric that the running application is the static instance. It also checks
 * that, for every entry in its injector map, injecting a fresh instance of the key class leaves
 * that instance's public factory field holding the very object the graph's state provider returns.
 */
package com.garvevan.hydra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayerAppTest {

    @Test
    public void eachActivityGetsTheSharedViewModelFactoryThroughItsOwnBinding() throws Exception {
        QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        assertSame(app, QuickPlayerApp.instance);
        Object factory = app.graph.stateProvider.get();
        assertNotNull(factory);
        // The count is fixed, so adding or removing a binding means changing it here.
        assertEquals(12, app.injectors.size());
        for (Map.Entry<Class<?>, inject.Provider> entry : app.injectors.entrySet()) {
            Object activity = entry.getKey().getDeclaredConstructor().newInstance();
            QuickPlayerApp.inject(activity);
            Field field;
            // Some classes name the field viewModelFactory and others factory, and getField sees
            // only public fields.
            try {
                field = entry.getKey().getField("viewModelFactory");
            } catch (NoSuchFieldException e) {
                field = entry.getKey().getField("factory");
            }
            assertSame(entry.getKey().getName(), factory, field.get(activity));
        }
    }
}
