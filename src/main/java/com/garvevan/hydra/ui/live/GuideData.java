/*
 * Value object bundling a channel list, a schedules map and two long bounds, startMs and endMs.
 * The map is a LinkedHashMap, so it iterates in insertion order. Equality and hashing cover all
 * four fields, so two guides match only when lists, maps and both bounds match.
 */
package com.garvevan.hydra.ui.live;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class GuideData {
    public final ArrayList channels;

    public final LinkedHashMap schedules;

    public final long startMs;

    public final long endMs;

    public GuideData(ArrayList channels, LinkedHashMap schedules, long startMs, long endMs) {
        this.channels = channels;
        this.schedules = schedules;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof GuideData) {
                GuideData that = (GuideData)other;
                if (this.channels.equals(that.channels) && this.schedules.equals(that.schedules) && this.startMs == that.startMs && this.endMs == that.endMs) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.channels.hashCode();
        result = result * 31 + this.schedules.hashCode();
        // Folds each 64-bit long into an int by XORing its high and low halves, the same mix
        // Long.hashCode uses. For example, a startMs of 1 gives 1, and 4294967296 also gives 1,
        // because its high half is 1 and its low half is 0.
        result = result * 31 + (int)(this.startMs ^ this.startMs >>> 32);
        result = result * 31 + (int)(this.endMs ^ this.endMs >>> 32);
        return result;
    }

    @Override
    public final String toString() {
        return "GuideData(channels=" + this.channels + ", schedules=" + this.schedules + ", startMs=" + this.startMs + ", endMs=" + this.endMs + ")";
    }
}
