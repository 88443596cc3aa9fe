// Stands in for the maker's missing library net.java.dev.gallevel (bundled as resources/gallevel.jar).
package net.java.dev.gallevel.gui;

//////////////////////////////////////////////////////////////////////////////////////////
/**
 * The menu bar of a main window.
 */
public interface IMainMenu
{
	/**
	 * @return True when the settings file is to be deleted at exit.
	 */
	boolean isClearSettingsSelected();
}
//////////////////////////////////////////////////////////////////////////////////////////
