/*
 * Shows the first window of an installer: a fixed-size frame near the screen centre with a
 * disabled Back button, plus Next and Cancel. Next closes the frame and constructs Licence,
 * falling back to constructing Main if that throws. Cancel or closing the window ends the JVM.
 */
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

class Installer extends JFrame implements ActionListener
{

	JButton next;
	JButton cnl;
	public  Installer( )
	{
		Dimension scrn=Toolkit.getDefaultToolkit().getScreenSize();

		ClassLoader cl=this.getClass().getClassLoader();
		JButton bck=new JButton("Back",new ImageIcon(cl.getResource("pic/Installer/back.png")));
		next=new JButton("Next",new ImageIcon(cl.getResource("pic/Installer/next.png")));
		cnl=new JButton("Cancel");
		// With a 1920x1080 screen the centre is (960,540), so the 350x260 frame starts at
		// (810,410), slightly right of centre.
		int X=scrn.width/2;
		int Y=scrn.height/2;
		JLabel cpr=new JLabel("Copyright @ 2008");
		JLabel web=new JLabel("http://www.guide-site.example");
		JLabel ai=new JLabel("About to Install.");
		JLabel EG=new JLabel("Electronics Guide");
		JLabel jgr=new JLabel("BraleRix");
		setIconImage(new ImageIcon(cl.getResource("pic/EG_Icon/EG_Icon.jpg")).getImage());
		setBounds(X-150,Y-130,350,260);
		ai.setBounds(123,20,150,25);
		EG.setBounds(117,80,170,30);
		cpr.setBounds(115,120,100,25);
		web.setBounds(88,140,170,25);
		bck.setBounds(15,180,95,25);
		next.setBounds(125,180,95,25);
		cnl.setBounds(235,180,95,25);
		jgr.setBounds(142,40,90,30);
		bck.setIconTextGap(10);
		next.setIconTextGap(10);
		// Right-to-left orientation puts the icon after the text.
		next.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		bck.setEnabled(false);
		next.addActionListener(this);
		cnl.addActionListener(this);
		add(bck);
		add(jgr);
		add(EG);
		add(next);
		add(cnl);
		add(ai);
		add(cpr);
		add(web);
		// With no layout manager, the setBounds calls above are the final positions, so resizing
		// is turned off.
		setLayout(null);
		setResizable(false);
		// Pressing Enter triggers Next.
		getRootPane().setDefaultButton(next);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Installer.");
		getRootPane().setToolTipText("www.guide-site.example");
		setVisible(true);
	}

	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource()==next)
		{
			dispose();
			try
			{
				new Licence() ;
			}
			catch(Exception e)
			{
				new Main();
			}

		}
		else
		{
			System.exit(0);
		}
	}

	public static void main(String args[])
	{
		try
		{
			// Waits one second before building the window; an interruption is ignored.
			Thread.sleep(1000);
		}catch(Exception e){}
		new Installer();
	}
}
