/*
 * Favourites row holder. Its click opens a movie-info or series-info screen for the favourite at
 * the clicked position, animating the poster across as a shared element. Its adapter's
 * childAdapter field must hold the host favourites fragment.
 */
package app.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.FavModel;
import com.garvevan.hydra.ui.movie_info.MovieInfoActivity;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;

import favourites.FavouritesFragment;

import java.util.ArrayList;

public final class MovieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView nameView;
    public final ImageView posterView;
    public final TextView ratingView;
    public final ContentAdapter adapter;

    public MovieHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = view.findViewById(R.id.movie_name);
        posterView = view.findViewById(R.id.iv_poster);
        ratingView = view.findViewById(R.id.tv_rating_badge);
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(new FocusSelectionListener(1, this));
    }

    @Override
    public void onClick(View view) {
        // With no host fragment the click does nothing.
        FavouritesFragment fragment = (FavouritesFragment) this.adapter.childAdapter;
        if (fragment == null) return;
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        // The favourite is read from the fragment's favourites adapter, so the clicked position
        // must index that adapter's list.
        ArrayList<FavModel> favourites = (ArrayList<FavModel>) fragment.favouritesAdapter.payload;
        FavModel fav = favourites.get(position);
        Intent intent;
        // Only the exact string "movie" opens movie info, and every other type opens series info.
        // A null type throws NullPointerException.
        if(fav.getType().equals("movie")) {
            intent = new Intent(fragment.requireContext(), MovieInfoActivity.class);
        } else {
            intent = new Intent(fragment.requireContext(), SeriesInfoActivity.class);
        }
        intent.putExtra("id", fav.getId());
        // The poster view and the transition-name string make the poster animate into the next
        // screen.
        fragment.startActivity(
            intent,
        ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity(), view.findViewById(R.id.iv_poster), 
            fragment.getString(R.string.transition_poster)).toBundle());
    }
}
