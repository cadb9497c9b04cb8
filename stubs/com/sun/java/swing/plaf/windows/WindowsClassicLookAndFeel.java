// Stand-in for the Windows Classic look and feel that ships only with Windows JDKs; unsupported
// here, as its parent stand-in.
package com.sun.java.swing.plaf.windows;

public class WindowsClassicLookAndFeel extends WindowsLookAndFeel
{
	public String getName()
	{
		return "Windows Classic";
	}
}
