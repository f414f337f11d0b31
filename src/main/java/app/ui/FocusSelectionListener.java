/*
 * Focus listener shared by several row holders and a SearchView, with behaviour chosen by kind.
 * Kinds 0 to 5 set the selected state of the target holder's text view to match focus. Any other
 * kind forwards the change to the SearchView's own focus listener, if it has one.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class FocusSelectionListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // kind must match the target's class, since each case casts target and a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                EpisodeHolder episodeHolder = (EpisodeHolder) target;
                if (hasFocus) {
                    episodeHolder.titleView.setSelected(true);
                } else {
                    episodeHolder.titleView.setSelected(false);
                }
                break;
            case 1:
                MovieHolder holder = (MovieHolder) target;
                if (hasFocus) {
                    holder.nameView.setSelected(true);
                } else {
                    holder.nameView.setSelected(false);
                }
                break;
            case 2:
                ((MenuHolder) target).labelView.setSelected(hasFocus);
                return;
            case 3:
                ((LabelHolder) target).labelView.setSelected(hasFocus);
                return;
            case 4:
                PasswordViewHolder passwordHolder = (PasswordViewHolder) target;
                if (hasFocus) {
                    passwordHolder.labelView.setSelected(true);
                } else {
                    passwordHolder.labelView.setSelected(false);
                }
                break;
            case 5:
                ((TextItemHolder) target).labelView.setSelected(hasFocus);
                return;
            default:
                SearchView searchView = (SearchView) target;
                // The SearchView itself, not the view that changed focus, is passed on as the
                // source of the event.
                View.OnFocusChangeListener onFocusChangeListener = searchView.getOnFocusChangeListener();
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, hasFocus);
                    break;
                } else {
                    break;
                }
        }
    }
}
