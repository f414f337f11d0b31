/*
 * Menu row holder that opens the screen for its item's type when clicked. It reads the item from
 * the adapter currently attached to the host fragment's menu list, not from the adapter it was
 * created with. REFRESH shows a confirmation dialog whose buttons are handled by listener objects.
 * Every other type with a case starts an activity from the home activity.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.MenuItem;
import com.garvevan.hydra.ui.continue_watching.ContinueWatchingActivity;
import com.garvevan.hydra.ui.favourite.FavouriteActivity;
import com.garvevan.hydra.ui.home.HomeActivity;
import com.garvevan.hydra.ui.live.LiveActivity;
import com.garvevan.hydra.ui.movies.MoviesActivity;
import com.garvevan.hydra.ui.series.SeriesActivity;
import com.garvevan.hydra.ui.settings.SettingsActivity;

import homemenu.HomeMenuFragment;
import listeners.DialogActionListener;
import listeners.HostDialogActionListener;

public final class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView labelView;
    public final ImageView iconView;
    public final CardView cardView;
    public final MenuAdapter adapter;

    public MenuHolder(MenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        labelView = view.findViewById(R.id.button_label);
        iconView = view.findViewById(R.id.button_icon);
        cardView = view.findViewById(R.id.menu_card);
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(new FocusSelectionListener(2 ,this));
    }

    public void onClick(View view) {
        HomeMenuFragment fragment = this.adapter.host;
        if (fragment == null) return;
        // The binding position is NO_POSITION during updates; such a click is ignored.
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        // The host's activity must be a HomeActivity, or this cast throws ClassCastException.
        Context homeActivity = (HomeActivity) fragment.requireActivity();
        RecyclerView menuList = fragment.getMenuList();
        MenuAdapter menuAdapter = (menuList != null && menuList.getAdapter() instanceof MenuAdapter) ? (MenuAdapter) menuList.getAdapter() : null;
        // The click is ignored when the menu list is missing or holds some other adapter.
        if (menuAdapter == null) return;
        MenuItem item = (MenuItem) menuAdapter.items.get(position);
        switch (item.getType()) {
            case REFRESH:
                LayoutInflater inflater = fragment.getLayoutInflater();
                // A null root is passed, so the dialog's view settings decide the layout rather
                // than a parent.
                View layout = inflater.inflate( R.layout.dialog_message , null);
                ((TextView) layout.findViewById(R.id.dialog_title)).setText(R.string.refresh_content);
                ((TextView) layout.findViewById(R.id.dialog_text)).setText(R.string.refresh_content_message);
                Button yesButton = layout.findViewById(R.id.yes_button);
                Button cancelButton = layout.findViewById(R.id.cancel_button);

                yesButton.setText(R.string.yes);
                cancelButton.setText(R.string.cancel);

                AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext())
                        .setView(layout)
                        .create();
                // A transparent window background lets the custom layout's own background and
                // corners show.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(
                            new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
                dialog.show();
                // The listeners are attached after show(). Cancel is handled by
                // DialogActionListener, and yes is delegated to the fragment together with the
                // dialog.
                cancelButton.setOnClickListener(new DialogActionListener(dialog, 20));
                yesButton.setOnClickListener(new HostDialogActionListener(fragment, 6, dialog));
                break;
            case LIVE:

                // LIVE is the only type that passes an extra to the started activity.
                Intent intent = new Intent(homeActivity, LiveActivity.class);
                intent.putExtra("id", "EXOPlayer");
                homeActivity.startActivity(intent);
                break;
            case MOVIES:
                homeActivity.startActivity(new Intent(homeActivity, MoviesActivity.class));
                break;

            case SERIES:
                homeActivity.startActivity(new Intent(homeActivity, SeriesActivity.class));
                break;

            case FAVOURITES:
                homeActivity.startActivity(new Intent(homeActivity, FavouriteActivity.class));
                break;

            case CONTINUE_WATCHING:
                homeActivity.startActivity(new Intent(homeActivity, ContinueWatchingActivity.class));
                break;
            case SETTINGS:
                homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class));
                break;
        }
    }
}
