// Stand-in for Gson's LinkedTreeMap iterator under the name the app's files use.
package jsonmap;

import java.util.Iterator;
import java.util.Map;

public final class MemberIterator<V> implements Iterator<Map.Entry<String, V>> {

    private final Iterator<Map.Entry<String, V>> entries;

    public MemberIterator(Iterator<Map.Entry<String, V>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<String, V> next() {
        return entries.next();
    }

    public Map.Entry<String, V> nextEntry() {
        return next();
    }
}
