/*
 * Writes text to a temporary file and checks that readFile.readFileContent() returns it unchanged.
 */
package webflow.modules.Test;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class readFileTest {

    static String readBack(String content) throws Exception {
	File file = File.createTempFile("read", ".txt");
	FileWriter w = new FileWriter(file);
	w.write(content);
	w.close();
	return new readFile().readFileContent(file);
    }

    @Test
    public void readsTheWholeContentOfTheFile() throws Exception {
	assertEquals("first line\nsecond line\n", readBack("first line\nsecond line\n"));
    }

    @Test
    public void readsAFileWithFewerCharactersThanBytes() throws Exception {
	// Written in UTF-8, as the test name expects, é takes two bytes: 5 characters, 6 bytes.
	assertEquals("caf\u00e9\n", readBack("caf\u00e9\n"));
    }
}
