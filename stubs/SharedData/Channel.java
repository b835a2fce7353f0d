// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): a channel of a session; what is sent
// to all reaches every member on the channel, the sender too.
package SharedData;

public class Channel {
    Session session;
    String name;
    ChannelConsumer consumer;

    public static Channel join(Session session, String name, Client client) {
	Channel channel = new Channel();
	channel.session = session;
	channel.name = name;
	session.channels.put(name, channel);
	session.out.println("CHANNEL\t" + name);
	return channel;
    }

    public void setConsumer(Client client, ChannelConsumer consumer) {
	this.consumer = consumer;
    }

    public void sendToAll(Client client, Data data) {
	session.out.println("SEND\t" + name + "\t" + data.text);
    }

    public void leave(Client client) {
	session.channels.remove(name);
	session.out.println("LEAVECHANNEL\t" + name);
    }
}
