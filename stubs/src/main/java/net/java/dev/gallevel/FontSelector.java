// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

import net.java.dev.gallevel.gui.BMainWindow;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Lets the user choose the font of the user interface. The choice is stored in Settings and the program restarts,
 * so that its window is built anew in that font.
 */
public final class FontSelector
{
	private FontSelector()
	{}

	static final String FontFamily = "UIFontFamily";
	static final String FontSize   = "UIFontSize";

	public static void show(Frame owner)
	{
		Font font = UIManager.getFont("Label.font");
		JComboBox<String> family = new JComboBox<String>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		family.setSelectedItem(font.getFamily());
		JSpinner size = new JSpinner(new SpinnerNumberModel(font.getSize(), 6, 72, 1));
		JPanel panel = new JPanel();
		panel.add(family);
		panel.add(size);
		if(JOptionPane.showConfirmDialog(owner, panel, Labels.get("SelectFont"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;

		Settings.put(FontFamily, family.getSelectedItem());
		Settings.put(FontSize, size.getValue());
		((BMainWindow) owner).restart(Startup.arguments);
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
