// Stand-in for Android's core-library desugaring of Map's default methods (j$ runtime): hands on to java.util.Map.
package j$.util;

import java.util.Map;
import java.util.function.Function;

public final class Map$_EL {

    public static Object computeIfAbsent(Map map, Object key, Function function) {
        return map.computeIfAbsent(key, function);
    }
}
