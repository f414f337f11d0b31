/*
 * Carries the generic ArrayList<Movie> type for Gson list parsing.
 */
package com.garvevan.hydra.ui.intro;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.data.model.Movie;

import java.util.ArrayList;

class MovieListToken extends TypeToken<ArrayList<Movie>> {
    public MovieListToken() {}
}
