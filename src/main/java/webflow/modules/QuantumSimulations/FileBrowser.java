/*
 * Serves directory listings to a control panel and turns file selections from it into file
 * descriptors sent on the output port. update_value handles socket messages: "SWING_REQ" plus a
 * path is answered at once with an ls -al listing, and "SWING_REPLY" plus a path is stored and
 * flagged under the object's lock. run checks that flag once a second, splits the path into name
 * and directory, tags it with an attribute taken from the directory, and sends it. It stops when
 * the stored message is "ShutUp".
 */
package webflow.modules.QuantumSimulations;

import java.io.DataInputStream;
import java.io.File;
import java.util.Vector;

import webflow.backend.MetaModule;
import webflow.backend.OutputPort;
import webflow.modules.Templates.Template;

public class FileBrowser extends Template 
{
  OutputPort outport;
  boolean flag, dirflag;
  int idx;
  String newmessage;
  
  /**
   * One descriptor object is reused for every send, with its fields overwritten each time.
   */
  WFFileDescriptor outFile = new WFFileDescriptor();

  public FileBrowser() 
  {
    super();
  }

public MetaModule initialize()
 {
    System.err.println("Initialize FileBrowser");
    
    CreateServerSocket();
    
    System.err.println("Socket done FileBrowser");
    
    MetaModule mm = new MetaModule("mm");

    
    // add output port
    outport = new OutputPort("WFFileDescriptor");
    mm.putPortID(outport.getPortID());
    
    
    System.err.println("about to end init FileBrowser");
    
    return mm;
  }

  
  public synchronized void run()
  {
    newmessage = "whatever";
    outFile.setFileAttribute("default");
    outFile.setFileHost("local");
    
    flag = false;
    dirflag=false;
    while (true) 
    {
      // loop until newmessage is set by reply
      // received from other module
      try {
	// wait releases the monitor so update_value can store a selection; with no notify, run sees it
	// on the next timeout.
	this.wait(1000);
      } catch (InterruptedException e) {}
      
      if (newmessage.equals("ShutUp"))
      	break;
      
      if (flag) 
      {
        // newmessage is the selected file

      	idx = newmessage.lastIndexOf("/");
	
	outFile.setFileName(newmessage.substring(idx+1));
	// The directory keeps its trailing slash: "/x/GAMESS/in.dat" gives name "in.dat" and directory
	// "/x/GAMESS/".
	outFile.setFileDirectory(newmessage.substring(0,idx+1));
	outFile.setFileAttribute("default");
	
      	// Checks run in order and a later match overwrites an earlier one, so a directory
      	// containing both GAUSSIAN and GAMESS gets GAMESS; a match at position 0 does not count.
      	if ((outFile.getFileDirectory()).lastIndexOf("GAUSSIAN") > 0)
          outFile.setFileAttribute("GAUSSIAN");
      	if ((outFile.getFileDirectory()).lastIndexOf("GAMESS") > 0)
          outFile.setFileAttribute("GAMESS");
      	if ((outFile.getFileDirectory()).lastIndexOf("CERIUS2") > 0)
          outFile.setFileAttribute("CERIUS2");
      	if ((outFile.getFileDirectory()).lastIndexOf("GAUS2PDB") > 0)
          outFile.setFileAttribute("GAUS2PDB");
	
	      System.err.println("FileBrowser: send outFile with " + outFile.getFileName());
  	
	    
      	outport.send(outFile);
     	flag = false;
        dirflag=false;
      }
    }
  }

  public void destroy() {
    outport.destroyPort();
    socket.stop();
  }

  public void stop() 
  {
  }

  
  /**
   *  Handles messages coming from the controls:
   *  directory listing requests and file selections.
   */
  public void update_value(String val) 
  {
    String[]  list=null; 
    String dirname;

    System.err.println("update_value is CALLED with " +val);
    
    if(val.equals("_make_connection")) 
    {
        System.err.println("CONTROLS1 CONNECTED !!!");
	return; //user just wanted a connection
    }
  
    if(val.startsWith("SWING_REQ")) 
    {
        // SELECTED DIRECTORY
	System.err.println("I received DIR NAME:"+ val); 
	dirname = val.substring("SWING_REQ".length());
	// get the directory structure of the selected dir
	try { list = list(dirname, ""); }
    	catch (InterruptedException e) {
	    System.err.println("listing " + dirname + " failed: " + e);
	    // On failure the reply keeps the same three-line shape as the error results of list.
	    list = new String[] {dirname, "total xx", "NotReadable"};
	}
        send_directory_contents(list);
        dirflag=true;
	return;
    }

    if(val.startsWith("SWING_REPLY"))
    {
      // Takes the lock run holds, so the message and flag change together.
      synchronized (this) {
        newmessage = val.substring("SWING_REPLY".length());     // received the filename here
        System.err.println("new message arrived: " + newmessage);
	flag = true;
      }
	return;
    }
  
  }  
  
  public void send_directory_contents(String[] list) {
    int length= list.length-1;
    socket.send(list[0]);                 // the requested directory
    // The directory goes first, then the count of the lines that follow; {dir, "total xx",
    // "NotFound"} sends dir, "2", "total xx", "NotFound".
    socket.send(Integer.toString(length));// number of lines that follow
    for(int i=1; i < list.length; i++) 
	{  
	    socket.send(list[i]);
	}           
  }
  
  /** Get directory listing (raw ls -al result)
   * @exception InterruptedException
   */
     public String[] list(String path, String os_name) throws InterruptedException 
     {
	 File f;
	 String[] filenames = null;
	 String line;
	 Process p;
	 boolean isOnNativeDDS = false, isAccessible = false;
	 Vector v= new Vector();
	 
	 System.err.println(path+" is requested ");
	 v.addElement(path);
	 f = new File(path);
	 try 
	     {
		 if (f.exists()) isOnNativeDDS = true;
		 // Reached only if exists() did not throw, so a SecurityException leaves the path marked
		 // not readable.
		 isAccessible = true;
	     } catch (SecurityException ex) 
		 {System.err.println("Security Exception "+ex);}
	 
	 if (!isAccessible) {
	     System.err.println(path +" is not readable");	    
	     v.addElement("total xx");
	     v.addElement("NotReadable");
	 } else if (!isOnNativeDDS) {
	     System.err.println(path+ " Not Found");
	     v.addElement("total xx");
	     v.addElement("NotFound");
	 }
	 if (isAccessible && isOnNativeDDS) {
	     try 
	     {
		 // pass the path as a single argument so names with spaces stay whole
		 p = Runtime.getRuntime().exec(new String[] {"ls", "-al", path});
		 DataInputStream d= new DataInputStream(p.getInputStream());
		 
		 while((line = d.readLine()) != null) v.addElement(line);
		 filenames= new String[v.size()];
		 v.copyInto(filenames);
	     } catch (Exception ex) 
		 {
		     // Any failure to run or read ls becomes an InterruptedException, which update_value
		     // turns into a NotReadable reply.
		     throw new InterruptedException(ex.toString());
		 }
	 } else {
	     System.err.println("file "+path+" not found or not readable");
	     filenames= new String[v.size()];
	     v.copyInto(filenames);
	 }
	 
	 return filenames;
      }
}
