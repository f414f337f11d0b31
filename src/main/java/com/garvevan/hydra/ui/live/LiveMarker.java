/*
 * Declares an empty interface with no methods or constants.
 */
package com.garvevan.hydra.ui.live;

public interface LiveMarker {
}
