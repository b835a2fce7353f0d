/*
 * Template subclass that writes incoming String messages to files whose names arrive as control
 * messages. initialize calls the inherited CreateServerSocket and registers one input port.
 * update_value stores a file name and raises flag. run, holding this object's monitor, wakes at
 * least once a second; when flag is set it opens that file, takes one message from the input port,
 * writes it and clears flag.
 */
package webflow.modules.Test;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import webflow.backend.InputPort;
import webflow.backend.MetaModule;
import webflow.backend.OutputPort;
import webflow.modules.Templates.Template;

public class writeFile extends Template {
    InputPort inport;
    OutputPort outport;

    /**
     * Both fields are volatile, so a name and flag stored by update_value are seen by the loop in
     * run.
     */
    volatile String fileName;
    volatile boolean flag=false;

    public MetaModule initialize()
    {
        CreateServerSocket();
        // create new InputPort and register its PortID
        MetaModule metamodule = new MetaModule("mm");

        inport = new InputPort("String");
        metamodule.putPortID(inport.getPortID());
        return metamodule;
    }

    public synchronized void run()
    {
        FileOutputStream fd=null;
        while (true) {
            try {
                // wait needs the monitor that the synchronized run holds; it returns after at most
                // 1000 ms or on an interrupt, so flag is rechecked about once a second.
                wait(1000);
            } catch (InterruptedException e) {
                System.err.println("Interrupt during waiting " + e);
            }
            System.err.println("Proc is running");
            if (flag) {
                System.err.println("File with flag=true " + fileName);
                fd = null;
                try {
                    fd = new FileOutputStream(fileName);
                } catch (java.io.IOException e) {
                    System.err.println("File write error: " +e);
                }
                if (fd != null) {
                    // Only one message is taken per FILENAME message, and each open truncates the
                    // named file, so every file holds just the last message written to it.
                    String msg = (String) inport.receive();
                    if (writeFileContent(fd, msg))
                        System.err.println("File content writen :" + msg +" toFile "+fileName);
                    // flag is cleared on both the success and the failure path, so one FILENAME
                    // message leads to at most one write attempt.
                    flag = false;
                } else  {
                    System.err.println("File write error:" +fileName);
                    flag = false;

                }
            }
        }

    }
    public void destroy() {
        // outport is not created in initialize, so it is checked for null before being destroyed.
        if (outport != null) {
            outport.destroyPort();
        }
        inport.destroyPort();
    }

    public void stop() {
    }

    /* Handles control messages; a FILENAME-prefixed message sets the target file */
    public void    update_value(String msg) {
        System.err.println("update_value is CALLED with " + msg);
        if(msg.equals("_make_connection")){
            System.err.println("CONTROLS1 CONNECTED !!!");
        }
        else {
            if(msg.startsWith("FILENAME")){
                System.err.println("I received FILENAME:"+msg);
                // The name is everything after the prefix; for example "FILENAMEout.txt" gives
                // "out.txt".
                fileName = msg.substring("FILENAME".length());
                flag=true;
            }
        }
    }

    public boolean writeFileContent(FileOutputStream fd, String msg)
    {
        try {
            // Closing the DataOutputStream also closes fd. writeBytes keeps only the low byte of
            // each char.
            DataOutputStream out = new DataOutputStream(fd);
            out.writeBytes(msg);
            out.close();
            return true;
        } catch (java.io.IOException e) {
            System.err.println("There is IOException during reading file:" +e);
        }
        return false;
    }

}
