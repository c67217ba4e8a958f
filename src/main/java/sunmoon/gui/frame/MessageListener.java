/*
 * A callback through which panels send status text to be displayed.
 */
package sunmoon.gui.frame;

public interface MessageListener {

	public void showMessage(String message);
}
