// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): what a client can leave.
package SharedData;

import java.io.IOException;

public interface Manageable {
    public void leave(Client client) throws IOException;
}
