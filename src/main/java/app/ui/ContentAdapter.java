/*
 * RecyclerView adapter with three modes chosen by the type field: a single composite row (label
 * plus nested horizontal list), a list of series episodes, or a grid of favourites. The three
 * Object fields are reused with a different meaning in each mode, so callers must fill them to
 * match the type before the adapter is attached. onCreateViewHolder picks CompositeHolder,
 * EpisodeHolder or MovieHolder by type. onBindViewHolder then casts the holder and the fields the
 * same way. Episode and favourite holders keep a reference to this adapter and use childAdapter as
 * their click host.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.FavModel;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter {

    /**
     * 0 means a composite row, 1 means episodes, and any other value means favourites. The value
     * is fixed at construction and drives all three overridden methods.
     */
    public final int type;
    public Object contextOrEpisodes; // Context for types 0 and 2, episode list for type 1
    public Object childAdapter; // nested adapter for type 0, click host otherwise
    public Serializable payload; // label for type 0, poster URL for type 1, favourites list otherwise

    /**
     * Leaves every Object field null; the caller assigns contextOrEpisodes, childAdapter and
     * payload directly afterwards.
     */
    public ContentAdapter(int type) {
        this.type = type;
    }

    public ContentAdapter(Context context, String label, RecyclerView.Adapter childAdapter) {
        this.type = 0;
        this.contextOrEpisodes = context;
        this.payload = label;
        this.childAdapter = childAdapter;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is outside it, e.g.
     * position 5 on a 5-item list. EpisodeHolder checks for that null before acting on a click.
     */
    public Episode getEpisode(int position) {
        List list = (List) this.contextOrEpisodes;
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return (Episode) ((List) this.contextOrEpisodes).get(position);
    }

    @Override
    public final int getItemCount() {
        // Type 0 always reports exactly one item, the row holding the label and the nested list,
        // whatever the fields hold.
        switch (this.type) {
            case 0:
                return 1;
            case 1:
                List list = (List) this.contextOrEpisodes;
                return list == null ? 0 : list.size();
            default:
                // In favourites mode payload must be an ArrayList, since it is cast here and in
                // onBindViewHolder; a null payload gives a count of 0.
                ArrayList arrayList = (ArrayList) this.payload;
                return arrayList == null ? 0 : arrayList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.type) {
            case 0:
                CompositeHolder compositeRow = (CompositeHolder) viewHolder;
                TextView labelView = compositeRow.labelView;
                RecyclerView movieList = compositeRow.movieList;
                String text =  (String) this.payload;
                labelView.setText(text);
                // The label is hidden when null or empty, so the nested list sits at the top of
                // the row with no blank text line.
                if (text == null || text.isEmpty()) {
                    labelView.setVisibility(View.GONE);
                } else {
                    labelView.setVisibility(View.VISIBLE);
                }
                // A new horizontal layout manager is set on every bind, and the child adapter is
                // re-attached each time the row is rebound.
                movieList.setLayoutManager(new LinearLayoutManager(movieList.getContext(), LinearLayoutManager.HORIZONTAL, false));
                movieList.setAdapter((RecyclerView.Adapter) this.childAdapter);
                return;
            case 1:
                EpisodeHolder episodeHolder = (EpisodeHolder) viewHolder;
                List<Episode> episodeList = (List<Episode>) this.contextOrEpisodes;
                // There is no bounds check here, unlike getEpisode; it relies on RecyclerView
                // passing a position below getItemCount.
                Episode episode = episodeList.get(position);
                TextView trendName = episodeHolder.titleView;
                ProgressBar episodeProgress = episodeHolder.progressBar;
                trendName.setText(episode.getEpisodeName());
                // Episode number 7 is shown as "#7".
                String number = "#" + episode.getEpisodeNum();
                episodeHolder.numberView.setText(number);
                ImageView ivPoster = episodeHolder.posterView;
                // The background fill is set before any image loads, so the poster area shows a
                // solid colour while loading or when no URL is given.
                ivPoster.setBackgroundColor(ContextCompat.getColor(episodeHolder.itemView.getContext(), R.color.background_color_1));
                // Any exception from the image request is swallowed, so a failed load still lets
                // the progress bar below be bound.
                try {
                    // payload is a single URL shared by every episode row in this mode, so all
                    // rows show the same poster.
                    String imageUrl = (String)this.payload;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        Glide.with(episodeHolder.itemView.getContext()).load((String) this.payload).apply(new RequestOptions().centerCrop()).into(ivPoster);
                    } else {
                        // Clear Glide request if URL is null/empty
                        RequestManager req = Glide.with(episodeHolder.itemView.getContext());
                        // Clearing cancels any request still pending on this recycled view, so an
                        // image from an earlier binding cannot arrive later; the drawable is then
                        // emptied.
                        req.clear(ivPoster);
                        ivPoster.setImageDrawable(null);
                    }
                } catch (Exception ignored) {}

                int percent = episode.getWatchPercent();
                // A percent of 0 or below hides the bar. A value of 45, for example, shows the bar
                // with progress 45.
                if (percent > 0) {
                    episodeProgress.setVisibility(View.VISIBLE);
                    episodeProgress.setProgress(percent);
                } else {
                    episodeProgress.setVisibility(View.GONE);
                }
                return;
            default:
                MovieHolder movieHolder = (MovieHolder) viewHolder;
                ArrayList<FavModel> favourites = (ArrayList) this.payload;
                FavModel fav = favourites.get(position);
                TextView movieName = movieHolder.nameView;
                TextView tvRatingBadge = movieHolder.ratingView;
                movieName.setText(fav.getTitle());
                String image = fav.getIcon();
                // In favourites mode contextOrEpisodes must hold a Context, because it is cast to
                // one here to start the image load.
                Glide.with((Context) this.contextOrEpisodes).load(image).into(movieHolder.posterView);
                try {
                    // A null rating or text such as "N/A" throws while parsing and is caught
                    // below, which hides the badge. The rating "7.46" is shown as "★ 7.5", with
                    // the decimal separator taken from the default locale.
                    float rating = Float.parseFloat(fav.getRating());
                    if (rating > 0) {
                        tvRatingBadge.setText(String.format("★ %.1f", rating));
                        tvRatingBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvRatingBadge.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tvRatingBadge.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; every item gets the holder type chosen by the adapter's own type
        // field.
        switch (this.type) {
            case 0:
                // Type 0 inflates with the stored Context, while the other types use the parent's
                // context.
                View childView = LayoutInflater.from((Context) this.contextOrEpisodes).inflate(R.layout.composite_item, viewGroup, false);
                CompositeHolder compositeHolder = new CompositeHolder(childView);
                compositeHolder.labelView = childView.findViewById(R.id.labelTextView);
                compositeHolder.movieList = childView.findViewById(R.id.movieRecyclerView);
                return compositeHolder;
            case 1:
                View episodeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trend_item, viewGroup, false);
                // The holder gets this adapter so its click handler can reach childAdapter (the
                // host fragment) and the data lists.
                return new EpisodeHolder( this,episodeView);
            default:
                View movieView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_item, viewGroup, false);
                return new MovieHolder( this,movieView);
        }
    }
}
