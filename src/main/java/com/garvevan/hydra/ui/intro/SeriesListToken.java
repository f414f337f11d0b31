/*
 * Carries the generic ArrayList<Series> type for Gson list parsing.
 */
package com.garvevan.hydra.ui.intro;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.data.model.Series;

import java.util.ArrayList;

class SeriesListToken extends TypeToken<ArrayList<Series>> {
    public SeriesListToken() {}
}
