/*
 * Gives Gson the full generic type ArrayList<SeriesCategory>, which a plain class literal cannot
 * carry.
 */
package com.garvevan.hydra.ui.intro;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.data.model.SeriesCategory;

import java.util.ArrayList;

class SeriesCategoryListToken extends TypeToken<ArrayList<SeriesCategory>> {
    public SeriesCategoryListToken() {}
}
