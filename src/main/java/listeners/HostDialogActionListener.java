package listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvevan.hydra.ui.home.HomeActivity;
import com.garvevan.hydra.ui.intro.IntroActivity;

import homemenu.HomeMenuFragment;

/** A dialog button's action on its host screen, chosen by kind. */
public final class HostDialogActionListener implements View.OnClickListener {

    public final HomeMenuFragment host;
    public final int kind;
    public final AlertDialog dialog;

    public HostDialogActionListener(HomeMenuFragment host, int kind, AlertDialog dialog) {
        this.host = host;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                // Forgetting every freshness mark raises the forced refresh flag, so the intro
                // (IntroViewModel.loadHomeContent) wipes the content and loads it again from the server.
                dialog.dismiss();
                // The host must sit in a HomeActivity: the cast throws otherwise, and
                // requireActivity throws once the fragment is detached.
                HomeActivity home = (HomeActivity) host.requireActivity();
                home.viewModel.repository.clearCache();
                Intent intent = new Intent(home, IntroActivity.class).putExtra("refresh", true);
                // Clearing the task drops the home screen from the back stack, so back from the
                // intro cannot return to the old content.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                home.startActivity(intent);
                home.finish();
                break;
            }
        }
    }
}
