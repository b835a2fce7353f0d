// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): a member of a session.
package SharedData;

public interface Client {
    public String getName();
}
