/*
 * Shows the watch history in one vertical list, built as a ConcatAdapter of two labelled
 * ContentAdapters, each wrapping an inner ContentAdapter. The inner adapters are filled with
 * FavModel entries from the view model's LiveData. Clicks are wired through attach callbacks: an
 * inner row attaching gets this fragment as its attach listener, and every entry view attaching to
 * that row gets this fragment as its click listener. onClick tells the rows apart by comparing the
 * clicked row's adapter with movieAdapter.
 */
package com.garvevan.hydra.ui.continue_watching;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.data.model.FavModel;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.VodItem;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.garvevan.hydra.ui.vod_exo.VodActivity;
import com.garvevan.hydra.utils.NativeConfig;
import com.shaikhalkar.spidervip.R;

import app.ui.ContentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Two labelled rows (ContentAdapter type 0): the movies watched last and the series watched via an
 * episode. A movie resumes in the player, a series opens its details.
 */
public class ContinueWatchingFragment extends Fragment implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {

    public final ContentAdapter movieAdapter = new ContentAdapter(2);
    public final ContentAdapter seriesAdapter = new ContentAdapter(2);
    /**
     * The last list delivered by the movies LiveData, in the same order as movieAdapter's entries,
     * so a click position indexes both.
     */
    public List<Movie> movies = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.content_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The inner adapters receive the context through contextOrEpisodes before the list is
        // given its adapter.
        movieAdapter.contextOrEpisodes = requireContext();
        seriesAdapter.contextOrEpisodes = requireContext();
        list.setAdapter(new ConcatAdapter(new ContentAdapter(requireContext(), getString(R.string.menu_movies), movieAdapter),
                new ContentAdapter(requireContext(), getString(R.string.menu_series), seriesAdapter)));
        list.addOnChildAttachStateChangeListener(this);
        // The host activity's field is read through a cast, so this fragment works only inside
        // ContinueWatchingActivity; anywhere else the cast throws.
        ContinueWatchingViewModel viewModel = ((ContinueWatchingActivity) requireActivity()).viewModel;
        viewModel.movies.observe(getViewLifecycleOwner(), items -> {
            // The Movie list is kept so onClick can read the id and container extension for the
            // stream address; those are not passed into FavModel.
            movies = items;
            ArrayList<FavModel> row = new ArrayList<>();
            for (Movie movie : items) {
                row.add(new FavModel(movie.id, movie.name, movie.streamIcon, movie.rating, "movie"));
            }
            show(movieAdapter, row);
        });
        viewModel.series.observe(getViewLifecycleOwner(), items -> show(seriesAdapter, items));
        viewModel.loadHistory();
    }

    /**
     * Replaces a row's whole payload and asks for a full redraw, since the new list can differ at
     * any position.
     */
    private static void show(ContentAdapter adapter, ArrayList<FavModel> items) {
        adapter.payload = items;
        adapter.notifyDataSetChanged();
    }

    /** A labelled row hands its entries to this listener; an entry gets this click. */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        // An outer item holds an inner movieRecyclerView, so this fragment listens to that row as
        // well. An entry view has no such child and gets the click listener instead. One callback
        // serves both levels.
        RecyclerView row = view.findViewById(R.id.movieRecyclerView);
        if (row != null) {
            row.addOnChildAttachStateChangeListener(this);
        } else {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        RecyclerView row = view.findViewById(R.id.movieRecyclerView);
        if (row != null) {
            // Paired with the add above, so a row that detaches and attaches again keeps a single
            // registration of this listener.
            row.removeOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked entry's parent is its inner row. That row's adapter tells a movie from a
        // series, and its adapter position indexes the matching list.
        RecyclerView row = (RecyclerView) view.getParent();
        int position = row.getChildAdapterPosition(view);
        // NO_POSITION comes back when the entry's position is not valid, for example after a data
        // change and before the next layout; the click is then dropped.
        if (position == RecyclerView.NO_POSITION) return;
        if (row.getAdapter() == movieAdapter) {
            // The player offers to resume at the position saved in the movie's watch history.
            Movie movie = movies.get(position);
            ArrayList<VodItem> items = new ArrayList<>();
            // The list holds one item, built from the movie's id and container extension, so the
            // stream_position of 0 below selects it.
            items.add(new VodItem(Uri.parse(NativeConfig.getInstance().nativeBuildMovieStreamUrl(movie.id, movie.containerExtension)),
                    movie.name, movie.id));
            Intent intent = new Intent(requireContext(), VodActivity.class);
            intent.putParcelableArrayListExtra("stream_items", items);
            intent.putExtra("stream_position", 0);
            intent.putExtra("selected_item_type", "item_type_movie_position");
            startActivity(intent, null);
        } else {
            // Reads the series payload back from the adapter, so the positions match. The cast
            // relies on show having stored an ArrayList of FavModel there.
            FavModel series = ((ArrayList<FavModel>) seriesAdapter.payload).get(position);
            Intent intent = new Intent(requireContext(), SeriesInfoActivity.class);
            intent.putExtra("id", series.getId());
            startActivity(intent, null);
        }
    }
}
