/*
 * Starts one BraleRix_2 per test class and offers helpers that read its private fields by
 * reflection and press its buttons as a user would. Clicks are queued on the event thread with
 * invokeLater, so a modal dialog can open without blocking the test thread. The test then finds
 * that dialog, chooser or window by polling with waitFor. Those polls read Swing state from the
 * test thread, so waitFor retries on runtime exceptions. Files are read and written relative to
 * the working folder, which startEditor empties first.
 */
package BraleRix.classes;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;

/**
 * Starts the editor as its main does, in the tests' working folder (target/work, see the pom)
 * with a JPATH.inf naming this JDK, and works its windows as a user would.
 */
abstract class EditorFixture
{
	/**
	 * Relative File paths in the tests resolve against this same folder.
	 */
	static final File work=new File("").getAbsoluteFile();
	/**
	 * The JVM running the tests serves both as the JDK written into JPATH.inf and to launch built
	 * jars.
	 */
	static final String jdk=System.getProperty("java.home");
	static BraleRix_2 editor;

	@BeforeClass
	public static void startEditor() throws Exception
	{
		// Clears everything left by an earlier run, so file and output checks start from nothing.
		for(File old:work.listFiles())
			delete(old);
		new File("Inst").mkdirs();
		for(String name:new String[]{"Setup.jar","EG.png"})
			Files.copy(new File(System.getProperty("basedir"),"../Inst/"+name).toPath(),new File("Inst",name).toPath());
		// DRIVE takes the first three characters of java.home and PATH the rest, so together they
		// give the full path; "/usr/lib/jvm/x" splits into "/us" and "r/lib/jvm/x".
		write(new File("JPATH.inf"),"DRIVE="+jdk.substring(0,3)+"\nPATH="+jdk.substring(3)+"\nALWAYSONTOP=false\nSTDTOOL=true\nUSERTOOL=true\nLOCKTOOL=true\nLASTPATH="+work+"/MY_Project\n");
		BraleRix_2.main(new String[0]);
		// The frame is read from the private static field bralerix; a null owner reads a static
		// field.
		editor=(BraleRix_2)field(BraleRix_2.class,null,"bralerix");
		// lets the file watcher make its first pass over the Untitled.java tab
		Thread.sleep(1500);
	}

	/**
	 * Children go first because File.delete fails on a folder that is not empty.
	 */
	private static void delete(File file)
	{
		if(file.isDirectory())
			for(File child:file.listFiles())
				delete(child);
		file.delete();
	}

