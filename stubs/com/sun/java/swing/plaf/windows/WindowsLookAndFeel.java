// Stand-in for the Windows look and feel that ships only with Windows JDKs. Like the real one off
// Windows, it reports itself unsupported, so UIManager.setLookAndFeel throws and the look stays.
package com.sun.java.swing.plaf.windows;

import javax.swing.LookAndFeel;

public class WindowsLookAndFeel extends LookAndFeel
{
	public String getName()
	{
		return "Windows";
	}

	public String getID()
	{
		return "Windows";
	}

	public String getDescription()
	{
		return "The Microsoft Windows Look and Feel";
	}

	public boolean isNativeLookAndFeel()
	{
		return false;
	}

	public boolean isSupportedLookAndFeel()
	{
		return false;
	}
}
