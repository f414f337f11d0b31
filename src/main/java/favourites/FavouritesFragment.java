/*
 * Shows the favourites of the FavouriteActivity's view model in a grid: the adapter starts with an
 * empty list, the view model's LiveData replaces the list on each change, and loadFavourites is
 * called last to start filling it.
 */
package favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.ui.favourite.FavouriteActivity;
import com.garvevan.hydra.ui.favourite.FavouriteViewModel;
import com.shaikhalkar.spidervip.R;

import app.ui.ContentAdapter;

import java.util.ArrayList;

/** The favourites grid; its rows (MovieHolder) open the details of the clicked favourite. */
public class FavouritesFragment extends Fragment {

    public ContentAdapter favouritesAdapter;
    public RecyclerView favouritesGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        favouritesGrid = view.findViewById(R.id.content_list);
        // The column count comes from a resource integer, so it can differ per screen
        // configuration.
        favouritesGrid.setLayoutManager(new GridLayoutManager(requireContext(), getResources().getInteger(R.integer.grid_columns)));
        favouritesAdapter = new ContentAdapter(2);
        // For adapter type 2 the context goes in contextOrEpisodes and the items go in payload.
        favouritesAdapter.contextOrEpisodes = requireContext();
        favouritesAdapter.childAdapter = this;
        // An empty list up front lets the grid bind with zero rows before the first LiveData value
        // arrives.
        favouritesAdapter.payload = new ArrayList();
        favouritesGrid.setAdapter(favouritesAdapter);
        FavouriteViewModel viewModel = ((FavouriteActivity) requireActivity()).viewModel;
        viewModel.favourites.observe(getViewLifecycleOwner(), list -> {
            favouritesAdapter.payload = list;
            favouritesAdapter.notifyDataSetChanged();
        });
        viewModel.loadFavourites();
    }
}
