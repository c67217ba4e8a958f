package sunmoon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Helpers for tests that drive the Swing screens on the event thread (run them under Xvfb).
 */
public class GuiTest {

    public interface Task<T> {
        T run() throws Exception;
    }

    /** Runs the task on the event thread and hands back its result or rethrows its failure. */
    public static <T> T edt(Task<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.run());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** Opens the main window as MainFrame.main does. */
    public static sunmoon.gui.frame.MainFrame openMainFrame() throws Exception {
        return edt(() -> {
            sunmoon.gui.frame.MainFrame f = new sunmoon.gui.frame.MainFrame();
            f.setVisible(true);
            return f;
        });
    }

    /** Clicks the slot icon of a party panel. */
    public static void select(sunmoon.gui.PartyPanel panel, int slot) throws Exception {
        javax.swing.JRadioButton b = field(panel, "rbIcon" + (slot + 1));
        edt(() -> { b.doClick(); return null; });
    }

    /** Types a name into a party panel's name box and presses Enter. */
    public static void type(sunmoon.gui.PartyPanel panel, String text) throws Exception {
        javax.swing.JTextField txt = field(panel, "txtName");
        edt(() -> { txt.setText(text); txt.postActionEvent(); return null; });
    }

    /** Reads a private field, declared in the object's class or one of its superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object obj, String name) throws Exception {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(obj);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Waits for a modal dialog to show, lets the action work on it, then returns. */
    public static Thread onDialog(DialogAction action) {
        return onDialog(JDialog.class, action);
    }

    /** As above, for the first showing dialog that is or holds a component of this type. */
    public static Thread onDialog(Class<? extends Component> type, DialogAction action) {
        Thread t = new Thread(() -> {
            try {
                for (int i = 0; i < 200; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()
                                && (type.isInstance(w) || find((JDialog) w, type, null) != null)) {
                            Thread.sleep(200);
                            SwingUtilities.invokeAndWait(() -> {
                                try {
                                    action.act((JDialog) w);
                                } catch (Exception e) {
                                    w.dispose();
                                    throw new RuntimeException(e);
                                }
                            });
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.start();
        return t;
    }

    public interface DialogAction {
        void act(JDialog dialog) throws Exception;
    }

    /** Presses (and releases) a mouse button on a table cell, as a click on it does. */
    public static void press(javax.swing.JTable table, int row, int col, int button, int clicks) {
        java.awt.Rectangle r = table.getCellRect(row, col, true);
        int mask = button == java.awt.event.MouseEvent.BUTTON3 ? java.awt.event.InputEvent.BUTTON3_DOWN_MASK
                : java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
        for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED,
                java.awt.event.MouseEvent.MOUSE_CLICKED }) {
            table.dispatchEvent(new java.awt.event.MouseEvent(table, id, System.currentTimeMillis(),
                    id == java.awt.event.MouseEvent.MOUSE_PRESSED ? mask : 0, r.x + 2, r.y + 2, clicks, false, button));
        }
    }

    /** Clicks the menu item with this text, looked up under the bar's menu with that title. */
    public static void clickMenu(javax.swing.JMenuBar bar, String title, String text) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            javax.swing.JMenuItem item = bar.getMenu(i).getText().startsWith(title) ? menuItem(bar.getMenu(i), text) : null;
            if (item != null) {
                item.doClick();
                return;
            }
        }
        throw new IllegalStateException("no menu item " + text);
    }

    private static javax.swing.JMenuItem menuItem(javax.swing.JMenu menu, String text) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof javax.swing.JMenu) {
                javax.swing.JMenuItem found = menuItem((javax.swing.JMenu) c, text);
                if (found != null) {
                    return found;
                }
            } else if (c instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) c).getText())) {
                return (javax.swing.JMenuItem) c;
            }
        }
        return null;
    }

    /** Clicks the button with this text inside the container. */
    public static void click(Container root, String text) {
        AbstractButton b = find(root, AbstractButton.class, text);
        if (b == null) {
            throw new IllegalStateException("no button " + text);
        }
        b.doClick();
    }

    /** The first component of that type (and, for buttons, with that text) in the tree. */
    public static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null
                    || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
