package com.garvevan.hydra.utils;

import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.Season;
import com.garvevan.hydra.data.model.Series;

import java.util.Comparator;

/** The app's list orders; kind picks the order. */
public final class ListOrder implements Comparator<Object> {

    public final int kind;

    public ListOrder(int kind) {
        this.kind = kind;
    }

    /** The series screen's first order (6): by name. */
    public ListOrder(Object owner) {
        // The owner is ignored.
        this(6);
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 11:
                // Movies by name, A to Z.
                return ((Movie) a).name.compareToIgnoreCase(((Movie) b).name);
            case 12:
                // Movies added most recently first.
                return Double.compare(number(((Movie) b).added), number(((Movie) a).added));
            case 13:
                // Movies rated highest first.
                return Double.compare(number(((Movie) b).rating), number(((Movie) a).rating));
            case 6:
                // Series by name, A to Z.
                return ((Series) a).name.compareToIgnoreCase(((Series) b).name);
            case 7:
                // Series modified most recently first.
                return Double.compare(number(((Series) b).lastModified), number(((Series) a).lastModified));
            case 8:
                // Series rated highest first.
                return Double.compare(number(((Series) b).rating), number(((Series) a).rating));
            case 10:
                // Seasons by number.
                return Integer.compare(((Season) a).getId(), ((Season) b).getId());
            default:
                // Unknown kinds find everything equal, so a stable sort such as Collections.sort
                // keeps the input order.
                return 0;
        }
    }

    /** A number the server sends as text; 0 when it is missing or not a number. */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
