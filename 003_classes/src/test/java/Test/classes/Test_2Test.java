/*
 * Runs the sample's main on its own thread, because its message dialog blocks. It polls for the
 * showing dialog titled Test, checks the message, then sets the option pane's value to close it
 * and joins the thread. The 30 second timeout ends the poll if no dialog appears.
 */
package Test.classes;

import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

public class Test_2Test
{
	@Test(timeout=30000)
	public void showsItsMessage() throws Exception
	{
		Thread sample=new Thread(()->Test_2.main(new String[0]));
		sample.start();
		JOptionPane message=null;
		while(message==null)
		{
			Thread.sleep(100);
			for(Window w:Window.getWindows())
				if(w.isShowing()&&w instanceof JDialog&&((JDialog)w).getTitle().equals("Test"))
					message=(JOptionPane)((JDialog)w).getContentPane().getComponent(0);
		}
		assertEquals("This is a simple Project.\n",message.getMessage());
		message.setValue(JOptionPane.OK_OPTION);
		sample.join();
	}
}
