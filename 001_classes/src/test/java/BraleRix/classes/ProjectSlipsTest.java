/*
 * Opens one project of 31 sources once for the class. It checks that every source gets a tab and
 * that edits by menu and by keystroke mark the tab changed. It also checks that New Class with a
 * name already used opens nothing.
 */
package BraleRix.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProjectSlipsTest extends EditorFixture
{
	@BeforeClass
	public static void openProject() throws Exception
	{
		File project=new File(work,"slips");
		// more sources than the editor first makes room for
		for(int i=0;i<31;i++)
		{
			// The names are A, B and C, then More13 to More40: i=3 gives More13 and i=30 gives
			// More40.
			String name=i<3?"ABC".substring(i,i+1):"More"+(i+10);
			write(new File(project,"src/"+name+".java"),"class "+name+" {}\n");
		}
		click(item("Open Project"));
		// The .Jwc gets the same text a new project's file is expected to hold.
		choose(write(new File(project,"A.Jwc"),"*.class\n\n"));
		waitFor("the project's tabs",()->tabs().isShowing()&&tabs().getTabCount()==31);
	}

	@Test
	public void everySourceOfALargeProjectIsOpen() throws Exception
	{
		assertEquals("More40.java",tabs().getTitleAt(30));
		assertEquals("class More40 {}\n",area(30).getText());
	}

	@Test
	public void pasteAndCutMarkTheTabBeingEdited() throws Exception
	{
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("int x;"),null);
		onEdt(()->tabs().setSelectedIndex(1));
		onEdt(item("Paste")::doClick);
		onEdt(()->tabs().setSelectedIndex(2));
		// Ctrl+V goes through the keyboard, beside the menu Paste used on tab 1.
		key(area(2),KeyEvent.CTRL_DOWN_MASK,KeyEvent.VK_V);
		onEdt(()->{tabs().setSelectedIndex(3);area(3).selectAll();});
		onEdt(item("Cut")::doClick);
		// Tab 0 was never edited, so it keeps its plain title.
		assertEquals("A.java",tabs().getTitleAt(0));
		assertEquals("B.java*",tabs().getTitleAt(1));
		assertEquals("C.java*",tabs().getTitleAt(2));
		assertEquals("More13.java*",tabs().getTitleAt(3));
	}

	@Test
	public void newClassWithAnExistingNameOpensNothing() throws Exception
	{
		click(item("New Class"));
		answer("New Class","B","OK");
		// An empty task on the event thread returns only after the events queued before it, such
		// as the dialog's OK handling, have run.
		onEdt(()->{});
		assertEquals(31,tabs().getTabCount());
		assertTrue(tabs().isVisible());
		// B.java already had text, which must survive the refused New Class.
		assertFalse(new File(work,"slips/src/B.java").length()==0);
	}
}
