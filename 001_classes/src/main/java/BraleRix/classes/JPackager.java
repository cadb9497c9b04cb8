/*
 * Shows a small modal-style window for choosing a project folder and an optional licence file,
 * then builds a setup jar beside that folder. The constructor disables the parent frame and go
 * lays out the window; one actionPerformed handles both Browse buttons and Build. Build runs the
 * inner Output class, which calls two Windows commands in sequence and waits for each. The parent
 * frame is re-enabled on a successful build or on closing the window.
 */
package BraleRix.classes;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class JPackager implements ActionListener{
    private JFrame frame;
    private JDialog fd;
    private File folder;
    private File lic;
    private JButton build;
    private JButton foldbrs;
    private JButton lcbrs;
    private JTextField urfold;
    private JTextField licence;
    private Dimension scrn;
    /**
     * Remembers where the last chooser ended so the next Browse opens there; it starts as a
     * relative folder name.
     */
    private String temppath="MY_Project";
    private String JDKPath;
    private ClassLoader cl;

    public JPackager(JFrame parentFrame,String jdk){
        this.frame=parentFrame;
        this.JDKPath=jdk;
        this.cl=getClass().getClassLoader();
        // The parent stays disabled until this window closes or a build succeeds, so the user can
        // only work here meanwhile.
        frame.setEnabled(false);
        fd=new JDialog(frame,"JPackager");
        build=new JButton("Build");
        foldbrs=new JButton("Browse");
        lcbrs=new JButton("Browse");
        urfold=new JTextField();
        licence=new JTextField();
        go();
    }

    private void go(){
        scrn=Toolkit.getDefaultToolkit().getScreenSize();
        JLabel eg=new JLabel("Demo Studio");
        JLabel eguider=new JLabel("www.devtools.example");
        JLabel foldlab=new JLabel("*Your Folder:");
        JLabel lclab=new JLabel("Licence:");

        fd.setIconImage(new ImageIcon(cl.getResource("pic/BraleRix/inst.gif")).getImage());
        fd.setLayout(null);
        fd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        fd.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e){
                frame.setEnabled(true);
                // The window is hidden, not disposed; each use of the tool builds a new instance.
                fd.setVisible(false);
            }
        });
        fd.setResizable(false);
        // Centres the 400 by 200 window: on a 1920 by 1080 screen it sits at x 760, y 440.
        fd.setBounds(scrn.width/2-200,scrn.height/2-100,400,200);
        fd.getRootPane().setDefaultButton(build);
        urfold.setEditable(false);
        licence.setEditable(false);

        urfold.setBounds(90,80,200,25);
        foldbrs.setBounds(300,82,80,20);
        foldlab.setBounds(10,80,75,25);
        licence.setBounds(90,45,200,25);
        lcbrs.setBounds(300,47,80,20);
        lclab.setBounds(10,45,70,25);
        build.setBounds(150,120,100,25);
        eguider.setBounds(148,150,150,15);
        eg.setBounds(150,15,100,15);
        build.setToolTipText("Create Installer");

        fd.add(eguider);
        fd.add(eg);
        fd.add(foldbrs);
        fd.add(foldlab);
        fd.add(lclab);
        fd.add(lcbrs);
        fd.add(urfold);
        fd.add(licence);
        fd.add(build);
        build.addActionListener(this);
        foldbrs.addActionListener(this);
        lcbrs.addActionListener(this);
        fd.setVisible(true);
    }


	@Override
	public void actionPerformed(ActionEvent ae){
        // A fresh chooser per click, so settings from one Browse button do not carry over to the
        // other.
        JFileChooser ch=new JFileChooser();
        if(ae.getSource()==foldbrs){
            ch.setDialogTitle("Folder");
            ch.setAcceptAllFileFilterUsed(true);
            ch.setCurrentDirectory(new File(temppath));
            ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // Any result other than CANCEL_OPTION is taken as a selection.
            if(!(ch.showDialog(frame,"OK")==JFileChooser.CANCEL_OPTION)){
                folder=ch.getSelectedFile();
                // Saving the chosen folder means the licence chooser then opens inside it.
                temppath=folder.toString();
                urfold.setText(folder.toString());
            }
        }

        else if(ae.getSource()==lcbrs){
            ch.setAcceptAllFileFilterUsed(true);
            ch.setDialogTitle("Licence File");
            ch.setCurrentDirectory(new File(temppath));
            if(!(ch.showOpenDialog(frame)==JFileChooser.CANCEL_OPTION)){
                lic=ch.getSelectedFile();
                licence.setText(lic.toString());
                // Here temppath holds a file path; when given a file, the chooser opens in that
                // file's folder.
                temppath=lic.toString();
            }
        }
        else if(ae.getSource()==build){
            // The field is not editable and is only filled from folder, so passing this check
            // means folder is set.
            if(new File(urfold.getText()).isDirectory()){
                // Output runs on the event thread and returns only after both commands finish,
                // before the message appears.
                new Output();
                JOptionPane.showMessageDialog(fd,"The Installer is created in\n"+folder.getParent() + " Folder.\n(Setup.Jar)","Installer",JOptionPane.INFORMATION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/info.png")));
                frame.setEnabled(true);
                fd.setVisible(false);
            }
            else
                JOptionPane.showMessageDialog(fd,"Input Path not found\nCannot build the Installer.","Installer",JOptionPane.ERROR_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/err.png")));
        }
    }


    // Copies the setup jar next to the chosen folder and runs the build script on it
    private class Output{
        private Output(){
            try{
                Runtime r=Runtime.getRuntime();
                // The licence is moved, not copied, into the parent folder as Lic.txt, so it sits
                // beside the copied Setup.jar.
                if(new File(licence.getText()).isFile())
                    lic.renameTo(new File(folder.getParent()+"/Lic.txt"));
                // xcopy with /y overwrites an existing Setup.jar in the parent folder without
                // asking.
                Process p=r.exec("xcopy Inst/Setup.jar \""+folder.getParent()+"\" /y");
                p.waitFor();
                // start /w makes cmd wait for the batch window. The arguments after instjar are
                // the JDK path, the drive, the parent folder and the folder name; C:\Work\App
                // gives C:, C:\Work and App.
                p=r.exec("cmd /c start /w compiler.bat instjar \""+JDKPath+"\" "+folder.toString().substring(0,2)+" \""+folder.getParent()+"\" \""+folder.getName()+"\"");
                p.waitFor();
            }
            catch(IOException e){}
            catch(InterruptedException e){}
        }
    }
}
