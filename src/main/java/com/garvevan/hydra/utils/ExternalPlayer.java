package com.garvevan.hydra.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import launch.ExternalApps;

/** Plays a stream in the external player chosen in Settings, as an episode does (EpisodeHolder). */
public final class ExternalPlayer {

    private ExternalPlayer() {
    }

    /**
     * Player type 1 hands the stream to MX Player, any other but 0 to VLC; a player that isn't
     * installed opens its store page. False for 0, the app's own player.
     */
    public static boolean play(Context context, int playerType, String url) {
        if (playerType == 0) return false;
        // Any type other than 0 and 1 uses VLC.
        String packageName = playerType == 1 ? "com.mxtech.videoplayer.ad" : "org.videolan.vlc";
        try {
            // An app that isn't installed makes this throw NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            ExternalApps.openStorePage(context, packageName);
            // True even when only the store page opened, so the caller doesn't start its own
            // player as well.
            return true;
        }
        if (playerType == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The stream is always sent with the HLS playlist type, whatever its format.
            intent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
            // Limited to that package, so no other app can take the intent.
            intent.setPackage(packageName);
            context.startActivity(intent);
        } else {
            ExternalApps.playInVlc(context, Uri.parse(url));
        }
        return true;
    }
}
