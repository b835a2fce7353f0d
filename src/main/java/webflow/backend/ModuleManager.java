package webflow.backend;

import java.util.Vector;

import webflow.modules.Templates.Template;

/**
 * The back end: creates the modules named on its command line, joins
 * each module's first output port to the next module's first input port
 * and runs them.
 * usage: ModuleManager <module class> ...
 */
public class ModuleManager {
    Vector modules = new Vector();
    Vector metaModules = new Vector();

    /** Creates and initializes a module; null when there is no such module class. */
    public Module add(String className) {
	Module module;
	try {
	    module = (Module) Class.forName(className).getDeclaredConstructor().newInstance();
	} catch (Exception e) {
	    System.err.println("Unknown module class: " + className + " (" + e + ")");
	    return null;
	}
	modules.addElement(module);
	metaModules.addElement(module.initialize());
	return module;
    }

    public void connect() {
	for (int i = 0; i + 1 < metaModules.size(); i++) {
	    OutputPort out = (OutputPort) firstPort((MetaModule) metaModules.elementAt(i), OutputPort.class);
	    InputPort in = (InputPort) firstPort((MetaModule) metaModules.elementAt(i + 1), InputPort.class);
	    if (out != null && in != null)
		out.connect(in);
	}
    }

    static Object firstPort(MetaModule mm, Class type) {
	for (int i = 0; i < mm.portIDs.size(); i++) {
	    Object port = InputPort.ports.get(mm.portIDs.elementAt(i));
	    if (type.isInstance(port))
		return port;
	}
	return null;
    }

    /** Runs each module in its own thread. */
    public void start() {
	for (int i = 0; i < modules.size(); i++) {
	    Module module = (Module) modules.elementAt(i);
	    String name = module.getClass().getName();
	    if (module instanceof Template)
		System.out.println(name + " control port: " + ((Template) module).getControlPort());
	    new Thread(module, name).start();
	}
    }

    public void stop() {
	for (int i = 0; i < modules.size(); i++) {
	    Module module = (Module) modules.elementAt(i);
	    module.stop();
	    module.destroy();
	}
    }

    public static void main(String[] args) {
	final ModuleManager manager = new ModuleManager();
	for (int i = 0; i < args.length; i++) {
	    if (manager.add(args[i]) == null)
		System.exit(1);
	}
	manager.connect();
	Runtime.getRuntime().addShutdownHook(new Thread() {
	    public void run() {
		manager.stop();
	    }
	});
	manager.start();
    }
}
