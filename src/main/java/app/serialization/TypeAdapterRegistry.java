/*
 * Registers handler objects for String, Boolean and Date in typeHandlers. The handlers live in
 * static fields, so every registry built shares the same three instances. The string and boolean
 * handlers are separate objects built with the same constructor argument.
 */
package app.serialization;

import codec.ValueHandler;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry {

    public static final ValueHandler stringHandler = new ValueHandler(22);
    public static final ValueHandler booleanHandler = new ValueHandler(22);
    public static final DateHandler dateHandler = new DateHandler();

    public final HashMap pendingTypes = new HashMap();
    /**
     * Raw map keyed by Class object, holding either a ValueHandler or the DateHandler, so a lookup
     * must cast its result.
     */
    public final HashMap typeHandlers = new HashMap();

    public TypeAdapterRegistry() {

        // Each type gets a value handler and is dropped from the pending map
        typeHandlers.put(String.class, stringHandler);
        pendingTypes.remove(String.class);

        typeHandlers.put(Boolean.class, booleanHandler);
        pendingTypes.remove(Boolean.class);

        typeHandlers.put(Date.class, dateHandler);
        pendingTypes.remove(Date.class);
    }

}
