// Stand-in for the FileDrop helper class that the editor was built with: only what Loadfile calls.
package BraleRix.classes;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

/**
 * Makes a component a drop target for files and hands the dropped files to the listener.
 */
public class FileDrop
{
	public FileDrop(PrintStream out,Component component,final Listener listener)
	{
		new DropTarget(component,new DropTargetAdapter()
		{
			public void drop(DropTargetDropEvent event)
			{
				if(!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
				{
					event.rejectDrop();
					return;
				}
				event.acceptDrop(DnDConstants.ACTION_COPY);
				try
				{
					List<?> files=(List<?>)event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
					listener.filesDropped(files.toArray(new File[files.size()]));
					event.dropComplete(true);
				}
				catch(Exception e)
				{
					event.dropComplete(false);
				}
			}
		});
	}

	public interface Listener
	{
		void filesDropped(File[] files);
	}
}
