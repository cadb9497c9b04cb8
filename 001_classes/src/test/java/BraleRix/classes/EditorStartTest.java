/*
 * Checks the editor's start-up window, that Reset asks for the JDK again and rewrites JPATH.inf,
 * and that a user tool saved through its dialog can be started.
 */
package BraleRix.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import org.junit.Test;

public class EditorStartTest extends EditorFixture
{
	@Test
	public void opensWindowWithMenusToolbarsAndBuildOutput() throws Exception
	{
		assertTrue(editor.isShowing());
		JMenuBar bar=editor.getJMenuBar();
		List<String> menus=new ArrayList<String>();
		for(int i=0;i<bar.getMenuCount();i++)
			menus.add(bar.getMenu(i).getText().trim());
		// Menu texts are trimmed before comparing, and checked in bar order.
		assertEquals("[File, Edit, View, Project, Build, Run, Tools, Help]",menus.toString());
		List<JToolBar> toolbars=all(editor.getContentPane(),JToolBar.class,new ArrayList<JToolBar>());
		// Nested toolbars count too, since all walks the whole content pane.
		assertEquals(2,toolbars.size());
		for(JToolBar toolbar:toolbars)
			assertTrue(toolbar.isShowing());
		JTabbedPane output=(JTabbedPane)field(editor,"outputpane");
		assertTrue(output.isShowing());
		assertEquals("Build Output",output.getTitleAt(0));
	}

	@Test
	public void resetAsksForTheJdkAgainAndRemembersIt() throws Exception
	{
		click(item("Reset"));
		// Reset first shows a message titled Portable Java Editor, then a chooser for the JDK
		// folder.
		answer("Portable Java Editor",null,"OK");
		choose(new File(jdk));
		waitFor("JPATH.inf",()->new File("JPATH.inf").isFile());
		// Only the DRIVE and PATH lines are checked, split as in the fixture.
		assertTrue(read(new File("JPATH.inf")).startsWith("DRIVE="+jdk.substring(0,3)+"\nPATH="+jdk.substring(3)+"\n"));
	}

	@Test
	public void userToolStartsItsProgramUnderTheEditorsFirstFolder() throws Exception
	{
		File tool=write(new File(work,"tools/mark.sh"),"echo started > started.txt\n");
		// The script must be executable for the tool button to start it.
		tool.setExecutable(true);
		Object usertool=field(editor,"usertool");
		click((JButton)field(usertool,"editbutton"));
		JDialog dialog=(JDialog)window("User Tool");
		click(button(dialog,"Browse"));
		choose(tool);
		click(button(dialog,"Save"));
		// Closing goes through a window event so the dialog's own close handling runs.
		onEdt(()->dialog.dispatchEvent(new WindowEvent(dialog,WindowEvent.WINDOW_CLOSING)));
		assertTrue(read(new File("usertool.inf")).contains("path=%pdrive%"));
		click(((JButton[])field(usertool,"buttons"))[0]);
		// The script writes started.txt relative to where it runs, so finding it under tools shows
		// the tool ran in that folder.
		waitFor("the tool's run",()->new File(work,"tools/started.txt").isFile());
	}
}
