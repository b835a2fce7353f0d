/*
 * Standalone panel version of the chat client. main parses command-line options into window size,
 * server host, port and session type, lays out the controls, then places the panel in a Frame of
 * that size. Set Name connects to a shared-data session and its chat channel using those options.
 * Say sends the typed line to all members. SignOff disables the buttons and leaves. A ChatConsumer
 * given the message area is set on the channel for this client.
 */
package webflow.modules.demo.collab;

import SharedData.Channel;
import SharedData.Data;
import SharedData.Manageable;
import SharedData.Session;
import SharedData.SessionFactory;

import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

public class ChatUserApp extends Panel implements ChatDebugFlags 
{
    Button setNameButton, sayButton, signOffButton;

    TextField nameField, typeField;
    TextArea messageArea;

    protected String name;
    private Session session;
    private ChatClient client;
    private Channel channel;
    private ChatConsumer chatConsumer;
    private Data data;
    boolean connected=false;
    /**
     * These are the defaults used when an option is absent. getArgs resets each field to the same
     * value when its argument is missing or invalid.
     */
    int width = 500;

    int height = 500;
    String hostname = "stard";
    int hostport = 4461;
    String sessionType = "socket";

    /**
     * Lays out three rows stacked with GridBagLayout, each taking a full row because gridwidth is
     * REMAINDER. Unlike ChatUserA, Set Name starts enabled, so a name can be entered right away.
     * SignOff and Say start disabled.
     */
    public synchronized void initialize()
    {
        Font font1 = new Font("Helvetica", Font.BOLD, 14);
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.NONE;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        setLayout(g); //tell the window that we want to use
//our layout manager

        Panel p = new Panel();
        g.setConstraints(p, c);
        add(p);

        p.add(setNameButton = new Button("Set Name"));

        p.add(nameField = new TextField(20)).setFont(font1);
        p.add(signOffButton = new Button("SignOff"));
        signOffButton.disable();


        p = new Panel();
        g.setConstraints(p, c);
        add(p);

        p.add(new Label("Messages: "));
        p.add(messageArea = new TextArea(6, 30));

        p = new Panel();
        g.setConstraints(p, c);
        add(p);
        p.add(sayButton = new Button("Say"));
        sayButton.disable();

        p.add(typeField = new TextField(20));

    }
    private  boolean isConnected(){
        return connected;
    }

    private  boolean connect(){

        if (name == null)
        throw  new Error("need a non-null name to connect");

        try{
            String sessionname = "ChatSession";
            System.out.println("Creating a ChatMember...");
            client =  new ChatClient(name);

            try {
                session = SessionFactory.createSession(
                            "coll://"
                          + hostname + ":" + hostport
                          + "/" + sessionType + "/Session/"
                          + sessionname );
                session.join(client);
                channel = Channel.join( session,
                                        "ChatChannel",
                                        client );
                // The consumer gets the client's name and the message area, and is registered for
                // this client on the channel after both joins succeed.
                chatConsumer = new ChatConsumer(client.getName(),
                                messageArea);
                channel.setConsumer(client,
                                    chatConsumer);

                repaint();
            }
            catch(Exception e){
                System.out.print("Caught exception in ");
                System.out.println(
                                  "ChatUserApp.connect: " + e);
                return false;
            }
        }
        catch(Throwable e){
            System.err.println("ChatUserApp: connect caught: " + e);
            throw new Error("SetClient.start failed : " + e);
        }
        return true;
    }
    /**
     * Sends only while connected. Each line becomes a new Data with priority 1 and goes to every
     * member of the channel; errors are printed and dropped.
     */
    private void writeLine(String line){

        if(isConnected()){

            try{
                data = new Data(line);
                data.setPriority(1);
                channel.sendToAll(client, data);
            }

            catch(Exception e){
                System.out.print("Caught exception in ");
                System.out.println(
                                  "ChatUserApp.writeLine(): " + e);}
        }
    }

    /**
     * Both leave calls share one try, so a failure leaving the channel skips leaving the session.
     * Errors are only printed.
     */
    private void disconnect(){
        try{
            channel.leave(client);
            ((Manageable)session).leave(client);
        }
        catch(Exception e){
            System.err.println("Caught exception while trying to disconnect " +
                               "from chat server: " + e);
        }
    }

