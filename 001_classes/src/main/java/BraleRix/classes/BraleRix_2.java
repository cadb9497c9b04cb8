/*
 * A Swing Java editor window that opens either one .java file or a project folder of sources,
 * edits them in tabs, and builds, runs or jars them by launching a generated compiler.bat through
 * cmd, with the JDK directory kept in JPATH.inf. The constructor reads saved settings, writes
 * compiler.bat from a bundled resource, builds the menus and toolbar, opens the start file and
 * then resolves the JDK path; main then starts this same object as a thread that checks once a
 * second for files changed on disk. Open tabs share state by index: editor, text and lastmod hold
 * the area, scroll pane and timestamp for tab i, and a trailing "*" in a tab title marks unsaved
 * changes. Which mode is active is read back from which menu items are enabled, so menuVisiblity
 * must run whenever a file or project is opened. Opening, creating a file or project, building and
 * exiting first go through isSaved, and the check flag pauses the disk watcher while a save or
 * reload changes timestamps.
 */
package BraleRix.classes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.undo.UndoManager;

public class BraleRix_2 extends JFrame implements Runnable
{
	/**
	 * Static handle to the frame built in main, passed to ProjectSettings alongside the
	 * inner-class reference to the same window.
	 */
	private static BraleRix_2 bralerix; 
	private JTabbedPane outputpane;
	/**
	 * Parallel arrays indexed by tab position: editor[i], text[i] and lastmod[i] belong to tab i;
	 * they start with 30 slots and createditor grows all three together.
	 */
	private JTextArea editor[];
	private JTextArea OutPutField;
	private JTabbedPane tabpane;
	private JToolBar tool;
	/**
	 * One chooser serves every open, save and JDK prompt, so each caller resets its filter, title,
	 * selection mode and directory before showing it.
	 */
	private JFileChooser ch;
	private FileNameExtensionFilter java;
	private FileNameExtensionFilter Jwc;
	/**
	 * Reader and writer fields are reused by the file operations across the class instead of being
	 * local, so one method must be done with them before another reopens them.
	 */
	private BufferedWriter out;
	private BufferedReader in;
	private JScrollPane text[];
	private JPanel frmpnl;
	private JPopupMenu pum=null;
	/**
	 * r launches cmd processes and p holds the latest one so the caller can wait on it.
	 */
	private Runtime r=Runtime.getRuntime();
	private Process p;
	/**
	 * prjpath is the folder holding the open project's .Jwc file and fpath the folder whose files
	 * the tabs show, which is the project's src folder in project mode; both start under the
	 * working directory.
	 */
	private File prjpath=new File("MY_Project").getAbsoluteFile();
	private File fpath=new File("MY_Program").getAbsoluteFile();	
	private JMenuBar menubar;
	private JLabel line;
	private UserTool usertool;
	private Menucreater menu;
	private ToolBarcreater toolbar;
	private Jfile jfile;
	private UndoManager undo;
	private compiler comp;
	private ClassLoader cl;
	/**
	 * setpath is the JDK folder whose bin/javac must exist; fnam is the single file's name or the
	 * project's main source, and prjname the .Jwc name without its extension.
	 */
	private String setpath="";
	private String fnam="";
	private String prjname="";
	/**
	 * jarfile and classpath come from the first two lines of the project's .Jwc file and are
	 * spliced into the jar and run-project commands.
	 */
	private String jarfile="";
	private String classpath="";
	/**
	 * Absolute path chosen in main before the frame exists; the constructor opens it last.
	 */
	private static String initialfile;
	private Long lastmod[];
	/**
	 * While false, checkfilemodification skips its scan; save and reload clear it while they
	 * change files and timestamps.
	 */
	private boolean check=true;
	/**
	 * View options loaded from JPATH.inf by getJGuiderdata, toggled from the View menu and written
	 * back by setBraleRixData.
	 */
	private boolean boolontop=false;
	private boolean boolusertool;
	private boolean boolstdtool=true;
	private boolean boollocktool;
	
	
	
	
	
	/**
	 * Order matters here: getJGuiderdata must set the view flags before Menucreater and go read
	 * them, usertool must exist before go sets its floatability, compiler.bat must be written
	 * before it is run for registration, and the start file is opened before pathmaker asks for a
	 * missing JDK.
	 */
	public BraleRix_2()
	{
		super("BraleRix");
		// Room for 30 tabs at first; createditor extends the arrays when a 31st tab is added.
		editor=new JTextArea[30];
		text=new JScrollPane[30];
		lastmod=new Long[30];
      // Defaults used when JPATH.inf is absent or unreadable; getJGuiderdata overwrites them from
      // the file.
      boolusertool=true;
		boollocktool=true;
		cl=getClass().getClassLoader();
		OutPutField =new JTextArea(7,50);
		tabpane=new JTabbedPane();
		tool=new JToolBar();
		ch= new JFileChooser();
		frmpnl=new JPanel();
		getJGuiderdata();
		menubar=new JMenuBar();
		jfile=new Jfile();
		undo=new UndoManager();
		java= new FileNameExtensionFilter("Java File [*.java]","java");
		Jwc= new FileNameExtensionFilter("Workspace [*.Jwc]","Jwc");
		// A fresh panelListener gives the user toolbar the same function-key shortcuts as the
		// frame.
		usertool=new UserTool(this,new panelListener());
		createbat();
		try
		{
			  // createNewFile returns true only when the marker does not exist yet, so the reg
			  // step of compiler.bat runs once per user home folder and later starts skip it.
			  if(new File(System.getProperty("user.home")+"/Local Settings/JGuider.reg").createNewFile())
				{
					Process pr=Runtime.getRuntime().exec("compiler.bat reg");
		         pr.waitFor();
				}	
			// Makes sure the default start file named in main exists; an existing file is left
			// untouched.
			new File("MY_Program/Untitled.java").getAbsoluteFile().createNewFile();
		}
		catch(IOException e)
		{
		}
		catch(InterruptedException e)
	   {
	   }
		// Shared instance through which the toolbar, key shortcuts and run/build listeners call
		// runInternaly directly.
		comp=new compiler();
		go();
		SetFile(initialfile);
	   pathmaker();
		
	}
	
