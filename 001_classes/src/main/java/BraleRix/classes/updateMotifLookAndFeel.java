/*
 * Switches the whole Swing look and feel to Motif and redraws the given component's tree with it,
 * silently ignoring any failure.
 */
package BraleRix.classes;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class updateMotifLookAndFeel {
    public updateMotifLookAndFeel(Component component){
        try{
            UIManager.setLookAndFeel(new MotifLookAndFeel());
            SwingUtilities.updateComponentTreeUI(component);
        }catch(Exception exception){}
}}
