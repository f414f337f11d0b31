/*
 * Builds the series screen and wires its views to the SeriesViewModel shared through
 * SeriesActivity. Two observers render the view model's categories and sorted series; clicks go
 * through SeriesClickListener kinds, search text through an Adapter of kind 3, and the dialogs
 * through listener classes that read this fragment's public fields. Categories can be reordered in
 * two ways: moving one in the side list (reorderMode, reorderPosition), or in the order dialog
 * (dialogCategories, dialogPosition). finishReorder saves the list's order and reloads the
 * categories.
 */
package com.garvevan.hydra.ui.series;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.ui.live.ReorderAdapter;
import com.shaikhalkar.spidervip.R;

import java.util.ArrayList;
import java.util.List;

import adapters.CategoryAdapter;
import adapters.SeriesAdapter;
import app.adapter.Adapter;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import operators.ObserveOnObserver;
import scheduling.SchedulerProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/**
 * The series screen: categories on the side (reordered with the arrow keys or in the order dialog),
 * a search field, the sort choice and the grid of the chosen category's series.
 */
public class SeriesFragment extends Fragment {

    /**
     * It is the same group string SeriesDataConsumer uses for lock entries; here it keys the saved
     * category order.
     */
    static final String GROUP = "item_group_series_category";

    /** The views the screen's listeners read. */
    public static final class Binding {
        public EditText searchInput;
    }

    public SeriesViewModel viewModel;
    public SeriesCategory selectedCategory;
    public Binding binding;
    public final CategoryAdapter categoryAdapter = new CategoryAdapter();
    public final SeriesAdapter seriesAdapter = new SeriesAdapter();
    public ListView categoryList;
    public RecyclerView seriesGrid;
    public View headerView;
    public TextView categoryTitle;
    public TextView sortLabel;
    public String[] sortOptions;
    /**
     * Starts from the view model's sortMode, so the label names the order already applied.
     */
    public int sortIndex;
    public int selectedCategoryPosition;
    public String pendingCategoryId;
    public boolean reorderMode;
    public int reorderPosition = -1;
    /**
     * A copy of the adapter's items, which the order dialog's adapter works on instead of
     * categoryAdapter's list.
     */
    public ArrayList dialogCategories;
    public int dialogPosition = -1;

    /** "-1" (all series) and "-2" (favourites) stay at the top and keep no saved order. */
    public static boolean isFixedCategory(SeriesCategory category) {
        return "-1".equals(category.getCatId()) || "-2".equals(category.getCatId());
    }

    /** The grid's columns: fewer on narrow (phone) screens. */
    public int getSpanCount() {
        return getResources().getInteger(R.integer.grid_columns);
    }

