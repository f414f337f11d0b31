package com.garvevan.hydra.utils;


import java.util.concurrent.CompletableFuture;

import io.reactivex.functions.Consumer;

import tasks.PendingTask;

/** The app's callbacks that take one value; kind picks the callback. */
public final class ValueCallback implements PendingTask.OnComplete, Consumer<Object> {

    /**
     * 28 marks the history update on an episode click; 15 completes the remote config future.
     */
    public final int kind;
    /**
     * For kind 15 the CompletableFuture to complete; for kind 28 the BaseViewModel whose
     * repository saves the entry.
     */
    public final Object value;
    /** A database query emits again on every write; the history update takes only its first row. */
    private boolean done;

    public ValueCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onComplete(PendingTask task) {
        // 15: the remote config fetch finished; its future takes the result.
        FirebaseConfigManager.completeFromTask((CompletableFuture) value, task);
    }

    @Override
    public void accept(Object result) {
        // 28: an episode clicked again: its history entry is marked watched now.
        if (kind != 28 || done || result == null) return;
        // Set before the save, so the emission that the save's own write causes returns early.
        done = true;
        com.garvevan.hydra.data.model.EpisodeWatchHistory history = (com.garvevan.hydra.data.model.EpisodeWatchHistory) result;
        history.setLastWatchedTimestamp(System.currentTimeMillis());
        ((base.BaseViewModel) value).repository.saveEpisodeHistory(history);
    }
}
