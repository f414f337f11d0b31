package com.garvevan.hydra.ui.live;

import java.util.ArrayList;
import java.util.function.Function;

/** The empty programme list of a channel seen for the first time. */
public final class ProgramListFactory implements Function<Object, Object> {

    @Override
    public Object apply(Object channelId) {
        // Each call returns a new list, so no two channels share one.
        return new ArrayList<>();
    }
}
