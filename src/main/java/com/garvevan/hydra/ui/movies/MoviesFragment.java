/*
 * Runs the movies screen inside MoviesActivity, using that activity's MoviesViewModel.
 * onViewCreated finds the views, sets up the category list and movie grid, and observes the view
 * model's categories before asking it to load them. Category clicks, searches and sort choices go
 * through the view model, and MoviesFragmentObserver moves the view model's lists into the
 * adapters. A movie tile opens MovieInfoActivity with the movie's id.
 */
package com.garvevan.hydra.ui.movies;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.MovieCategory;
import com.garvevan.hydra.ui.movie_info.MovieInfoActivity;
import com.shaikhalkar.spidervip.R;

import java.util.ArrayList;
import java.util.List;

/** The movie categories beside the grid of the selected category's movies, with search and sort. */
public class MoviesFragment extends Fragment {

    public MoviesViewModel viewModel;
    public CategoryAdapter categoryAdapter;
    public ListView categoryList;
    public MovieAdapter movieAdapter;
    public RecyclerView movieGrid;
    public EditText searchInput;
    public TextView sortLabel;
    public TextView categoryTitle;
    /**
     * CategoryItemClickListener sets both this and selectedCategory before it calls
     * selectCategory.
     */
    public int selectedCategoryPosition;
    public MovieCategory selectedCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movies, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast ties this fragment to MoviesActivity; any other host throws here.
        viewModel = ((MoviesActivity) requireActivity()).viewModel;
        categoryList = view.findViewById(R.id.category_list);
        movieGrid = view.findViewById(R.id.movie_grid);
        searchInput = view.findViewById(R.id.search_input);
        sortLabel = view.findViewById(R.id.sort_label);
        categoryTitle = view.findViewById(R.id.category_title);
        categoryAdapter = new CategoryAdapter(requireContext(), new ArrayList<>());
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(0, this));
        movieAdapter = new MovieAdapter();
        movieGrid.setLayoutManager(new GridLayoutManager(requireContext(), getResources().getInteger(R.integer.grid_columns)));
        movieGrid.setAdapter(movieAdapter);
        showSortLabel();
        // The dialog checks the current sortMode, and a choice goes to MoviesFragmentObserver,
        // which stores and applies it.
        sortLabel.setOnClickListener(v -> new AlertDialog.Builder(requireContext()).setTitle(R.string.sort_by)
                .setSingleChoiceItems(R.array.movie_sort_options, viewModel.sortMode, new MoviesFragmentObserver(this, 1))
                .show());
        // Any editor action, whatever its id, runs the search and is reported as handled.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        // Observation is tied to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.categories.observe(getViewLifecycleOwner(), new MoviesFragmentObserver(this, 0));
        viewModel.loadCategories();
    }

    public final void showSortLabel() {
        // sortMode indexes the movie_sort_options array, so it must stay within that array's
        // length; mode 0 shows the first option.
        sortLabel.setText(getResources().getStringArray(R.array.movie_sort_options)[viewModel.sortMode]);
    }

    public final void selectCategory(MovieCategory category) {
        // Checks the row at the stored position rather than one found from the category, so the
        // position and the category must agree.
        categoryList.setItemChecked(selectedCategoryPosition, true);
        categoryTitle.setText(category.categoryName);
        viewModel.openCategory(category.id);
    }

    /** Searches all movies by name; an empty search shows the selected category again. */
    public final void search() {
        // Surrounding spaces are trimmed, so a search of only spaces counts as empty.
        String text = searchInput.getText().toString().trim();
        if (!text.isEmpty()) {
            viewModel.searchMovies(text);
        } else if (selectedCategory != null) {
            selectCategory(selectedCategory);
        }
    }

    public final void openMovie(Movie movie) {
        Intent intent = new Intent(requireContext(), MovieInfoActivity.class);
        intent.putExtra("id", movie.id);
        startActivity(intent);
    }

    /** The category list; each row shows its category's name. */
    public static final class CategoryAdapter extends ArrayAdapter<MovieCategory> {

        private final List<MovieCategory> categories;

        public CategoryAdapter(Context context, List<MovieCategory> categories) {
            super(context, android.R.layout.simple_list_item_activated_1, categories);
            this.categories = categories;
        }

        public List<MovieCategory> getCategories() {
            return categories;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The layout's single TextView is reused, and its text is set from categoryName
            // instead of the item's toString, which ArrayAdapter would use.
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setText(getItem(position).categoryName);
            return row;
        }
    }

    /** The movie grid: poster, name and rating; a click opens the movie's details. */
    public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * MoviesFragmentObserver replaces this whole list and then calls notifyDataSetChanged.
         */
        public List<Movie> movies = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous ViewHolder is enough, since the bind step looks up views by id on every
            // bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Movie movie = movies.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.movie_name)).setText(movie.name);
            TextView rating = item.findViewById(R.id.tv_rating_badge);
            rating.setText(movie.rating);
            // A null or empty rating hides the badge; visibility is set on every bind because rows
            // are recycled.
            rating.setVisibility(movie.rating == null || movie.rating.isEmpty() ? View.GONE : View.VISIBLE);
            Glide.with(item).load(movie.streamIcon).into((ImageView) item.findViewById(R.id.iv_poster));
            // The listener is reset on each bind, so a recycled row opens the movie it now shows.
            item.setOnClickListener(v -> openMovie(movie));
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }
    }
}
