/*
 * Holds what a language picker needs. On click it shows a single-choice dialog titled with the
 * select_language string that lists languageNames with selectedIndex checked. The choice goes to a
 * LanguageSelectionListener built from the remaining fields.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dialogs.SingleChoiceDialog;
import com.shaikhalkar.spidervip.R;

import callback.LanguageCallback;

import java.util.ArrayList;

/**
 * Click listener for langauge selection
 */
public final class LanguageClickListener implements android.view.View.OnClickListener {
    public final Context context;
    public final String[] languageNames;
    /**
     * Index into languageNames of the entry shown as checked when the dialog opens. It is fixed at
     * construction, so it does not follow later picks made through this same listener.
     */
    public final int selectedIndex;
    /**
     * Passed untouched to LanguageSelectionListener; the dialog itself only sees the names.
     */
    public final ArrayList languages;
    public final boolean closeOnSelect;
    public final LanguageCallback languageCallback;
    public final TextView labelView;

    public LanguageClickListener(Context context, String[] languageNames, int selectedIndex, ArrayList languages, boolean closeOnSelect, LanguageCallback languageCallback, TextView labelView) {
        this.context = context;
        this.languageNames = languageNames;
        this.selectedIndex = selectedIndex;
        this.languages = languages;
        this.closeOnSelect = closeOnSelect;
        this.languageCallback = languageCallback;
        this.labelView = labelView;
    }

    @Override
    public void onClick(android.view.View view) {
        // Opens a single-choice dialog; the LanguageSelectionListener receives the language list and target
        // views to apply the choice.
        SingleChoiceDialog.show(
                context,
                context.getString(R.string.select_language),
                languageNames,
                selectedIndex,
                new LanguageSelectionListener(
                        languages,
                        context,
                        closeOnSelect,
                        languageCallback,
                        labelView));
    }
}