    /** The kind of SeriesFragmentObserver that shows the series list. */
    int seriesObserverKind() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_series, container, false);
        // The cast needs the hosting activity to be a SeriesActivity, and every fragment variant
        // reuses that activity's view model.
        viewModel = ((SeriesActivity) requireActivity()).viewModel;
        binding = new Binding();
        binding.searchInput = root.findViewById(R.id.search_input);
        headerView = binding.searchInput;
        categoryList = root.findViewById(R.id.category_list);
        seriesGrid = root.findViewById(R.id.series_grid);
        categoryTitle = root.findViewById(R.id.category_title);
        sortLabel = root.findViewById(R.id.sort_label);
        sortOptions = getResources().getStringArray(R.array.series_sort_options);
        sortIndex = viewModel.sortMode;
        // sortMode must index into sortOptions, or this throws; for example, sortMode 3 needs at
        // least four options.
        sortLabel.setText(sortOptions[sortIndex]);
        sortLabel.setOnClickListener(new SeriesClickListener(this, 2));
        root.findViewById(R.id.reorder_button).setOnClickListener(new SeriesClickListener(this, 0));
        root.findViewById(R.id.order_dialog_button).setOnClickListener(new SeriesClickListener(this, 1));
        categoryList.setAdapter(categoryAdapter);
        // A long press on a locked category asks for the password with kind 0 (unlock). Returning
        // true marks the press as handled for every category, including unlocked ones.
        categoryList.setOnItemLongClickListener((parent, view, position, id) -> {
            SeriesCategory category = (SeriesCategory) categoryAdapter.getItem(position);
            if (Boolean.TRUE.equals(category.locked)) askPassword(category, 0);
            return true;
        });
        seriesGrid.setLayoutManager(new GridLayoutManager(requireContext(), getSpanCount()));
        seriesGrid.setAdapter(seriesAdapter);
        // One Adapter, created before the watcher, receives every change of the search text.
        Adapter query = new Adapter(3, this);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query.onQueryText(s.toString());
            }
        });
        // Both observers follow this fragment's lifecycle; the list observer's kind comes from
        // seriesObserverKind, which AlternateSeriesFragment overrides with 1.
        viewModel.categories.observe(this, new SeriesFragmentObserver(this, 2));
        viewModel.sortedSeries.observe(this, new SeriesFragmentObserver(this, seriesObserverKind()));
        return root;
    }

    /** Opens a category; the fixed ones read the stored series or the favourite ones. */
    public void openCategory(SeriesCategory category) {
        // Server categories are loaded through the view model; only "-1" and "-2" are read
        // straight from the database here.
        if (!isFixedCategory(category)) {
            viewModel.openCategory(category.getCatId());
            return;
        }
        viewModel.setLoading(true);
        Observable<Object> source = "-1".equals(category.getCatId())
                ? viewModel.repository.database.observeSeriesList() : viewModel.repository.database.observeSeriesFavourites();
        // Kind 12 fills the grid from the first list only, and kind 1 is the error path that ends
        // loading; these are new consumers because each one latches after a single list.
        LambdaObserver<Object> observer = new LambdaObserver<>(new SeriesDataConsumer(viewModel, 12), new SeriesDataConsumer(viewModel, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        source.subscribeOn(Schedulers.io()).subscribe(new ObserveOnObserver(observer, SchedulerProvider.mainThread()));
        viewModel.disposables.add(observer);
    }

    /** Asks for the parental password: kind 0 unlocks the category, 1 opens it. */
    public void askPassword(SeriesCategory category, int kind) {
        EditText field = new EditText(requireContext());
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.enter_password).setView(field)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
        // Replacing the listener after show() stops the button from closing the dialog on its own,
        // so PasswordConfirmListener decides when to dismiss it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PasswordConfirmListener(this, field, category, dialog, kind));
    }

    /** The reorder button moves the chosen category with the arrow keys; the order button opens the order dialog. */
    public void onButtonClick(View view) {
        if (view.getId() == R.id.reorder_button) {
            List items = categoryAdapter.getItems();
            // Only a real category at a valid position can be moved; with no items, a position
            // past the end, or a fixed entry, the click does nothing.
            if (items != null && selectedCategoryPosition < items.size()
                    && !isFixedCategory((SeriesCategory) items.get(selectedCategoryPosition))) {
                reorderMode = true;
                reorderPosition = selectedCategoryPosition;
                categoryList.requestFocus();
            }
            return;
        }
        if (categoryAdapter.getItems() == null) return;
        dialogCategories = new ArrayList(categoryAdapter.getItems());
        dialogPosition = 0;
        ListView list = new ListView(requireContext());
        ReorderAdapter adapter = new ReorderAdapter(requireContext(), dialogCategories);
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The first row starts checked to match dialogPosition 0, so the move buttons act on it
        // until another row is tapped.
        list.setItemChecked(0, true);
        list.setOnItemClickListener((parent, item, position, id) -> dialogPosition = position);
        Button up = new Button(requireContext());
        up.setText(R.string.move_up);
        Button down = new Button(requireContext());
        down.setText(R.string.move_down);
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.addView(up);
        buttons.addView(down);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(buttons);
        layout.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.category_order).setView(layout)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
        up.setOnClickListener(new CategoryMoveListener(this, adapter, list, 0));
        down.setOnClickListener(new CategoryMoveListener(this, adapter, list, 1));
        // Both buttons get listeners after show(), so neither closes the dialog by itself;
        // SortConfirmListener kind 0 handles OK and kind 1 handles Cancel.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SortConfirmListener(this, dialog, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new SortConfirmListener(this, dialog, 1));
    }

    /** Ends reorder mode; keep saves the shown order (fixed entries excepted), otherwise the stored order comes back. */
    public void finishReorder(boolean keep) {
        reorderMode = false;
        List items = categoryAdapter.getItems();
        // The loop runs only when keep is true. Each movable category saves its 1-based position
        // as text, counting the fixed entries too; for example, the first category after "-1" and
        // "-2" saves "3".
        for (int i = 0; keep && i < items.size(); i++) {
            SeriesCategory category = (SeriesCategory) items.get(i);
            if (!isFixedCategory(category)) viewModel.repository.saveItemOrder(category.getCatId(), GROUP, String.valueOf(i + 1));
        }
        // When the order is kept, the selection follows the moved category to reorderPosition.
        selectedCategoryPosition = keep ? reorderPosition : selectedCategoryPosition;
        // The categories are read again in both cases, so the list is rebuilt from what is stored.
        viewModel.fetchSeriesCategories();
    }
}
