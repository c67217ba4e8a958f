/*
 * Contract for menu plugins: a display name, and an action run against the main frame.
 */
package plugin;

public interface IFramePlugin {
    public String getName();
    public void execute(IMainFrame frame);
}
