/*
 * Creates the five Swing actions behind the file menu, each tied to one FileTable and acting on
 * whichever file is selected when it fires. All five are built once in the constructor, and
 * getAction maps a Type constant to its instance, so every caller gets the same action object per
 * type. Each action takes its name from Labels, uses the enum constant's name as its action
 * command, has a Ctrl accelerator and reuses that key as its mnemonic.
 */
package net.java.dev.gallevel.pf.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.pf.OpenFile;
import net.java.dev.gallevel.pf.ui.table.FileTable;

public class MFileActions
{
	/**
	 * Read when an action fires, not when it is created, so the current selection is always used.
	 */
	private FileTable fileTable;
	private AbstractAction openFile;
	private AbstractAction editFile;
	private AbstractAction custom1;
	private AbstractAction custom2;
	private AbstractAction openShell;

	public static enum Type
	{
		OpenFile, EditFile, OpenCustom1, OpenCustom2, OpenShell
	}

	public MFileActions(FileTable fileTable)
	{
		this.fileTable = fileTable;
		createActions();
	}

	/**
	 * Every Type constant has a branch, so only a null argument returns null.
	 */
	public AbstractAction getAction(Type actionType)
	{
		AbstractAction action = null;
		if (actionType == Type.OpenFile)
			action = openFile;
		else if (actionType == Type.EditFile)
			action = editFile;
		else if (actionType == Type.OpenCustom1)
			action = custom1;
		else if (actionType == Type.OpenCustom2)
			action = custom2;
		else if (actionType == Type.OpenShell)
			action = openShell;

		return action;
	}

	private void createActions()
	{
		// The instance initializer block of each anonymous action sets its properties as soon as
		// it is created.
		openFile = new AbstractAction()
		{
			{
				putValue(AbstractAction.NAME, Labels.get("Open"));
				putValue(AbstractAction.ACTION_COMMAND_KEY, Type.OpenFile.name());
				KeyStroke acceleratorKey = KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
				putValue(AbstractAction.ACCELERATOR_KEY, acceleratorKey);
				// The mnemonic reuses the accelerator's key code, e.g. Ctrl+O with mnemonic O.
				putValue(AbstractAction.MNEMONIC_KEY, acceleratorKey.getKeyCode());
			}

			@Override
			public void actionPerformed(ActionEvent ev)
			{
				OpenFile.openFile(fileTable.getSelectedFile());
			}
		};

		editFile = new AbstractAction()
		{
			{
				putValue(AbstractAction.NAME, Labels.get("Edit"));
				putValue(AbstractAction.ACTION_COMMAND_KEY, Type.EditFile.name());
				KeyStroke acceleratorKey = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK);
				putValue(AbstractAction.ACCELERATOR_KEY, acceleratorKey);
				putValue(AbstractAction.MNEMONIC_KEY, acceleratorKey.getKeyCode());
			}

			@Override
			public void actionPerformed(ActionEvent ev)
			{
				// Same call as Open, with a second argument of true.
				OpenFile.openFile(fileTable.getSelectedFile(), true);
			}
		};

		custom1 = new AbstractAction()
		{
			{
				putValue(AbstractAction.NAME, Labels.get("Custom1Name"));
				putValue(AbstractAction.ACTION_COMMAND_KEY, Type.OpenCustom1.name());
				// Keys in use across these actions: O open, E edit, W custom 1, M custom 2, S
				// shell.
				KeyStroke acceleratorKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK);
				putValue(AbstractAction.ACCELERATOR_KEY, acceleratorKey);
				putValue(AbstractAction.MNEMONIC_KEY, acceleratorKey.getKeyCode());
			}

			@Override
			public void actionPerformed(ActionEvent ev)
			{
				OpenFile.customCmd1(fileTable.getSelectedFile());
			}
		};

		custom2 = new AbstractAction()
		{
			{
				putValue(AbstractAction.NAME, Labels.get("Custom2Name"));
				putValue(AbstractAction.ACTION_COMMAND_KEY, Type.OpenCustom2.name());
				KeyStroke acceleratorKey = KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK);
				putValue(AbstractAction.ACCELERATOR_KEY, acceleratorKey);
				putValue(AbstractAction.MNEMONIC_KEY, acceleratorKey.getKeyCode());
			}

			@Override
			public void actionPerformed(ActionEvent ev)
			{
				OpenFile.customCmd2(fileTable.getSelectedFile());
			}
		};

		openShell = new AbstractAction()
		{
			{
				putValue(AbstractAction.NAME, Labels.get("OpenShell"));
				putValue(AbstractAction.ACTION_COMMAND_KEY, Type.OpenShell.name());
				KeyStroke acceleratorKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
				putValue(AbstractAction.ACCELERATOR_KEY, acceleratorKey);
				putValue(AbstractAction.MNEMONIC_KEY, acceleratorKey.getKeyCode());
			}

			@Override
			public void actionPerformed(ActionEvent ev)
			{
				OpenFile.openShell(fileTable.getSelectedFile());
			}
		};
	}
}
