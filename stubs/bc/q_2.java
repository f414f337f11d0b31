// Stand-in for threetenbp's zone (renamed): x is the device's zone.
package bc;

import java.time.ZoneId;

public final class q_2 {

    public static final q_2 x = new q_2(ZoneId.systemDefault());

    public final ZoneId zone;

    public q_2(ZoneId zone) {
        this.zone = zone;
    }
}
