// Stands in for the missing Swing layout library net.java.dev.hvlayout.
package net.java.dev.hvlayout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * Form components.
 */
public final class FormUI
{
	private FormUI()
	{}

	public static JButton getButton(ActionListener listener, String text)
	{
		JButton button = new JButton(text);
		button.addActionListener(listener);
		return button;
	}

	public static JButton getSmallButton(String text)
	{
		JButton button = new JButton(text);
		button.setMargin(new Insets(1, 2, 1, 2));
		return button;
	}

	public static JLabel getLabel(String text, int alignment)
	{ return new JLabel(text, alignment); }

	/******************************************************************************************************************
	 * A label at least width wide.
	 * @param rightAligned True for values such as numbers and dates.
	 * @param bold         False shows the text in the plain style.
	 */
	public static JLabel getLabel(String text, final int width, boolean rightAligned, boolean bold)
	{
		JLabel label = new JLabel(text, rightAligned ? SwingConstants.RIGHT:SwingConstants.LEFT)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize()
			{
				Dimension size = super.getPreferredSize();
				size.width = Math.max(size.width, width);
				return size;
			}
		};
		if(!bold)
			label.setFont(label.getFont().deriveFont(Font.PLAIN));
		return label;
	}

	/**
	 * A text field of the given width, no taller than one line.
	 */
	public static JTextField getTextField(String text, int width)
	{
		JTextField field = new JTextField(text);
		HVProps.setSize(field, width, field.getPreferredSize().height, false);
		HVProps.doNotGrowHeigth(field);
		return field;
	}
}
//////////////////////////////////////////////////////////////////////////////////////////
