/*
 * Opens each file descriptor arriving on the input port in an external editor on an X display, and
 * forwards the descriptor once the editor exits. run first spins until update_value delivers a
 * message, taking everything after its first four characters as the display host. Later messages
 * starting with "EDIT" replace the editor command, which run reads for each new file.
 */
package webflow.modules.QuantumSimulations;

import java.util.StringTokenizer;
import java.util.Vector;

import webflow.backend.InputPort;
import webflow.backend.MetaModule;
import webflow.backend.OutputPort;
import webflow.modules.Templates.Template;

public class EditFile extends Template 
{

  InputPort inport;
  OutputPort outport;
  String message;
  volatile String newmessage;
  String command, editor, disp;
  WFFileDescriptor inFile, outFile;
  String FileName;
  
  public EditFile() {
    super();
  }

 public MetaModule initialize()
  {
     CreateServerSocket();
     MetaModule mm = new MetaModule("mm");
     
     outport = new OutputPort("WFFileDescriptor");
     mm.putPortID(outport.getPortID());
     
     
     inport = new InputPort("WFFileDescriptor");
     mm.putPortID(inport.getPortID());
     
     // run spins on this field, so it starts as null and stays null until the first message
     // arrives.
     newmessage = null;

     return mm;
  }

 
 public void run()
 {
  
    outFile = new WFFileDescriptor();

    // wait for the first message, which carries the display
    while (newmessage == null) ;
    
    System.out.println("set display to: " + newmessage);
    disp = newmessage.substring(4);
    editor = "/usr/npac/bin/emacs"; 
 
    while (true) {            // while forever

      inFile = (WFFileDescriptor) this.inport.receive();
      // Directory and name are joined without a separator, so the directory is expected to end
      // with one.
      FileName = inFile.getFileDirectory() + inFile.getFileName();

      String[] cmdArgs;
      if (editor.endsWith("emacs")) {
	command = editor + " " + FileName + " -d " + disp +":0";
	// Only editors whose path ends in "emacs" get the display as "-d host:0"; command holds the
	// same line for logging only.
	cmdArgs = commandLine(editor, new String[] {FileName, "-d", disp + ":0"});
      } else {
	command = editor + " " + FileName;
	cmdArgs = commandLine(editor, new String[] {FileName});
      }

      System.out.println("EditFile command: " + command);
      
      try
      {
	 Process p = new ProcessBuilder(cmdArgs).redirectOutput(ProcessBuilder.Redirect.DISCARD)
	     .redirectError(ProcessBuilder.Redirect.DISCARD).start();
	 // Blocks until the editor closes, so files are handled one at a time and each is forwarded
	 // only after editing.
	 p.waitFor();
      }
      catch(Exception e) {
	System.out.println("EditFile Error: " + e.toString());
      }
      if (outport.isConnected()) {
	 outFile.setFileName(inFile.getFileName());
	 outFile.setFileDirectory(inFile.getFileDirectory());
	 outFile.setFileHost(inFile.getFileHost());
	 outFile.setFileAttribute(inFile.getFileAttribute());
	 outport.send(outFile);
      }
    }
 }


  /**
   * Splits the program string on whitespace and appends the arguments: "xterm -d h:0 -e vi" with
   * {"/d/f"} gives {"xterm", "-d", "h:0", "-e", "vi", "/d/f"}.
   */
  private static String[] commandLine(String program, String[] args) {
    Vector v = new Vector();
    StringTokenizer st = new StringTokenizer(program);
    while (st.hasMoreTokens()) v.addElement(st.nextToken());
    for (int i = 0; i < args.length; i++) v.addElement(args[i]);
    String[] cmd = new String[v.size()];
    v.copyInto(cmd);
    return cmd;
  }


  public void destroy() {
    outport.destroyPort();
    inport.destroyPort();
  }


    public void stop() 
  {
  }


  public void update_value(String msg) 
  {
    
    
    
    System.out.println("EditFile: new message: " + msg);
    
    // Every message, including the first, is stored here, which is what releases the wait in run.
    newmessage = msg;

    if (newmessage.startsWith("EDIT")) {
      String neweditor = newmessage.substring(4);
      System.out.println("neweditor :" + neweditor);
      // An editor ending in "vi" is wrapped in an xterm on the current display, so it gets its own
      // terminal window.
      if (neweditor.endsWith("vi")) {
	editor = "xterm -d " + disp + ":0 -e " + neweditor;
      } else {
	editor = neweditor;
      }
      System.out.println(editor);
    }
   }

}
