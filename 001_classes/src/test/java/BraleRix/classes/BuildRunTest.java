/*
 * Drives the editor's File, Build and Run menus through EditorFixture's helpers, then checks what
 * lands on disk, in the build output pane and in xterm.log. Each test makes its source either as a
 * lone file or as a new project. It sets the tab's text and saves it, then clicks a build or run
 * item and polls until an expected line appears. The editor is started once for the whole class,
 * so tests read tab 0 or the selected tab rather than assuming an empty editor.
 */
package BraleRix.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JDialog;

import org.junit.Test;

public class BuildRunTest extends EditorFixture
{
	/**
	 * invokeAndWait returns only after both tasks have run on the event thread, so Save has
	 * happened before the caller goes on to build.
	 */
	private static void setText(String text) throws Exception
	{
		onEdt(()->area(tabs().getSelectedIndex()).setText(text));
		onEdt(item("Save    Ctrl+S")::doClick);
	}

	/**
	 * Answers the New File dialog with the bare name and waits until tab 0 is titled with .java
	 * added, for example Broken.java, before setting the text.
	 */
	private static void newFile(String name,String text) throws Exception
	{
		click(item("New    Ctrl+N"));
		answer("New File",name,"OK");
		waitFor("the new tab",()->tabs().isShowing()&&(name+".java").equals(tabs().getTitleAt(0)));
		setText(text);
	}

	/**
	 * Points the chooser at work/projects and returns the project folder, for example
	 * work/projects/Fresh. An enabled Build Project item is taken as the sign that the project is
	 * open.
	 */
	private static File newProject(String name) throws Exception
	{
		File parent=new File(work,"projects");
		parent.mkdirs();
		click(item("New Project     Ctrl+Alt+N"));
		answer("New Project",name,"OK");
		choose(parent);
		waitFor("the project's tab",()->item("Build Project").isEnabled()&&tabs().isShowing());
		return new File(parent,name);
	}

	/**
	 * Polls the whole build output for the text, so with "error:" this is how a failing compile is
	 * detected.
	 */
	private static void build(String item,String success) throws Exception
	{
		click(item(item));
		waitFor(success,()->output().contains(success));
	}

	@Test
	public void buildFileShowsTheCompilersErrorThenSuccess() throws Exception
	{
		newFile("Broken","class Broken { int x = ; }");
		build("Build File","error:");
		setText("class Broken { int x = 1; }");
		build("Build File","Broken.java built successfully.");
		// The class file is looked for in MY_Program, resolved against the working folder.
		assertTrue(new File("MY_Program/Broken.class").isFile());
	}

	@Test
	public void executeFileShowsTheProgramsOutputInANewWindow() throws Exception
	{
		newFile("Hello","class Hello { public static void main(String[] a) { System.out.println(\"Hello, file\"); } }");
		build("Build File","Hello.java built successfully.");
		click(item("Execute File"));
		// The check needs the program's line, then a blank line, then the close prompt in the log.
		waitFor("the program's output",()->read(new File("xterm.log")).contains("Hello, file\n\nPress Enter to close."));
	}

	@Test
	public void newProjectMakesItsFolderAndFiles() throws Exception
	{
		File project=newProject("Fresh");
		assertTrue(new File(project,"src/Fresh.java").isFile());
		assertTrue(new File(project,"classes/pic/EG_Icon/EG.png").isFile());
		// The manifest names the project as main class and the project's icon as splash image.
		assertEquals("Main-Class: Fresh\nSplashScreen-Image: pic/EG_Icon/EG.png\n",read(new File(project,"classes/mainfest.txt")));
		assertEquals("*.class\n\n",read(new File(project,"Fresh.Jwc")));
		assertEquals("Fresh.java",tabs().getTitleAt(0));
	}

	@Test
	public void projectWithAPackageBuildsRunsAndMakesAJarThatRuns() throws Exception
	{
		File project=newProject("Greeter");
		setText("package app.main;\npublic class Greeter { public static void main(String[] a) { System.out.println(\"Hello, project\"); } }");
		build("Build Project","built successfully.");
		click(item("Project Settings"));
		JDialog settings=(JDialog)window("Project Settings");
		click(button(settings,"Browse"));
		// Choosing classes/app/main is expected to write the class path into Greeter.Jwc, which
		// the next line waits for.
		choose(new File(project,"classes/app/main"));
		waitFor("the class path",()->read(new File(project,"Greeter.Jwc")).length()>0);
		click((JCheckBox)button(settings,"Include all files."));
		click(button(settings,"Finish"));
		// After Include all files. and Finish, the settings file must hold exactly
		// ".\napp.main.\n".
		waitFor("the settings",()->read(new File(project,"Greeter.Jwc")).equals(".\napp.main.\n"));
		click(item("Execute Project"));
		waitFor("the project's output",()->read(new File("xterm.log")).contains("Hello, project"));
		build("Creat Jar","Greeter.jar created");
		// Runs the jar with the JDK under test, outside the editor; stderr is merged so any error
		// shows in the compared output.
		Process run=new ProcessBuilder(jdk+"/bin/java","-jar",project+"/Greeter.jar").redirectErrorStream(true).start();
		assertEquals(0,run.waitFor());
		assertEquals("Hello, project\n",new String(run.getInputStream().readAllBytes()));
	}
}
