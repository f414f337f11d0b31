package mappers;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Maps a query's rows for a one-off result: kind 0 tells whether there are none, kind 24 gives the
 * first row (an error when there is none), the other kinds give the rows as they are.
 */
public final class ResultMapper implements Function<Object, Object> {

    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object rows) {
        switch (kind) {
            case 0: return ((List) rows).isEmpty();
            // On an empty list this throws IndexOutOfBoundsException, which the Single passes on
            // as its error.
            case 24: return ((List) rows).get(0);
            default: return rows;
        }
    }
}
