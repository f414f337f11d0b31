// Stand-in for media3's PlayerView: a FrameLayout that holds the player and the controller settings; it draws no video.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.ErrorMessageProvider;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {
    public Player player;
    public ErrorMessageProvider<? super PlaybackException> errorMessageProvider;
    public ControllerVisibilityListener controllerVisibilityListener;
    public boolean showSubtitleButton;
    public boolean controllerAutoShow = true;
    public boolean controllerVisible;
    public int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the player; media3's PlayerView also requires the main thread and attaches the
     * player's video output.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setErrorMessageProvider(ErrorMessageProvider<? super PlaybackException> errorMessageProvider) {
        this.errorMessageProvider = errorMessageProvider;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setShowSubtitleButton(boolean showSubtitleButton) {
        this.showSubtitleButton = showSubtitleButton;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    /**
     * Notifies the listener on every call, even when already shown; media3 notifies only when the
     * controller's visibility changes.
     */
    public void showController() {
        controllerVisible = true;
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(View.VISIBLE);
        }
    }

    /** There is no video surface to resume. */
    public void onResume() {}

    /** There is no video surface to pause. */
    public void onPause() {}

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }
}
