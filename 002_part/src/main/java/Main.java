/*
 * Finds the folder packed in the jar that holds this class, lets the user pick a destination
 * folder, and copies that folder's entries there. The constructor works out the jar and the folder
 * name fold once. Install then reopens the jar and copies only entries under fold/. Browse fills
 * the read-only destination field that Install reads.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The install step: unpacks the folder packed in the installer's own jar into the chosen folder.
 */
class Main extends JFrame implements ActionListener
{

	JButton brs;
	JButton inst;
	JButton cnl;
	JTextField dest;
	File jar;
	String fold;
	public  Main( )
	{
		ClassLoader cl=this.getClass().getClassLoader();
		try
		{
			// The code source location is the jar when the class is loaded from one, as with java
			// -jar Setup.jar.
			jar=new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			JarFile jf=new JarFile(jar);
			// The packed folder is the entry that is not the installer's own: its classes, pic/,
			// META-INF/ and Lic.txt.
			Enumeration<JarEntry> entries=jf.entries();
			// The first entry with a slash after its first character decides fold: for entries
			// pic/a.jpg then App/lib/data.bin, fold becomes App.
			while(entries.hasMoreElements()&&fold==null)
			{
				String name=entries.nextElement().getName();
				if(name.indexOf('/')>0&&!name.startsWith("pic/")&&!name.startsWith("META-INF/"))
				fold=name.substring(0,name.indexOf('/'));
			}
			jf.close();
		}
		catch(Exception e)
		{
		}
		Dimension scrn=Toolkit.getDefaultToolkit().getScreenSize();
		int X=scrn.width/2;
		int Y=scrn.height/2;
		JLabel foldlab=new JLabel("Install "+fold+" in:");
		dest=new JTextField();
		brs=new JButton("Browse");
		inst=new JButton("Install");
		cnl=new JButton("Cancel");
		setIconImage(new ImageIcon(cl.getResource("pic/EG_Icon/EG_Icon.jpg")).getImage());
		setBounds(X-150,Y-130,350,260);
		foldlab.setBounds(15,40,300,25);
		dest.setBounds(15,75,220,25);
		brs.setBounds(245,77,85,20);
		inst.setBounds(70,180,95,25);
		cnl.setBounds(180,180,95,25);
		// Not editable, so the destination is set through Browse.
		dest.setEditable(false);
		brs.addActionListener(this);
		inst.addActionListener(this);
		cnl.addActionListener(this);
		add(foldlab);
		add(dest);
		add(brs);
		add(inst);
		add(cnl);
		setLayout(null);
		setResizable(false);
		// Enter presses Install.
		getRootPane().setDefaultButton(inst);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Install.");
		setVisible(true);
	}

	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource()==brs)
		{
			JFileChooser ch=new JFileChooser();
			ch.setDialogTitle("Install in");
			ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if(ch.showDialog(this,"OK")==JFileChooser.APPROVE_OPTION)
			dest.setText(ch.getSelectedFile().getPath());
		}
		else if(ae.getSource()==inst)
		{
			// A file, such as the jar itself, or an empty field fails this check and gets the path
			// not found message.
			if(new File(dest.getText()).isDirectory())
			{
				try
				{
					JarFile jf=new JarFile(jar);
					Enumeration<JarEntry> entries=jf.entries();
					while(entries.hasMoreElements())
					{
						JarEntry entry=entries.nextElement();
						// The entry path is joined onto the destination as it stands, so
						// App/lib/data.bin lands in dest/App/lib/data.bin.
						File out=new File(dest.getText(),entry.getName());
						// Installer classes, pic/, META-INF/ and Lic.txt sit outside fold/ and are
						// skipped.
						if(!entry.getName().startsWith(fold+"/"))
						continue;
						if(entry.isDirectory())
						out.mkdirs();
						else
						{
							// Parents are made first because a jar need not list directory
							// entries.
							out.getParentFile().mkdirs();
							// REPLACE_EXISTING lets a second install into the same folder
							// overwrite files.
							Files.copy(jf.getInputStream(entry),out.toPath(),StandardCopyOption.REPLACE_EXISTING);
						}
					}
					jf.close();
					JOptionPane.showMessageDialog(this,fold+" is installed in\n"+new File(dest.getText(),fold)+" Folder.","Installer",JOptionPane.INFORMATION_MESSAGE);
					dispose();
				}
				catch(Exception e)
				{
					// The window stays open after a failure, so the user can try again.
					JOptionPane.showMessageDialog(this,e.getMessage()+"\nCannot install.","Installer",JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			JOptionPane.showMessageDialog(this,"Install Path not found\nCannot install.","Installer",JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			System.exit(0);
		}
	}
}
