/*
 * Gives test classes one built game window per class, plus helpers that run work on the Swing
 * event thread, search showing components by type and text, and press buttons, keys and dialog
 * buttons as a user would. build sets TotalQuadrants' static path fields, then constructs the
 * frame and keeps its gameView in panel, which click, key and behindCheck act on. Helpers that
 * touch components (click, press, key, labels, waitFor) go through edt or on, so Swing state is
 * read and changed on the event dispatch thread while the test thread waits or polls.
 */
package nornevo.TotalQuadrants;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;

/** Builds the program as TotalQuadrants.main does (once a test class) and drives it as a user would. */
abstract class Harness {

    static TotalQuadrants frame;
    static QuadrantsFrame panel;

    @BeforeClass
    public static void build() throws Exception {
        TotalQuadrants.fileSeparator = File.separator;
        // Points at TotalQuadrants.jar in the working directory, e.g. /work/TotalQuadrants.jar
        // when user.dir is /work.
        TotalQuadrants.jarPath = System.getProperty("user.dir") + File.separator + "TotalQuadrants.jar";
        frame = new TotalQuadrants();
        panel = frame.gameView;
    }

    static void edt(Runnable r) throws Exception {
        // Blocks the test thread until r has run; an exception thrown by r comes back wrapped in
        // an InvocationTargetException.
        EventQueue.invokeAndWait(r);
    }

    static <T> T on(final Callable<T> c) throws Exception {
        // The result crosses from the event thread to the caller through the AtomicReference, and
        // checked exceptions from c are rewrapped as RuntimeException so the lambda fits Runnable.
        final AtomicReference<T> result = new AtomicReference<T>();
        edt(() -> {
            try { result.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); }
        });
        return result.get();
    }

    static void waitFor(String what, BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is evaluated on the event thread, every 50 ms, and the deadline is checked
        // only after a false result.
        while (!on(() -> condition.getAsBoolean())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** The first showing component of the type, in the container, whose text is the given one (any text when null). */
    static <T extends Component> T find(Container in, Class<T> type, String text) {
        for (Component c : in.getComponents()) {
            // Hidden components and everything under them are skipped; the search is depth-first
            // in child order, so a match inside an earlier child wins over a later sibling.
            if (!c.isShowing()) continue;
            if (type.isInstance(c) && (text == null || text.equals(textOf(c)))) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String textOf(Component c) {
        if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
        if (c instanceof JLabel) return ((JLabel) c).getText();
        if (c instanceof JTextComponent) return ((JTextComponent) c).getText();
        // Components of other types give null, so find matches them only when text is null.
        return null;
    }

    /** All label texts shown in the container. */
    static String labels(Container in) throws Exception {
        return on(() -> {
            StringBuilder all = new StringBuilder();
            collect(in, all);
            return all.toString();
        });
    }

    private static void collect(Container in, StringBuilder all) {
        for (Component c : in.getComponents()) {
            if (!c.isShowing()) continue;
            // Each label's text is followed by a newline; a null text appends "null".
            if (c instanceof JLabel) all.append(((JLabel) c).getText()).append('\n');
            if (c instanceof Container) collect((Container) c, all);
        }
    }

    static void click(String text) throws Exception {
        edt(() -> {
            AbstractButton b = find(panel, AbstractButton.class, text);
            // The failure names the panel's current screen to show where the button was missing.
            if (b == null) throw new AssertionError("no button " + text + " on " + panel.currentScreen);
            b.doClick(0);
        });
    }

    /** Clicks later, for buttons that open a modal dialog. */
    static void clickLater(AbstractButton b) {
        // doClick on the event thread would block there while the modal dialog is open, so it is
        // queued and the test thread can go on to dialog and press.
        EventQueue.invokeLater(() -> b.doClick(0));
    }

    static void key(int code) throws Exception {
        // Sends only a KEY_PRESSED event, with no modifiers and no character, straight to panel.
        edt(() -> panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                KeyEvent.CHAR_UNDEFINED)));
    }

    /** Waits for a showing modal dialog whose title contains the text (any title when null). */
    static JDialog dialog(String title) throws Exception {
        AtomicReference<JDialog> found = new AtomicReference<JDialog>();
        // Polls for up to 10 seconds and takes the first matching window in Window.getWindows
        // order.
        waitFor("dialog " + title, () -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && (title == null || ((JDialog) w).getTitle().contains(title))) {
                    found.set((JDialog) w);
                    return true;
                }
            return false;
        }, 10000);
        return found.get();
    }

    /** Presses a button of a showing dialog. */
    static void press(JDialog d, String text) throws Exception {
        // If no button has that text, find returns null and doClick fails on the event thread.
        edt(() -> find(d.getContentPane(), AbstractButton.class, text).doClick(0));
    }

    /** The options screen, as the licence check opens it on success. */
    static void behindCheck() throws Exception {
        edt(() -> panel.setupOptionsGUI(null));
    }
}
