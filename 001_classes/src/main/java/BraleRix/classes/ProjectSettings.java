/*
 * Edits a project's build settings: its main class, the entries that go into the jar, and a
 * package prefix. The constructor reads the src and classes folders beside the .Jwc file, and go
 * shows the dialog with the current choices. The two checkboxes switch the jar list between class
 * files only and every entry, and Select replaces it with chosen files. Browse sets the package
 * prefix from a folder under classes. Finish writes a manifest and the .Jwc file, then passes the
 * result to setProject.
 */
package BraleRix.classes;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class ProjectSettings implements ActionListener,ItemListener{
    private BraleRix_2 bralerix;
    private JFrame frame;
    private JDialog jd;
    /**
     * The project folder, taken as the parent of the .Jwc file.
     */
    private String folder;
    /**
     * The .Jwc file name without its extension, which is also the main class name preselected in
     * the combo.
     */
    private String name;
    /**
     * Either *.class, a single dot for every entry, or a space-separated list of chosen names;
     * Finish writes it as the first line of the .Jwc file.
     */
    private String jarfile;
    private JComboBox combo;
    private JList list;
    private JButton ok;
    private JButton add;
    private JButton brs;
    private JCheckBox allclass;
    private JCheckBox allfile;
    private JFileChooser ch;
    private JTextField classfeild;
    /**
     * A package prefix ending in a dot, such as app.ui., or empty; it is put before the main class
     * name in the manifest.
     */
    private String tempclassstr;

    public ProjectSettings(BraleRix_2 jgr,JFrame jfrm,String fl,String tempjar,String classpath){
        this.bralerix=jgr;
        this.jarfile=tempjar;
        this.frame=jfrm;
        // folder is the project folder holding the .Jwc file. The src and classes folders inside it
        // are listed and sort reads their length, so both must exist.
        this.folder= new File(fl).getParent();
        this.name=new File(fl).getName().replace(".Jwc","");
        this.ch = new JFileChooser();
        jd=new JDialog(frame,"Project Settings");
        // Only names ending in .java in src are offered as main classes, sorted ignoring case.
        this.combo=new JComboBox(sort(new File(folder+"/src").list(),".java",true));
        ok=new JButton("Finish");
        add=new JButton("Select");
        classfeild=new JTextField(20);
        brs=new JButton("Browse");
        allclass=new JCheckBox("Include class files only.");
        allfile=new JCheckBox("Include all files.");
        if (this.jarfile.equalsIgnoreCase("*.class"))
            this.list=new JList(sort(new File(folder+"/classes").list(),".class",true));
        else if(this.jarfile.equalsIgnoreCase("."))
            this.list=new JList(sort(new File(folder+"/classes").list(),"",true));
        else
            this.list=new JList(this.jarfile.trim().split(" "));
        this.tempclassstr=classpath;
        go();
    }
    
    
    private void go(){
        Dimension scrn=Toolkit.getDefaultToolkit().getScreenSize();
        JScrollPane scrl=new JScrollPane(list);
        JLabel mainlab=new JLabel("Main-Class:-");
        JLabel jarlab=new JLabel("Jar Files:- ");
        JLabel classlab=new JLabel("Class Path:-");

        mainlab.setBounds(20,22,80,20);
        jarlab.setBounds(20,60,80,20);
        combo.setBounds(120,20,190,25);
        scrl.setBounds(120,55,190,150);
        allclass.setBounds(120,210,160,20);
        allfile.setBounds(120,235,150,20);
        classlab.setBounds(20,270,70,20);
        classfeild.setBounds(92,270,140,20);
        brs.setBounds(240,270,80,20);
        ok.setBounds(195,305,100,20);
        add.setBounds(35,305,100,20);
        classfeild.setEditable(false);
        classfeild.setText(this.tempclassstr);
        // If no source file has the project's name, this leaves the combo's selection unchanged.
        combo.setSelectedItem(this.name+".java");
        combo.setMaximumRowCount(6);
        // Exactly one box starts ticked: class files only for *.class, otherwise all files.
        if (this.jarfile.equalsIgnoreCase("*.class"))
            allclass.setSelected(true);
        else
            allfile.setSelected(true);

        frame.setEnabled(false);
        jd.setLayout(null);
        jd.setResizable(false);
        jd.setBounds(scrn.width/2-185,scrn.height/2-175,330,370);
        jd.setIconImage(new ImageIcon(getClass().getClassLoader().getResource("pic/EG_Icon/EG_Icon.jpg")).getImage());
        jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        jd.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e){
                frame.setEnabled(true);
                jd.dispose();
            }
        });

        jd.add(classlab);
        jd.add(classfeild);
        jd.add(brs);
        jd.add(mainlab);
        jd.add(combo);
        jd.add(jarlab);
        jd.add(scrl);
        jd.add(allclass);
        jd.add(allfile);
        jd.add(ok);
        jd.add(add);
        brs.addActionListener(this);
        ok.addActionListener(this);
        add.addActionListener(this);
        jd.setVisible(true);
        // The item listeners are added only after the initial setSelected call, so setting up the
        // dialog does not rebuild the list or change jarfile.
        allclass.addItemListener(this);
        allfile.addItemListener(this);
    }


    // Sorts names case-insensitively; with a non-empty ext keeps names that end with it (choice) or don't (!choice)
    private String[] sort(String[] data,String ext,boolean choice){
        // Sorts the given array in place. After any swap i goes back to -1 and then 0, so the scan
        // restarts from the start. Example: b, A, c swaps to A, b, c, then the full pass finds
        // nothing and the loop ends. An empty array never enters the loop.
        int i=0;
        ArrayList<String> array=new ArrayList<String>();
        while(data.length-1>i){
            // Only a strictly greater name is swapped, so names equal ignoring case keep their
            // relative order.
            if(data[i].toLowerCase().compareTo(data[i+1].toLowerCase())>0){
               String comb=data[i];
               data[i]=data[i+1];
               data[i+1]=comb;
               i=-1;
            }
            i++;
        }
        for(i=0;i<data.length;i++){
            // With an empty extension nothing is added here and choice is ignored.
            if(!ext.isEmpty()){
                if(choice){
                    if(data[i].endsWith(ext))
                        array.add(data[i]);
                }
                else if(!data[i].endsWith(ext))
                        array.add(data[i]);
            }
        }
        // Only a filtered result replaces data; otherwise the sorted input array is returned.
        if(!ext.isEmpty()){
            data=new String[array.size()];
            for(i=0;i<array.size();i++)
                data[i]=array.get(i);
        }
        return data;
    }


	@Override
	public void itemStateChanged(ItemEvent ie){
        if(ie.getSource()==allclass){
            boolean selected=allclass.isSelected();
            // Unticking the other box fires this method again for it, and that call sets the same
            // list and jarfile, so the two boxes always stay opposite and agree with jarfile.
            allfile.setSelected(!selected);
            if(selected){
                list.setListData(sort(new File(folder+"/classes").list(),".class",true));
                jarfile="*.class";
            }
            else{
                list.setListData(sort(new File(folder+"/classes").list(),"",false));
                jarfile=".";
            }
        }
        else if(ie.getSource()==allfile){
            boolean selected=allfile.isSelected();
            allclass.setSelected(!selected);
            if(selected){
                list.setListData(sort(new File(folder+"/classes").list(),"",false));
                jarfile=".";
            }
            else{
                list.setListData(sort(new File(folder+"/classes").list(),".class",true));
                jarfile="*.class";
            }
        }
    }


	@Override
	public void actionPerformed(ActionEvent ae){
            if(ae.getSource()==ok){
                // The chosen source file name without .java becomes the main class and the new
                // project name.
                String temp=combo.getSelectedItem().toString().replace(".java","");
                // The .Jwc file is renamed to match the main class before being written again, so
                // the project follows its main class.
                new File(folder+"/"+name+".Jwc").renameTo(new File(folder+"/"+temp+".Jwc"));
                try{
                    BufferedWriter out=new BufferedWriter(new FileWriter(new File(folder+"/classes/mainfest.txt")));
                    // The prefix and class are joined directly: app.ui. and Main.java give
                    // Main-Class: app.ui.Main.
                    out.write("Main-Class: "+tempclassstr+temp);
                    out.newLine();
                    out.write("SplashScreen-Image: pic/EG_Icon/EG.png");
                    out.newLine();
                    out.close();
                    // Line one of the .Jwc file holds jarfile and line two holds the prefix.
                    out=new BufferedWriter(new FileWriter(new File(folder+"/"+temp+".Jwc")));
                    out.write(jarfile);
                    out.newLine();
                    out.write(tempclassstr);
                    out.newLine();
                    out.close();
                }
                catch(IOException e){
                    JOptionPane.showMessageDialog(jd,"Data not saved.","Project Settings",JOptionPane.WARNING_MESSAGE,new ImageIcon(getClass().getClassLoader().getResource("pic/BraleRix/warn.png")));
                }
                // The main window is updated even when writing failed, after the warning is shown.
                bralerix.setProject(temp, jarfile, tempclassstr);
                frame.setEnabled(true);
                jd.dispose();
            }

            else if(ae.getSource()==brs){
                File crntdir = new File(folder+"/classes");
                ch.setCurrentDirectory(crntdir);
                ch.setMultiSelectionEnabled(false);
                ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if(ch.showOpenDialog(jd)==JFileChooser.APPROVE_OPTION){
                    // A slash is added to the path first, so picking the classes folder itself
                    // also passes, ignoring case.
                    if((ch.getSelectedFile().getPath()+"/").toUpperCase().startsWith(folder.toUpperCase()+"/CLASSES/")){
                        File tempclassfile=ch.getSelectedFile();
                        tempclassstr="";
                        // Build the package prefix from the folders below the classes directory
                        while(!tempclassfile.getPath().equalsIgnoreCase(folder+"/classes")){
                            tempclassstr=tempclassfile.getName()+"."+tempclassstr;
                            tempclassfile=tempclassfile.getParentFile();
                        }
                        classfeild.setText(tempclassstr);
                    }
                    else
                        JOptionPane.showMessageDialog(jd,"Invalied path","Project Settings",JOptionPane.ERROR_MESSAGE,new ImageIcon(getClass().getClassLoader().getResource("pic/BraleRix/err.png")));
                }
            }

            else if(ae.getSource()==add){
                File crntdir = new File(folder+"/classes");
                JOptionPane.showMessageDialog(jd,"Don't use file name with spaces","Project Settings",JOptionPane.WARNING_MESSAGE,new ImageIcon(getClass().getClassLoader().getResource("pic/BraleRix/warn.png")));
                ch.setCurrentDirectory(crntdir);
                ch.setMultiSelectionEnabled(true);
                ch.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                if(ch.showOpenDialog(jd)==JFileChooser.APPROVE_OPTION){
                    // Only the first chosen item's parent folder is checked; a file directly
                    // inside classes passes because of the added slash.
                    if((ch.getSelectedFiles()[0].getParent()+"/").toUpperCase().startsWith(folder.toUpperCase()+"/CLASSES/")){
                        jarfile="";
                        File[] tempfiles=ch.getSelectedFiles();
                        String[] listfiles=new String[tempfiles.length];
                        for(int i=0;i<tempfiles.length;i++){
                            // A selected pic folder appears in the list but is left out of
                            // jarfile. Every other name adds a leading space, so jarfile starts
                            // with a space that the constructor trims on the next load.
                            if(!tempfiles[i].getName().equals("pic"))
                            jarfile+=" "+tempfiles[i].getName();
                            listfiles[i]=tempfiles[i].getName();
                        }
                        list.setListData(listfiles);
                    }
                    else
                        JOptionPane.showMessageDialog(jd,"Invalied path","Project Settings",JOptionPane.ERROR_MESSAGE,new ImageIcon(getClass().getClassLoader().getResource("pic/BraleRix/err.png")));
                }
            }
	}
}
