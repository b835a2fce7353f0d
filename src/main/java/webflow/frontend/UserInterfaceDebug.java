package webflow.frontend;

/** Marks the classes of the front end's user interface. */
public interface UserInterfaceDebug {
}
