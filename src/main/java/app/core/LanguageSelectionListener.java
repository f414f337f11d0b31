/*
 * Reacts to a choice in the language dialog. It looks up the picked Language by index, applies its
 * code through LanguageHelper, shows its flag and name in the label and then notifies the optional
 * callback.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

import callback.LanguageCallback;

import com.garvevan.hydra.data.model.Language;

import java.util.ArrayList;

/** Applies the language picked in the language dialog: saves it, shows it and tells the callback. */
public final class LanguageSelectionListener implements dialogs.OnOptionSelectedListener {
    public final ArrayList languages;
    public final Context context;
    public final boolean closeOnSelect;
    public final LanguageCallback callback;
    public final TextView label;

    public LanguageSelectionListener(ArrayList languages, Context context, boolean closeOnSelect, LanguageCallback callback, TextView label) {
        this.languages = languages;
        this.context = context;
        this.closeOnSelect = closeOnSelect;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public void onOptionSelected(int which) {
        // which indexes languages, so the dialog must list its options in the same order; an
        // out-of-range index throws.
        Language language = (Language) languages.get(which);
        LanguageHelper.applyLocale(context, language.getCode());
        label.setText(language.getFlag() + "  " + language.getName());
        // closeOnSelect is only passed on to the callback, and a null callback skips this step.
        if (callback != null) callback.onLanguageSelected(closeOnSelect);
    }
}
