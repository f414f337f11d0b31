package base;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.garvevan.hydra.QuickPlayerApp;
import com.shaikhalkar.spidervip.DataBinderMapperImpl;

import prefs.PrefsStore;

/**
 * Base of the app's activities: injects the activity's fields, sets its layout and binding and
 * creates its view model before the subclass's onCreate goes on.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Preference holding the uri of the background picture the user chose in the settings. */
    public static final String BACKGROUND_KEY = "background_image";

    public ViewDataBinding binding;

    /**
     * 0 means no layout: neither content view nor binding is set.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Null means no view model is bound.
     */
    public BaseViewModel createViewModel() {
        return null;
    }

    /** Resources follow the language picked in the settings, the application's too (view models read their texts there). */
    @Override
    protected void attachBaseContext(android.content.Context base) {
        android.content.Context localized = app.core.LanguageHelper.applyLocale(base, app.core.LanguageHelper.getSavedLanguage(base));
        android.content.res.Resources appResources = base.getApplicationContext().getResources();
        // updateConfiguration changes the shared application resources in place, for every later
        // reader.
        appResources.updateConfiguration(localized.getResources().getConfiguration(), appResources.getDisplayMetrics());
        super.attachBaseContext(localized);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so injected fields are set before restored fragments are created.
        QuickPlayerApp.inject(this);
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View root = getLayoutInflater().inflate(layoutId, null);
            setContentView(root);
            // Binds the root that was shown, so the binding and the views on screen are the same
            // objects.
            binding = DataBinderMapperImpl.bind(root, layoutId);
        }
        // Created after the layout and binding exist.
        BaseViewModel viewModel = createViewModel();
        // Variable 1 of a layout binding is its view model.
        if (binding != null && viewModel != null) binding.setVariable(1, viewModel);
    }

    public boolean isTvDevice() {
        // Compares only the UI mode type bits, ignoring the night bits.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The phone layouts are the alternate ones; TVs get the standard layouts. */
    public boolean useAlternateLayout() {
        return !isTvDevice();
    }

    public void applyBackground(ImageView view) {
        // With no stored uri or no view, the view keeps what it had.
        String uri = new PrefsStore(this).get(BACKGROUND_KEY);
        if (view != null && uri != null) {
            // decoded here: ImageView.setImageURI fails on file uris under Robolectric's default graphics
            try {
                // openInputStream throws FileNotFoundException when the uri no longer resolves.
                view.setImageBitmap(android.graphics.BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(uri))));
            } catch (java.io.FileNotFoundException e) {
                // the picture is gone: no background
            }
        }
    }
}
