/*
 * Turns each query result of the series screen into SeriesViewModel state: series lists replace
 * allSeries and publish a sorted copy, the category list is rebuilt with two fixed entries first,
 * and kind 10 chooses between downloading and reading categories. A consumer latches after its
 * first list, so each subscription needs a new consumer.
 */
package com.garvevan.hydra.ui.series;

import com.garvevan.hydra.QuickPlayerApp;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.utils.OwnerTask;
import com.shaikhalkar.spidervip.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The series screen's results: kinds 0 and 12 a list of series (search, category), 2 the categories,
 * 10 whether no category is stored; the other kinds are errors, which end loading. A database query
 * emits again on every write, so each consumer takes only its first list.
 */
public final class SeriesDataConsumer implements Consumer<Object> {

    /** Categories that need the parental password until it unlocks them. */
    static final Pattern ADULT = Pattern.compile("(?i).*(adult|xxx|18\\+).*");

    public final SeriesViewModel model;
    public final int kind;
    private boolean done;

    public SeriesDataConsumer(SeriesViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
            case 12: {
                // Once the first list is shown, later emissions of the same query, such as those a
                // database write triggers, are dropped.
                if (done) return;
                done = true;
                model.allSeries = new ArrayList<>((List) value);
                // Sorting a copy leaves allSeries in the order the query returned.
                ArrayList sorted = new ArrayList<>(model.allSeries);
                model.sortList(sorted);
                model.sortedSeries.setOrPostValue(sorted);
                model.setLoading(false);
                break;
            }
            case 2: {
                if (done) return;
                done = true;
                ArrayList<SeriesCategory> categories = new ArrayList<>();
                categories.add(fixed("-1", R.string.series_all));
                categories.add(fixed("-2", R.string.series_favourites));
                for (Object item : (List) value) {
                    SeriesCategory category = (SeriesCategory) item;
                    // A category starts locked when its name matches ADULT and no lock entry is
                    // stored for its id; for example, "Adult Movies" with no such entry is locked,
                    // and it opens freely once the entry exists.
                    category.setLocked(category.categoryName != null && ADULT.matcher(category.categoryName).matches()
                            && !model.repository.database.isFavourite(category.catId, "item_group_series_category", "item_type_lock"));
                    categories.add(category);
                }
                model.categories.setOrPostValue(categories);
                model.setLoading(false);
                break;
            }
            case 10:
                // True hands the download to a worker thread through OwnerTask kind 11; false
                // reads the stored categories.
                if (Boolean.TRUE.equals(value)) new Thread(new OwnerTask(11, model)).start();
                else model.fetchSeriesCategories();
                break;
            default:
                model.setLoading(false);
        }
    }

    /**
     * Builds an entry that is never locked, with its name taken from a string resource.
     */
    private static SeriesCategory fixed(String id, int nameId) {
        SeriesCategory category = new SeriesCategory();
        category.catId = id;
        category.categoryName = QuickPlayerApp.instance.getString(nameId);
        category.locked = false;
        return category;
    }
}
