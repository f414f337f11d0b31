package com.garvevan.hydra.data.model.epg;

/** The server's get_short_epg answer for a channel. */
public class LiveShortEpgResponse {
}
