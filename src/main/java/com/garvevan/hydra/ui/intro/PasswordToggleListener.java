/*
 * Reacts to checkbox changes on a BaseIntroFragment, choosing the behaviour by the mode given at
 * construction. Mode 0 shows or masks the password text, mode 1 switches the login form between an
 * active-code field and a username and password pair, and any other mode stores the remember-me
 * choice in the repository.
 */
package com.garvevan.hydra.ui.intro;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.shaikhalkar.spidervip.R;

public final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BaseIntroFragment owner;

    public PasswordToggleListener(BaseIntroFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0 -> {
                BaseIntroFragment fragment = owner;
                // HideReturnsTransformationMethod shows the characters, and
                // PasswordTransformationMethod masks them again.
                if (isChecked) {
                    fragment.passwordEditText.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    fragment.passwordEditText.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
            }
            case 1 -> {
                BaseIntroFragment fragment = owner;
                if (isChecked) {
                    // Switching to active code mode
                    fragment.codeEditText.setHint(fragment.getString(R.string.active_code));
                    // Clears the field so a username typed earlier is not left behind as the code.
                    fragment.codeEditText.setText("");
                    fragment.passwordEditText.setVisibility(View.GONE);
                    fragment.showPassCheckBox.setVisibility(View.GONE);
                } else {
                    // Switching to username mode
                    fragment.codeEditText.setHint(fragment.getString(R.string.username));
                    fragment.passwordEditText.setVisibility(View.VISIBLE);
                    fragment.showPassCheckBox.setVisibility(View.VISIBLE);
                    // Refills each field from saved prefs only when a value is stored; otherwise
                    // the field keeps its current text.
                    if (fragment.viewModel.repository.prefs.getUsername() != null) {
                        fragment.codeEditText.setText(fragment.viewModel.repository.prefs.getUsername());
                    }
                    if (fragment.viewModel.repository.prefs.getPassword() != null) {
                        fragment.passwordEditText.setText(fragment.viewModel.repository.prefs.getPassword());
                    }
                }
            }
            // Every mode other than 0 and 1 saves the checked state as remember-me.
            default -> owner.viewModel.repository.setRememberMe(isChecked);
        }
    }
}
