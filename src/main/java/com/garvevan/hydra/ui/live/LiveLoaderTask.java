package com.garvevan.hydra.ui.live;

import livedata.MainThreadLiveData;

import com.garvevan.hydra.utils.NativeConfig;

import app.core.EpgParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import repository.DataRepository;

/**
 * Background work started by LiveViewModel.
 *
 * taskType = 0 → load the EPG (cached or downloaded) and group it by channel
 * taskType = 1 → fetch the live categories
 * other        → fetch the live streams
 */
public final class LiveLoaderTask implements Runnable {

    public final int taskType;
    public final LiveViewModel viewModel;

    public LiveLoaderTask(LiveViewModel viewModel, int taskType) {
        this.taskType = taskType;
        this.viewModel = viewModel;
    }

    /**
     * Runs on a plain thread. Results reach the UI only through LiveData postings made with postValue.
     */
    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // reuse the cached EPG if the feed URL is unchanged and not expired
                MainThreadLiveData loadingState = this.viewModel.loadingState;
                String epgUrl = NativeConfig.getInstance().getEpgUrl();
                DataRepository repository = this.viewModel.repository;
                // Throws if the configured EPG URL is null. A different URL forces a new download
                // even when the cache has not expired.
                boolean isFeedTheSame = epgUrl.equals(
                        repository.prefs.getEpgUrl()
                );
                boolean isCachedDataExpired = repository.prefs.isExpired("all", "epg_data");
                if (isFeedTheSame && !isCachedDataExpired) {

                    List cache = repository.getEpgPrograms();

                    // An empty cache falls through to a download and is not treated as having no
                    // EPG.
                    if (!cache.isEmpty()) {
                        viewModel.groupEpgByChannel(cache);
                        loadingState.postValue(true);
                        return;
                    }
                }

                HttpURLConnection conn = null;
                try {
                    URL url = new URL(epgUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Allows 15 s to connect and 60 s to read, because EPG feeds can be large.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(60000);
                    conn.setRequestProperty("Accept-Encoding", "gzip");
                    conn.connect();

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        loadingState.postValue(false);
                        return;
                    }

                    InputStream responseStream = conn.getInputStream();
                    // Only gzip is asked for, and the stream is unzipped when the server reports it.
                    InputStream in =
                            "gzip".equalsIgnoreCase(conn.getContentEncoding())
                                    ? new GZIPInputStream(responseStream)
                                    : responseStream;

                    ArrayList allPrograms = EpgParser.parseEpg(in);

                    // The URL and the update timestamp are saved only together with a non-empty
                    // result, so an empty feed is never cached as valid.
                    if (!allPrograms.isEmpty()) {
                        // cache to DB
                        repository.saveEpgPrograms(allPrograms);
                        // remember the feed URL
                        repository.saveEpgUrl(epgUrl);

                        repository.markUpdated("all", "epg_data");
                        viewModel.groupEpgByChannel(allPrograms);
                    }

                    loadingState.postValue(!allPrograms.isEmpty());

                } catch (Exception ignored) {
                    loadingState.postValue(false);
                } finally {
                    if (conn != null) conn.disconnect();
                }
                return;
            }
            case 1:
                viewModel.loadLiveCategoriesData(DataRepository.buildAction("get_live_categories"));
                return;
            default:
                viewModel.loadLiveData(DataRepository.buildAction("get_live_streams"));
                return;
        }
    }
}
