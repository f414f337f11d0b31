// Stand-in for threetenbp's Instant (renamed): hands on to java.time.Instant.
package bc;

import java.time.Instant;

public final class e_2 {

    public final Instant instant;

    private e_2(Instant instant) {
        this.instant = instant;
    }

    public static e_2 S(long epochMilli) {
        return new e_2(Instant.ofEpochMilli(epochMilli));
    }
}
