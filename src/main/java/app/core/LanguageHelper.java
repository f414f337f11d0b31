package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.garvevan.hydra.data.model.Language;

import callback.LanguageCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for managing app language and localization
 * Supports: English, Arabic, German, French, Spanish, Hindi, Bengali, Portuguese, Russian, Turkish
 */
public abstract class LanguageHelper {

    /**
     * Order here is independent of the picker list; only membership is checked.
     */
    public final static List<String> SUPPORTED_LANGUAGES = Arrays.asList(
        "en", "ar", "de", "fr", "es", "hi", "bn", "pt", "ru", "tr"
    );

    /**
     * Get the saved language preference or detect from system
     */
    public static String getSavedLanguage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Check if we've already initialized language for first run
        boolean firstRunDone = prefs.contains("first_run_language");

        // Only the presence of the key matters; it is stored as false, so its value is never
        // consulted.
        if (!firstRunDone) {
            // First time running the app, detect device language
            String systemLang = Locale.getDefault().getLanguage();

            // Default to English if system language is not in our supported list
            if (systemLang == null || !SUPPORTED_LANGUAGES.contains(systemLang)) {
                systemLang = "en";
            }

            // Save the detected language and mark first run as done
            prefs.edit()
                .putString("selected_language", systemLang)
                .putBoolean("first_run_language", false)
                .apply();

            return systemLang;
        }

        // Falls back to English if the key was removed while the marker remains.
        return prefs.getString("selected_language", "en");
    }

    /**
     * Apply the selected language to the activity
     */
    public static Context applyLocale(Context context, String languageCode) {
        // Save the language preference
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Persists before applying, so a caller passing an unsupported code still has it saved.
        prefs.edit().putString("selected_language", languageCode).apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(languageCode);
            // Changes the process-wide default locale, affecting formatting everywhere, not just
            // resources.
            Locale.setDefault(locale);
            
            // A copy: the configuration object owned by the current resources stays as it is.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            
            // Set layout direction for RTL languages (Arabic)
            configuration.setLayoutDirection(locale);
            
            // On API 24+ the caller must use the returned context; the original one is not
            // updated.
            return context.createConfigurationContext(configuration);
        } else {
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            
            // Set layout direction for RTL languages (Arabic)
            configuration.setLayoutDirection(locale);
            
            // Older APIs update resources in place and return the same context.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    /**
     * Setup language picker UI component
     */
    public static void setupLanguagePicker(Context context, View languageSelector, TextView languageValue, LanguageCallback languageCallback, boolean closeDrawerOnSelect) {
        // Create language objects
        ArrayList<Language> languages = new ArrayList<>();
        // Codes must match SUPPORTED_LANGUAGES so the saved value can be found below.
        languages.add(new Language("English", "\ud83c\uddec\ud83c\udde7", "en"));
        languages.add(new Language("\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "\ud83c\uddf8\ud83c\udde6", "ar"));
        languages.add(new Language("Deutsch", "\ud83c\udde9\ud83c\uddea", "de"));
        languages.add(new Language("Fran\u00e7ais", "\ud83c\uddeb\ud83c\uddf7", "fr"));
        languages.add(new Language("Espa\u00f1ol", "\ud83c\uddea\ud83c\uddf8", "es"));
        languages.add(new Language("\u0939\u093f\u0928\u094d\u0926\u0940", "\ud83c\uddee\ud83c\uddf3", "hi"));
        languages.add(new Language("\u09ac\u09be\u0982\u09b2\u09be", "\ud83c\udde7\ud83c\udde9", "bn"));
        languages.add(new Language("Portugu\u00eas", "\ud83c\uddf5\ud83c\uddf9", "pt"));
        languages.add(new Language("\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "\ud83c\uddf7\ud83c\uddfa", "ru"));
        languages.add(new Language("T\u00fcrk\u00e7e", "\ud83c\uddf9\ud83c\uddf7", "tr"));

        // Get current language
        String currentLanguageCode = getSavedLanguage(context);
        
        // Find selected language
        int selectedIndex = 0;
        // An unknown saved code leaves index 0, showing English.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(currentLanguageCode)) {
                selectedIndex = i;
                break;
            }
        }

        // Update UI
        Language selectedLanguage = languages.get(selectedIndex);
        languageValue.setText(selectedLanguage.getFlag() + "  " + selectedLanguage.getName());

        // Prepare language names for the picker
        String[] languageNames = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            // Same format as the label so the dialog rows match the selector text.
            languageNames[i] = languages.get(i).getFlag() + "  " + languages.get(i).getName();
        }

        // Set click listener
        languageSelector.setOnClickListener(
                new LanguageClickListener(
                        context,
                        languageNames,
                        selectedIndex,
                        languages,
                        closeDrawerOnSelect,
                        languageCallback,
                        languageValue
                )
        );
    }
}
