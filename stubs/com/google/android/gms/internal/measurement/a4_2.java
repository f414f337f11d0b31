// Stand-in for a Play services helper (R8-named) that the app calls: parses JSON (via Gson), opens a store page, starts VLC.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;

import json.JsonNode;

public final class a4_2 {

    public static JsonNode x(String json) {
        return JsonNode.of(JsonParser.parseString(json));
    }

    /** Opens the store page of an app, e.g. of an external player that is not installed. */
    public static void v(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Plays a stream in VLC. */
    public static void y(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.setPackage("org.videolan.vlc");
        context.startActivity(intent);
    }
}
