// Stand-in for the Guava Function that media3 maps values with.
package functional;

import com.google.common.base.Function;

public interface Mapper<F, T> extends Function<F, T> {
}
