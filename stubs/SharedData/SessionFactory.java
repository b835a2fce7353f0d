// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): makes a session from its URL,
// coll://host:port/type/Session/name (the type "socket" only).
package SharedData;

public class SessionFactory {
    public static Session createSession(String url) {
	String[] parts = url.substring("coll://".length()).split("/");
	if (!url.startsWith("coll://") || parts.length != 4 || !parts[1].equals("socket") || !parts[2].equals("Session"))
	    throw new IllegalArgumentException("not a socket session URL: " + url);
	int colon = parts[0].lastIndexOf(':');
	return new Session(parts[0].substring(0, colon), Integer.parseInt(parts[0].substring(colon + 1)), parts[3]);
    }
}
