// Stand-in for a search view's query text listener (renamed).
package widget;

public interface QueryTextListener {

    boolean onQueryText(String query);
}