    /**
     * o is the label of the pressed button, so each branch depends on the exact label text.
     * Returning false leaves other events unhandled here.
     */
    public boolean action(Event e, Object o){
        if ("SignOff".equals(o))
        {
            sayButton.disable();
            signOffButton.disable();
            setNameButton.disable();
            disconnect();
            return true;
        }
        else if ("Say".equals(o))
        {
            // Say does nothing until connect has created a session.
            if (session == null)
            return true;
            try
            {
                writeLine(typeField.getText());
            }
            catch(Exception ex)
            {
                System.err.println("Caught exception while invoking Say: " + ex);
            }
            return true;
        }
        else if ("Set Name".equals(o))
        {
            name = nameField.getText();
            // With an empty name the field shows a prompt and no connection is tried.
            if (name == null || name.equals(""))
            {
                nameField.setText("Need to give a name before \"Set Name\"");
                return true;
            }
            connected = connect();
            if (!connected)
            return true;
            // On success the name is frozen and Set Name disabled, so a second connect cannot be
            // started from this panel. Say and SignOff become usable.
            nameField.setEditable(false);
            setNameButton.disable();
            signOffButton.enable();
            sayButton.enable();
            return true;
        }
        return false;
    }


    private void usage() {
        System.out.println("usage: ChatUserApp [options]");
        System.out.println("-width  : application width.");
        System.out.println("-height : application height.");
        System.out.println("-server : server hostname or multicast address.");
        System.out.println("-port   : port number.");
        System.out.println("-type   : session type.");
    }

    /**
     * Each option that takes a value consumes the next argument by pre-incrementing i, so the for
     * loop then skips it. When a numeric option is last, parseInt receives an empty string, which
     * throws and restores the default. For example, "-port x" prints invalid port [x] and keeps
     * 4461. Arguments without a leading dash that are not option values are ignored. An unknown
     * dashed option prints usage and exits with status 1.
     */
    void getArgs(String args[]) {

        for (int i=0; i < args.length; i++) {
            if (args[i].equals("-width")) {
                try {
                    width = Integer.parseInt(i + 1 < args.length ? args[++i] : "");
                } catch (NumberFormatException e) {
                    System.out.println("invalid width [" + args[i] + "]");
                    width = 500;
                }
            } else if (args[i].equals("-height")) {
                try {
                    height = Integer.parseInt(i + 1 < args.length ? args[++i] : "");
                } catch (NumberFormatException e) {
                    System.out.println("invalid height [" + args[i] + "]");
                    height = 500;
                }
            } else if (args[i].equals("-server")) {
                // If -server is the last argument, ++i moves past the end, so the default is set
                // and the loop then ends.
                if (++i < args.length) {
                    hostname = args[i];
                } else {
                    System.out.println("no server name given.");
                    hostname = "stard";
                }
            } else if (args[i].equals("-port")) {
                try {
                    hostport = Integer.parseInt(i + 1 < args.length ? args[++i] : "");
                } catch (NumberFormatException e) {
                    System.out.println("invalid port [" + args[i] + "]");
                    hostport = 4461;
                }
            } else if (args[i].equals("-type")) {
                if (++i < args.length) {
                    sessionType = args[i];
                } else {
                    System.out.println("no session type given.");
                    sessionType = "socket";
                }
            } else if (args[i].startsWith("-")) {
                System.out.println("unknown option: [" + args[i] + "]");
                usage();
                System.exit(1);
            }
        }
    }


    /**
     * setSize comes after pack, so the frame takes the requested width and height rather than the
     * packed size.
     */
    void makeFrame(ChatUserApp cua) {
        Frame f = new Frame();
        f.setTitle("Chat User");
        f.add(cua);
        f.pack();
        f.setSize(width, height);
        f.show();
    }

    /**
     * getArgs must run first, because initialize and makeFrame come after it and makeFrame sizes
     * the frame from width and height. connect later reads the host, port and type that getArgs
     * set.
     */
    public static void main(String args[])
    {
        ChatUserApp c = new ChatUserApp();
        c.getArgs(args);
        c.initialize();
        c.makeFrame(c);
    }
}
