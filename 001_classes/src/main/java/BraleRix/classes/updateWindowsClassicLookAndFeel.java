/*
 * Switches the whole Swing look and feel to Windows Classic and redraws the given component's tree
 * with it, silently ignoring any failure.
 */
package BraleRix.classes;

import com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class updateWindowsClassicLookAndFeel{
    public updateWindowsClassicLookAndFeel(Component component){
	        try{
			UIManager.setLookAndFeel(new WindowsClassicLookAndFeel());
			SwingUtilities.updateComponentTreeUI(component);
 	        }catch(Exception exception){}
}}
