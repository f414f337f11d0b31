/*
 * Gives Gson the full generic type ArrayList<MovieCategory>, which a plain class literal cannot
 * carry.
 */
package com.garvevan.hydra.ui.intro;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.data.model.MovieCategory;

import java.util.ArrayList;

class MovieCategoryListToken extends TypeToken<ArrayList<MovieCategory>> {
    public MovieCategoryListToken() {}
}
