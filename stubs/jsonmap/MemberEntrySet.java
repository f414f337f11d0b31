// Stand-in for Gson's LinkedTreeMap.EntrySet under the name the app's files use: a JSON object's members in order.
package jsonmap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MemberEntrySet<V> extends AbstractSet<Map.Entry<String, V>> {

    private final Set<Map.Entry<String, V>> entries;

    public MemberEntrySet(Set<Map.Entry<String, V>> entries) {
        this.entries = entries;
    }

    @Override
    public Iterator<Map.Entry<String, V>> iterator() {
        return new MemberIterator<>(entries.iterator());
    }

    @Override
    public int size() {
        return entries.size();
    }
}
