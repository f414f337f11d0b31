/*
 * Backs a list view on the live screen with either channels or categories, fixed by kind, and
 * keeps a filtered copy of them. setItems copies the list and re-runs the current filter, and
 * filter rebuilds displayItems from items by a case-insensitive substring match. getView draws
 * each displayed item as a plain white TextView. move reorders only displayItems, so the next
 * setItems or filter rebuilds the order from items; movingPosition tints one row.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevan.hydra.data.model.LiveCategory;
import com.garvevan.hydra.data.model.LiveStream;
import com.shaikhalkar.spidervip.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A list of the live screen: kind 0 shows channels, kind 1 categories. displayItems are the items
 * whose name holds the search text; movingPosition marks a category being moved (-1: none).
 */
public final class LiveListAdapter extends BaseAdapter {

    public final int kind;
    public Context context;
    public List items = new ArrayList();
    public List displayItems = new ArrayList();
    public String query = "";
    public int movingPosition = -1;

    public LiveListAdapter(int kind) {
        this.kind = kind;
    }

    public void setItems(List list) {
        items = new ArrayList(list);
        filter(query);
    }

    public void filter(String text) {
        // Lower-casing with Locale.ROOT on both sides keeps matching independent of the device
        // language; null becomes the empty string, which every name contains, so all items show.
        query = text == null ? "" : text.toLowerCase(Locale.ROOT);
        displayItems = new ArrayList();
        for (Object item : items) {
            if (name(item).toLowerCase(Locale.ROOT).contains(query)) displayItems.add(item);
        }
        notifyDataSetChanged();
    }

    /** Swaps the moving item with its neighbour at to. */
    public void move(int from, int to) {
        Collections.swap(displayItems, from, to);
        movingPosition = to;
        notifyDataSetChanged();
    }

    public LiveStream getStream(int position) {
        return (LiveStream) getItem(position);
    }

    public LiveCategory getCategory(int position) {
        return (LiveCategory) getItem(position);
    }

    private String name(Object item) {
        // String.valueOf turns a null name into the text "null", so the lower-casing in filter
        // gets a String either way.
        return String.valueOf(kind == 0 ? ((LiveStream) item).getStreamDisplayName() : ((LiveCategory) item).getCategoryName());
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < displayItems.size() ? displayItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // context must be set before the first getView, because new rows and the moving colour
        // both read it.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(24, 16, 24, 16);
        view.setTextColor(Color.WHITE);
        String name = name(getItem(position));
        // Channels are numbered by display position, zero-padded to three digits: position 4 shows
        // as "005  name", and the number follows the filtered list, not items.
        view.setText(kind == 0 ? String.format(Locale.ENGLISH, "%03d  %s", position + 1, name) : name);
        view.setBackgroundColor(position == movingPosition ? context.getResources().getColor(R.color.live_moving) : Color.TRANSPARENT);
        return view;
    }
}
