/*
 * Runs the intro form's button clicks, picking the action from the kind fixed at construction; the
 * fragment supplies the views it reads and hides and the view model that does the sign-in.
 */
package clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvevan.hydra.utils.ThreeArgumentTask;

import com.garvevan.hydra.ui.intro.BaseIntroFragment;
import com.garvevan.hydra.ui.intro.IntroActivity;
import com.garvevan.hydra.ui.intro.IntroViewModel;
import com.garvevan.hydra.ui.intro.MessageObserver;

/**
 * The intro form's clicks, by kind: 0 signs in (with the active code or the username and
 * password), 1 switches the VPN, 2 gets the app update at url.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final BaseIntroFragment fragment;
    public final int kind;
    public final String url;

    public ViewClickListener(BaseIntroFragment fragment, int kind, String url) {
        this.fragment = fragment;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 falls to the default branch, so kind 2 and any unknown value
        // both open url.
        switch (kind) {
            case 0 -> {
                IntroViewModel model = fragment.viewModel;
                String code = fragment.codeEditText.getText().toString().trim();
                // With the box ticked, only the trimmed code is saved and reloaded; otherwise the
                // same trimmed text goes to ThreeArgumentTask with the password field's text,
                // which is not trimmed, and kind 8.
                if (fragment.activeCodeCheckBox.isChecked()) {
                    model.setLoading(true);
                    model.saveAndReload(code);
                } else {
                    new ThreeArgumentTask(model, code, fragment.passwordEditText.getText().toString(), 8).run();
                }
            }
            case 1 -> ((IntroActivity) fragment.requireActivity()).vpnManager.toggle();
            default -> {
                // The button is hidden and the progress shown before the viewer starts; if no
                // activity can open url, the error view is shown and the button stays hidden.
                fragment.updateAppButton.setVisibility(View.GONE);
                fragment.downloadProgress.setVisibility(View.VISIBLE);
                try {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    new MessageObserver(fragment, 0).showErrorView();
                }
            }
        }
    }
}
