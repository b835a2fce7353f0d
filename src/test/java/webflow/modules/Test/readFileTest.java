package webflow.modules.Test;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class readFileTest {

    @Test
    public void readsTheWholeContentOfTheFile() throws Exception {
	File file = File.createTempFile("read", ".txt");
	FileWriter w = new FileWriter(file);
	w.write("first line\nsecond line\n");
	w.close();
	assertEquals("first line\nsecond line\n", new readFile().readFileContent(file));
    }
}
