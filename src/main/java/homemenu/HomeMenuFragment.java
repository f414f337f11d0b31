/*
 * Lays out the home menu as a grid whose column count comes from a resource, filled with seven
 * fixed MenuItem entries built here from string and icon resources, shown in the order they are
 * added. MenuAdapter gets the context, this fragment as host and the item layout as plain fields,
 * and its list is filled before the adapter is attached.
 */
package homemenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.data.model.MenuItem;
import com.shaikhalkar.spidervip.R;

import app.ui.MenuAdapter;

import java.util.ArrayList;

/** The home menu: one card for each section of the app, and Refresh. */
public class HomeMenuFragment extends Fragment {

    public RecyclerView menuList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        menuList = view.findViewById(R.id.menu_list);
        menuList.setLayoutManager(new GridLayoutManager(requireContext(), getResources().getInteger(R.integer.menu_columns)));
        MenuAdapter adapter = new MenuAdapter();
        adapter.context = requireContext();
        adapter.host = this;
        adapter.layoutRes = R.layout.menu_item;
        // The items list must exist before add is called, since add appends to it.
        adapter.items = new ArrayList();
        add(adapter, R.string.menu_live, R.drawable.ic_menu_live, MenuItem.Type.LIVE);
        add(adapter, R.string.menu_movies, R.drawable.ic_menu_movies, MenuItem.Type.MOVIES);
        add(adapter, R.string.menu_series, R.drawable.ic_menu_series, MenuItem.Type.SERIES);
        add(adapter, R.string.menu_favourites, R.drawable.ic_menu_favourites, MenuItem.Type.FAVOURITES);
        add(adapter, R.string.menu_continue_watching, R.drawable.ic_menu_continue_watching, MenuItem.Type.CONTINUE_WATCHING);
        add(adapter, R.string.menu_settings, R.drawable.ic_menu_settings, MenuItem.Type.SETTINGS);
        add(adapter, R.string.menu_refresh, R.drawable.ic_menu_refresh, MenuItem.Type.REFRESH);
        // Attached only after all items are added, so no change notification is needed.
        menuList.setAdapter(adapter);
    }

    private void add(MenuAdapter adapter, int title, int icon, MenuItem.Type type) {
        adapter.items.add(new MenuItem(getString(title), icon, type));
    }

    /**
     * Exposes the grid to other code; it stays null until onViewCreated has run.
     */
    public RecyclerView getMenuList() {
        return menuList;
    }
}
