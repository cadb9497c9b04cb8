/*
 * Shows one modal information dialog at startup and returns once dismissed.
 */
package Test.classes;

import javax.swing.JOptionPane;

class Test_2 {
    public static void main(String[] args) {
		// A null parent makes Swing use a default frame for placement.
		JOptionPane.showMessageDialog(null, "This is a simple Project.\n", "Test", JOptionPane.INFORMATION_MESSAGE);
    }
}
