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
