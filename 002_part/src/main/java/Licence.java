/*
 * Shows the installer's licence text, read as the Lic.txt resource through the class loader that
 * loaded Licence, in a read-only area with two buttons. I Accept disposes this window and opens
 * Main, the install step; Cancel or closing the window exits the JVM.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the Lic.txt packed in the installer's jar. The constructor throws when there is none,
 * so Installer opens Main instead.
 */
class Licence extends JFrame implements ActionListener
{

	JButton acpt;
	JButton cnl;
	public  Licence( ) throws IOException
	{
		ClassLoader cl=this.getClass().getClassLoader();
		// A missing Lic.txt gives a null stream, and InputStreamReader throws NullPointerException
		// on it, so the constructor fails here.
		BufferedReader in=new BufferedReader(new InputStreamReader(cl.getResourceAsStream("Lic.txt")));
		JTextArea text=new JTextArea();
		String temp;
		while((temp=in.readLine())!=null)
		text.append(temp+"\n");
		in.close();
		Dimension scrn=Toolkit.getDefaultToolkit().getScreenSize();
		int X=scrn.width/2;
		int Y=scrn.height/2;
		JScrollPane scrl=new JScrollPane(text);
		acpt=new JButton("I Accept");
		cnl=new JButton("Cancel");
		setIconImage(new ImageIcon(cl.getResource("pic/EG_Icon/EG_Icon.jpg")).getImage());
		// The 350 by 260 frame starts 150 left of and 130 above the screen's centre.
		setBounds(X-150,Y-130,350,260);
		text.setEditable(false);
		text.setCaretPosition(0);
		scrl.setBounds(15,15,315,155);
		acpt.setBounds(70,180,95,25);
		cnl.setBounds(180,180,95,25);
		acpt.addActionListener(this);
		cnl.addActionListener(this);
		add(scrl);
		add(acpt);
		add(cnl);
		// With a null layout, each setBounds above fixes its component's place.
		setLayout(null);
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Licence Agreement.");
		setVisible(true);
	}

	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource()==acpt)
		{
			dispose();
			new Main();
		}
		else
		{
			System.exit(0);
		}
	}
}
