/*
 * Drives the running game window through its intro buttons, menus and dialogs, checking the start
 * state, full screen, zoom limits, backgrounds, music, the instructions window, settings files and
 * the licence flow. It extends Harness and works on its shared frame and panel, touching Swing
 * state mostly inside edt or on blocks. recordStart captures the title, screen and intro buttons
 * once, before any test here runs. After each test, tidy closes other windows, returns to the
 * intro and undoes full screen or zoom, so the tests don't depend on their order. Helpers answer
 * input, message and file-chooser dialogs by title and wait for each to close before the next
 * step.
 */
package nornevo.TotalQuadrants;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.ElementIterator;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppTest extends Harness {

    /**
     * A fresh folder per test for the settings files that gameMenu saves and loads.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static String startTitle, startScreen;
    static List<String> startButtons = new ArrayList<String>();

    @BeforeClass
    public static void recordStart() throws Exception {
        edt(() -> {
            startTitle = frame.getTitle();
            startScreen = panel.currentScreen;
            // Only buttons that are showing are counted, so the list in start reflects what the
            // intro screen displays, in panel order.
            for (Component c : panel.getComponents())
                if (c instanceof AbstractButton && c.isShowing()) startButtons.add(((AbstractButton) c).getText());
        });
    }

    @After
    public void tidy() throws Exception {
        edt(() -> {
            // Keeps the main frame and disposes every other showing window, such as leftover
            // dialogs or the instructions window.
            for (Window w : Window.getWindows()) if (w != frame && w.isShowing()) w.dispose();
            panel.returnToIntro();
            // resetView runs only when the frame is in full screen or the scale is off 1.0, so a
            // test that left the view alone causes no resize.
            if (frame.isUndecorated() || TotalQuadrants.transformPort.getPreferredScale() != 1.0) TotalQuadrants.resetView(frame);
        });
    }

    /**
     * Looks through each menu whose text equals menu and returns the first direct child item with
     * the given text; no match throws AssertionError, so a renamed item fails the test at once.
     */
    static JMenuItem item(JMenuBar bar, String menu, String text) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu m = bar.getMenu(i);
            if (m.getText().equals(menu))
                for (Component c : m.getMenuComponents())
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
        }
        throw new AssertionError("no item " + menu + " > " + text);
    }

    static JMenuItem item(String menu, String text) { return item(frame.getJMenuBar(), menu, text); }

    /**
     * doClick(0) fires the action without holding the button pressed.
     */
    static void pick(AbstractButton b) throws Exception { edt(() -> b.doClick(0)); }

    static AbstractButton button(String text) throws Exception {
        return on(() -> find(panel, AbstractButton.class, text));
    }

    static double scale() throws Exception { return on(() -> TotalQuadrants.transformPort.getPreferredScale()); }

    /**
     * The scale that fits the current content pane, as the frame itself computes it; zoom steps
     * are checked against this.
     */
    static double fit() throws Exception {
        return on(() -> frame.computeMaxScale(frame.getContentPane().getWidth(), frame.getContentPane().getHeight()));
    }

    static float level() throws Exception { return on(() -> panel.musicPlayer.getVolumeLevel()); }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees private fields, but only those declared on the object's own class,
        // not inherited ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Waits up to ten seconds for the window to stop showing.
     */
    static void gone(Window w) throws Exception { waitFor("closed", () -> !w.isShowing(), 10000); }

    /** Answers the input dialog that the item opens: null cancels. */
    static void specify(AbstractButton b, String input) throws Exception {
        // Clicked later because the input dialog is modal and would block a direct click until
        // answered.
        clickLater(b);
        JDialog d = dialog("Input");
        if (input == null) press(d, "Cancel");
        else {
            // Types into the first text field inside the dialog.
            edt(() -> find(d.getContentPane(), JTextField.class, null).setText(input));
            press(d, "OK");
        }
        // Waiting for the close keeps the next step from finding the same dialog again.
        gone(d);
    }

    static void message(String title) throws Exception {
        JDialog d = dialog(title);
        press(d, "OK");
        gone(d);
    }

    static void noDialog() throws Exception {
        // The empty pass comes first so that events queued by the previous step are handled before
        // the windows are checked.
        edt(() -> { });
        edt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) throw new AssertionError("dialog " + ((JDialog) w).getTitle());
        });
    }

    static void choose(AbstractButton b, String title, File file) throws Exception {
        clickLater(b);
        JDialog d = dialog(title);
        edt(() -> {
            JFileChooser chooser = find(d.getContentPane(), JFileChooser.class, null);
            // The file's folder must pass the chooser's filter before the file is selected and
            // approved.
            assertTrue("the folder is shown", chooser.accept(file.getParentFile()));
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        gone(d);
    }

    @Test
    public void start() throws Exception {
        assertEquals("Total Quadrants", startTitle);
        assertEquals("intro", startScreen);
        // Order matters: these are the showing intro buttons captured at class start.
        assertEquals(java.util.Arrays.asList("Start", "Instructions", "High Scores", "About", "Quit"), startButtons);
        List<String> menus = new ArrayList<String>();
        edt(() -> {
            // Hidden menus are skipped.
            for (int i = 0; i < frame.menuBar.getMenuCount(); i++)
                if (frame.menuBar.getMenu(i).isVisible()) menus.add(frame.menuBar.getMenu(i).getText());
        });
        assertEquals(java.util.Arrays.asList("Game", "View", "Zoom", "Background", "Music", "Help"), menus);
        // Run as its own program, the About screen opens a dialog that is not owned by the game
        // frame; the test disposes both the dialog and its owner so neither lingers.
        AboutScreen.main(new String[0]);
        JDialog about = dialog("About Total Quadrants");
        assertNotSame(frame, about.getOwner());
        edt(() -> { about.dispose(); about.getOwner().dispose(); });
    }

    @Test
    public void view() throws Exception {
        pick(frame.fullScreenItem);
        // Full screen means undecorated and covering the whole bounds of the screen the frame is
        // on.
        waitFor("full screen", () -> frame.isUndecorated() && frame.isShowing()
                && frame.getBounds().equals(frame.getGraphicsConfiguration().getBounds()), 10000);
        pick(frame.fullScreenItem);
        waitFor("windowed", () -> !frame.isUndecorated() && frame.isShowing(), 10000);
        // Two zoom steps move the scale off 1.0, so Reset has something to undo.
        pick(item("Zoom", "Zoom Out"));
        pick(item("Zoom", "Zoom Out"));
        pick(item("View", "Reset"));
        waitFor("start size at 1.0", () -> TotalQuadrants.transformPort.getPreferredScale() == 1.0
                && frame.getSize().equals(new Dimension(frame.initialWidth, frame.initialHeight)), 10000);
    }

    @Test
    public void zoom() throws Exception {
        double start = scale();
        pick(item("Zoom", "Zoom Out"));
        // Each Zoom Out multiplies the scale by 0.95; from 1.0 that gives 0.95.
        assertEquals(start * 0.95, scale(), 1e-9);
        pick(item("Zoom", "Zoom In"));
        // Zoom In goes back up but never past the fit, hence the smaller of the start scale and
        // fit.
        assertEquals(Math.min(start, fit()), scale(), 1e-9);
        pick(item("Zoom", "Zoom Out"));
        pick(item("Zoom", "Zoom Out"));
        pick(item("Zoom", "Zoom Max"));
        assertEquals(fit(), scale(), 1e-9);
        specify(item("Zoom", "Zoom Specify"), "0.5");
        assertEquals(0.5, scale(), 1e-9);
        // The resize option is still on after a specified zoom of 0.5. Enlarging the window by 200
        // by 150 must therefore jump the scale to the new fit, which then exceeds 1.0.
        assertTrue(on(() -> frame.zoomMaxOnResizeItem.isSelected()));
        edt(() -> frame.setSize(frame.initialWidth + 200, frame.initialHeight + 150));
        waitFor("zoom to the new fit", () -> {
            double max = frame.computeMaxScale(frame.getContentPane().getWidth(), frame.getContentPane().getHeight());
            return max > 1.0 && TotalQuadrants.transformPort.getPreferredScale() == max;
        }, 10000);
        pick(item("View", "Reset"));
    }

    @Test
    public void zoomLimits() throws Exception {
        JMenuItem in = item("Zoom", "Zoom In"), out = item("Zoom", "Zoom Out"), spec = item("Zoom", "Zoom Specify");
        double max = fit();
        // From 1.0, two Zoom In clicks are expected to reach the fit exactly and disable Zoom In.
        pick(in);
        pick(in);
        assertEquals(max, scale(), 1e-9);
        assertFalse(in.isEnabled());
        // Steps down until Zoom Out disables, at most 60 clicks. The floor must then be exactly
        // 0.2, with Zoom In enabled again.
        for (int i = 0; i < 60 && out.isEnabled(); i++) pick(out);
        assertEquals(0.2, scale(), 1e-9);
        assertFalse(out.isEnabled());
        assertTrue(in.isEnabled());
        specify(spec, "0.5");
        // 0.19 lies under the 0.2 floor and max plus 0.01 lies over the fit; each is refused with
        // its own message, and the 0.5 set just before stays.
        specify(spec, "0.19");
        message("Scale too small.");
        specify(spec, Double.toString(max + 0.01));
        message("Scale too large.");
        // Cancel, an empty answer and text that is not a number are all dropped without any
        // dialog.
        for (String input : new String[] { null, "", "big" }) {
            specify(spec, input);
            noDialog();
        }
        assertEquals(0.5, scale(), 1e-9);
        pick(item("View", "Reset"));
    }

    @Test
    public void background() throws Exception {
        List<String> names = new ArrayList<String>();
        // Every child of the Background menu is cast to JMenuItem, so the menu must hold exactly
        // these two items.
        edt(() -> { for (Component c : frame.backgroundMenu.getMenuComponents()) names.add(((JMenuItem) c).getText()); });
        assertEquals(java.util.Arrays.asList("Original", "Plain"), names);
        // The board is reached through the panel's private backgroundMenu field.
        GameBoardPanel board = ((BackgroundMenu) field(panel, "backgroundMenu")).panel;
        JMenuItem original = item("Background", "Original"), plain = item("Background", "Plain");
        pick(plain);
        assertEquals("plain.png", board.bgName);
        assertTrue(plain.isSelected());
        assertFalse(original.isSelected());
        pick(original);
        assertEquals("gameboard.png", board.bgName);
        // Painting with a name that has no image must restore bgName to gameboard.png. The paint
        // goes to an off-screen 480 by 480 image, so nothing on screen is touched.
        edt(() -> {
            board.bgName = "missing.png";
            board.paintComponent(new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB).getGraphics());
        });
        assertEquals("gameboard.png", board.bgName);
    }

    static List<String> tracks() throws Exception {
        List<String> files = new ArrayList<String>();
        // Reads music.dat from the classpath. Each line up to the first empty one is comma
        // separated, and its second field is the track file, so a line "a,b" adds "b".
        BufferedReader r = new BufferedReader(new InputStreamReader(
                AppTest.class.getResourceAsStream("/nornevo/TotalQuadrants/music/music.dat")));
        for (String line; (line = r.readLine()) != null && !line.isEmpty();) files.add(line.split(",")[1]);
        return files;
    }

    /**
     * The player's private currentTrack field holds a StringHolder whose text is the file name.
     */
    static String current() throws Exception { return ((StringHolder) field(panel.musicPlayer, "currentTrack")).text; }

    /** Steps until the walk wraps; the track is read before and after in one event, as tracks end on their own. */
    static void walk(JMenuItem item, int by) throws Exception {
        List<String> files = tracks();
        int n = files.size();
        boolean wrapped = false;
        // At most three passes over the list, ending once a step starts from the last track
        // (forward) or the first (backward).
        for (int i = 0; i < 3 * n && !wrapped; i++) {
            // Reading before and after the click in one on block keeps a track that ends by itself
            // from changing between the reads.
            String[] t = on(() -> { String from = current(); item.doClick(0); return new String[] { from, current() }; });
            int from = files.indexOf(t[0]);
            // The expected index is (from + by + n) mod n; with n = 4, from = 0 and by = -1 that
            // is 3, the wrap to the last track.
            assertEquals(files.get((from + by + n) % n), t[1]);
            wrapped = from == (by > 0 ? n - 1 : 0);
        }
        assertTrue("wrapped", wrapped);
    }

    @Test
    public void music() throws Exception {
        JMenuItem up = frame.increaseVolumeItem, down = frame.decreaseVolumeItem;
        specify(frame.volumeSpecifyItem, "50");
        // Volume steps are 5: 50 up to 55, then two steps down to 45.
        assertEquals(50f, level(), 0f);
        pick(up);
        assertEquals(55f, level(), 0f);
        pick(down);
        pick(down);
        assertEquals(45f, level(), 0f);
        // At least two tracks are needed, or walking would not show a change.
        assertTrue(tracks().size() >= 2);
        walk(frame.nextSongItem, 1);
        walk(frame.previousSongItem, -1);
        JMenuItem[] items = { up, down, frame.volumeSpecifyItem, frame.previousSongItem, frame.nextSongItem };
        // Turning music off disables all five volume and track items; turning it back on enables
        // them again.
        pick(frame.musicEnabledItem);
        for (JMenuItem m : items) assertFalse(m.getText(), m.isEnabled());
        pick(frame.musicEnabledItem);
        for (JMenuItem m : items) assertTrue(m.getText(), m.isEnabled());
    }

    @Test
    public void volumeLimits() throws Exception {
        // 98 plus two steps of 5 stops at 100, and 3 minus two steps stops at 0, rather than
        // leaving the range.
        specify(frame.volumeSpecifyItem, "98");
        pick(frame.increaseVolumeItem);
        pick(frame.increaseVolumeItem);
        assertEquals(100f, level(), 0f);
        specify(frame.volumeSpecifyItem, "3");
        pick(frame.decreaseVolumeItem);
        pick(frame.decreaseVolumeItem);
        assertEquals(0f, level(), 0f);
        // Numbers outside 0 to 100 get the range message; cancel, empty and non-numbers pass
        // silently, and the level stays 0.
        for (String input : new String[] { "101", "-1" }) {
            specify(frame.volumeSpecifyItem, input);
            message("Volume out of range.");
        }
        for (String input : new String[] { null, "", "loud" }) {
            specify(frame.volumeSpecifyItem, input);
            noDialog();
        }
        assertEquals(0f, level(), 0f);
    }

    static URL link(JEditorPane pane) {
        // Walks every element of the loaded HTML and returns the first anchor with an href,
        // resolved against the document base so relative links become full URLs. Null means no
        // link yet, such as while the page is still loading.
        HTMLDocument doc = (HTMLDocument) pane.getDocument();
        ElementIterator it = new ElementIterator(doc);
        for (Element e; (e = it.next()) != null;) {
            Object a = e.getAttributes().getAttribute(HTML.Tag.A);
            if (a instanceof AttributeSet && ((AttributeSet) a).getAttribute(HTML.Attribute.HREF) != null)
                try {
                    return new URL(doc.getBase(), (String) ((AttributeSet) a).getAttribute(HTML.Attribute.HREF));
                } catch (Exception x) { throw new RuntimeException(x); }
        }
        return null;
    }

    static void follow(InstructionsFrame w, String to) throws Exception {
        JEditorPane pane = on(() -> find(w.getContentPane(), JEditorPane.class, null));
        // Waits until the page has a link before reading it.
        waitFor("a link", () -> link(pane) != null, 10000);
        URL url = on(() -> link(pane));
        assertTrue(url.getPath().endsWith(to));
        // Hands the activation straight to the window's listener. pageName must change at once,
        // while the page itself loads later, hence the wait after.
        edt(() -> w.hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url)));
        assertEquals(to, w.pageName);
        waitFor("page " + to, () -> pane.getPage().getPath().endsWith(to) && link(pane) != null, 10000);
    }

    @Test
    public void instructions() throws Exception {
        pick(item("Help", "Instructions"));
        InstructionsFrame w = frame.floatingWindow;
        assertTrue(w != null && w.isShowing());
        // index.html opens first; following its link and then the link back checks both pages.
        assertEquals("index.html", w.pageName);
        follow(w, "TQSpiritRefGuide.html");
        follow(w, "index.html");
        // The window opens at zoom level 2. Five Zoom In clicks go from 3 to 7 and disable Zoom
        // In, then six Zoom Out clicks go back to 1 and disable Zoom Out.
        for (int level = 3; level <= 7; level++) {
            pick(w.zoomInItem);
            assertEquals(level, w.zoomLevel);
        }
        assertFalse(w.zoomInItem.isEnabled());
        for (int level = 6; level >= 1; level--) {
            pick(w.zoomOutItem);
            assertEquals(level, w.zoomLevel);
        }
        assertFalse(w.zoomOutItem.isEnabled());
        assertTrue(w.zoomInItem.isEnabled());
        // Print opens a dialog, closed here unanswered; the window must stay open after it.
        clickLater(item(w.getJMenuBar(), "File", "Print"));
        JDialog print = dialog(null);
        edt(print::dispose);
        assertTrue(w.isShowing());
        pick(item(w.getJMenuBar(), "File", "Exit"));
        // Exit must dispose the window, not just hide it.
        assertFalse(w.isDisplayable());
    }

    /**
     * Expects the About dialog to be already opening from the caller's clickLater; cancels the
     * wizard from it, then closes About.
     */
    static void wizard() throws Exception {
        JDialog about = dialog("About Total Quadrants");
        clickLater(find(about.getContentPane(), AbstractButton.class, "License Wizard"));
        JDialog wizard = dialog("Licensing Wizard");
        press(wizard, "Cancel");
        gone(wizard);
        press(about, "OK");
        gone(about);
    }

    @Test
    public void about() throws Exception {
        // After identify(false), About opens twice: once closed with OK, once through the
        // cancelled wizard, after which the title must carry "(Unregistered)".
        edt(() -> panel.identify(false));
        clickLater(item("Help", "About"));
        JDialog about = dialog("About Total Quadrants");
        press(about, "OK");
        gone(about);
        clickLater(item("Help", "About"));
        wizard();
        assertEquals("Total Quadrants (Unregistered)", frame.getTitle());
    }

    @Test
    public void gameMenu() throws Exception {
        behindCheck();
        pick(frame.mainMenuItem);
        assertEquals("intro", panel.currentScreen);
        assertNotNull(button("Start"));
        JMenuItem plain = item("Background", "Plain"), original = item("Background", "Original");
        GameBoardPanel board = ((BackgroundMenu) field(panel, "backgroundMenu")).panel;
        pick(plain);
        specify(frame.volumeSpecifyItem, "30");
        // The chooser is given "mine", and the saved file appears as mine.tqs, with the extension
        // added on save.
        choose(frame.saveSettingsItem, "Save Settings", new File(tmp.getRoot(), "mine"));
        File saved = new File(tmp.getRoot(), "mine.tqs");
        assertTrue(saved.isFile());
        // The settings are changed after saving, so the load can be seen to restore Plain and
        // volume 30.
        pick(original);
        specify(frame.volumeSpecifyItem, "70");
        choose(frame.loadSettingsItem, "Load Settings", saved);
        assertEquals("plain.png", board.bgName);
        assertTrue(plain.isSelected());
        assertFalse(original.isSelected());
        assertEquals(30f, level(), 0f);
        // A .tqs file with other content must raise the error dialog.
        File junk = tmp.newFile("junk.tqs");
        try (FileWriter out = new FileWriter(junk)) { out.write("not settings"); }
        choose(frame.loadSettingsItem, "Load Settings", junk);
        JDialog d = dialog("Load Settings");
        assertTrue(labels(d.getContentPane()).contains("Not a Total Quadrants settings file."));
        press(d, "OK");
        gone(d);
        // Back to Original, since tidy does not reset the background.
        pick(original);
    }

    @Test
    public void intro() throws Exception {
        click("Instructions");
        assertTrue(frame.floatingWindow != null && frame.floatingWindow.isShowing());
        // Shuts the instructions window before the next click.
        edt(() -> frame.floatingWindow.closeWindow());
        click("High Scores");
        assertEquals("highScores", panel.currentScreen);
        click("Back");
        assertEquals("intro", panel.currentScreen);
        clickLater(button("About"));
        message("About Total Quadrants");
    }

    @Test
    public void licenceCheck() throws Exception {
        // Without a licence, Start leaves the intro and shows a reason in an html center label,
        // which must not be blank.
        click("Start");
        assertNotEquals("intro", panel.currentScreen);
        assertNull(button("Start"));
        Matcher reason = Pattern.compile("<html><center>(.*)</center></html>").matcher(labels(panel));
        assertTrue(reason.find() && !reason.group(1).trim().isEmpty());
        assertEquals("Total Quadrants (Unregistered)", frame.getTitle());
        // This About button sits on the licence screen, since the intro's Start button is gone.
        clickLater(button("About"));
        wizard();
        click("Main Menu");
        assertEquals("intro", panel.currentScreen);
    }
}
