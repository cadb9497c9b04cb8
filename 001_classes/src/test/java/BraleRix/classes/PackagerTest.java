/*
 * Builds Setup.jar through the editor's Packager window. It then starts the installer's classes
 * from that jar in a separate class loader and drives the Licence, Installer and Main windows.
 * Each test packs into its own parent folder, so one test's jars and installs never meet
 * another's. Cancel is never pressed, because Licence and Main exit the JVM on it.
 */
package BraleRix.classes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;
import java.util.ArrayList;
import java.util.jar.JarFile;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.Test;

public class PackagerTest extends EditorFixture
{
	/** Packs parent/App, with a licence or without, through the Packager; returns Setup.jar. */
	private static File pack(String parent,String licence) throws Exception
	{
		File folder=new File(work,parent+"/App");
		write(new File(folder,"lib/readme.txt"),"Read me.\n");
		// The bytes include 255, so the later byte-for-byte comparison catches a copy that alters
		// data.
		Files.write(new File(folder,"lib/data.bin").toPath(),new byte[]{0,1,2,(byte)255});
		click(item("Packager"));
		Window packager=window("JPackager");
		// The Packager's Browse buttons are gathered in depth-first order: the first picks the
		// folder, the second the licence file.
		List<AbstractButton> browse=new ArrayList<AbstractButton>();
		for(AbstractButton b:all(packager,AbstractButton.class,new ArrayList<AbstractButton>()))
			if(b.getText().equals("Browse"))
				browse.add(b);
		if(licence!=null)
		{
			click(browse.get(1));
			choose(write(new File(work,parent+"/licence.txt"),licence));
		}
		click(browse.get(0));
		choose(folder);
		click(button(packager,"Build"));
		answer("Installer",null,"OK");
		return new File(work,parent+"/Setup.jar");
	}

	/** Starts a class of the installer from the jar, as java -jar Setup.jar would load it. */
	private static void start(File setup,String name) throws Exception
	{
		// With a null parent, only bootstrap classes and the jar's own classes are seen, not the
		// installer classes on the test's class path.
		Constructor<?> constructor=new URLClassLoader(new URL[]{setup.toURI().toURL()},null).loadClass(name).getDeclaredConstructor();
		// The installer classes are package-private, so their constructors need setAccessible.
		constructor.setAccessible(true);
		constructor.newInstance();
	}

	private static void install(File into) throws Exception
	{
		Window main=window("Install.");
		click(button(main,"Browse"));
		choose(into);
		click(button(main,"Install"));
	}

	@Test
	public void packagerPacksTheFolderAndLicenceThatTheInstallerInstalls() throws Exception
	{
		File setup=pack("licensed","Use it well.\n");
		try(JarFile jar=new JarFile(setup))
		{
			// The jar must hold the licence as Lic.txt, the packed folder under its name App, and
			// the installer's classes.
			assertTrue(jar.getEntry("Lic.txt")!=null&&jar.getEntry("App/lib/data.bin")!=null&&jar.getEntry("Installer.class")!=null);
		}
		start(setup,"Licence");
		Window licence=window("Licence Agreement.");
		assertTrue(find(licence,JTextArea.class).getText().equals("Use it well.\n"));
		click(button(licence,"I Accept"));
		File into=new File(work,"installed");
		into.mkdirs();
		install(into);
		// Dismisses Main's message reporting the finished install.
		answer("Installer",null,"OK");
		assertArrayEquals(new byte[]{0,1,2,(byte)255},Files.readAllBytes(new File(into,"App/lib/data.bin").toPath()));
		assertTrue(read(new File(into,"App/lib/readme.txt")).equals("Read me.\n"));
	}

	@Test
	public void installerWithoutLicenceGoesStraightToMain() throws Exception
	{
		File setup=pack("unlicensed",null);
		start(setup,"Installer");
		click(button(window("Installer."),"Next"));
		window("Install.");
		assertFalse(showing("Licence Agreement."));
	}

	@Test
	public void mainRefusesADestinationThatIsNotAFolder() throws Exception
	{
		File setup=pack("refused",null);
		start(setup,"Main");
		// The jar file itself is a destination that exists but is not a folder.
		install(setup);
		Window error=window("Installer");
		assertTrue(find(error,JOptionPane.class).getMessage().toString().startsWith("Install Path not found"));
		click(button(error,"OK"));
	}
}
