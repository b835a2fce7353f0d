package webflow.modules.QuantumSimulations;

/** A file that goes from module to module: its name, directory, host and attribute. */
public class WFFileDescriptor
{
  String fileName, fileDirectory, fileHost, fileAttribute;

  public String getFileName() { return fileName; }
  public void setFileName(String name) { fileName = name; }

  public String getFileDirectory() { return fileDirectory; }
  public void setFileDirectory(String directory) { fileDirectory = directory; }

  public String getFileHost() { return fileHost; }
  public void setFileHost(String host) { fileHost = host; }

  public String getFileAttribute() { return fileAttribute; }
  public void setFileAttribute(String attribute) { fileAttribute = attribute; }
}
