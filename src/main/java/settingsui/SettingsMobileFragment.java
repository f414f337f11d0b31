package settingsui;

/** The settings screen on phones: the same screen as on TVs. */
public class SettingsMobileFragment extends SettingsTvFragment {
}
