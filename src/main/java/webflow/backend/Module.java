package webflow.backend;

/**
 * A module of the back end. The ModuleManager calls initialize() to get
 * its ports, runs it in its own thread, and at the end calls stop() then
 * destroy().
 */
public interface Module extends Runnable {
    public MetaModule initialize();

    public void run();

    public void stop();

    public void destroy();
}