	/**
	 * Only fields declared on that exact class are found, not inherited ones; reflection failures
	 * become AssertionError, so a renamed field fails the test.
	 */
	static Object field(Class<?> type,Object owner,String name)
	{
		try
		{
			Field f=type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		}
		catch(ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	static Object field(Object owner,String name)
	{
		return field(owner.getClass(),owner,name);
	}

	static JTabbedPane tabs()
	{
		return (JTabbedPane)field(editor,"tabpane");
	}

	static JTextArea area(int tab)
	{
		// The editor keeps one text area per tab, indexed like the tabs.
		return ((JTextArea[])field(editor,"editor"))[tab];
	}

	static String output()
	{
		return ((JTextArea)field(editor,"OutPutField")).getText();
	}

	/**
	 * Returns the first match in menu-bar order; matching is by prefix, so a short text can hit a
	 * longer item that comes earlier.
	 */
	static JMenuItem item(String text)
	{
		JMenuBar bar=editor.getJMenuBar();
		for(int i=0;i<bar.getMenuCount();i++)
		{
			JMenuItem found=item(bar.getMenu(i),text);
			if(found!=null)
				return found;
		}
		throw new AssertionError("no menu item "+text);
	}

	private static JMenuItem item(JMenu menu,String text)
	{
		for(Component c:menu.getMenuComponents())
		{
			// A submenu is searched first, and its own text is still tested afterwards, since
			// JMenu is a JMenuItem.
			JMenuItem found=c instanceof JMenu?item((JMenu)c,text):null;
			if(found==null&&c instanceof JMenuItem&&((JMenuItem)c).getText().startsWith(text))
				found=(JMenuItem)c;
			if(found!=null)
				return found;
		}
		return null;
	}

	/** Clicks later on the event thread, as a user does, so that a modal dialog may open. */
	static void click(AbstractButton button)
	{
		SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * invokeAndWait throws when called on the event thread, so this is for the test thread only.
	 */
	static void onEdt(Runnable work) throws Exception
	{
		SwingUtilities.invokeAndWait(work);
	}

	static void key(Component target,int modifiers,int code) throws Exception
	{
		// Only a KEY_PRESSED is sent, with no typed or released event, so only pressed-key
		// bindings react.
		onEdt(()->target.dispatchEvent(new KeyEvent(target,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),modifiers,code,KeyEvent.CHAR_UNDEFINED)));
	}

	static void waitFor(String what,BooleanSupplier condition) throws Exception
	{
		// 300 polls at 100 ms give about 30 seconds before the test fails with the description.
		for(int i=0;i<300;i++)
		{
			try
			{
				if(condition.getAsBoolean())
					return;
			}
			catch(RuntimeException e)
			{
				// the event thread is changing what the condition reads; look again
			}
			Thread.sleep(100);
		}
		fail("timed out waiting for "+what);
	}

	static Window window(String title) throws Exception
	{
		Window[] found=new Window[1];
		// The editor frame is skipped; if several showing windows share the title, the last in
		// getWindows order is kept.
		waitFor("window "+title,()->{
			for(Window w:Window.getWindows())
				if(w.isShowing()&&w!=editor&&title.equals(w instanceof Dialog?((Dialog)w).getTitle():w instanceof Frame?((Frame)w).getTitle():null))
					found[0]=w;
			return found[0]!=null;
		});
		return found[0];
	}

	/**
	 * Unlike window, looks once without waiting and only at frames.
	 */
	static boolean showing(String title)
	{
		for(Window w:Window.getWindows())
			if(w.isShowing()&&w instanceof Frame&&title.equals(((Frame)w).getTitle()))
				return true;
		return false;
	}

	static <T extends Component> List<T> all(Container c,Class<T> type,List<T> found)
	{
		for(Component child:c.getComponents())
		{
			if(type.isInstance(child))
				found.add(type.cast(child));
			if(child instanceof Container)
				all((Container)child,type,found);
		}
		return found;
	}

	/**
	 * First match in depth-first order; with none, get(0) throws IndexOutOfBoundsException.
	 */
	static <T extends Component> T find(Container c,Class<T> type)
	{
		return all(c,type,new ArrayList<T>()).get(0);
	}

	static AbstractButton button(Container c,String text)
	{
		for(AbstractButton b:all(c,AbstractButton.class,new ArrayList<AbstractButton>()))
			if(text.equals(b.getText()))
				return b;
		throw new AssertionError("no button "+text);
	}

	/** Answers the dialog of that title: types the input, if any, and presses the button. */
	static void answer(String title,String input,String button) throws Exception
	{
		Window w=window(title);
		// A null input leaves the fields alone; otherwise the first text field in depth-first
		// order gets the text.
		if(input!=null)
			onEdt(()->find(w,JTextField.class).setText(input));
		click(button(w,button));
		// Waiting for the close keeps a later window lookup from finding this dialog again.
		waitFor("closing "+title,()->!w.isShowing());
	}

	/** Picks the file in the file chooser that is open. */
	static void choose(File file) throws Exception
	{
		JFileChooser[] chooser=new JFileChooser[1];
		waitFor("a file chooser",()->{
			// Any showing window that holds a chooser counts; the last one found wins.
			for(Window w:Window.getWindows())
				if(w.isShowing()&&!all(w,JFileChooser.class,new ArrayList<JFileChooser>()).isEmpty())
					chooser[0]=find(w,JFileChooser.class);
			return chooser[0]!=null;
		});
		onEdt(()->{
			chooser[0].setSelectedFile(file);
			chooser[0].approveSelection();
		});
	}

	static File write(File file,String text) throws Exception
	{
		// getAbsoluteFile is needed because a bare file name has no parent to create.
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(),text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	static String read(File file)
	{
		try
		{
			// A missing file reads as "", which lets waitFor conditions poll for a file not yet
			// written.
			return file.isFile()?new String(Files.readAllBytes(file.toPath()),StandardCharsets.UTF_8):"";
		}
		catch(IOException e)
		{
			throw new AssertionError(e);
		}
	}
}
