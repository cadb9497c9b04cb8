/*
 * Switches the whole Swing look and feel to Windows and redraws the given component's tree with
 * it, silently ignoring any failure.
 */
package BraleRix.classes;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class updateWindowsLookAndFeel{
    public updateWindowsLookAndFeel(Component component){
    	try{
            	UIManager.setLookAndFeel(new WindowsLookAndFeel());
       		SwingUtilities.updateComponentTreeUI(component);
       }catch(Exception exception){}
}}
