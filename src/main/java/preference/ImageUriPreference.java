package preference;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.databinding.BackgroundBindingBase;

import base.BaseActivity;

import prefs.PrefsStore;

/** The background picture setting: its row picks an image (request 1), which is kept and shown behind the activities. */
public final class ImageUriPreference implements View.OnClickListener {
    public final BaseActivity activity;

    public ImageUriPreference(BaseActivity activity, View row) {
        this.activity = activity;
        row.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ACTION_OPEN_DOCUMENT gives a uri whose read access can be made persistable. The pick
        // returns to the activity with request code 1.
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), 1);
    }

    /** Keeps the picked image's uri (and the right to read it later) and shows it at once. */
    public void onImageSelected(Intent data) {
        Uri uri = data.getData();
        // Without the persisted grant, the saved uri could stop being readable after a restart,
        // and the background would not load.
        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        new PrefsStore(activity).put(BaseActivity.BACKGROUND_KEY, uri.toString());
        activity.applyBackground(((BackgroundBindingBase) activity.binding).backgroundImage);
    }
}
