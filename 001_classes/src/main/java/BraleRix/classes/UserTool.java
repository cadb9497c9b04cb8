/*
 * Builds a toolbar of fourteen user-defined launch buttons plus a Customize button, backed by the
 * settings file usertool.inf in the working directory. The constructor reads that file into the
 * parallel names and path arrays, creating a default file first if none exists, and only then
 * builds the buttons, whose tooltips come from names. A button click writes and starts a batch
 * file that runs the stored program. The Customize dialog edits the arrays in memory and writes
 * them back when it closes. The field current is the shared counter of every loop and the clicked
 * button's index.
 */
package BraleRix.classes;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class UserTool {
	private JFrame frame;
	private JToolBar tool;
	private JButton editbutton;
	private JButton buttons[];
	private KeyListener panelListener;
	private Runtime runtime;
	private File path[];
	private String names[];
	private File file;
	private BufferedWriter out;
	private BufferedReader in;
	private int current;
	private ClassLoader classLoader = getClass().getClassLoader();
public UserTool(JFrame parent,KeyListener panelListener){
	runtime=Runtime.getRuntime();
	frame=parent;
	this.panelListener=panelListener;
	tool=new JToolBar();
	file=new File("usertool.inf");
	// Both arrays hold fourteen entries, one per button; index i of names and path belongs to the
	// same button.
	path=new File[14];
	names=new String[14];
		readfile();
		go();
	}

private void go(){
	ImageIcon icon=new ImageIcon(classLoader.getResource("pic/BraleRix/tool.gif"));
	buttons=new JButton[14];
	editbutton=new JButton("Customize");
	current=0;
	while(current<14){
		// The mouse handlers capture this copy because current keeps changing after the loop; the
		// click handler instead reads its index back from the action command set below.
		final int buttonIndex=current;
		buttons[current]=new JButton(icon);
		buttons[current].setToolTipText(names[current]);
		buttons[current].setActionCommand(""+current);
		buttons[current].setFocusable(true);
		buttons[current].addKeyListener(panelListener);
		buttons[current].addActionListener(new ActionListener(){
			// Starts the tool through a temporary batch file; %pdrive% stands for the program's own drive
			public void actionPerformed(ActionEvent ae){
				try{
					current=Integer.parseInt(ae.getActionCommand());
					out=new BufferedWriter(new FileWriter(new File("BraleRix.bat")));
					// The first batch line stores the working directory's drive, e.g. a working
					// directory C:\app gives set pdrive=C:, so paths saved with the %pdrive%
					// prefix point at whatever drive the program runs from.
					out.write("set pdrive="+new File(".").getAbsolutePath().substring(0,2));
					out.newLine();
					// The second line switches drive, either to the stored %pdrive% or to the
					// path's first two characters, e.g. D: for D:\tools\x.exe; the batch then
					// changes to the parent folder and runs the file by name.
					if(path[current].getPath().startsWith("%pdrive%")){
						out.write("%pdrive%");
					}else{
					// An empty path throws here, and the catch closes the batch file and drops the
					// click without launching anything.
					out.write(path[current].getPath().substring(0,2));}
					out.newLine();
					out.write("cd \""+path[current].getParent()+"/\"");
					out.newLine();
					out.write("\""+path[current].getName()+"\"");
					out.newLine();
					out.write("exit");
					out.close();
					// The batch file is removed when the JVM exits, not after launch; each click
					// overwrites it.
					new File("BraleRix.bat").deleteOnExit();
					runtime.exec("cmd /c start /b BraleRix.bat");
				}catch(Exception e){try{out.close();}catch(Exception e2){}}
		}});
		buttons[current].addMouseListener(new MouseAdapter(){
			public void mouseEntered(MouseEvent me){
				// Hover shows at most twelve characters: a 20-character name shows its first 12,
				// and a name of 12 or fewer shows whole.
				if(names[buttonIndex].length()>11){
					buttons[buttonIndex].setText(names[buttonIndex].substring(0,12));
				}else{
					buttons[buttonIndex].setText(names[buttonIndex]);
				}
			}
			public void mouseExited(MouseEvent me){
				buttons[buttonIndex].setText("");
		}});
		tool.add(buttons[current]);
		current++;
	}
	tool.addSeparator();
	editbutton.setToolTipText("Custamize");
	editbutton.setFocusable(true);
	editbutton.addKeyListener(panelListener);
	editbutton.addActionListener(new edittool());
	tool.add(editbutton);
	frame.getContentPane().add("North",tool);
}
public void setVisible(boolean visible){
	tool.setVisible(visible);
}
public void setFloatable(boolean floatable){
	tool.setFloatable(floatable);
}
/**
 * Writes defaults only when no file exists: a [Name] section with User Tool 1 to User Tool 14, a
 * blank line, then a [Path] section of fourteen empty path= lines; write errors are ignored.
 */
private void makefile(){
	if(!file.isFile()){
		try{
			out=new BufferedWriter(new FileWriter(file));
			out.write("[Name]");
			out.newLine();
			current=1;
			while(current<15){
				out.write("name=User Tool "+current);
				out.newLine();
				current++;
			}
			out.newLine();
			out.write("[Path]");
			current=1;
			while(current<15){
				out.newLine();
				out.write("path=");
				current++;
			}
			out.close();
		}catch(Exception e){}
}}
/**
 * Each bracketed header resets the index to 0, so name lines fill names from 0 and, after [Path],
 * path lines fill path from 0. Lines matching neither prefix, such as the blank separator, are
 * skipped, and a read error keeps whatever was filled so far.
 */
private void readfile(){
	if(!file.isFile()){
	    makefile();
	}
	String temp;
	current=0;
	try{
	   	in=new BufferedReader(new FileReader(file));
	   	while((temp=in.readLine())!=null){
	   		if(temp.startsWith("[")&&temp.endsWith("]")){current=0;continue;}
	   		if(temp.startsWith("name=")){names[current++]=temp.substring(5);continue;}
	            	if(temp.startsWith("path=")){path[current++]=new File(temp.substring(5));}
	        }
	   	in.close();
	}catch(Exception e){}
 }
/**
 * Rewrites the whole file from the arrays in the layout makefile writes and readfile parses; it
 * runs when the Customize dialog closes.
 */
private void writefile(){
	try{
		out=new BufferedWriter(new FileWriter(file));
		out.write("[Name]");
		out.newLine();
		current=0;
		while(current<14){
			out.write("name="+names[current]);
			out.newLine();
			current++;
		}
		out.newLine();
		out.write("[Path]");
		current=0;
		while(current<14){
			out.newLine();
			out.write("path="+path[current].getPath());
			current++;
	}
		out.close();
}catch(Exception e){}
}
/**
 * Handles the Customize button: it disables the main frame and shows one reused dialog for editing
 * a list entry's name and path.
 */
private class edittool implements ActionListener,ListSelectionListener{
	JList list;
	JTextField namefield;
	JTextField pathfield;
	JScrollPane scroller;
	JButton removeButton;
	JButton browseButton;
	JButton saveButton;
	JDialog dialog;
	JFileChooser chooser;
	boolean listenersAdded;
	private edittool(){
		dialog=new JDialog(frame,"User Tool");
		list=new JList(names);
		scroller=new JScrollPane(list);
		namefield=new JTextField();
		pathfield=new JTextField();
		removeButton=new JButton("Remove");
		browseButton=new JButton("Browse");
		saveButton=new JButton("Save");
		chooser=new JFileChooser();
	}
	public void actionPerformed(ActionEvent ae){
		frame.setEnabled(false);
		edit();
	}
	private void edit(){
		Dimension screen=Toolkit.getDefaultToolkit().getScreenSize();
		JLabel namelabl=new JLabel("Name");
		JLabel pathlabl=new JLabel("File");
		dialog.setIconImage(new ImageIcon(classLoader.getResource("pic/EG_Icon/EG_Icon.jpg")).getImage());
		// Closing runs the window listener below instead, which saves the file, re-enables the
		// frame and hides the dialog for reuse.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		if(!listenersAdded)
		dialog.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				writefile();
				frame.setEnabled(true);
				dialog.setVisible(false);
		}});
		dialog.setLayout(null);
		dialog.setResizable(false);
		// Centers the 380 by 190 dialog: on a 1920 by 1080 screen it lands at 775, 440.
		dialog.setBounds(screen.width/2-185,screen.height/2-100,380,190);
		scroller.setBounds(15,15,120,130);
		if(!listenersAdded)
		list.addListSelectionListener(this);
		// Every opening starts at the first entry and shows its name and stored path.
		list.setSelectedIndex(0);
		pathfield.setText(path[0].getPath());
		namefield.setText(names[0]);
		// The path can only be set through Browse, not typed.
		pathfield.setEditable(false);
		namelabl.setBounds(145,20,40,20);
		pathlabl.setBounds(145,70,30,20);
		namefield.setBounds(185,20,160,20);
		pathfield.setBounds(175,70,100,20);
		removeButton.setBounds(160,120,80,20);
		browseButton.setBounds(285,70,80,20);
		saveButton.setBounds(270,120,80,20);
		// The dialog is reopened on every click, so it, the list and the buttons get their listeners
		// only once
		if(!listenersAdded){
		browseButton.addActionListener(new action());
		saveButton.addActionListener(new action());
		removeButton.addActionListener(new action());
		listenersAdded=true;
		}
		dialog.add(namelabl);
		dialog.add(pathlabl);
		dialog.add(scroller);
		dialog.add(namefield);
		dialog.add(pathfield);
		dialog.add(removeButton);
		dialog.add(browseButton);
		dialog.add(saveButton);
		dialog.setVisible(true);
}
public void valueChanged(ListSelectionEvent e){
		 // A ctrl-click on the selected entry would leave none selected; it stays selected.
		 if(list.isSelectionEmpty())list.setSelectedIndex(e.getFirstIndex());
		 if(!e.getValueIsAdjusting()){
			// The fields follow the selection only once it settles.
			namefield.setText(names[list.getSelectedIndex()]);
			pathfield.setText(path[list.getSelectedIndex()].getPath());
	}}
	/**
	 * Browse, Save and Remove share this handler and are told apart by event source; Save and
	 * Remove change only the arrays and tooltip, and the file is written when the dialog closes.
	 */
	private class action implements ActionListener{
		public void actionPerformed(ActionEvent ae){
			if(ae.getSource()==browseButton){
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				if(chooser.showDialog(dialog,"Select")==JFileChooser.APPROVE_OPTION){
					String inpath=chooser.getSelectedFile().getAbsolutePath();
					// A file on the working directory's drive is stored without its drive, e.g.
					// C:\apps\x.exe becomes %pdrive%\apps\x.exe, which the batch file expands
					// again at launch.
					if(inpath.startsWith(new File(".").getAbsolutePath().substring(0,2))){
						pathfield.setText("%pdrive%"+inpath.substring(2,inpath.length()));
					}else{
					pathfield.setText(inpath);}
					// The file name is offered as the tool name but is kept only after Save.
					namefield.setText(chooser.getSelectedFile().getName());
				}
			}else if(ae.getSource()==saveButton){
				int index=list.getSelectedIndex();
				buttons[index].setToolTipText(namefield.getText());
				names[index]=namefield.getText();
				path[index]=new File(pathfield.getText());
			}else if(ae.getSource()==removeButton){
				int index=list.getSelectedIndex();
				// Restores the default makefile writes, numbered from 1, so index 0 becomes User
				// Tool 1.
				names[index]="User Tool "+(index+1);
				path[index]=new File("");
				pathfield.setText("");
				namefield.setText("User Tool "+(index+1));
				buttons[index].setToolTipText(namefield.getText());
}}}}}
