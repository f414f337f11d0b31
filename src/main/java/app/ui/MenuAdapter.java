/*
 * Adapter for the home menu. It inflates layoutRes for each item and, on bind, sets the title and
 * icon and gives the card a rounded two-colour gradient chosen by the item's type. Its fields are
 * public and assigned after the no-argument constructor. MenuHolder reads host to handle clicks.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.data.model.MenuItem;

import homemenu.HomeMenuFragment;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList items;
    public HomeMenuFragment host;
    public int layoutRes;

    public MenuAdapter() {
    }

    /**
     * A null item list counts as empty rather than throwing.
     */
    public final int getItemCount() {
        if(this.items == null) return 0;
        return items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuHolder holder = (MenuHolder) viewHolder;
        MenuItem item = (MenuItem) items.get(position);
        holder.labelView.setText(item.getTitle());
        holder.iconView.setImageResource(item.getIconResId());
        // density converts dp to pixels, so the 16 dp corner radius below is 32 px at density 2.0.
        float density = this.context.getResources().getDisplayMetrics().density;
        int[] colors;
        // Each known type gets a fixed pair of colours. SETTINGS and any type without a case share
        // the same pair.
        switch (item.getType()) {
            case LIVE:
                colors = new int[]{android.graphics.Color.parseColor("#DC2626"), android.graphics.Color.parseColor("#B91C1C")};
                break;
            case MOVIES:
                colors = new int[]{android.graphics.Color.parseColor("#2563EB"), android.graphics.Color.parseColor("#1D4ED8")};
                break;
            case SERIES:
                colors = new int[]{android.graphics.Color.parseColor("#9333EA"), android.graphics.Color.parseColor("#7E22CE")};
                break;
            case FAVOURITES:
                colors = new int[]{android.graphics.Color.parseColor("#DB2777"), android.graphics.Color.parseColor("#BE185D")};
                break;
            case CONTINUE_WATCHING:
                colors = new int[]{android.graphics.Color.parseColor("#16A34A"), android.graphics.Color.parseColor("#15803D")};
                break;
            case SETTINGS:
                colors = new int[]{android.graphics.Color.parseColor("#475569"), android.graphics.Color.parseColor("#334155")};
                break;
            default:
                colors = new int[]{android.graphics.Color.parseColor("#475569"), android.graphics.Color.parseColor("#334155")};
                break;
        }

        // The gradient runs from the first colour at top-left to the second at bottom-right.
        android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradient.setCornerRadius(16 * density);

        // Layouts used as layoutRes may lack the card view, so the background is only applied when
        // it exists.
        if (holder.cardView != null) {
            holder.cardView.setBackground(gradient);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain the ids MenuHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new MenuHolder(this,view);
    }
}
