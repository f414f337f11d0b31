package app.injection;

/**
 * The injectors read only stateProvider, which must be set before any inject call or it throws
 * NullPointerException.
 */
public final class ComponentGraph {

    public inject.Provider moduleProvider;
    public inject.Provider stateProvider;
    public inject.Provider extraProvider;
    public inject.Provider controllerProvider;


    public ActivityInjectorProvider injectorA;
    public ActivityInjectorProvider injectorB;
    public ActivityInjectorProvider injectorC;
    public ActivityInjectorProvider injectorD;
    public ActivityInjectorProvider injectorE;
    public ActivityInjectorProvider injectorF;
    public ActivityInjectorProvider injectorG;
    public ActivityInjectorProvider injectorH;
    public ActivityInjectorProvider injectorI;
    public ActivityInjectorProvider injectorJ;
    public ActivityInjectorProvider injectorK;
    public ActivityInjectorProvider injectorL;

}
