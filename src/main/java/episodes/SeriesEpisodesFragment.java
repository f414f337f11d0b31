/*
 * Builds a series detail screen from the activity's SeriesInfoViewModel along two paths: the
 * series info LiveData fills title, plot and season tabs, and a database stream of the series'
 * episode history fills the percent map. Both paths end in showSeason, which stamps each episode
 * of the chosen season with its percent and hands the list to the adapter, so whichever arrives
 * last still shows correct progress.
 */
package episodes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ContentAdapter;

import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.Season;
import com.garvevan.hydra.data.model.series.SeriesInfoResponse;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.garvevan.hydra.ui.series_info.SeriesInfoViewModel;
import com.garvevan.hydra.utils.NativeConfig;
import com.shaikhalkar.spidervip.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import operators.ObserveOnObserver;
import repository.DataRepository;
import scheduling.SchedulerProvider;
import io.reactivex.schedulers.Schedulers;

/**
 * A series' details: title, plot, the favourite button, a button per season and the chosen season's episodes
 * (ContentAdapter type 1, whose rows play through this fragment) with their watch progress.
 */
public class SeriesEpisodesFragment extends Fragment {

    public SeriesInfoViewModel viewModel;
    public String seriesId;
    public SeriesInfoResponse seriesInfo;
    public int selectedSeason;
    public final ContentAdapter episodeAdapter = new ContentAdapter(1);
    public LinearLayout seasonTabs;
    /** Watch percent by episode id (series_S<season>_E<episode>). */
    final Map<String, Integer> progress = new HashMap<>();

    /**
     * onCreateView passes this to the episode list's layout manager, so overriding it changes the
     * list's scroll direction.
     */
    public int episodeOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_series_info, container, false);
        viewModel = ((SeriesInfoActivity) requireActivity()).viewModel;
        seriesId = requireActivity().getIntent().getStringExtra("id");
        episodeAdapter.childAdapter = this;
        seasonTabs = root.findViewById(R.id.season_tabs);
        RecyclerView episodes = root.findViewById(R.id.episode_list);
        episodes.setLayoutManager(new LinearLayoutManager(requireContext(), episodeOrientation(), false));
        episodes.setAdapter(episodeAdapter);
        TextView title = root.findViewById(R.id.series_title);
        TextView plot = root.findViewById(R.id.series_plot);
        Button favourite = root.findViewById(R.id.btn_favourite);
        // The favourite flag is read once from the database here; after that the button text
        // follows viewModel.favourite as toggleFavourite leaves it.
        viewModel.favourite = viewModel.repository.database.isSeriesFavourite(seriesId);
        Runnable showFavourite = () -> favourite.setText(viewModel.favourite ? R.string.movie_favourite_remove : R.string.movie_favourite_add);
        favourite.setOnClickListener(v -> {
            viewModel.toggleFavourite(seriesId);
            showFavourite.run();
        });
        showFavourite.run();
        // Each new series info rebuilds the tabs from scratch and returns to the first season;
        // when getInfo() is null the old title, plot and icon payload are kept but the tabs are
        // still rebuilt.
        viewModel.seriesInfoLiveData.observe(this, value -> {
            seriesInfo = (SeriesInfoResponse) value;
            if (seriesInfo.getInfo() != null) {
                title.setText(seriesInfo.getInfo().getTitle());
                plot.setText(seriesInfo.getInfo().plot);
                episodeAdapter.payload = seriesInfo.getInfo().getIcon();
            }
            seasonTabs.removeAllViews();
            for (int i = 0; i < seriesInfo.getSeasons().size(); i++) {
                Button tab = new Button(requireContext());
                tab.setText(getString(R.string.season_label, ((Season) seriesInfo.getSeasons().get(i)).getId()));
                int index = i;
                tab.setOnClickListener(v -> showSeason(index));
                seasonTabs.addView(tab);
            }
            // With no seasons, showSeason(0) returns at its bounds check and the list keeps
            // whatever it showed before.
            showSeason(0);
        });
        // Every emission clears and refills the whole progress map, then redraws the current
        // season; errors are swallowed, so a failed query leaves the last progress on screen.
        LambdaObserver<Object> observer = new LambdaObserver<>((Consumer<Object>) rows -> {
            progress.clear();
            for (Object row : (List) rows) progress.put(((EpisodeWatchHistory) row).episodeId, ((EpisodeWatchHistory) row).watchPercent);
            showSeason(selectedSeason);
        }, (Consumer<Throwable>) error -> { }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        viewModel.repository.database.observeSeriesWatchHistory(seriesId).subscribeOn(Schedulers.io())
                .subscribe(new ObserveOnObserver(observer, SchedulerProvider.mainThread()));
        viewModel.subscriptions.add(observer);
        // If the view model already holds series info, as after the view is recreated, nothing is
        // fetched; otherwise loading is flagged and get_series_info for this series id is loaded
        // on a new thread, off the main thread.
        if (viewModel.seriesInfoLiveData.getValue() == null) {
            viewModel.setLoading(true);
            String url = NativeConfig.getInstance().nativeBuildXtreamQuery(DataRepository.buildAction("get_series_info") + "&series_id=" + seriesId);
            new Thread(() -> viewModel.loadSeriesInfoData(url)).start();
        }
        return root;
    }

    /** Shows a season's episodes, each with its watch percent. */
    public void showSeason(int index) {
        // Returns early when history arrives before series info or when the index is past the last
        // season, leaving selectedSeason unchanged.
        if (seriesInfo == null || index >= seriesInfo.getSeasons().size()) return;
        selectedSeason = index;
        Season season = (Season) seriesInfo.getSeasons().get(index);
        for (Object item : season.episodes) {
            Episode episode = (Episode) item;
            // Keys are series id, _S, season id, _E and episode number; series 42, season 1,
            // episode 3 gives 42_S1_E3, which must equal the episodeId stored in the history rows.
            Integer percent = progress.get(seriesId + "_S" + season.getId() + "_E" + episode.getEpisodeNum());
            // Episodes without a history row get 0, so a percent left from an earlier emission is
            // cleared rather than kept.
            episode.watchPercent = percent == null ? 0 : percent;
        }
        episodeAdapter.contextOrEpisodes = season.episodes;
        episodeAdapter.notifyDataSetChanged();
    }
}
