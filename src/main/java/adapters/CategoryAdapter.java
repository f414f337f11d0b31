/*
 * Shows series categories as single-line platform list rows, appending a lock symbol to the name
 * of each category whose locked flag is Boolean.TRUE.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevan.hydra.data.model.SeriesCategory;

import java.util.List;

/** The series categories list; a locked category shows a lock after its name. */
public final class CategoryAdapter extends BaseAdapter {

    public List items;

    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before items is set; getItem
        // and getView still need a real list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        SeriesCategory category = (SeriesCategory) items.get(position);
        // Boolean.TRUE.equals treats a null locked value as unlocked.
        view.setText(Boolean.TRUE.equals(category.locked) ? category.getCatName() + " \uD83D\uDD12" : category.getCatName());
        return view;
    }
}
