/*
 * Builds the programme guide's rows and schedules when invoked with a ProgramGuideFragment as
 * target. guideData matches stored live streams against the view model's programmes per EPG
 * channel. invoke then turns each kept channel into a row and its programmes into schedule
 * entries, and hands them with the time window to the fragment.
 */
package com.garvevan.hydra.ui.live;

import com.egeniq.androidtvprogramguide.ProgramGuideState;
import com.egeniq.androidtvprogramguide.entity.ProgramGuideChannel;
import com.egeniq.androidtvprogramguide.entity.ProgramGuideSchedule;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.epg.EpgProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the programme guide's load, launched by ProgramGuideFragment. Each EPG channel that a
 * stored channel names (in channel order, under that channel's name) gets its programmes from half
 * an hour ago to six hours ahead; with no EPG loaded the guide shows its error state.
 */
public final class ProgramGuideLoader implements Function2<Object, Object, Object> {

    private static final long HOUR_MS = 3600_000L;

    public final Object target;
    public final int kind;

    public ProgramGuideLoader(Object target, Object continuation, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ProgramGuideFragment fragment = (ProgramGuideFragment) target;
        // With no view, the load ends before touching the fragment's state or data.
        if (fragment.getView() == null) return Unit.INSTANCE;
        GuideData data = guideData(fragment.viewModel, System.currentTimeMillis());
        // An empty channel list covers both cases: no programme map at all, and no stored stream
        // naming a channel in it.
        if (data.channels.isEmpty()) {
            fragment.setState(ProgramGuideState.ERROR);
            return Unit.INSTANCE;
        }
        ArrayList<ProgramGuideChannel> rows = new ArrayList<>();
        LinkedHashMap<String, List<ProgramGuideSchedule<EpgProgram>>> blocks = new LinkedHashMap<>();
        for (Object item : data.channels) {
            EpgChannelInfo channel = (EpgChannelInfo) item;
            rows.add(new EpgChannelRow(channel));
            ArrayList<ProgramGuideSchedule<EpgProgram>> list = new ArrayList<>();
            for (EpgProgram program : (List<EpgProgram>) data.schedules.get(channel.epgKey)) {
                // Programme timestamps are in seconds; multiplying by 1000 gives the milliseconds
                // the guide uses, so 1700000000 becomes 1700000000000.
                list.add(new ProgramGuideSchedule<>(program.startTimestamp * 1000, program.stopTimestamp * 1000, program.title, program));
            }
            blocks.put(channel.epgKey, list);
        }
        fragment.setData(rows, blocks, data.startMs, data.endMs);
        fragment.setState(ProgramGuideState.CONTENT);
        return Unit.INSTANCE;
    }

    private static GuideData guideData(LiveViewModel model, long now) {
        // The window runs from 30 minutes before now to 6 hours after. For example, now =
        // 10,000,000 ms gives start 8,200,000 and end 31,600,000.
        long start = now - HOUR_MS / 2, end = now + 6 * HOUR_MS;
        ArrayList channels = new ArrayList();
        LinkedHashMap schedules = new LinkedHashMap();
        HashMap programsByChannel = model.programsByChannel;
        if (programsByChannel == null) return new GuideData(channels, schedules, start, end);
        // blockingFirst waits on the calling thread for the first emitted list of streams.
        for (Object item : (List) model.repository.database.observeLiveStreams().blockingFirst()) {
            LiveStream stream = (LiveStream) item;
            String key = stream.epgChannelId;
            // Each EPG id is used once, by the first stream that names it, and only if the
            // programme map has an entry for it.
            if (key == null || schedules.containsKey(key) || !programsByChannel.containsKey(key)) continue;
            ArrayList programs = new ArrayList();
            for (EpgProgram program : (List<EpgProgram>) programsByChannel.get(key)) {
                // Keeps programmes that overlap the window; one ending exactly at start or
                // starting exactly at end is dropped.
                if (program.stopTimestamp * 1000 > start && program.startTimestamp * 1000 < end) programs.add(program);
            }
            channels.add(new EpgChannelInfo(key, stream.getStreamDisplayName(), stream.getStreamIcon()));
            schedules.put(key, programs);
        }
        return new GuideData(channels, schedules, start, end);
    }
}
