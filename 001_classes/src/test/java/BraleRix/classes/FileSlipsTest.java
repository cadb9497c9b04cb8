/*
 * Opens files through the chooser and checks three things. Save As must write under a new name.
 * Save As into a place that cannot be written must leave the text unsaved. A file changed on disk
 * must be offered for reload.
 */
package BraleRix.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import org.junit.Test;

public class FileSlipsTest extends EditorFixture
{
	private static void open(File file) throws Exception
	{
		click(item("Open   Ctrl+O"));
		choose(file);
		// The opened file is expected to take tab 0.
		waitFor("the file's tab",()->tabs().isShowing()&&file.getName().equals(tabs().getTitleAt(0)));
	}

	@Test
	public void saveAsWritesUnderTheChosenName() throws Exception
	{
		open(write(new File(work,"first/A.java"),"class A {}\n"));
		new File(work,"second").mkdirs();
		click(item("Save As"));
		choose(new File(work,"second/B.java"));
		waitFor("B.java",()->read(new File(work,"second/B.java")).equals("class A {}\n"));
		// Only the chosen name may be written in the new folder.
		assertFalse(new File(work,"second/A.java").exists());
		assertEquals("B.java",tabs().getTitleAt(0));
	}

	@Test
	public void saveAsWhereNothingCanBeWrittenSaysSoAndKeepsTheText() throws Exception
	{
		open(write(new File(work,"third/D.java"),"class D {}\n"));
		click(item("Save As"));
		// Files cannot be created in /proc, so the write fails and an error message is expected.
		choose(new File("/proc/D.java"));
		answer("Portable Java Editor",null,"OK");
		// The trailing asterisk marks unsaved changes, which the failed save must keep.
		assertEquals("D.java*",tabs().getTitleAt(0));
		// the file watcher takes the unwritten file for no change made outside
		Thread.sleep(1500);
		for(Window w:Window.getWindows())
			assertFalse(w.isShowing()&&w instanceof Dialog);
		assertEquals("class D {}\n",area(0).getText());
	}

	@Test
	public void changeOutsideIsOfferedForReloadAfterAStartWithoutUntitled() throws Exception
	{
		File file=write(new File(work,"outside/C.java"),"class C {}\n");
		open(file);
		write(file,"class C { int changed; }\n");
		// Moving the timestamp five seconds ahead makes the change visible even if the write fell
		// within the same clock tick as the open.
		file.setLastModified(file.lastModified()+5000);
		answer("Portable Java Editor [File Modified]",null,"Yes");
		waitFor("the reloaded text",()->area(0).getText().equals("class C { int changed; }\n"));
	}
}
