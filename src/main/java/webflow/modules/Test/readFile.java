/*
 * Module that registers a String output port and a String input port, then in run waits for a
 * fixed file to appear, reads its whole content as text and sends that text once on the output
 * port before run returns. The path is the literal assigned in run.
 */
package webflow.modules.Test;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

import webflow.backend.InputPort;
import webflow.backend.MetaModule;
import webflow.backend.Module;
import webflow.backend.OutputPort;

public class readFile implements Module
{
    InputPort inport;
    OutputPort outport;
    String str;

    public MetaModule initialize()
    {
// create new OutputPort and InputPort and register their PortIDs
        MetaModule metamodule = new MetaModule("mm");

        outport = new OutputPort("String");
        metamodule.putPortID(outport.getPortID());

        inport = new InputPort("String");
        metamodule.putPortID(inport.getPortID());
        return metamodule;
    }
    public void run()
    {
        System.out.println("Proc is running");
        String filename = "/sunhpc/globus/apache/htdocs/0.0.5/webflow/modules/fileTransfer/Proc.java";

        // poll until the file exists and is readable, then send its content once
        File f1;
        // A fresh File is built on each pass, so run stays in this loop until the path both exists
        // and can be read.
        do {
            f1 = new File(filename);
        } while (!f1.exists() || !f1.canRead());
        String msg= readFileContent(f1);
        System.out.println("File content :" + msg );
        outport.send(msg);
    }

    public void destroy() {
        outport.destroyPort();
        inport.destroyPort();
    }

    public void stop() {
    }

    /**
     * Sizes the buffer from the file length in bytes and reads until that many characters are
     * stored or the stream ends. If the FileReader cannot be opened, the empty starting array
     * gives an empty string.
     */
    String readFileContent(File f)
    {
        FileReader fr = null;
        char[] charArray = new char[0];

        try {
            fr = new FileReader(f);
            int len = (int)f.length();
            charArray = new char[len];
            // current counts characters stored so far and i holds the count from the last read;
            // for len 10, reads of 6 and then 4 leave current at 10 and end the loop.
            for ( int current = 0,i=0; (current < len); current+=i ) {
                i = fr.read(charArray, current, len-current);
                if (i < 0) {
                    // fewer characters than bytes: keep those read
                    charArray = Arrays.copyOf(charArray, current);
                    break;
                }
            }
        } catch (IOException e) {
            System.out.println("There is IOException during reading file:" +e);
        } finally {
            try {
                if (fr != null) fr.close();
            } catch (IOException e) {
            }
        }
        return new String(charArray);
    }
}
