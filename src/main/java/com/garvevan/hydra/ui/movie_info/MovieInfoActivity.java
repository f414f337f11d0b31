/*
 * Shows one movie's details with play, favourite and trailer buttons. onCreate wires the buttons
 * and observes the view model's movie LiveData to fill the views. It then asks the view model to
 * load the movie named by the intent's "id" extra. The play and trailer handlers read the movie
 * from that LiveData, so they do nothing until a load has delivered one.
 */
package com.garvevan.hydra.ui.movie_info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ViewModelFactory;

import base.BaseActivity;
import base.BaseViewModel;

import com.bumptech.glide.Glide;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.VodItem;
import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.ui.vod_exo.VodActivity;
import com.garvevan.hydra.ui.youtube.YouTubePlayerActivity;
import com.garvevan.hydra.utils.ExternalPlayer;
import com.shaikhalkar.spidervip.R;

import java.util.ArrayList;

/** A movie's details (intent extra "id"): play, favourite on and off, trailer. */
public class MovieInfoActivity extends BaseActivity {

    /**
     * Must be set before createViewModel runs, since the ViewModelProvider is built from it.
     */
    public ViewModelFactory viewModelFactory;

    public MovieInfoViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_movie_info;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MovieInfoViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.attach(this);
        findViewById(R.id.btn_play).setOnClickListener(v -> play());
        // The label is redrawn right after the toggle, because favourite is a plain field with no
        // observer.
        findViewById(R.id.btn_favourite).setOnClickListener(v -> {
            viewModel.toggleFavourite();
            showFavourite();
        });
        findViewById(R.id.btn_trailer).setOnClickListener(v -> playTrailer());
        viewModel.movie.observe(this, value -> show((Movie) value));
        viewModel.loadMovie(getIntent().getStringExtra("id"));
        // Runs after loadMovie, which reads the favourite flag from the database before starting
        // its thread, so the first label already matches the stored state.
        showFavourite();
    }

    private void show(Movie movie) {
        ((TextView) findViewById(R.id.movie_title)).setText(movie.name);
        ((TextView) findViewById(R.id.movie_meta)).setText(getString(R.string.movie_meta, movie.genre, movie.releaseDate, movie.rating));
        ((TextView) findViewById(R.id.movie_plot)).setText(movie.plot);
        ((TextView) findViewById(R.id.movie_credits)).setText(getString(R.string.movie_credits, movie.cast, movie.director));
        // A null or empty trailer id hides the trailer button, so once a movie has loaded,
        // playTrailer can only be reached with a non-empty id.
        boolean hasTrailer = movie.youtubeTrailer != null && !movie.youtubeTrailer.isEmpty();
        findViewById(R.id.btn_trailer).setVisibility(hasTrailer ? View.VISIBLE : View.GONE);
        Glide.with(this).load(movie.streamIcon).into((ImageView) findViewById(R.id.iv_poster));
    }

    private void showFavourite() {
        ((Button) findViewById(R.id.btn_favourite)).setText(viewModel.favourite ? R.string.movie_favourite_remove : R.string.movie_favourite_add);
    }

    /** Plays the movie in the player chosen in Settings. */
    private void play() {
        // A tap before the load finishes, or after a failed load, finds no movie and does nothing.
        Movie movie = (Movie) viewModel.movie.getValue();
        if (movie == null) return;
        // The player saves the position into the movie's history entry, made here on its first play.
        if (!viewModel.repository.database.hasWatchHistory(movie.id, "item_group_movie_stream")) {
            viewModel.repository.saveWatchHistory(new WatchHistory(movie.id, movie.name, movie.getCategoryId(), movie.streamIcon,
                    movie.streamIcon, movie.rating, movie.genre, "item_group_movie_stream", 0, System.currentTimeMillis()));
        }
        // If ExternalPlayer.play returns true for the movies player type, playback is left to it.
        // Otherwise the built-in VodActivity gets a one-item list starting at index 0.
        if (ExternalPlayer.play(this, viewModel.repository.prefs.getPlayerType("player_type_movies"), movie.streamUrl)) return;
        ArrayList<VodItem> items = new ArrayList<>();
        items.add(new VodItem(Uri.parse(movie.streamUrl), movie.name, movie.id));
        Intent intent = new Intent(this, VodActivity.class);
        intent.putParcelableArrayListExtra("stream_items", items);
        intent.putExtra("stream_position", 0);
        intent.putExtra("selected_item_type", "item_type_movie_position");
        startActivity(intent);
    }

    private void playTrailer() {
        Movie movie = (Movie) viewModel.movie.getValue();
        if (movie == null) return;
        Intent intent = new Intent(this, YouTubePlayerActivity.class);
        // The trailer id is passed unchanged as the video_id extra.
        intent.putExtra("video_id", movie.youtubeTrailer);
        startActivity(intent);
    }
}
