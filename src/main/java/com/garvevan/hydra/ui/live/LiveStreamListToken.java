/*
 * Gson type token capturing ArrayList of LiveStream, so the element type survives erasure during
 * parsing.
 */
package com.garvevan.hydra.ui.live;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.data.model.LiveStream;

import java.util.ArrayList;

class LiveStreamListToken extends TypeToken<ArrayList<LiveStream>> {
    public LiveStreamListToken() {}
}
