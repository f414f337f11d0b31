package com.garvevan.hydra.ui.continue_watching;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public class ContinueWatchingFragment extends n1.p_2 implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {

    public final ContentAdapter movieAdapter = new ContentAdapter(2);
    public final ContentAdapter seriesAdapter = new ContentAdapter(2);
    public List<Movie> movies = new ArrayList<>();

    @Override
    public View F(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_content_list, container, false);
    }

    @Override
    public void P(View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.content_list);
        list.setLayoutManager(new LinearLayoutManager(T()));
        movieAdapter.episodes = T();
        seriesAdapter.episodes = T();
        list.setAdapter(new ConcatAdapter(new ContentAdapter(T(), t(R.string.menu_movies), movieAdapter),
                new ContentAdapter(T(), t(R.string.menu_series), seriesAdapter)));
        list.addOnChildAttachStateChangeListener(this);
        ContinueWatchingViewModel viewModel = ((ContinueWatchingActivity) S()).viewModel;
        viewModel.movies.observe(v(), items -> {
            movies = items;
            ArrayList<FavModel> row = new ArrayList<>();
            for (Movie movie : items) {
                row.add(new FavModel(movie.id, movie.name, movie.streamIcon, movie.rating, "movie"));
            }
            show(movieAdapter, row);
        });
        viewModel.series.observe(v(), items -> show(seriesAdapter, items));
        viewModel.loadHistory();
    }

    private static void show(ContentAdapter adapter, ArrayList<FavModel> items) {
        adapter.payload = items;
        adapter.notifyDataSetChanged();
    }

    /** A labelled row hands its entries to this listener; an entry gets this click. */
    @Override
    public void onChildViewAttachedToWindow(View view) {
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
            row.removeOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        RecyclerView row = (RecyclerView) view.getParent();
        int position = row.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (row.getAdapter() == movieAdapter) {
            // The player offers to resume at the position saved in the movie's watch history.
            Movie movie = movies.get(position);
            ArrayList<VodItem> items = new ArrayList<>();
            items.add(new VodItem(Uri.parse(NativeConfig.getInstance().nativeBuildMovieStreamUrl(movie.id, movie.containerExtension)),
                    movie.name, movie.id));
            Intent intent = new Intent(T(), VodActivity.class);
            intent.putParcelableArrayListExtra("stream_items", items);
            intent.putExtra("stream_position", 0);
            intent.putExtra("selected_item_type", "item_type_movie_position");
            Y(intent, null);
        } else {
            FavModel series = ((ArrayList<FavModel>) seriesAdapter.payload).get(position);
            Intent intent = new Intent(T(), SeriesInfoActivity.class);
            intent.putExtra("id", series.getId());
            Y(intent, null);
        }
    }
}
