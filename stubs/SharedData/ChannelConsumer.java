// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): what takes the data sent on a channel.
package SharedData;

public interface ChannelConsumer {
    public void dataReceived(Data data);
}
