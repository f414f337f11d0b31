/*
 * Binds series to movie_item cells in a RecyclerView grid, loads each cover with Glide and opens
 * SeriesInfoActivity with the series id on a click. items is set from outside and read on every
 * bind, and a null list shows no cells.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.shaikhalkar.spidervip.R;

import java.util.List;

/** The series grid: poster and name; a click opens the series' details. */
public final class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List items;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder is enough because the views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Series series = (Series) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.movie_name)).setText(series.name);
        ImageView poster = view.findViewById(R.id.iv_poster);
        // With a null or empty cover the load is skipped and the poster view is left as it is.
        if (series.cover != null && !series.cover.isEmpty()) Glide.with(view.getContext()).load(series.cover).into(poster);
        // The listener captures this position's series and is replaced on each rebind, so a
        // recycled cell opens the series it currently shows, passed as the extra "id".
        view.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), SeriesInfoActivity.class).putExtra("id", series.seriesId)));
    }
}
