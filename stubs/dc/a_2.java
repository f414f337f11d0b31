// Stand-in for threetenbp's DateTimeFormatter (renamed): hands on to java.time's formatter; f is its zone.
package dc;

import java.time.format.DateTimeFormatter;

public final class a_2 {

    public final DateTimeFormatter a;
    public final Object b, c, d, e;
    public final bc.q_2 f;

    public a_2(DateTimeFormatter a, Object b, Object c, Object d, Object e, bc.q_2 f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public static a_2 b(String pattern) {
        return new a_2(DateTimeFormatter.ofPattern(pattern), null, null, null, null, null);
    }

    public String a(bc.e_2 instant) {
        return (f == null ? a : a.withZone(f.zone)).format(instant.instant);
    }
}
