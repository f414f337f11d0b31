package modules;

/** The app's dependency module; the factories of its bindings (LocalStoreFactory, ...) take it. */
public class Module {
}
