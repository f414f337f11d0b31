package callbacks;

/** Marks the settings activity, the host of the settings screens that its own injector fills. */
public interface SettingsCallbacks {
}