	/**
	 * Opens a path by its extension: a .java file as a single-file session, a .Jwc file as a
	 * project whose sources sit in its src subfolder; anything else only shows an error. Nothing
	 * happens when the user cancels the unsaved-changes prompt. Example: C:\work\Demo\Demo.Jwc
	 * gives prjpath C:\work\Demo, prjname Demo, fpath C:\work\Demo\src and fnam Demo.java.
	 */
	private void SetFile(String opendfile)
	{
		  if(jfile.isSaved())
		  {
	        if(opendfile.endsWith(".java"))
			  {
				 	fpath=new File(opendfile).getParentFile();
				 	fnam=new File(opendfile).getName();
                new openListener().open();
          }
			 else if(opendfile.endsWith(".Jwc"))
			 {
                 prjpath=new File(opendfile).getParentFile();
                 prjname=(new File(opendfile).getName()).replace(".Jwc","");
			 	     fpath=new File(new File(opendfile).getParent()+"/src");
				 	  fnam=prjname.concat(".java");
					  new openprjListener().open();
			 }
			 else
			 {
				 JOptionPane.showMessageDialog(this,"Invalid File","Portable Java Editor",JOptionPane.ERROR_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/err.png")));
			 }
		 }
	        
	}
	
	/**
	 * Builds the window: tabbed editors in the center, the standard toolbar above them, build
	 * output below and the line/column label at the very bottom. Menucreater fills menubar, which
	 * is then installed on the root pane.
	 */
	private void go()
	{
		
		outputpane=new JTabbedPane();
		Dimension scrn=Toolkit.getDefaultToolkit().getScreenSize();
		line=new JLabel("  Ln: "+"  Char:  ");
		setIconImage(new ImageIcon(cl.getResource("pic/EG_Icon/EG_Icon.jpg")).getImage());
      menu=new Menucreater();
		// Closing is routed to exitListener, so unsaved tabs are offered for saving and choosing
		// Cancel keeps the window open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				new exitListener().go();
			}
		});
		setTitle("Portable Java Editor");
		usertool.setFloatable(!boollocktool);
		getRootPane().setJMenuBar(menubar);
		// Places an 800x600 window 10 pixels below true center; on a 1920x1080 screen its corner
		// lands at 560,250.
		setBounds(scrn.width/2-400,scrn.height/2-290,800,600);
		JScrollPane outscrl=new JScrollPane(OutPutField);
		outscrl.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		outscrl.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		frmpnl.setBackground(new Color(235,230,220));
		frmpnl.setLayout(new BorderLayout());
		frmpnl.add("Center",tabpane);
	   // Adds its buttons to tool, which is placed on the panel on the next line.
	   toolbar=new ToolBarcreater(); 
	   frmpnl.add("North",tool);
		
		OutPutField.setFont(new Font("Serif",Font.PLAIN,15));
		outputpane.add(outscrl);
		outputpane.setTitleAt(0,"Build Output");
		tabpane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		OutPutField.setEditable(false);
		// The output area, the frame and the tab pane all get panelListener so function-key
		// shortcuts work wherever focus sits.
		OutPutField.addKeyListener(new panelListener());
		outputpane.setVisible(true);
		frmpnl.add("South",outputpane);
		getContentPane().add("Center",frmpnl);
		getContentPane().add("South",line);
		addKeyListener(new panelListener());
		tabpane.addKeyListener(new panelListener());
		// The tab pane stays hidden until a file or project is opened; isSaved and
		// checkfilemodification treat a hidden pane as nothing open.
		tabpane.setVisible(false);
		setFocusable(true);
		tool.setVisible(boolstdtool);
		usertool.setVisible(boolusertool);
		setVisible(true);
		setAlwaysOnTop(boolontop);
	}
	
	// Reads the JDK directory from JPATH.inf, asking the user for it when missing
	private void pathmaker()
   {
	     try
	     {
			  in = new BufferedReader(new FileReader(new File("JPATH.inf")));
			  // DRIVE= is six characters, so characters 6 to 8 are the three-character drive root;
			  // the second line drops its five-character PATH= prefix. DRIVE=C:\ and PATH=jdk\x
			  // give setpath C:\jdk\x.
			  setpath=in.readLine().substring(6,9);
			  String temp=in.readLine();
			  setpath+=temp.substring(5,temp.length());
			  in.close();
		  
			  // When javac is not found, the stored drive is swapped for the drive of the working
			  // directory, so the JDK is still found after the folder moves to another drive
			  // letter: with setpath E:\jdk and working directory F:\tools the retry checks
			  // F:\jdk.
			  if(!new File(setpath+"/bin/javac").isFile())
		     {
					 temp=(new File(".").getAbsolutePath()).substring(0,3);
					 setpath=temp+setpath.substring(3,setpath.length());
					 if(!new File(setpath+"/bin/javac").isFile())
	           {
						 // Still missing: deleting JPATH.inf makes the recursive call fail to open
						 // it and land in the prompt below.
						 new File("JPATH.inf").delete();
					 	 pathmaker();
					 }
			  }
	   }
		catch(FileNotFoundException e)
		{
			// Reached when JPATH.inf is absent; Cancel closes the application with status 1.
			if(JOptionPane.showConfirmDialog(this,"Invalid Java JDK directory.\n"+"Please select JDK directory.","Portable Java Editor",JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/warn.png")))==JOptionPane.OK_OPTION)
			{
				ch.setFileFilter(null);
				ch.setDialogTitle("JDK Directory");
				ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// A cancelled chooser leaves setpath unchanged.
				if(ch.showDialog(this,"OK")!=JFileChooser.CANCEL_OPTION)
					setpath=ch.getSelectedFile().getPath();
				// Only a folder containing bin/javac is written back to JPATH.inf, together with
				// the current view settings and project path.
				if((setpath!=null)&&(new File(setpath+"/bin/javac").isFile()))
				{
					try
					{
					 setBraleRixData();
			    }
	        catch(IOException ioe)
			  {
			  }
				}
			}
			else
			{
				System.exit(1);
			}
			
		}
		catch(IOException e)
		{
		}	
   }
	
	private void getJGuiderdata()
	{
		try
		{
		in=new BufferedReader(new FileReader(new File("JPATH.inf")));
		in.readLine();
		in.readLine();
		boolontop=Boolean.parseBoolean(in.readLine().substring(12));
		boolstdtool=Boolean.parseBoolean(in.readLine().substring(8));
		boolusertool=Boolean.parseBoolean(in.readLine().substring(9));
		boollocktool=Boolean.parseBoolean(in.readLine().substring(9));
		prjpath=new File(in.readLine().substring(9));
		in.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			try
			{
			in.close();
			}
			catch(Exception ce)
			{
			}
		}
	}
	
	/**
	 * Rewrites JPATH.inf in the seven-line order that pathmaker and getJGuiderdata read back;
	 * setpath is split after its third character into DRIVE and PATH, so it must be at least three
	 * characters long.
	 */
	private void setBraleRixData() throws IOException
	{
		 out=new BufferedWriter(new FileWriter(new File("JPATH.inf")));
		 out.write("DRIVE="+setpath.substring(0,3));
		 out.newLine();
		 out.write("PATH="+setpath.substring(3,setpath.length()));
		 out.newLine();
		 out.write("ALWAYSONTOP="+Boolean.toString(boolontop));
		 out.newLine();
		 out.write("STDTOOL="+Boolean.toString(boolstdtool));
		 out.newLine();
		 out.write("USERTOOL="+Boolean.toString(boolusertool));
		 out.newLine();
		 out.write("LOCKTOOL="+Boolean.toString(boollocktool));
		 out.newLine();
		 out.write("LASTPATH="+prjpath.getAbsolutePath());
		 out.newLine();
		 out.close();
	}

	/**
	 * Body of the watcher thread started in main: it sleeps one second, then runs the check on the
	 * Swing event thread through invokeAndWait so dialogs and tab state are touched only there,
	 * and the next sleep starts only after the check returns. Exceptions are ignored and the loop
	 * never ends.
	 */
	public void run()
	{
		while(true)
		{
		try
		{
		Thread.sleep(1000);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				checkfilemodification();
			}
		});
		}
		catch(InterruptedException e)
		{
		}
		catch(InvocationTargetException e)
		{
		}
		}
	}
	
	// Offers to reload open files whose modification time changed on disk
	private void checkfilemodification()
	{
		if(tabpane.isVisible()&&check)
		{
		// Set by Yes To All so every later changed tab is reloaded without asking.
		boolean reloadall=false;
      Object options[]={"Yes","Yes To All","No","No To All"};
		for(int cnt=0;cnt<tabpane.getTabCount();cnt++)
		{
		// Titles of modified tabs end in "*", which is not part of the file name.
		String temp=tabpane.getTitleAt(cnt);
		if(temp.endsWith("*"))
		temp=temp.substring(0,temp.length()-1);
		String msg=fpath+"/"+temp+"\n\nThis file has been modified outside of the editor\n\n"+"Do you want to reload ?\n\n\n";
		 
		 // lastmod holds the timestamp taken at the last load or save, and any difference, newer
		 // or older, counts as an outside change; a deleted file reads as 0 and so differs as
		 // well.
		 if(lastmod[cnt]!=(new File(fpath.getPath()+"/"+temp).lastModified()))
		 {
			if(reloadall==false)
			 {
				 // The options map to 0 Yes, 1 Yes To All, 2 No and 3 No To All; closing the
				 // dialog returns -1.
				 int result=JOptionPane.showOptionDialog(this,msg,"Portable Java Editor [File Modified]",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/warn.png")),options,options[0]);
			if(result==1)
			 {
				 reloadall=true;
			 }
			else if(result==2)
			 {
				 // No: adopting the new timestamp keeps this tab from being asked about again
				 // until it changes once more.
				 lastmod[cnt]=(new File(fpath.getPath()+"/"+temp)).lastModified();
			 }
			else if(result==3)
			{
				// No To All: stamps this and every later tab with its current timestamp, leaving
				// cnt equal to the tab count so the outer loop stops.
				while(cnt<tabpane.getTabCount())
				{
				lastmod[cnt]=(new File(fpath.getPath()+"/"+tabpane.getTitleAt(cnt++).replaceAll("\\*$",""))).lastModified();
				}
		   }
			else
			{
				// Yes, or a closed dialog: reloads this tab from disk, dropping its unsaved edits.
				new Loadfile(tabpane.getTitleAt(cnt),cnt);
			}
			}
		
			// Also reached right after choosing Yes To All, so the current tab is reloaded too.
			if(reloadall==true)
			{
				new Loadfile(tabpane.getTitleAt(cnt),cnt);
			}
		 }
		}
	  }
	}

	/**
	 * Uses the argument as the start file when exactly one is given, otherwise
	 * MY_Program/Untitled.java under the working directory, then builds the frame and runs that
	 * same object as the file-watcher thread.
	 */
	public static void main(String []args)
	{
		new updateWindowsLookAndFeel(null);
		if(args.length==1)
			initialfile=(new File(args[0])).getAbsolutePath();
		else
			initialfile=(new File("MY_Program/Untitled.java")).getAbsolutePath();
		try
		{
			Thread.sleep(1000);
		}
		catch(Exception e) {}
		
		bralerix=new BraleRix_2();
		new Thread(bralerix).start();
	}

	/**
	 * Copies the bundled compiler.jgr resource line by line into compiler.bat in the working
	 * directory, replacing any earlier copy; each line ends with the platform separator. Read
	 * errors are ignored, leaving whatever was written so far.
	 */
	private void createbat()
	{
		 try
		 {
			 in=new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("compiler.jgr")));
			 out=new BufferedWriter(new FileWriter(new File("compiler.bat")));
			 String temp;
			 while((temp=in.readLine())!=null)
			 {
			 out.write(temp);
			 out.newLine();
			 }
			 in.close();
			 out.close();
		 }
		 catch(IOException e)
		 {
		 }
   }
	
	/**
	 * Returns the array reference itself; createditor replaces the frame's array with a larger
	 * copy once it fills, and a reference taken before that does not see the new slots.
	 */
	JTextArea[] getEditor()
	{
		return editor;
	}

	/**
	 * Replaces the project name and the jar and class path values used by the jar and run-project
	 * commands; no file is read or written here.
	 */
	public void setProject(String tempprj,String tempjar,String tempclasspath)
	{
           prjname=tempprj;
			  jarfile=tempjar;
			  classpath=tempclasspath;
	}

	/**
	 * Loads the jar pattern from the first line and the class path from the second line of
	 * <prjpath>/<prjname>.Jwc; a new project's file holds *.class and an empty line. A missing
	 * file shows an error and keeps the previous values.
	 */
	private void setJarFiles()
	{
		try
		{
			in=new BufferedReader(new FileReader(new File(prjpath.getPath()+"/"+prjname+".Jwc")));
			jarfile=in.readLine();
			classpath=in.readLine();
			in.close();
	   }
		catch(FileNotFoundException e)
		{
			JOptionPane.showMessageDialog(this,"Cannot load file","Portable Java Editor",JOptionPane.ERROR_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/err.png")));
	    }
		catch(IOException e)
		{
		}
	}
	
	/**
	 * Rebuilds the right-click menu on every use from three parallel arrays; slot 2 is replaced by
	 * a New submenu, which is why its icon, label and listener are empty, and slot 6 (Select All)
	 * has no icon. Separators follow slots 1, 2 and 6, giving Undo, Redo | New | Cut, Copy, Paste,
	 * Select All | Exit.
	 */
	private void PopupMenuCreater()
	{
		pum=new JPopupMenu();
		String icon[]={"undo.gif","redo.gif","","cut.gif","copy.gif","paste.gif","","exit.gif"};
		String name[]={"Undo       Ctrl+Z","Redo        Ctrl+Y","","Cut          Ctrl+X","Copy        Ctrl+C","Paste       Ctrl+V","SelectAll   Ctrl+A","Exit"};
		ActionListener list[]={new udoListener(),new redoListener(),null,new cutListener(),new copyListener(),new pasteListener(),new selectallListener(),new exitListener()};
		JMenuItem item[]=new JMenuItem[name.length];
		for(int i=0;i<name.length;i++)
		{
			if(i==2)
			{
				JMenu popnew=new JMenu("New");
				JMenuItem popfile=new JMenuItem("New File          Ctrl+N",new ImageIcon(cl.getResource("pic/BraleRix/new.gif")));
				JMenuItem popprj=new JMenuItem("New Project   Ctrl+Alt+N",new ImageIcon(cl.getResource("pic/BraleRix/newprj.gif")));
				popnew.add(popfile);
				popnew.add(popprj);
				popfile.addActionListener(new newfileListener());
				popprj.addActionListener(new newprjListener());
				pum.add(popnew);
			}
			else
			{
			 if(i!=6)
			 {
		    item[i]=new JMenuItem(name[i],new ImageIcon(cl.getResource("pic/BraleRix/"+icon[i])));
			 }
			 else
			 {
			  item[i]=new JMenuItem(name[i]);	 
			 }
	      item[i].addActionListener(list[i]);
	      pum.add(item[i]);
			}
			if(i==1||i==2||i==6)
			{
				pum.addSeparator();
			}
		}
	}
	
   /**
    * Builds the menu bar and keeps as fields the items that other code reads or toggles; runprj,
    * runfile, bldfile, bldprj and crtjar double as the record of whether a project or a single
    * file is open. Build, run and jar items are handled by compiler, which dispatches on the
    * action command; a menu item's default command is its label, so these labels must match the
    * strings tested in compiler.actionPerformed exactly, spacing included.
    */
   private class Menucreater implements ActionListener
	{
		JMenu filemenu=new JMenu("   File  ");  
		JMenuItem openprj=new JMenuItem("Open Project   Ctrl+Alt+O");
		JMenuItem newclass=new JMenuItem("New Class        Ctrl+Alt+C");
		JMenuItem bldfile=new JMenuItem("Build File   Alt+F9");
		JMenuItem bldprj=new JMenuItem("Build Project   F7");
		JMenuItem runfile=new JMenuItem("Execute File   Ctrl+F9");
		JMenuItem runprj=new JMenuItem("Execute Project     F5");
		JMenuItem prjset=new JMenuItem("Project Settings");
		JMenuItem crtjar=new JMenuItem("Creat Jar   F9",new ImageIcon(cl.getResource("pic/BraleRix/jar.gif")));
		JMenuItem jpackhelp=new JMenuItem("Help");
		JMenuItem jpacker=new JMenuItem("Packager   F6",new ImageIcon(cl.getResource("pic/BraleRix/inst.gif")));
		JMenuItem egweb=new JMenuItem("Electronics Guide",new ImageIcon(cl.getResource("pic/BraleRix/home.gif")));
		JMenuItem udo=new JMenuItem("Undo             Ctrl+Z",new ImageIcon(cl.getResource("pic/BraleRix/undo.gif")));
		JMenuItem cut=new JMenuItem("Cut               Ctrl+X",new ImageIcon(cl.getResource("pic/BraleRix/cut.gif")));
		JMenuItem copy=new JMenuItem("Copy            Ctrl+C",new ImageIcon(cl.getResource("pic/BraleRix/copy.gif")));
		JMenuItem paste=new JMenuItem("Paste          Ctrl+V",new ImageIcon(cl.getResource("pic/BraleRix/paste.gif")));
		JMenuItem find=new JMenuItem("Find           Ctrl+F",new ImageIcon(cl.getResource("pic/BraleRix/find.gif")));
		JMenuItem go2=new JMenuItem("Go to        Ctrl+G");
		JMenuItem selectall=new JMenuItem("Select All   Ctrl+A");
		JMenuItem savefile=new JMenuItem("Save    Ctrl+S",new ImageIcon(cl.getResource("pic/BraleRix/save.gif")));
		JCheckBoxMenuItem stdbar;
		JCheckBoxMenuItem showusertool;
		JCheckBoxMenuItem alwaysontop;
		JCheckBoxMenuItem locktool;
		JMenuItem saveasfile=new JMenuItem("Save As",new ImageIcon(cl.getResource("pic/BraleRix/saveas.gif")));
		JMenuItem JOP=new JMenuItem("OptionPane",new ImageIcon(cl.getResource("pic/BraleRix/opi.gif")));
		
		private Menucreater()
		{
		JMenu editmenu=new JMenu("  Edit  ");
		JMenu view=new JMenu("  View  ");	 
		JMenu projmenu=new JMenu("  Project  ");
		JMenu bldmenu=new JMenu("  Build  ");
		JMenu runmenu=new JMenu("  Run  ");
		JMenu toolmenu=new JMenu("  Tools  ");
		JMenu jpack=new JMenu("Installer");
		JMenu about=new JMenu("Help");
		JMenuItem newfile=new JMenuItem("New    Ctrl+N",new ImageIcon(cl.getResource("pic/BraleRix/new.gif")));
		JMenuItem openfile=new JMenuItem("Open   Ctrl+O",new ImageIcon(cl.getResource("pic/BraleRix/open.gif")));
		JMenuItem reset=new JMenuItem("Reset");
		JMenuItem exit=new JMenuItem("Exit",new ImageIcon(cl.getResource("pic/BraleRix/exit.gif")));
		// The View check boxes start from the flags getJGuiderdata loaded.
		alwaysontop=new JCheckBoxMenuItem("Always On Top",boolontop);
		stdbar=new JCheckBoxMenuItem("Show Standard Tools",boolstdtool);
		showusertool=new JCheckBoxMenuItem("Show User Tools",boolusertool);
		locktool=new JCheckBoxMenuItem("Lock ToolBar",boollocktool);
		JMenuItem info=new JMenuItem("About",new ImageIcon(cl.getResource("pic/BraleRix/help.gif")));
		JMenuItem newprj=new JMenuItem("New Project     Ctrl+Alt+N");
      filemenu.add(newfile);
		filemenu.add(openfile);
		filemenu.add(savefile);
		filemenu.add(saveasfile);
		filemenu.addSeparator();
		filemenu.add(reset);
		filemenu.add(exit);
		editmenu.add(udo);
		editmenu.addSeparator();
		editmenu.add(cut);
		editmenu.add(copy);
		editmenu.add(paste);
		editmenu.add(selectall);
		editmenu.addSeparator();
		editmenu.add(find);
		editmenu.add(go2);
		view.add(alwaysontop);
		view.add(stdbar);
		view.add(showusertool);
		view.add(locktool);
      about.add(egweb);
		about.add(info);
		projmenu.add(newprj);
		projmenu.add(openprj);
		projmenu.add(newclass);
		projmenu.add(prjset);
		bldmenu.add(bldfile);
		bldmenu.add(bldprj);
		runmenu.add(runfile);
		runmenu.add(runprj);
		jpack.add(jpacker);
		jpack.add(jpackhelp);
		toolmenu.add(jpack);			
		toolmenu.add(JOP);			
		toolmenu.add(crtjar);
		menubar.add(filemenu);
		menubar.add(editmenu);
		menubar.add(view);
		menubar.add(projmenu);
		menubar.add(bldmenu);
		menubar.add(runmenu);
		menubar.add(toolmenu);
		menubar.add(about);
	  // The four View check boxes are handled by this class's own actionPerformed.
	  alwaysontop.addActionListener(this);
	  stdbar.addActionListener(this);
	  showusertool.addActionListener(this);
	  locktool.addActionListener(this);
	  newfile.addActionListener(new newfileListener());
	  prjset.addActionListener(new ProjectSettingsListener());
	  openfile.addActionListener(new openListener());
	  savefile.addActionListener(new savefileListener());
	  saveasfile.addActionListener(new saveasfileListener());
	  reset.addActionListener(new resetListener());
	  exit.addActionListener(new exitListener());
	  udo.addActionListener(new udoListener());
	  cut.addActionListener(new cutListener());
	  paste.addActionListener(new pasteListener());
	  copy.addActionListener(new copyListener());
	  selectall.addActionListener(new selectallListener());
	  go2.addActionListener(new go2Listener());
	  find.addActionListener(new findListener());
	  newprj.addActionListener(new newprjListener());
	  openprj.addActionListener(new openprjListener());
	  newclass.addActionListener(new newclassListener());	
	  // Each build, run and jar item gets its own compiler instance; all of them read the frame's
	  // shared fields, so any instance acts the same.
	  bldfile.addActionListener(new compiler());
	  bldprj.addActionListener(new compiler());
	  egweb.addActionListener(new ActionListener()
	  {
		public void actionPerformed(ActionEvent ae)
		{
			try
			{
			// Opens the site with cmd start and waits for cmd to return; any failure is ignored.
			p=r.exec("cmd /c start www.editor-site.example");
			p.waitFor();
		  }
		  catch(Exception e)
		  {
		  }
		}
  	});
	  info.addActionListener(new ActionListener()
     {
	   public void actionPerformed(ActionEvent ae)
	   {
		   JOptionPane.showMessageDialog(BraleRix_2.this,"Portable Java Editor\nVersion 1.0\nDeveloped by Alex Doe\nalex.doe@mail.example"+"\nwww.editor-site.example\nThis Version of the product is a freeware","About Portable Java Editor",JOptionPane.INFORMATION_MESSAGE,new ImageIcon(cl.getResource("pic/EG_Icon/about.png")));
	   }
     });
	  runfile.addActionListener(new compiler());
	  runprj.addActionListener(new compiler());
	  crtjar.addActionListener(new compiler());
     JOP.addActionListener(new OptionPaneCreator(BraleRix_2.this,editor,tabpane));
	  jpackhelp.addActionListener(new helpListener());
	  jpacker.addActionListener(new packerListener());
			// Makes sure the default folders for single files and projects exist before any file
			// is created in them.
			if(!(new File("MY_Program/").isDirectory()))
			{
				new File("MY_Program/").mkdirs();
			}
			if(!(new File("MY_Project/").isDirectory()))
			{
			 new File("MY_Project/").mkdirs();
			}
		   // Nothing is open yet, so every item that needs an editor or a project starts disabled
		   // until menuVisiblity runs.
		   newclass.setEnabled(false);
		   prjset.setEnabled(false);
   	   bldfile.setEnabled(false);
		   bldprj.setEnabled(false);
		   runfile.setEnabled(false);
		   runprj.setEnabled(false);
		   crtjar.setEnabled(false);
	      JOP.setEnabled(false);
		   cut.setEnabled(false);
		   paste.setEnabled(false);
		   copy.setEnabled(false);
	      udo.setEnabled(false);
	      go2.setEnabled(false);
		   find.setEnabled(false);
		   savefile.setEnabled(false);
		   saveasfile.setEnabled(false);
		   selectall.setEnabled(false);
      }

      /**
       * Handles only the four View check boxes; each copies its state into the matching flag,
       * which setBraleRixData saves on exit. Locking makes both toolbars non-floatable, unlocking
       * makes them floatable.
       */
      public void actionPerformed(ActionEvent ae)
		{
			if(ae.getSource()==alwaysontop)
			{
				boolontop=alwaysontop.getState();
				setAlwaysOnTop(boolontop);
			}
			else if(ae.getSource()==stdbar)
			{
				boolstdtool=stdbar.getState();
				tool.setVisible(boolstdtool);
			}
			else if(ae.getSource()==showusertool)
			{
				boolusertool=showusertool.getState();
				usertool.setVisible(boolusertool);
			}
			else if(ae.getSource()==locktool)
			{
				boollocktool=locktool.getState();
				tool.setFloatable(!(locktool.getState()));
				usertool.setFloatable(!(locktool.getState()));
			}
		 }
  }

	/**
	 * Builds the standard toolbar from parallel icon, title and listener arrays, so an entry's
	 * position must match across all three; positions 7 and 8 are the build and run buttons whose
	 * tooltips the open methods change. A button shows its title as text only while the mouse is
	 * over it.
	 */
	private class ToolBarcreater
	{
		 String iconfiles[]={"newprj.gif","open.gif","save.gif","copy.gif","cut.gif","undo.gif","redo.gif","bld.gif","run.gif","find.gif","inst.gif","jar.gif","opi.gif"};
       JButton buttons[]=new JButton[iconfiles.length];
		 String title[]={"New Project","Open Project","Save","Copy","Cut","Undo","Redo","Build","Run","Find","Packager","Creat Jar","OptionPane"};
	  
		private ToolBarcreater()
		{
			ActionListener list[]={new newprjListener(),new openprjListener(),new savefileListener(),new copyListener(),new cutListener(),new udoListener(),new redoListener(),new bldListener(),new runListener(),new findListener(),new packerListener(),new compiler(),new OptionPaneCreator(BraleRix_2.this,editor,tabpane)};
			for(int i=0;i<iconfiles.length;i++)
			{
		    // The anonymous mouse listener needs a variable that does not change; i keeps
		    // changing, so j holds this pass's index.
		    int j=i;
		    try
			 {
			 buttons[i]=new JButton(new ImageIcon(cl.getResource("pic/BraleRix/"+iconfiles[i])));
			 }
	       catch(Exception e)
	       {
	       } 
		    buttons[i].setToolTipText(title[i]);
		    buttons[i].addActionListener(list[i]);
		    buttons[i].setFocusable(true);
			 buttons[i].addKeyListener(new panelListener());
		    buttons[i].addMouseListener(new MouseAdapter()
		    {
			 public void mouseEntered(MouseEvent me)
			 {
			 buttons[j].setText("  "+title[j]);
			 }
			 public void mouseExited(MouseEvent me)
			 {
			 buttons[j].setText("");
			 }
		    });
		    // Separators before Save, Build and Find split the bar into four groups.
		    if(i==2||i==7||i==9)
		    tool.addSeparator();
			 tool.add(buttons[i]);
		   }
				// The jar button is dispatched by compiler on its action command; a button's
				// default command follows its text, which changes on hover, so an explicit command
				// keeps it equal to the menu label compiler expects.
				buttons[11].setActionCommand("Creat Jar   F9");
			   tool.setFloatable(!boollocktool);
		}
  }
	
	private class newfileListener implements ActionListener
	{	
 	   public void actionPerformed(ActionEvent ae)
		{
			go();
		}
		
		/**
		 * Asks for a name, appends .java and opens MY_Program/<name>.java as a single-file
		 * session; createNewFile leaves an existing file as it is, so naming an existing file
		 * simply opens it. Cancel or an empty name does nothing.
		 */
		private void go()
		{
		if(jfile.isSaved())
		{
			 try
			 {
				String temp=(String)JOptionPane.showInputDialog(BraleRix_2.this,"Enter the File Name:-","New File",JOptionPane.QUESTION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/qust.png")),null,null);
				if(temp!=null&&!temp.isEmpty())
				{
					fnam=temp.concat(".java");	
               fpath=new File("MY_Program/").getAbsoluteFile();
					new File(fpath.getAbsolutePath()+"/"+fnam).createNewFile();
					new openListener().open();
				}
			}
			 catch(IOException e)
		    {
			 }
		  }
		}
	}
	
   private class openListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			go();
		}

		/**
		 * Shows the chooser limited to .java files, starting in the current file's folder; a valid
		 * choice opens it alone, while a typed name that is not an existing file gives an error.
		 * The filter is removed afterwards so later chooser uses do not inherit it.
		 */
		private void go()
		{
		if(jfile.isSaved())
		{
		ch.setAcceptAllFileFilterUsed(false);
      ch.setFileFilter(java);
		ch.setDialogTitle("Open");
		ch.setSelectedFile(new File(""));
		ch.setFileSelectionMode(JFileChooser.FILES_ONLY);
		ch.setCurrentDirectory(new File(fpath.getAbsolutePath()));
		int opt=ch.showOpenDialog(BraleRix_2.this);
		if(opt!=JFileChooser.CANCEL_OPTION&&ch.getSelectedFile().isFile())
		{
      	fnam=ch.getSelectedFile().getName();
			fpath=ch.getSelectedFile().getParentFile();
		open();
		}
		else
		{
			if(opt!=JFileChooser.CANCEL_OPTION)
			JOptionPane.showMessageDialog(BraleRix_2.this,"Invalid File","Portable Java Editor",JOptionPane.ERROR_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/err.png")));
		}
	   ch.removeChoosableFileFilter(java);
		}
       }

      /**
       * Switches to single-file mode: file build/run items are enabled, the toolbar build/run
       * tooltips change, all tabs are removed and the file is loaded as tab 0. The tab pane is
       * hidden while it changes and shown again once the editor exists.
       */
      private void open()
      {
				 jfile.menuVisiblity(false);
				 toolbar.buttons[7].setToolTipText("Build File");
				 toolbar.buttons[8].setToolTipText("Run File");
					tabpane.removeAll();
					tabpane.setVisible(false);
					jfile.menuVisiblity(false);
					jfile.createditor(0,fnam);
					tabpane.setVisible(true);
					editor[0].requestFocus(true);
		}
	}
	
	private class savefileListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			go(tabpane.getSelectedIndex());
		}
				
		/**
		 * Writes the text of tab index to fpath/<title>, drops the "*" from the title and records
		 * the new timestamp so the watcher does not report the editor's own save as an outside
		 * change. On failure the timestamp of whatever is on disk is recorded and an error shown,
		 * while the title keeps its "*".
		 */
		private void go(int index)
		{
			// Pauses the watcher for the duration of the write.
			check=false;
			String temp=tabpane.getTitleAt(index);
			if(temp.endsWith("*"))
			temp=temp.substring(0,temp.length()-1);
			try
			{
				out=new BufferedWriter(new FileWriter(new File(fpath.getPath()+"/"+temp)));
				// Reading the text back through a line reader and writing each line with newLine
				// gives the file platform line endings, with every written line, the last
				// included, ending in one.
				in=new BufferedReader(new StringReader(editor[index].getText()));
				String str;
				while((str=in.readLine())!=null)
				{
					out.write(str); 
					out.newLine();
				}
				in.close();
				out.close();
				tabpane.setTitleAt(index,temp);
				if(tabpane.isVisible())
				lastmod[index]=(new File(fpath.getPath()+"/"+tabpane.getTitleAt(index))).lastModified();
			}
			catch(IOException e)
		   {
				try
				{
				out.close();
				}
				catch(IOException ioe)
				{
				}
				lastmod[index]=(new File(fpath.getPath()+"/"+temp)).lastModified();
				JOptionPane.showMessageDialog(BraleRix_2.this,"Cannot save file","Portable Java Editor",JOptionPane.ERROR_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/err.png")));
		   }
			check=true;
			
		}
	}
	
	/**
	 * Acts only in single-file mode, where runfile is enabled. After a path is chosen, fpath and
	 * fnam move to it and the title gets "*" so go(0) writes tab 0 to the new file and clears the
	 * mark.
	 */
	private class saveasfileListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			if(menu.runfile.isEnabled())
			{
			ch.setAcceptAllFileFilterUsed(true);
			ch.setDialogTitle("Save");
			ch.setSelectedFile(new File(fnam));
			ch.setFileSelectionMode(JFileChooser.FILES_ONLY);
			if(ch.showSaveDialog(BraleRix_2.this)!=JFileChooser.CANCEL_OPTION)
			{
			fpath=ch.getSelectedFile().getParentFile();
			fnam=ch.getSelectedFile().getName();
			tabpane.setTitleAt(0,fnam+"*");
			new savefileListener().go(0);
			}
			}
		}
	}
	
	private class newprjListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			go();
		}
		
		/**
		 * Asks for a name and a parent folder, then lays out <parent>/<name> with src holding
		 * <name>.java, classes holding the manifest and pic/EG_Icon for the splash image, and
		 * <name>.Jwc beside them, and opens the result as a project. The folders are created only
		 * when the project folder does not exist yet, and an existing main source file is not
		 * overwritten.
		 */
		private void go()
		{
		if(jfile.isSaved())
		{
		 String prj=(String)JOptionPane.showInputDialog(BraleRix_2.this,"Enter the Project Name:","New Project",JOptionPane.QUESTION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/qust.png")),null,null);
		 if(prj!=null&&!prj.isEmpty())
		 {
			 try
			 {
				ch.setAcceptAllFileFilterUsed(true);
				ch.setDialogTitle("Save");
				ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if(ch.showSaveDialog(BraleRix_2.this)!=JFileChooser.CANCEL_OPTION)
				{
					String temp=ch.getSelectedFile().getPath();
					prjname=prj;
					prjpath=new File(new File(temp).getAbsolutePath()+"/"+prjname).getAbsoluteFile();
					if(!prjpath.isDirectory()&&!(prjname.equals(null)))
					{
					new File(prjpath.getAbsolutePath()+"/classes/pic/EG_Icon").mkdirs();
					new File(prjpath.getAbsolutePath()+"/src").mkdirs();
					}
			      new File(prjpath.getPath()+"/src/"+prjname+".java").createNewFile();
					// Copies the splash image from the Inst folder with xcopy, /y answering
					// overwrite prompts, and waits for it to finish.
					p=r.exec("xcopy Inst/EG.png \""+prjpath.getPath()+"/classes/pic/EG_Icon\" /y");
					p.waitFor();
					// The manifest names the main class after the project, so the main class is
					// expected in the default package under the project's name.
					out=new BufferedWriter(new FileWriter(new File(prjpath.getPath()+"/classes/mainfest.txt")));
					out.write("Main-Class: "+prjname);
		         out.newLine();
					out.write("SplashScreen-Image: pic/EG_Icon/EG.png");
		         out.newLine();
					out.close();
					// The .Jwc file's first line is the jar file pattern and its second the class
					// path, as setJarFiles reads them back.
					out=new BufferedWriter(new FileWriter(new File(prjpath.getAbsolutePath()+"/"+prjname+".Jwc")));
					out.write("*.class");
					out.newLine();
					out.write("");
					out.newLine();
					out.close();
					fpath=new File(prjpath.getPath()+"/src");
					fnam=prjname.concat(".java");
					new openprjListener().open();
				}
		     }
		     catch(IOException e)
				 {
					 
				 }
		     catch(InterruptedException e)
	        {
	        }
		 }
	   }
		}
	}
	
	private class openprjListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			go();
		}
		
		/**
		 * Loads the jar and class path settings, lists the src folder, sorts the names and opens
		 * one tab per .java file; j counts only opened files so editor and tab indices stay equal.
		 * The first opened file ends up selected, since the first tab added to an empty pane is
		 * selected.
		 */
		private void open()
		{
			int i=0;
			int j=0;
			setJarFiles();
			// Example: for b.java then A.java the first comparison swaps them, i is set to -1 and
			// incremented to 0, so scanning restarts from the front until a full pass finds
			// nothing out of order.
			String data[]=fpath.list();
			// sort the file names case-insensitively, restarting after every swap
			while(data.length-1>i)
				{
					if((data[i].toLowerCase()).compareTo(data[i+1].toLowerCase())>0)
					{
					String comb=data[i];
					data[i]=data[i+1];
					data[i+1]=comb;
					i=-1;
					}
					i++;
				}
				i=0;
				jfile.menuVisiblity(true);
				toolbar.buttons[7].setToolTipText("Build Project");
				toolbar.buttons[8].setToolTipText("Run Project");
				tabpane.removeAll();
				tabpane.setVisible(false);
				// i is incremented in the test, so the body uses i-1 and covers indices 0 to
				// length-1.
				while(i++<data.length)
				{
					if((data[i-1]).endsWith(".java"))
					{
						jfile.createditor(j++,data[i-1]);
					}
				}
				tabpane.setVisible(true);
				editor[tabpane.getSelectedIndex()].requestFocus(true);
	   }
	  
	   /**
	    * Shows the chooser for .Jwc files starting in the last project folder; the project's
	    * sources are taken from its src subfolder and the main file is taken to be <name>.java.
	    */
	   private void go()
	   {
		if(jfile.isSaved())
		{
		ch.setAcceptAllFileFilterUsed(false);
		ch.setFileFilter(Jwc);
		ch.setDialogTitle("Open");
		ch.setSelectedFile(new File(""));
		ch.setFileSelectionMode(JFileChooser.FILES_ONLY);
		ch.setCurrentDirectory(new File(prjpath.getAbsolutePath()));
		int opt=ch.showOpenDialog(BraleRix_2.this);
		if(opt!=JFileChooser.CANCEL_OPTION&&ch.getSelectedFile().isFile())
		{
			String temp=ch.getSelectedFile().getName();
			prjpath=ch.getSelectedFile().getParentFile();
			prjname=temp.replace(".Jwc","");
			fpath=new File(prjpath.getPath()+"/src");
			fnam=prjname.concat(".java");
			open();
		}
		else
		{
			if(opt!=JFileChooser.CANCEL_OPTION)
			JOptionPane.showMessageDialog(BraleRix_2.this,"Invalid File","Portable Java Editor",JOptionPane.ERROR_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/err.png")));
		}
	   ch.removeChoosableFileFilter(Jwc);
		}
       }
	}
	
	private class newclassListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			go();
		}
		
		/**
		 * Creates <name>.java in the current source folder and opens it as a new last tab; the new
		 * index is the old tab count, which is also the next free editor slot. If the file already
		 * exists nothing is opened, and no unsaved-changes prompt is shown since no tab is
		 * replaced.
		 */
		private void go()
		{
		String temp=(String)JOptionPane.showInputDialog(BraleRix_2.this,"Enter the Class Name:","New Class",JOptionPane.QUESTION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/qust.png")),null,null);
		if(temp!=null&&!temp.isEmpty())
		{
		temp=temp.concat(".java");
		try
		 {
			 int cnt=tabpane.getTabCount();
			 if(new File(fpath.getPath()+"/"+temp).createNewFile())
			 {
			 tabpane.setVisible(false);
		    jfile.createditor(cnt,temp);
			 tabpane.setSelectedIndex(cnt);
			 editor[cnt].requestFocus(true);
			 tabpane.setVisible(true);
			 }
		 }
		 catch(IOException e)
		 {
		 }
	 }
	 }
	}
	
	private class ProjectSettingsListener implements ActionListener
	{
		 public void actionPerformed(ActionEvent ae)
		 {
		  // Opens the settings dialog for the current project's .Jwc file with the jar and class
		  // path values now loaded.
		  new ProjectSettings(bralerix,BraleRix_2.this,prjpath.getPath()+"/"+prjname+".Jwc",jarfile,classpath);
		 }
	}

	/**
	 * Turns menu labels into the two-letter modes of compiler.bat: bf builds the file, bp the
	 * project, rf runs the file, rp the project and cj creates the jar. A label that matches none
	 * is ignored.
	 */
	private class compiler implements ActionListener 
	{
		 private  String temp;
       /**
        * Set on each launch and read by the CMDInput and CMDError threads.
        */
       private  BufferedReader cmdIn;
		 private  BufferedReader cmdError;

		 public void actionPerformed(ActionEvent ae)
		 {
		  temp=ae.getActionCommand();
	     if(temp.equals("Build File   Alt+F9"))
		   runInternaly("bf");
	     else if(temp.equals("Build Project   F7"))
        runInternaly("bp");
	     else if(temp.equals("Execute File   Ctrl+F9"))
	   	runInternaly("rf");
	     else if(temp.equals("Execute Project     F5"))
		   runInternaly("rp");
		  else if(temp.equals("Creat Jar   F9"))
		   runInternaly("cj");
		 }

		 
		// Runs compiler.bat in a new console; "/b" commands have their output shown in the build pane
		private void runInternaly(String opt)
		{
			// Nothing is launched if the user cancels the unsaved-changes prompt.
			if(jfile.isSaved())
			{
			 try
			  {
			   String command=null;
				if(!(outputpane.isVisible()))
          	outputpane.setVisible(true);
				if(opt.equalsIgnoreCase("bf"))
			   {
				  // The arguments to compiler.bat are mode, JDK folder, drive (the first two
				  // characters of the folder, such as C:), working folder and file name, each
				  // quoted where it may contain spaces.
				  command="/b compiler.bat bf  \""+new File(setpath).getPath()+"\" "+fpath.getPath().substring(0,2)+" \""+fpath.getPath()+"\" \""+fnam+"\"";
				  
			   }
				else if(opt.equalsIgnoreCase("bp"))
				{
				 command="/b compiler.bat bp \""+new File(setpath).getPath()+"\" "+prjpath.getAbsolutePath().substring(0,2)+" \""+prjpath.getAbsolutePath()+"\"";
				}
			  else if(opt.equalsIgnoreCase("rf"))
			   {
				  // For a run the .java extension turns into the closing quote: fnam Hello.java
				  // gives the final argument "Hello".
				  command="/w compiler.bat rf \""+new File(setpath).getPath()+"\" "+fpath.getPath().substring(0,2)+" \""+fpath.getPath()+"\" \""+fnam.replace(".java","\"");
			   }
			  else if(opt.equalsIgnoreCase("rp"))
			  {
			   // The class path goes right before the project name inside one quoted argument, so
			   // classpath lib\x.jar; with project Demo gives "lib\x.jar;Demo".
			   command="/w compiler.bat rp \""+new File(setpath).getPath()+"\" "+prjpath.getPath().substring(0,2)+" \""+prjpath.getPath()+"/classes\" \""+withoutQuotes(classpath)+prjname+"\"";
			  }
			  else if(opt.equalsIgnoreCase("cj"))
			  {
              // Jar creation is allowed only in project mode; outside it command stays null and
              // nothing runs.
              if(menu.crtjar.isEnabled())
				  command="/b compiler.bat cj \""+new File(setpath).getPath()+"\" "+prjpath.getPath().substring(0,2)+" \""+prjpath.getPath()+"/classes\" \""+prjname+"\" \""+withoutQuotes(jarfile)+"\"";
           }
			  if(command==null)
			   return;
			   // start /b runs the batch without a new window so its output can be read back here;
			   // /w lets it open its own window and waits for it to end.
			   p=r.exec("cmd /c start "+command);
				if(command.startsWith("/b"))
				{
				 // Both streams are drained on their own threads before waitFor, so a full pipe
				 // cannot stall the batch while this thread waits.
				 cmdIn=new BufferedReader(new InputStreamReader(p.getInputStream()));
				 cmdError=new BufferedReader(new InputStreamReader(p.getErrorStream()));
				 new Thread(new CMDError()).start();
		       new Thread(new CMDInput()).start();
				}
			  // waitFor blocks the calling thread, usually the Swing event thread, until cmd
			  // exits.
			  p.waitFor();
			 }
			 catch(InterruptedException e)
			 {
		   	 e.printStackTrace();
		   	 JOptionPane.showMessageDialog(BraleRix_2.this,"Connot build the file","Compiler",JOptionPane.ERROR_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/err.png")));
			 }
			 catch(IOException e)
			 {
			 }
			}
		}

		// Windows paths never contain '"', so dropping it keeps each argument inside its quotes
		private String withoutQuotes(String arg)
		{
			// null yields an empty string, so a project without settings adds nothing to the
			// command.
			return arg==null?"":arg.replace("\"","");
		}

		/**
		 * Copies the process's standard output into the build pane line by line, then moves the
		 * caret to the end of the last line so the pane scrolls there. This and CMDError each
		 * clear the pane first and run at the same time, so their lines interleave in arrival
		 * order.
		 */
		private class CMDInput implements Runnable
		{
       		 public void run() 
			 {
			  String temp;
			  try 
			  {
			   OutPutField.setText("");
			   while((temp=cmdIn.readLine()) != null) 
			    OutPutField.append(temp+"\n");
			   OutPutField.setCaretPosition(OutPutField.getLineEndOffset(OutPutField.getLineCount()-1));
			  }
			  catch(Exception e1) 
			  {       
				 // Any read or text error ends the whole application with status -1.
				 e1.printStackTrace();
				 System.exit(-1);
			  }  
			 }
    	   }

		 /**
		  * Works like CMDInput on the standard error stream, so messages printed there also reach
		  * the build pane.
		  */
		 private class CMDError implements Runnable 
		 {
                public void run() 
				{
		         String temp;
		         try 
				 {
			       OutPutField.setText("");
			       while((temp=cmdError.readLine()) != null) 
                   OutPutField.append(temp+"\n");
			       OutPutField.setCaretPosition(OutPutField.getLineEndOffset(OutPutField.getLineCount()-1));
			      }
			      catch(Exception e2) 
				  {
				   e2.printStackTrace();
				   System.exit(-1);
		         }
		       }
	      }
	}

	private class runListener implements ActionListener
	{
	 	 /**
	 	  * Toolbar Run button: runs the project in project mode, otherwise the single file; with
	 	  * nothing open both items are disabled and it does nothing.
	 	  */
	 	 public void actionPerformed(ActionEvent ae)
		 {
			if(menu.runprj.isEnabled())
			{
		    comp.runInternaly("rp");
			}
			else if(menu.runfile.isEnabled())
			{
		    comp.runInternaly("rf");
			}
		 }
	}
	
	private class bldListener implements ActionListener
	{
       /**
        * Toolbar Build button: builds the single file in file mode, otherwise the project; with
        * nothing open it does nothing.
        */
       public void actionPerformed(ActionEvent ae)
		 {
			if(menu.bldfile.isEnabled())
			{
		    comp.runInternaly("bf");
			}
			else if(menu.bldprj.isEnabled())
			{
		    comp.runInternaly("bp");
			}
		 }
	}
	
	private class exitListener implements ActionListener
	{
	 	 public void actionPerformed(ActionEvent ae)
		 {
			go();
		 }
		 
		 /**
		  * Exits only once isSaved returns true; settings are written first, and the finally block
		  * ends the program even if writing JPATH.inf fails.
		  */
		 private void go()
		 {
			if(jfile.isSaved())
			{
				try
			  {
			  setBraleRixData();
			  
			  }
	        catch(IOException ioe)
			  {
			    ioe.printStackTrace();
			  }
			  finally
			  {
			   System.exit(0);
			  }
			 }
		 }
	}
	
	private class helpListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent ae)
	  {
	    JOptionPane.showMessageDialog(BraleRix_2.this,"Creat a folder with all your files.\n"+"Upload it to the JPackager.\n"+"Upload the licence file if any.\n"+"Then Build the Installer.","Installer",JOptionPane.INFORMATION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/info.png")));
	  }
	}
	
	private class packerListener implements ActionListener
	{
      public void actionPerformed(ActionEvent ae)
		{
			// The packager receives the JDK folder found by pathmaker.
			new JPackager(BraleRix_2.this,setpath); 
		}
	}
	
	private class resetListener implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
		{
      // Deleting JPATH.inf sends pathmaker straight to the JDK prompt; the view settings survive
      // because setBraleRixData writes the current fields back with the new path.
      new File("JPATH.inf").delete();
	   pathmaker();
		}
	}
	
	/**
	 * Shortcut table shared by the frame, toolbars, output area and editors, acting on key presses
	 * only. Build, run and jar keys also check the matching menu item, so each works only in the
	 * mode where that item is enabled.
	 */
	private class panelListener implements KeyListener
	{
		public void keyPressed(KeyEvent ke)
		{
			go(ke);
		}
		
		public void keyReleased(KeyEvent ke)
		{
		}
		
		public void keyTyped(KeyEvent ke)
		{
		}

      private void go(KeyEvent ke)
		{
			// F6 opens the packager whatever is open.
			if(ke.isActionKey()&&(ke.getKeyCode()==KeyEvent.VK_F6))
			{
				new JPackager(BraleRix_2.this,setpath);
			}
			else if(ke.isActionKey()&&(ke.getKeyCode()==KeyEvent.VK_F5)&&menu.runprj.isEnabled())
			{
				comp.runInternaly("rp");
			}
			else if(ke.isActionKey()&&(ke.getKeyCode()==KeyEvent.VK_F7)&&menu.bldprj.isEnabled())
			{
				comp.runInternaly("bp");
			}
			else if(!(ke.isAltDown()||ke.isControlDown())&&ke.isActionKey()&&(ke.getKeyCode()==KeyEvent.VK_F9)&&menu.crtjar.isEnabled())
			{
				// Plain F9 creates the jar, Ctrl+F9 runs the file and Alt+F9 builds it, so the
				// modifier checks keep the three apart.
				comp.runInternaly("cj");
			}
			else if(ke.isControlDown()&&!ke.isAltDown()&&(ke.getKeyCode()==KeyEvent.VK_N))
			{
				// Ctrl+N and Ctrl+O require Alt to be up, leaving Ctrl+Alt+N and Ctrl+Alt+O for
				// the project versions below.
				new newfileListener().go();
			}
			else if(ke.isControlDown()&&!ke.isAltDown()&&(ke.getKeyCode()==KeyEvent.VK_O))
			{
				new openListener().go();
			}
			else if(ke.isControlDown()&&!ke.isAltDown()&&(ke.getKeyCode()==KeyEvent.VK_F9)&&menu.runfile.isEnabled())
			{
				comp.runInternaly("rf");
			}
			else if(!ke.isControlDown()&&ke.isAltDown()&&(ke.getKeyCode()==KeyEvent.VK_F9)&&menu.bldfile.isEnabled())
			{
				comp.runInternaly("bf");
			}
			else if(ke.isControlDown()&&ke.isAltDown()&&ke.getKeyCode()==KeyEvent.VK_N)
			{
				new newprjListener().go();
			}
			else if(ke.isControlDown()&&ke.isAltDown()&&ke.getKeyCode()==KeyEvent.VK_O)
			{
				new openprjListener().go();
			}
			else if(ke.isControlDown()&&ke.isAltDown()&&ke.getKeyCode()==KeyEvent.VK_C&&menu.newclass.isEnabled())
			{
				new newclassListener().go();
			}
		}
	}
	
	/**
	 * Per-editor key handling: shortcuts first, then the "*" unsaved mark for edits that the text
	 * area performs itself through its key bindings; the document listener only feeds the undo
	 * manager, so marking happens here.
	 */
	private class editorListener implements KeyListener
	{
	 public void keyPressed(KeyEvent ke)
	 {
			new panelListener().go(ke);
		 if(ke.isControlDown()&&!ke.isAltDown()&&!ke.isShiftDown())
		 {
			String temp;
		  switch(ke.getKeyCode())
		  {
	     case(KeyEvent.VK_X):
	     // The text area performs the cut or copy itself; only Ctrl+X with a selection marks the
	     // tab as changed.
	     case(KeyEvent.VK_C): if(editor[tabpane.getSelectedIndex()].getSelectedText()!=null)
		                {
								      temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
								      if(!(temp.endsWith("*")))
								      if(ke.getKeyCode()==KeyEvent.VK_X)
                              tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
												  return;
			                   }
	                              return;
      case(KeyEvent.VK_F): new findListener().go();return;
	   case(KeyEvent.VK_S): new savefileListener().go(tabpane.getSelectedIndex());return;
	   // Ctrl+W selects the next tab, wrapping from the last back to the first.
	   case(KeyEvent.VK_W): int fx=tabpane.getSelectedIndex();
										             if(fx<tabpane.getTabCount()-1)
														 tabpane.setSelectedIndex(fx+1);
									              else
														 tabpane.setSelectedIndex(0);
														 return;  
	   case(KeyEvent.VK_G): new go2Listener().go();return;	
	   case(KeyEvent.VK_V): temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
	                       if(!(temp.endsWith("*")))
	                       tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
									return;
	   // Ctrl+Y and Ctrl+Z use the one UndoManager shared by all editors and mark the current tab
	   // changed.
	   case(KeyEvent.VK_Y): undo.redo();
	                       temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
			                 if(!(temp.endsWith("*")))
			                 tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
									return;		
      case(KeyEvent.VK_Z): undo.undo();
		                    temp=tabpane.getTitleAt(tabpane.getSelectedIndex());			                    
								  if(!(temp.endsWith("*")))
								  tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
									return;
	   default: return;
		  }
       } 
		 else if(ke.isShiftDown()&&ke.getKeyCode()==KeyEvent.VK_INSERT)
       {
	    // Shift+Insert pastes, so the tab is marked changed.
	    String temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
		 if((!(temp.endsWith("*"))))
		 tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
       }
	   }
	
		 /**
		  * Updates the status line with 1-based line and column: in text "ab\ncdef" with the caret
		  * at offset 5, the line is 1+1=2 and the column 5-3+1=3. Errors while the caret moves are
		  * ignored.
		  */
		 public void keyReleased(KeyEvent ke)
		 {
			 try
			 { 
		     int no=editor[tabpane.getSelectedIndex()].getLineOfOffset(editor[tabpane.getSelectedIndex()].getCaretPosition())+1;
		     int col=editor[tabpane.getSelectedIndex()].getCaretPosition()-editor[tabpane.getSelectedIndex()].getLineStartOffset(no-1)+1;
			  line.setText("  Ln:"+no+"   Char:"+col);
			 }
			 catch(Exception e)
			 {
			 }
		 }

		 // Auto-indents a new line like the previous one, adding a tab after ')' or '{'
		 public void keyTyped(KeyEvent ke)
		 {
			// The break has already been inserted by the text area's Enter binding, so caret-1 is
			// the newline and its line is the one just finished.
			if(ke.getKeyChar()=='\n')
			 {
		    try 
			 {
				int i=0;
		      int start = editor[tabpane.getSelectedIndex()].getLineStartOffset(editor[tabpane.getSelectedIndex()].getLineOfOffset
			   (editor[tabpane.getSelectedIndex()].getCaretPosition()- 1));
		      int end= editor[tabpane.getSelectedIndex()].getLineEndOffset(editor[tabpane.getSelectedIndex()].getLineOfOffset
			   (editor[tabpane.getSelectedIndex()].getCaretPosition()- 1));
		      // Taking end-start-1 characters leaves out the line's own newline.
		      String temp=editor[tabpane.getSelectedIndex()].getText(start,end-start-1);
				// Leading tabs and spaces are copied one at a time in order; on an empty previous
				// line charAt throws, the catch ends the step and no indent is added.
				while(temp.charAt(i)=='\t'||temp.charAt(i)==' ')
				{
		      editor[tabpane.getSelectedIndex()].insert(Character.toString(temp.charAt(i++)),editor[tabpane.getSelectedIndex()].getCaretPosition());
		    }
				// Example: a previous line "\tif(x)" starts the new line with two tabs.
				if(temp.charAt(temp.length()-1)==')'||temp.charAt(temp.length()-1)=='{')
				editor[tabpane.getSelectedIndex()].insert("\t",editor[tabpane.getSelectedIndex()].getCaretPosition());
		  }
		  catch(Exception e)
		  {
		  }
       }
	     // Any character typed without Ctrl or Alt, Enter included, marks the tab changed.
	     if(!(ke.isControlDown()||ke.isAltDown()))
		  {
			 String temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
			 if((!(temp.endsWith("*"))))
		    tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
		  }
	   }
		
	}

	private class Loadfile
	{
		/**
		 * Reloads tab j from fpath/<filename>, stripping a "*" from the name, and records the
		 * file's timestamp for the watcher before reading it. Each line is appended with "\n",
		 * then the shared undo history is cleared so the load itself cannot be undone; this also
		 * drops the history of every other tab.
		 */
		private Loadfile(String filename,int j)
		{
		 // Pauses the watcher while the tab's text is replaced.
		 check=false;
		 try
		 {
			editor[j].setText("");
			if(filename.endsWith("*"))
			filename=filename.substring(0,filename.length()-1);
			File file=new File(fpath.getAbsolutePath()+"/"+filename);
			lastmod[j]=file.lastModified();
			in=new BufferedReader(new FileReader(file));
			String temp;
			while((temp=in.readLine())!=null)
			editor[j].append(temp+"\n");
			in.close();
			undo.discardAllEdits();
			line.setText("  Ln:1   Char:1");
			// Each load adds another drop handler to the area.
			FileDrag(editor[j]);
		}
		catch(IOException e)
		{
		}
		check=true;
	}	
	   
		/**
		 * Dropping files on the editor opens the first through SetFile, so it goes through the
		 * same extension check and unsaved-changes prompt; other dropped files are ignored.
		 */
		private void FileDrag(JTextArea JTA)
		{
                 new FileDrop(null,JTA,new FileDrop.Listener() 
				 { 
					 public void filesDropped(File[] files)
					{
                        try
						{
                         SetFile(files[0].getCanonicalPath());
						}
						catch(Exception e)
						{
						}
					}
                });
		}
	}
	
	private class udoListener implements ActionListener
	{
		 public void actionPerformed(ActionEvent ae)
		 {
			 // The canUndo guard makes the button do nothing when no edit is recorded; unlike the
			 // Ctrl+Z key path it does not mark the tab changed.
			 if(undo.canUndo())
			 {
			 undo.undo();
		    }
		 }
	}
	
	private class redoListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent ae)
		{
			if(undo.canRedo())
			{
				undo.redo();
			} 
      }
	}
	
	private class cutListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent ae)
		{
			// Acts on the selected tab's editor and marks it changed only when there was a
			// selection to cut.
			if(editor[tabpane.getSelectedIndex()].getSelectedText()!=null)
			{
		    editor[tabpane.getSelectedIndex()].cut();
        String temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
	     if((!(temp.endsWith("*"))))
	     tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
			}
      }
	}
	
	private class copyListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent ae)
		{
	  if(editor[tabpane.getSelectedIndex()].getSelectedText()!=null)
			{
		   editor[tabpane.getSelectedIndex()].copy();
			}
		}
	}
	
	private class pasteListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent ae)
		{
       // The tab is marked changed even when the clipboard holds nothing to paste.
       editor[tabpane.getSelectedIndex()].paste();
       String temp=tabpane.getTitleAt(tabpane.getSelectedIndex());
	    if((!(temp.endsWith("*"))))
	    tabpane.setTitleAt(tabpane.getSelectedIndex(),temp+"*");
		}
	}
	
	private class selectallListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent ae)
		{
       editor[tabpane.getSelectedIndex()].selectAll(); 
		}
	}
	
	private class go2Listener implements ActionListener
	{
	 	 public void actionPerformed(ActionEvent ae)
		 {
			go();
		 }
		 
		 /**
		  * Works only while a file or project is open. Entering 5 moves the caret to the start of
		  * line index 4; cancel, non-numbers and lines past the end throw and are ignored, and
		  * zero or negative numbers do nothing.
		  */
		 private void go()
		 {
			try
			 {
      		    if(menu.runprj.isEnabled()||menu.runfile.isEnabled())
      		  {
					 int no=Integer.parseInt((String)JOptionPane.showInputDialog(tabpane,"Enter the line number:","Goto Line",JOptionPane.QUESTION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/qust.png")),null,null));
					 if(no>0)
  		     editor[tabpane.getSelectedIndex()].setCaretPosition(editor[tabpane.getSelectedIndex()].getLineStartOffset(no-1));
				  }			 
		   }
         catch(Exception e)
			{
			}
		}
	}
	
	private class findListener implements ActionListener
	{
	  public void actionPerformed(ActionEvent ae)
		{
			go();
		}
		 
		 /**
		  * Scans the selected editor line by line, selecting each match and asking whether to go
		  * on; i is the line index used to map matches back to document offsets.
		  */
		 private void go()
		 {
			 if(menu.runprj.isEnabled()||menu.runfile.isEnabled())
			 {
			 try
			 {
             int index=tabpane.getSelectedIndex();
				 editor[index].requestFocus(true);
					String temp1;
					int i=0;
					int answer=JOptionPane.YES_OPTION;
					int ind;
					String temp=(String)JOptionPane.showInputDialog(tabpane,"Find what:","Find",JOptionPane.QUESTION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/qust.png")),null,null);
					if(!(temp.equals(null))&&!(temp.equals("")))
					{
					in=new BufferedReader(new StringReader(editor[index].getText()));
					while((temp1=in.readLine())!=null)
					{
						ind=0;
						while(answer==JOptionPane.YES_OPTION)
						{
							// temp1 is cut after each match, so ind adds back the characters
							// removed: searching "ab" in "abab" selects 0 to 2, then temp1 is
							// "bab" with ind 1, and the next indexOf of 1 makes ind 2, selecting 2
							// to 4.
							ind=temp1.indexOf(temp)+ind;
							if(temp1.indexOf(temp)==-1)
							break;
							int p=editor[index].getLineStartOffset(i);
							editor[index].select(p+ind,p+ind+temp.length());
							answer=JOptionPane.showConfirmDialog(tabpane,"Find next ?","Find",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/qust.png")));
							temp1=temp1.substring(temp1.indexOf(temp)+1);
							ind++;
						}
						if(answer!=JOptionPane.YES_OPTION)
						break;
						i++;
					}
					in.close();
					}
					// The end message appears only when the user never answered No, that is when
					// the scan ran out of matches.
					if(answer==JOptionPane.YES_OPTION)
               JOptionPane.showMessageDialog(tabpane,"No more matches","Find",JOptionPane.WARNING_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/warn.png")));
		 	}
			catch(Exception e)
			{}
		  }
		}
	}
	
	
	
	private class Jfile
	{
	  /**
	   * Adds tab j with a new monospaced editor and loads the file into it; j must be the next tab
	   * index, since the arrays grow only when j equals their length, by 30 slots, so slot 30
	   * makes them 60 long. The tab is added before the file is loaded.
	   */
	  private void createditor(int j,String name)
	  {
	     if(j==editor.length)
	     {
	     editor=Arrays.copyOf(editor,j+30);
	     text=Arrays.copyOf(text,j+30);
	     lastmod=Arrays.copyOf(lastmod,j+30);
	     }
	     editor[j]=new JTextArea();
        text[j]=new JScrollPane(editor[j]);
	     text[j].setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	     text[j].setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        editor[j].setFont(new Font("Monospaced",Font.PLAIN,14));
		  editor[j].addKeyListener(new editorListener());
		  // Every editor feeds the one shared UndoManager, so undo steps back through the edits of
		  // all tabs in the order they were made.
		  editor[j].getDocument().addUndoableEditListener(new UndoableEditListener(){public void undoableEditHappened(UndoableEditEvent e){ undo.addEdit(e.getEdit());}});
        editor[j].setSelectedTextColor(Color.RED);
        editor[j].addMouseListener(new MouseAdapter()
        {
			 public void mousePressed(MouseEvent e)
			 {
			   // A right click rebuilds the popup each time before showing it at the click point.
			   if(e.getButton()==MouseEvent.BUTTON3)
				{
			    PopupMenuCreater();
			    pum.show(e.getComponent(),e.getX(),e.getY());
			   }
		    }
		  });
        editor[j].setForeground(Color.BLUE);
		  editor[j].setTabSize(5);
	     tabpane.addTab(name,text[j]);
			new Loadfile(name,j);
	      editor[j].setCaretPosition(0);
	   }
		
		/**
		 * true selects project mode, false single-file mode: file build, run and Save As are
		 * enabled only for false; project build, run, jar, new class and settings only for true;
		 * edit items, OptionPane and Save are enabled in both.
		 */
		private void menuVisiblity(boolean choi)
		{
		 menu.bldfile.setEnabled(!choi);
		 menu.bldprj.setEnabled(choi);
		 menu.runfile.setEnabled(!choi);
		 menu.runprj.setEnabled(choi);
		 menu.crtjar.setEnabled(choi);
		 menu.newclass.setEnabled(choi);
		 menu.prjset.setEnabled(choi);
       menu.JOP.setEnabled(true);
	   menu.cut.setEnabled(true);
	   menu.paste.setEnabled(true);
	   menu.copy.setEnabled(true);
	   menu.udo.setEnabled(true);
	   menu.go2.setEnabled(true);
	   menu.find.setEnabled(true);
	   menu.savefile.setEnabled(true);
	   menu.saveasfile.setEnabled(!choi);
	   menu.selectall.setEnabled(true);
		}
		
		// Asks to save modified tabs; returns false when the user cancels
		private boolean isSaved()
		{
			// A hidden tab pane means nothing is open, so there is nothing to ask about.
			boolean ret=true;
			if(!(tabpane.isVisible()))
		   ret=true;
				else
				{
		Object options[]={"Yes","Yes To All","No","Cancel"};
		for(int cnt=0;cnt<tabpane.getTabCount();cnt++)
		{
		String temp=tabpane.getTitleAt(cnt);
		 if(temp.endsWith("*"))
		 {
		   String msg=fpath+"/"+temp.substring(0,temp.length()-1)+"\n\nThis file is not saved\n\n"+"Do you want to save.\n\n\n";
			 // The options are 0 Yes, 1 Yes To All, 2 No and 3 Cancel, with Yes To All
			 // preselected; closing the dialog returns -1 and counts as Cancel.
			 int choice=JOptionPane.showOptionDialog(BraleRix_2.this,msg,"Portable Java Editor [File Not Saved]",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,new ImageIcon(cl.getResource("pic/BraleRix/warn.png")),options,options[1]); 
		 if(choice==0)
		 {
		 new savefileListener().go(cnt);
		 ret=true;
       }
		 else if(choice==1)
		 {
		  // Yes To All writes this and every later tab, changed or not, and leaves cnt at the tab
		  // count so the loop ends.
		  while(cnt<tabpane.getTabCount())
		  new savefileListener().go(cnt++);
		  ret=true;
		 }
		 else if(choice==2)
		 {
		 ret=true;
		 }
		 else
		 {
			 // Cancel stops at once; tabs already saved during this pass stay saved.
			 return false;
		 }
      }
    }
		   
	  }
	 return ret;
	 }
	}
}
