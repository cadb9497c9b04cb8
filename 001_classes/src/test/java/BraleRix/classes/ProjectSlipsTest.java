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
		for(String name:new String[]{"A","B","C"})
			write(new File(project,"src/"+name+".java"),"class "+name+" {}\n");
		click(item("Open Project"));
		choose(write(new File(project,"A.Jwc"),"*.class\n\n"));
		waitFor("the project's tabs",()->tabs().isShowing()&&tabs().getTabCount()==3);
	}

	@Test
	public void pasteMarksTheTabBeingEdited() throws Exception
	{
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("int x;"),null);
		onEdt(()->tabs().setSelectedIndex(1));
		onEdt(item("Paste")::doClick);
		onEdt(()->tabs().setSelectedIndex(2));
		key(area(2),KeyEvent.CTRL_DOWN_MASK,KeyEvent.VK_V);
		assertEquals("A.java",tabs().getTitleAt(0));
		assertEquals("B.java*",tabs().getTitleAt(1));
		assertEquals("C.java*",tabs().getTitleAt(2));
	}

	@Test
	public void newClassWithAnExistingNameOpensNothing() throws Exception
	{
		click(item("New Class"));
		answer("New Class","B","OK");
		onEdt(()->{});
		assertEquals(3,tabs().getTabCount());
		assertTrue(tabs().isVisible());
		assertFalse(new File(work,"slips/src/B.java").length()==0);
	}
}
