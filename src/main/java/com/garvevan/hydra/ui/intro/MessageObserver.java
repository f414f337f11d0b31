/*
 * Updates a BaseIntroFragment's views from a LiveData string and from an error callback, with the
 * branch chosen by the action number given at construction.
 */
package com.garvevan.hydra.ui.intro;

import android.view.View;

import androidx.lifecycle.Observer;

import clicks.ViewClickListener;
import listener.ErrorListener;

/** Shows the update button for the update URL (action 0), or any other action's loading message. */
public final class MessageObserver implements Observer, ErrorListener {
    public final int action;
    public final BaseIntroFragment fragment;

    public MessageObserver(BaseIntroFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void showErrorView() {
        // Does nothing when the fragment's view is not ready; otherwise swaps the download
        // progress for the update button.
        if (!fragment.isViewReady()) return;
        fragment.downloadProgress.setVisibility(View.GONE);
        fragment.updateAppButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChanged(Object param) {
        String message = (String) param;
        switch (action) {
            case 0 -> {
                // A null or empty message leaves the update button as it is; otherwise the click
                // listener is built with action 2 and carries this message.
                if (message != null && !message.isEmpty()) {
                    fragment.updateAppButton.setVisibility(View.VISIBLE);
                    fragment.updateAppButton.setOnClickListener(
                            new ViewClickListener(fragment, 2, message));
                }
            }
            default -> {
                // A null or empty message hides the loading text rather than showing a blank line.
                if (message != null && !message.isEmpty()) {
                    fragment.loadingMessage.setText(message);
                    fragment.loadingMessage.setVisibility(View.VISIBLE);
                } else {
                    fragment.loadingMessage.setVisibility(View.GONE);
                }
            }
        }
    }
}
