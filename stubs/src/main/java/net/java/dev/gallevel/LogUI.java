// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * The log window: every line that Log writes.
 */
public class LogUI extends JFrame
{
	private static final long serialVersionUID = 1L;

	private static final JTextArea text = new JTextArea(25, 80);
	private static volatile LogUI thisInstance = null;

	private LogUI()
	{
		super(Labels.get("LogTitle"));
		text.setEditable(false);
		add(new JScrollPane(text));
		pack();
	}

	/**
	 * The window is made on the event dispatch thread, where the log lines are added.
	 */
	public static LogUI getInstance()
	{
		if(!SwingUtilities.isEventDispatchThread())
		{
			try
			{ SwingUtilities.invokeAndWait(LogUI::getInstance); }
			catch(Exception ex)
			{ throw new IllegalStateException(ex); }
		}
		else if(thisInstance == null)
			thisInstance = new LogUI();
		return thisInstance;
	}

	public static void makeVisible()
	{
		getInstance().setVisible(true);
		getInstance().toFront();
	}

	static void append(final String line)
	{ SwingUtilities.invokeLater(() -> text.append(line + Util.newline)); }
}
//////////////////////////////////////////////////////////////////////////////////////////
