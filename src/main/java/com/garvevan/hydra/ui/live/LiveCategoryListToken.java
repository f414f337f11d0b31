/*
 * Gson type token capturing ArrayList of LiveCategory, so the element type survives erasure during
 * parsing.
 */
package com.garvevan.hydra.ui.live;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.data.model.LiveCategory;

import java.util.ArrayList;

class LiveCategoryListToken extends TypeToken<ArrayList<LiveCategory>> {
    public LiveCategoryListToken() {}
}
