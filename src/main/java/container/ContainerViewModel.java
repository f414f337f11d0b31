package container;

/** The view model type that the alternate container layout's binding declares; the layout binds nothing from it. */
public class ContainerViewModel {
}
