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
    public final LiveViewModel vm;

    public LiveLoaderTask(LiveViewModel viewModel, int taskType) {
        this.taskType = taskType;
        this.vm = viewModel;
    }

    /**
     * Runs on a plain thread. Results reach the UI only through LiveData postings made with f.
     */
    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // reuse the cached EPG if the feed URL is unchanged and not expired
                MainThreadLiveData liveData = this.vm.loadingState;
                String epgUrl = NativeConfig.getInstance().getEpgUrl();
                DataRepository retrievalRepository = this.vm.repository;
                // Throws if the configured EPG URL is null. A different URL forces a new download
                // even when the cache has not expired.
                boolean isFeedTheSame = epgUrl.equals(
                        retrievalRepository.prefs.getEpgUrl()
                );
                boolean isCachedDataExpired = retrievalRepository.prefs.isExpired("all", "epg_data");
                if (isFeedTheSame && !isCachedDataExpired) {

                    List cache = retrievalRepository.getEpgPrograms();

                    // An empty cache falls through to a download and is not treated as having no
                    // EPG.
                    if (!cache.isEmpty()) {
                        vm.groupEpgByChannel(cache);
                        liveData.postValue(true);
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
                        liveData.postValue(false);
                        return;
                    }

                    InputStream throttledIn = conn.getInputStream();
                    // Only gzip is asked for, and the stream is unzipped when the server reports it.
                    InputStream in =
                            "gzip".equalsIgnoreCase(conn.getContentEncoding())
                                    ? new GZIPInputStream(throttledIn)
                                    : throttledIn;

                    ArrayList allPrograms = EpgParser.parseEpg(in);

                    // The URL and the update timestamp are saved only together with a non-empty
                    // result, so an empty feed is never cached as valid.
                    if (!allPrograms.isEmpty()) {
                        // cache to DB
                        retrievalRepository.saveEpgPrograms(allPrograms);
                        // remember the feed URL
                        retrievalRepository.saveEpgUrl(epgUrl);

                        retrievalRepository.markUpdated("all", "epg_data");
                        vm.groupEpgByChannel(allPrograms);
                    }

                    liveData.postValue(!allPrograms.isEmpty());

                } catch (Exception ignored) {
                    liveData.postValue(false);
                } finally {
                    if (conn != null) conn.disconnect();
                }
                return;
            }
            case 1:
                vm.loadLiveCategoriesData(DataRepository.buildAction("get_live_categories"));
                return;
            default:
                vm.loadLiveData(DataRepository.buildAction("get_live_streams"));
                return;
        }
    }
}
