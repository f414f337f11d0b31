// Stand-in for the programme guide library's schedule entry: one programme block of a channel.
package com.egeniq.androidtvprogramguide.entity;

public final class ProgramGuideSchedule<T> {

    /** Start and end in epoch milliseconds. */
    public final long startsAtMillis, endsAtMillis;
    public final String displayTitle;
    public final T program;

    public ProgramGuideSchedule(long startMs, long endMs, String title, T program) {
        startsAtMillis = startMs;
        endsAtMillis = endMs;
        displayTitle = title;
        this.program = program;
    }
}
