/*
 * Starts the installer's entry point and checks that a frame titled Installer. is showing once
 * main returns.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

public class InstallerTest
{
	@Test
	public void installerWindowComesUp() throws Exception
	{
		Installer.main(new String[0]);
		boolean shown=false;
		for(Frame frame:Frame.getFrames())
			shown|=frame.isShowing()&&frame.getTitle().equals("Installer.");
		assertTrue(shown);
	}
}
