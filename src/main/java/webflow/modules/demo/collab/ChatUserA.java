/*
 * AWT chat window that joins a shared-data session and its chat channel, then sends typed lines to
 * every member. A ChatConsumer given the message area is set as this client's consumer on the
 * channel. main builds the window from two arguments, lays out the controls and shows it. It then
 * starts a worker thread and a DataSocket that is given this window. Set Name stays disabled until
 * enable_but is called; Set Name then connects and enables Say and SignOff. SignOff disables all
 * three buttons and leaves the channel and the session.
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

public class ChatUserA extends Frame implements ChatDebugFlags, Runnable
{
    Button setNameButton, sayButton, signOffButton;

    TextField nameField, typeField;
    TextArea messageArea;
    ClientFrame cf;
    protected String name;
    private Session session;
    private ChatClient client;
    private Channel channel;
    private ChatConsumer chatConsumer;
    private Data data;
    /**
     * Set only from the result of connect in the Set Name action; writeLine sends nothing while it
     * is false.
     */
    boolean connected=false;
    int bool;
    public int width;

    public int height;
    public String hostname;
    public int hostport;
    public String sessionType;
    public DataSocket  s;
    private java.lang.Thread running_;

    String hostName;
    int portNum;

    /**
     * p1 and p2 go only to the DataSocket, which also receives this window. hostname and hostport
     * start as "NULL" and -1, and connect builds the session address from them.
     */
    public ChatUserA(String p1, int p2){
        width =250;
        height = 250;
        hostname = "NULL";
        hostport = -1;
        sessionType = "socket";
        s = new DataSocket(p1, p2,this);
    }
    /**
     * Stacks three panels with GridBagLayout, each on its own row because gridwidth is REMAINDER:
     * name controls, message area and say controls. All three buttons start disabled.
     */
    public synchronized  void init(){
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
        setNameButton.disable();
        p.add(typeField = new TextField(20));
        resize(width,height);
        System.out.println("getting flag");
    }

    public void enable_but(){
        System.out.println("ButtonEnabled");
        setNameButton.enable();}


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
                System.out.println("1");
                session.join(client);
                System.out.println("1");
                channel = Channel.join( session,
                                        "ChatChannel",
                                        client );
                chatConsumer = new ChatConsumer(client.getName(),
                                messageArea);
                channel.setConsumer(client,
                                    chatConsumer);

                repaint();
            }
            catch(Exception e){
                System.out.print("Caught exception in ");
                System.out.println(
                                  "ChatUser.connect: " + e);
                return false;
            }
        }
        catch(Throwable e){
            System.err.println("ChatUser: connect caught: " + e);
            throw new Error("SetClient.start failed : " + e);
        }
        return true;
    }
    public void showNames(String[] list) {
        cf = new ClientFrame(list);
        cf.start();
    }
    /**
     * Does nothing unless connected. Each line is wrapped in a new Data with priority 1 and sent
     * to all channel members; exceptions are only printed.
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
                                  "ChatUser.writeLine(): " + e);}
        }
    }

    /**
     * Both leave calls share one try, so if leaving the channel throws, the session is not left.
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
     * Starts at most one daemon thread at maximum priority; a call while running_ is set does
     * nothing. That thread executes run, which only prints.
     */
    public void start(){
        System.out.println("ChatUser: start.");
        if (running_ == null)
        {
            running_ = new java.lang.Thread (this);
            running_.setDaemon (true);
            running_.setPriority (java.lang.Thread.MAX_PRIORITY);
            running_.start();
            System.out.println("Running");
        }
    }

    /**
     * Stops the thread with Thread.stop and clears running_, so a later start can create a new
     * thread.
     */
    public void stop(){
        System.out.println("ChatUser: stop.");
        if (running_ != null)
        {
            running_.stop();
            running_ = null;
        }
    }

    public void run(){

        System.out.println("ChatUser: run.");
    }
    /**
     * Clears running_ without stopping the thread, leaves the chat and disposes the frame. main's
     * window listener calls this before exiting.
     */
    public void destroy(){

        running_ = null;
        disconnect();
        this.dispose();
    }

    /**
     * AWT 1.0 event hook in which o is the button label, so matching depends on the exact label
     * text. Returning false leaves the event unhandled here.
     */
    public boolean action(Event e, Object o){
        System.out.println("entering action");
        System.out.println("entering action");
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
            // Say is ignored until createSession in connect has succeeded and set session.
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
            System.out.println("Name ="+ name);
            // With an empty name the field shows a prompt and no connection is tried.
            if (name == null || name.equals(""))
            {
                nameField.setText("Need to give a name before \"Set Name\"");
                return true;
            }
            connected = connect();
            if (!connected)
            return true;
            // After a successful connect the name field becomes read-only and Set Name is
            // disabled, so connect cannot run again from this window. Say and SignOff become
            // usable.
            nameField.setEditable(false);
            setNameButton.disable();
            signOffButton.enable();
            sayButton.enable();
            return true;
        }
        return false;
    }

    public static void main(String args[])
    {
        // Passes args[0] and the integer parsed from args[1] to the constructor. Fewer than two
        // arguments or a non-numeric second argument throws before any window appears.
        final ChatUserA c = new ChatUserA(args[0], Integer.parseInt(args[1]));
        c.init();
        c.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e){
                c.destroy();
                System.exit(0);
            }
        });
        c.show();
        c.start();
        c.s.start();
    }
}
