// Stand-in for the programme guide library's state (com.egeniq.androidtvprogramguide, ProgramGuideFragment.State):
// loading, content or error.
package com.egeniq.androidtvprogramguide;

public final class ProgramGuideState {

    public static final ProgramGuideState LOADING = new ProgramGuideState(), CONTENT = new ProgramGuideState(),
            ERROR = new ProgramGuideState();
}
