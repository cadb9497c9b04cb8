/*
 * Lets the user fill in a form describing a JOptionPane call and writes the matching Java
 * statement into the editor tab that is open. An outer actionPerformed opens the form only while
 * the tab pane is visible and disables the main frame. The Create listener assembles the statement
 * piece by piece at the caret and marks the tab as changed. The Cancel listener and the close box
 * both re-enable the frame and dispose the form.
 */
package BraleRix.classes;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class OptionPaneCreator implements ActionListener{
    JFrame frame;
    JTabbedPane tabpane;
        /**
         * These fields are replaced on every go call, so they always refer to the form currently
         * open.
         */
        JButton cancel;
        JButton create;
        JComboBox dialogCombo;
        JComboBox optionCombo;
        JComboBox messageCombo;
        JTextArea msg;
        JTextArea[] editor;
        JScrollPane text;
        JTextField title;
        JTextField parent;
        JDialog fd;

        public OptionPaneCreator(JFrame frame,JTextArea[] editor,JTabbedPane tpane){
            this.frame=frame;
            this.editor=editor;
            this.tabpane=tpane;
        }

	@Override
	public void actionPerformed(ActionEvent ae){
            // With the tab pane hidden there is no editor to write into, so the action does
            // nothing.
            if(tabpane.isVisible()){
                go();
                // The frame is disabled only after go returns; Exit, Create and windowClosing each
                // enable it again.
                frame.setEnabled(false);
            }
        }

        private void go(){
            Dimension scrn=Toolkit.getDefaultToolkit().getScreenSize();
            ClassLoader cl = getClass().getClassLoader();
            // A new dialog is built on every action. The close box, Cancel and Create dispose it.
            fd=new JDialog(frame,"OptionPaneCreator");

            JLabel titlelabel=new JLabel("Title");
            JLabel parentlab=new JLabel("Parent");
            JLabel typelabel=new JLabel("Message Type");
            JLabel msglabel=new JLabel("Message");

            // The order matters: Create tests for index 0, which must stay Confirm Dialog, the
            // only type that takes an option type.
            String[] dialogTypes={"Confirm Dialog","Input Dialog","Message Dialog"};
            String[] optionTypes={"DEFAULT_OPTION","OK_CANCEL_OPTION","YES_NO_CANCEL_OPTION","YES_NO_OPTION"};
            String[] messageTypes={"ERROR_MESSAGE","INFORMATION_MESSAGE","PLAIN_MESSAGE","QUESTION_MESSAGE","WARNING_MESSAGE"};

            dialogCombo=new JComboBox(dialogTypes);
            optionCombo=new JComboBox(optionTypes);
            messageCombo=new JComboBox(messageTypes);
            title=new JTextField(20);
            parent=new JTextField(20);

            cancel=new JButton("Cancel");
            create=new JButton("Create");
            msg=new JTextArea();
            text=new JScrollPane(msg);

            text.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            text.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            fd.setIconImage(new ImageIcon(cl.getResource("pic/BraleRix/opi.gif")).getImage());
            fd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            fd.addWindowListener(new WindowAdapter(){
                    @Override
                    public void windowClosing(WindowEvent e){
                            frame.setEnabled(true);
                            fd.dispose();
                    }
            });
            fd.setLayout(null);
            fd.setResizable(false);
            fd.setBounds(scrn.width/2-185,scrn.height/2-130,370,265);

            cancel.setBounds(220,200,80,23);
            create.setBounds(70,200,80,23);

            titlelabel.setBounds(15,15,50,20);
            title.setBounds(15,35,150,20);

            parentlab.setBounds(15,55,50,20);
            parent.setBounds(15,75,150,20);

            typelabel.setBounds(15,95,100,20);
            dialogCombo.setBounds(15,115,150,20);
            optionCombo.setBounds(15,143,150,20);
            messageCombo.setBounds(15,169,150,20);

            msglabel.setBounds(200,15,100,23);
            text.setBounds(200,35,150,155);

            fd.add(cancel);
            fd.add(create);
            fd.add(dialogCombo);
            fd.add(optionCombo);
            fd.add(messageCombo);
            fd.add(title);
            fd.add(parent);
            fd.add(parentlab);
            fd.add(titlelabel);
            fd.add(typelabel);
            fd.add(msglabel);
            fd.add(text);
            cancel.addActionListener(new Exit());
            create.addActionListener(new action());
            fd.setVisible(true);
		}

        // Escapes backslashes and double quotes so the text can stand inside a Java string literal
        private String escaped(String text){
            // Backslashes are doubled first; if quotes were escaped first, their new backslashes
            // would be doubled too. A"B\ becomes A\"B\\.
            return text.replace("\\","\\\\").replace("\"","\\\"");
        }

        private class Exit implements ActionListener{
            @Override
            public void actionPerformed(ActionEvent ae){
                frame.setEnabled(true);
                fd.dispose();
            }
        }

        // Inserts a JOptionPane call built from the dialog fields at the caret of the selected editor
        private class action implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent ae){
                    String temp;
                    // The editor makes a larger array when it opens more tabs than the old one holds.
                    editor=((BraleRix_2)frame).getEditor();
                    try{
                        // Each insert goes at the current caret, which moves past the inserted
                        // text, so the pieces land one after another. Spaces are removed from the
                        // type, giving showConfirmDialog, showInputDialog or showMessageDialog.
                        // The Parent text is inserted unescaped, as a Java expression.
                        editor[tabpane.getSelectedIndex()].insert("JOptionPane.show"+dialogCombo.getSelectedItem().toString().replace(" ", "")+"("+parent.getText()+",\"",editor[tabpane.getSelectedIndex()].getCaretPosition());
                        BufferedReader in=new BufferedReader(new StringReader(msg.getText()));
                        // Each message line, escaped, gets a literal backslash-n, so several lines
                        // become one Java string. "Hi" and "There" on two lines give Hi\nThere\n.
                        while((temp=in.readLine())!=null){
                            editor[tabpane.getSelectedIndex()].insert(escaped(temp)+"\\n",editor[tabpane.getSelectedIndex()].getCaretPosition());
                        }
                        in.close();
                        // Inserting a lone quote at the caret closes the message literal.
                        editor[tabpane.getSelectedIndex()].replaceRange("\"",editor[tabpane.getSelectedIndex()].getCaretPosition(),editor[tabpane.getSelectedIndex()].getCaretPosition());
                        editor[tabpane.getSelectedIndex()].insert(",\""+escaped(title.getText())+"\",JOptionPane.",editor[tabpane.getSelectedIndex()].getCaretPosition());
                        // For Confirm Dialog, parent null, message Hi, title T, OK_CANCEL_OPTION
                        // and ERROR_MESSAGE the result is
                        // JOptionPane.showConfirmDialog(null,"Hi\n","T",JOptionPane.OK_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE);
                        if(dialogCombo.getSelectedIndex()==0){
                            editor[tabpane.getSelectedIndex()].insert(optionCombo.getSelectedItem().toString()+",JOptionPane."+messageCombo.getSelectedItem().toString(),editor[tabpane.getSelectedIndex()].getCaretPosition());
                        }
                        else{
                            editor[tabpane.getSelectedIndex()].insert(messageCombo.getSelectedItem().toString(),editor[tabpane.getSelectedIndex()].getCaretPosition());
                        }
                        editor[tabpane.getSelectedIndex()].insert(");",editor[tabpane.getSelectedIndex()].getCaretPosition());
                    }
                    catch(IOException e){}

                    temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
                    // A trailing star on the tab title marks unsaved changes; it is added only
                    // once.
                    if(!temp.endsWith("*"))
                        tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");

                    frame.setEnabled(true);
                    fd.dispose();
		}
	}
}
