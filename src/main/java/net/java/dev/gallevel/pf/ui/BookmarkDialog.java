/*
 * Shows a modal dialog that asks which of nine numbered slots should receive a given bookmark
 * string. Each row shows the slot's current value read from Settings under "PFBookmark" plus the
 * slot number. `show` builds the dialog, packs it, sizes it through `WindowDimension`, blocks in
 * `setVisible(true)` and disposes it once it is hidden. Clicking a slot button stores the bookmark
 * under that key, logs it, asks `MBookmarks` to refresh and hides the dialog. The Cancel button,
 * ESC and the window close box are all wired to `bCancel`.
 */
package net.java.dev.gallevel.pf.ui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

import net.java.dev.gallevel.KeyAction;
import net.java.dev.gallevel.Labels;
import net.java.dev.gallevel.Log;
import net.java.dev.gallevel.Settings;
import net.java.dev.gallevel.WindowCloseAdapter;
import net.java.dev.gallevel.WindowDimension;
import net.java.dev.gallevel.pf.ui.menu.MBookmarks;
import net.java.dev.hvlayout.FormUI;
import net.java.dev.hvlayout.HBox;
import net.java.dev.hvlayout.VBox;

public class BookmarkDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -6749289136167771786L;
	private MBookmarks mbookmarks;
	private String bookmark;
	private JButton bCancel;
	/**
	 * Slot buttons: index i belongs to settings key "PFBookmark" + (i+1), so the slots are
	 * numbered 1 to 9.
	 */
	private JButton[] bBookmarks;
	
	private BookmarkDialog(Frame owner, String bm, MBookmarks mbookmarks) {
		super(owner, Labels.get("SetBookMark"), true); // Modal dialog.
		bookmark = bm;
		this.mbookmarks = mbookmarks;
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		// `init` must run before `buildPane`, because `buildPane` fills `bBookmarks` and adds
		// `bCancel`, and `init` creates both.
		init();
		buildPane();
	}
	
	private void init()	{
		bBookmarks = new JButton[9];
		bCancel = FormUI.getButton(this, Labels.get("Cancel"));
        
        // KeyBinding: ESC -> Cancel:
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // The default close operation does nothing, so closing the window reaches only this
        // adapter, which is bound to the Cancel button.
        addWindowListener(new WindowCloseAdapter(bCancel, this));
        // ESC pressed anywhere in the focused window maps to the `bCancel` object, and the next
        // line uses the same object as the action-map key.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), bCancel);
        getRootPane().getActionMap().put(bCancel, new KeyAction(bCancel, this));
	}
	
	private void buildPane() {
		VBox main = new VBox();
		main.add(FormUI.getLabel(Labels.get("OverwriteBookmark"), JLabel.CENTER));
		main.add(FormUI.getLabel(bookmark, JLabel.CENTER));
		for (int i=0; i<bBookmarks.length; i++) {
			HBox row = new HBox();
			JButton button = FormUI.getSmallButton(Integer.toString(i+1));
			button.addActionListener(this);
			bBookmarks[i] = button;
			row.add(button);
			row.add(FormUI.getLabel((String)Settings.get("PFBookmark" + (i+1)), JLabel.CENTER));
			main.add(row);
		}
		HBox buttons = new HBox(2);
		buttons.add(bCancel);
		main.add(buttons);
		setContentPane(main);
	}
	
    public static void show(Frame owner, String bookmark, MBookmarks mbookmarks) {
        BookmarkDialog bmDialog = new BookmarkDialog(owner, bookmark, mbookmarks);
        bmDialog.pack();
        WindowDimension.applyWindowDimension(bmDialog.getTitle(), bmDialog, owner);
        // Because the dialog is modal, this call blocks until `actionPerformed` calls
        // `setVisible(false)`; `dispose` then releases the window.
        bmDialog.setVisible(true);
        bmDialog.dispose();
    }

    public void actionPerformed(ActionEvent e)	{
		if (e.getSource() == bCancel) {
			setVisible(false);
		} else {
			// `loc` is a 1-based slot number, and the loop stops at the first match; for example
			// the third button (index 2) gives `loc` 3 and key "PFBookmark3".
			int loc = -1;
			for (int i=0; loc==-1 && i<bBookmarks.length; i++) {
				if (e.getSource() == bBookmarks[i]) {
					loc = i + 1;
				}
			}
			// If the source matches no slot button, `loc` stays -1 and the dialog stays open.
			if (loc != -1) {
				Settings.put("PFBookmark" + loc, bookmark);
				Log.log("Bookmark " + loc + " set to: " + bookmark);
				mbookmarks.updateBookmarks();
				setVisible(false);
			}
		}
	}
}
