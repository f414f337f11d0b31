package seriesinfoui;

/** The activity that hosts the series details fragments. */
public interface SeriesInfoNavigator {
}
