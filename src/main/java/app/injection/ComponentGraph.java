package app.injection;

/**
 * The injectors read only stateProvider, which must be set before any b call or it throws
 * NullPointerException.
 */
public final class ComponentGraph {

    public na.a_2 moduleProvider;
    public na.a_2 stateProvider;
    public na.a_2 extraProvider;
    public na.a_2 controllerProvider;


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
