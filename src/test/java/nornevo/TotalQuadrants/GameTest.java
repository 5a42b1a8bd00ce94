/*
 * Plays whole games on the shared panel and checks the options screen, scoring rules, pause,
 * countdown, ghost mode, results, high scores, bindings and settings files. A game pad is driven
 * by writing its pressed button numbers to the file named by the standin.pad system property, and
 * high scores are read straight from user Preferences. Each test starts with no pad button down
 * and behindCheck, and ends by clearing the pad, closing dialogs and pressing Escape. Components
 * are found by their order among the showing ones, so field, padButton, options and opts all
 * depend on the options screen's layout. play() sets board, which ball, quad and hidden then read.
 */
package nornevo.TotalQuadrants;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GameTest extends Harness {

    /**
     * Each set lists the red, green and blue keys in that order: P1 and P2 for the top quadrants,
     * P0 for the fifth row of keys, used when the controller is shared.
     */
    static final int[] P1 = { VK_Q, VK_W, VK_E }, P2 = { VK_I, VK_O, VK_P }, P0 = { VK_1, VK_2, VK_3 };
    static final Color BLACK = rgb(0);
    /**
     * Set by play() and read by the other helpers.
     */
    static GameBoardPanel board;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void begin() throws Exception {
        pad("");
        behindCheck();
    }

    @After
    public void end() throws Exception {
        pad("");
        edt(() -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose(); });
        key(VK_ESCAPE);
    }

    // ---- helpers ----

    static void pad(String down) throws Exception {
        // Replaces the file's content: "" means no button is held, and "5" means button 5 is down.
        Files.write(new File(System.getProperty("standin.pad")).toPath(), down.getBytes());
    }

    static Preferences prefs() {
        // High scores live under the highScores key of the user node for QuadrantsFrame's package,
        // which tests clear or seed directly.
        return Preferences.userNodeForPackage(QuadrantsFrame.class);
    }

    /**
     * Depth first, in container order. A component that isn't showing is skipped along with
     * everything inside it, so indexes count visible components only.
     */
    static <T extends Component> List<T> gather(Container in, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : in.getComponents()) {
            if (!c.isShowing()) continue;
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(gather((Container) c, type));
        }
        return found;
    }

    static <T extends Component> T nth(Class<T> type, int i) throws Exception {
        return on(() -> gather(panel, type).get(i));
    }

    /** Key fields: col 0 the name (P1-P4), 1-3 red, green, blue; row 4 is P0. */
    static JTextField field(int row, int col) throws Exception {
        // Rows 0 to 3 have four fields each, so field(1, 2) is index 6. Row 4 has no name field
        // and its keys follow at 16 to 18, so field(4, 2) is 17.
        return nth(JTextField.class, row < 4 ? row * 4 + col : 15 + col);
    }

    static JButton padButton(int row, int colour) throws Exception {
        // Three pad buttons per row, so padButton(2, 0) is index 6.
        return nth(JButton.class, row * 3 + colour);
    }

    static void keyIn(Component c, int code) throws Exception {
        // Sent straight to the component as a key press with no character.
        edt(() -> c.dispatchEvent(new KeyEvent(c, KEY_PRESSED, System.currentTimeMillis(), 0, code, CHAR_UNDEFINED)));
    }

    /** On the EDT: the label texts shown. */
    static String screen() {
        StringBuilder all = new StringBuilder();
        for (JLabel l : gather(panel, JLabel.class)) all.append(l.getText()).append('\n');
        return all.toString();
    }

    static void see(String text) throws Exception {
        waitFor(text, () -> screen().contains(text), 25000);
    }

    static boolean shows(String text) throws Exception {
        return on(() -> screen()).contains(text);
    }

    static String status() throws Exception {
        // Keeps the first line starting with "Turn": "a\nTurn 1 of 3     Time: 10\nb" gives "Turn
        // 1 of 3     Time: 10". With no such line the text comes back whole.
        return on(() -> screen().replaceAll("(?s).*?(Turn [^\n]*).*", "$1"));
    }

    static boolean showing(String button) throws Exception {
        // find returns null for a missing button, which makes this false.
        return on(() -> find(panel, AbstractButton.class, button)) != null;
    }

    /** On the EDT: names (* for bots) | key texts (- when disabled) | Map, Share, Countdown, Ghost, Match, Music | turns. */
    static String opts() {
        List<JTextField> f = gather(panel, JTextField.class);
        List<JCheckBox> c = gather(panel, JCheckBox.class);
        StringBuilder b = new StringBuilder();
        // The first four check boxes are the bot boxes of the four rows.
        for (int row = 0; row < 4; row++) b.append(f.get(row * 4).getText()).append(c.get(row).isSelected() ? "*," : ",");
        b.append(" |");
        // Name fields, at indexes under 16 that divide by 4, are left out; the P0 fields from 16
        // on are all keys.
        for (int i = 0; i < f.size(); i++)
            if (i >= 16 || i % 4 != 0) b.append(' ').append(f.get(i).getText()).append(f.get(i).isEnabled() ? "" : "-");
        b.append(" | ");
        // The check boxes after the bot boxes print 1 or 0, giving six digits such as 001011.
        for (int i = 4; i < c.size(); i++) b.append(c.get(i).isSelected() ? 1 : 0);
        // The second combo box holds the turns; the first holds the volume.
        return b.append(" | ").append(gather(panel, JComboBox.class).get(1).getSelectedItem()).toString();
    }

    /** Sets the names (a leading * makes a bot), the turns, and the boxes named (the others off). */
    static void options(int turns, String boxes, String... names) throws Exception {
        for (int i = 0; i < 4; i++) {
            // Missing names become empty, which leaves that row unused.
            String n = i < names.length ? names[i] : "";
            JTextField f = field(i, 0);
            JCheckBox bot = nth(JCheckBox.class, i);
            edt(() -> {
                f.setText(n.replace("*", ""));
                // Clicks the bot box only when it differs, so it ends up ticked exactly for names
                // with a leading *.
                if (bot.isSelected() != n.startsWith("*")) bot.doClick(0);
            });
        }
        // Music is not in this list and keeps its state. boxes is matched by substring, so "Ghost
        // Mode,Match Mode" ticks two.
        for (String t : new String[] { "Map Keys", "Share Controller", "Countdown", "Ghost Mode", "Match Mode" }) {
            JCheckBox box = on(() -> find(panel, JCheckBox.class, t));
            edt(() -> { if (box.isSelected() != boxes.contains(t)) box.doClick(0); });
        }
        JComboBox<?> combo = nth(JComboBox.class, 1);
        // Turns are chosen by their Integer item.
        edt(() -> combo.setSelectedItem(turns));
    }

    static void play() throws Exception {
        click("Play");
        board = on(() -> find(panel, GameBoardPanel.class, null));
        // Fails here when Play does not start a game, such as when no player is named.
        assertNotNull("no game", board);
    }

    static Color rgb(int bits) {
        // Bit 4 is red, 2 green and 1 blue: rgb(6) is (255, 255, 0), and rgb(0) is black.
        return new Color((bits & 4) != 0 ? 255 : 0, (bits & 2) != 0 ? 255 : 0, (bits & 1) != 0 ? 255 : 0);
    }

    static int ball() throws Exception {
        Color c = on(() -> board.innerColor);
        assertNotNull("no ball", c);
        // Black is not a ball colour, so a black ball or any mixed shade fails.
        for (int b = 1; b < 8; b++) if (rgb(b).equals(c)) return b;
        throw new AssertionError("ball " + c);
    }

    /** Presses the keys that mix the ball's colour. */
    static void match(int[] keys) throws Exception {
        int b = ball();
        // 4 >> i picks red, green and blue for i = 0, 1 and 2; ball 5 presses keys[0] and keys[2].
        for (int i = 0; i < 3; i++) if ((b & (4 >> i)) != 0) key(keys[i]);
    }

    static Color quad(int player) throws Exception {
        // Index 0 is P1's upper left and 1 is P2's upper right, then lower left and lower right;
        // an unused player's quadrant is null.
        return on(() -> new Color[] { board.upperLeftColor, board.upperRightColor, board.lowerLeftColor,
                board.lowerRightColor }[player]);
    }

    static boolean hidden() throws Exception {
        // hidden is a private field of the board.
        Field f = GameBoardPanel.class.getDeclaredField("hidden");
        f.setAccessible(true);
        return on(() -> f.getBoolean(board));
    }

    static void waitForPad() throws Exception {
        // Needs exactly one controller and a value table before any capture.
        waitFor("the stand-in pad", () -> panel.controllerCount == 1 && panel.componentValues != null, 20000);
    }

    /** Binds the pad button to the options' pad button of the row and colour, by pressing it. */
    static void capture(int row, int colour, int button) throws Exception {
        waitForPad();
        JButton b = padButton(row, colour);
        // Clicking a pad button puts it in capture mode, shown by its text.
        edt(() -> b.doClick(0));
        assertEquals("Press a button", on(b::getText));
        pad("" + button);
        waitFor("the binding", () -> b.getText().contains("Button " + button), 10000);
        pad("");
        // Releasing the button and waiting for its value to drop under 0.5 keeps the held press
        // from reaching the next step.
        waitFor("the release", () -> panel.componentValues[0][button] < 0.5f, 10000);
    }

    static void choose(String button, String title, File file, String approve) throws Exception {
        // Opens the chooser, types the path into its name field and presses the button named by
        // approve, without waiting for the chooser to close.
        clickLater(on(() -> find(panel, AbstractButton.class, button)));
        JDialog d = dialog(title);
        JTextField name = on(() -> find(d.getContentPane(), JTextField.class, null));
        edt(() -> name.setText(file.getPath()));
        press(d, approve);
    }

    // ---- options, game, results, high scores, controllers ----

    @Test
    public void optionsScreen() throws Exception {
        click("Defaults");
        // Defaults: a bot in row 2 disables P2's keys (the dashes); boxes 001011 mean Countdown,
        // Match Mode and Music are on; 10 turns.
        String defaults = "Player 1,Computer*,,, | Q W E I- O- P- Z X C B N M 1 2 3 | 001011 | 10";
        assertEquals(defaults, on(() -> opts()));
        Object startVolume = on(nth(JComboBox.class, 0)::getSelectedItem);
        JTextField p3 = field(2, 0);
        edt(() -> p3.setText("Cy"));
        // Making Cy a bot disables that row's pad buttons.
        edt(nth(JCheckBox.class, 2)::doClick);
        assertFalse(on(padButton(2, 0)::isEnabled));
        // Typed keys replace the binding: A for P1's red and K for P0's green.
        keyIn(field(0, 1), VK_A);
        keyIn(field(4, 2), VK_K);
        // Each click flips a box, so 001011 becomes 110100; unticking Music also unticks the Music
        // menu's Enabled item.
        for (String box : new String[] { "Map Keys", "Share Controller", "Countdown", "Ghost Mode", "Match Mode", "Music" })
            click(box);
        assertFalse(on(() -> frame.musicEnabledItem.isSelected()));
        JComboBox<?> volume = nth(JComboBox.class, 0), turns = nth(JComboBox.class, 1);
        edt(() -> { volume.setSelectedItem(30); turns.setSelectedItem(5); });
        click("Back");
        assertTrue(showing("Start"));
        // Leaving and reopening keeps every change, including volume 30.
        behindCheck();
        assertEquals("Player 1,Computer*,Cy*,, | A W E I- O- P- Z- X- C- B N M 1 K 3 | 110100 | 5", on(() -> opts()));
        assertEquals(30, on(nth(JComboBox.class, 0)::getSelectedItem));
        // Defaults restores the options, the start volume and Music Enabled.
        click("Defaults");
        assertEquals(defaults, on(() -> opts()));
        assertEquals(startVolume, on(nth(JComboBox.class, 0)::getSelectedItem));
        assertTrue("Music > Enabled follows Defaults", on(() -> frame.musicEnabledItem.isSelected()));
        // With no names, Play must refuse with a dialog and stay on the options screen.
        options(1, "", "", "", "", "");
        clickLater(on(() -> find(panel, AbstractButton.class, "Play")));
        JDialog d = dialog("No players");
        assertTrue(labels(d.getContentPane()).contains("Name at least one player"));
        press(d, "OK");
        assertTrue(showing("Play"));
        assertFalse(showing("Pause"));
        click("Back");
        assertTrue(showing("Start"));
    }

    @Test
    public void countdownThenBallAndLeavingTheGame() throws Exception {
        options(3, "Countdown,Match Mode", "Ann");
        play();
        // The countdown starts at 3 with no ball and the clock at 10; the main menu item is hidden
        // during play.
        assertEquals(3, (int) on(() -> board.centerNumber));
        assertNull(on(() -> board.innerColor));
        assertEquals("Turn 1 of 3     Time: 10", status());
        assertFalse(on(() -> frame.mainMenuItem.isVisible()));
        // Each number must show within five seconds, down to 0, after which the ball appears.
        for (int n = 2; n >= 0; n--) {
            int shown = n;
            waitFor("countdown " + n, () -> board.centerNumber == shown, 5000);
        }
        assertNotNull(on(() -> board.innerColor));
        // Restart goes back to 3 with no ball.
        click("Restart");
        assertEquals(3, (int) on(() -> board.centerNumber));
        assertNull(on(() -> board.innerColor));
        click("Menu");
        assertTrue(showing("Start"));
        assertTrue(on(() -> frame.mainMenuItem.isVisible()));
        behindCheck();
        // Without Countdown the ball is there at once and centerNumber is 0.
        options(3, "Match Mode", "Ann");
        play();
        assertNotNull(on(() -> board.innerColor));
        assertEquals("no countdown number over the ball", 0, (int) on(() -> board.centerNumber));
        // Escape leaves the game for the intro.
        key(VK_ESCAPE);
        assertTrue(showing("Start"));
    }

    @Test
    public void matchModeScoresTheFirstMatchAndMovesOn() throws Exception {
        options(2, "Match Mode", "Ann", "Bob");
        play();
        int b = ball();
        // Ann matches first. The test expects Bob's quadrant to stay black after his keys, with
        // the point going to Ann.
        match(P1);
        match(P2);
        assertEquals(rgb(b), quad(0));
        assertEquals(BLACK, quad(1));
        // In Match Mode the first match scores and the game moves on to turn 2.
        waitFor("Ann's point", () -> screen().contains("Ann<br>Score: 1"), 3000);
        see("Turn 2 of 2");
        assertTrue(shows("Bob<br>Score: 0"));
        // Restart resets the scores and the turn count.
        click("Restart");
        see("Ann<br>Score: 0");
        assertTrue(status().startsWith("Turn 1 of 2"));
        click("End Game");
        see("Results");
    }

    @Test
    public void mixingAndPause() throws Exception {
        options(3, "", "Ann", "Bob");
        play();
        // Two players use the top quadrants, starting black; the lower two are null.
        assertEquals(BLACK, quad(0));
        assertNull(quad(2));
        assertNull(quad(3));
        key(VK_Q);
        key(VK_W);
        assertEquals(rgb(6), quad(0));
        key(VK_Q);
        key(VK_I);
        assertEquals(rgb(2), quad(0));
        assertEquals(rgb(4), quad(1));
        see("Time: 9");
        // While paused, keys are ignored and the status must not change for 2.5 seconds.
        click("Pause");
        see("Paused");
        key(VK_E);
        assertEquals(rgb(2), quad(0));
        String paused = status();
        Thread.sleep(2500);
        assertEquals(paused, status());
        // After resuming with Space, E adds blue to green, giving 3.
        key(VK_SPACE);
        waitFor("resumed", () -> !screen().contains("Paused"), 5000);
        key(VK_E);
        assertEquals(rgb(3), quad(0));
        // Waits until the clock moves past the time shown when paused; removing "     Paused"
        // gives the running form of that status.
        waitFor("the clock", () -> !screen().contains(paused.replace("     Paused", "")), 5000);
        key(VK_SPACE);
        see("Paused");
        // Space pauses again, and the Resume button ends the pause.
        click("Resume");
        waitFor("resumed", () -> !screen().contains("Paused"), 5000);
    }

    @Test
    public void resultsScreen() throws Exception {
        options(1, "Match Mode", "Ann", "Bob");
        play();
        // With one turn, Ann's match ends the game and the results list each score.
        match(P1);
        see("Ann wins!");
        assertTrue(shows("Ann:  1\nBob:  0\n"));
        // Try Again replays with the same players at 0; ending at 0 to 0 is a tie.
        click("Try Again");
        see("Turn 1 of 1");
        see("Ann<br>Score: 0");
        click("End Game");
        see("It's a tie!");
        // Options keeps the names entered before.
        click("Options");
        assertEquals("Ann", on(field(0, 0)::getText));
        play();
        click("End Game");
        click("Main Menu");
        assertTrue(showing("Start"));
    }

    @Test
    public void highScores() throws Exception {
        // Clears the stored scores so the entry written is the only one.
        prefs().remove("highScores");
        options(1, "Match Mode", "Hana");
        play();
        match(P1);
        see("Hana wins!");
        click("High Scores");
        see("1.\nHana\n1\n");
        // Each entry is stored as score, tab, name, newline.
        assertEquals("1\tHana\n", prefs().get("highScores", null));
        click("Back");
        see("Hana wins!");
        // Visiting the table again does not add the game twice.
        assertEquals("one game, one entry", "1\tHana\n", prefs().get("highScores", null));
        click("High Scores");
        clickLater(on(() -> find(panel, AbstractButton.class, "Clear")));
        // Clear with Yes removes the key entirely, not just its entries.
        press(dialog("High Scores"), "Yes");
        see("No high scores yet.");
        assertNull(prefs().get("highScores", null));
        click("Back");
        see("Results");
        click("Main Menu");
        click("High Scores");
        see("No high scores yet.");
        click("Back");
        assertTrue(showing("Start"));
    }

    @Test
    public void gameControllers() throws Exception {
        waitForPad();
        float[][] before = panel.componentValues;
        click("Refresh Controllers");
        // Refresh replaces the value table, seen as a new array, and still finds one controller.
        waitFor("a new scan", () -> panel.componentValues != before, 20000);
        assertEquals(1, (int) on(() -> panel.controllerCount));
        options(1, "", "Ann");
        // Binds pad button 3 to P1's red.
        capture(0, 0, 3);
    }

    // ---- rules ----

    @Test
    public void timedTurnScoresEveryMatchAfterTenSeconds() throws Exception {
        // Without Match Mode a turn lasts ten seconds and every matching player scores when it
        // ends. At Time 5 Ann still has 0 and Bob's quadrant keeps the ball colour; at the end Ann
        // and Bob tie on 1, with Cy on 0.
        options(1, "", "Ann", "Bob", "Cy");
        play();
        match(P1);
        match(P2);
        see("Time: 5");
        assertTrue(shows("Ann<br>Score: 0"));
        assertEquals(rgb(ball()), quad(1));
        see("It's a tie!");
        assertTrue(shows("Ann:  1\nBob:  1\nCy:  0\n"));
    }

    @Test
    public void shareControllerTurns() throws Exception {
        options(2, "Share Controller,Match Mode", "Ann", "Bob");
        play();
        // Sharing makes the players take turns, so 2 turns for 2 players become 4.
        see("Turn 1 of 4");
        // The current player's label is opaque.
        waitFor("Ann's highlight", () -> label("Ann").isOpaque() && !label("Bob").isOpaque(), 5000);
        // The other player's own keys do nothing in Ann's turn; the P0 keys then play for her.
        for (int k : P2) key(k);
        assertEquals(BLACK, quad(0));
        assertEquals(BLACK, quad(1));
        match(P0);
        see("Ann<br>Score: 1");
        see("Turn 2 of 4");
        waitFor("Bob's highlight", () -> label("Bob").isOpaque() && !label("Ann").isOpaque(), 5000);
        for (int k : P1) key(k);
        assertEquals(BLACK, quad(0));
        assertEquals(BLACK, quad(1));
        match(P0);
        see("Bob<br>Score: 1");
        see("Turn 3 of 4");
        // On turn 3, Ann's own P1 keys score as well.
        match(P1);
        see("Ann<br>Score: 2");
        click("End Game");
    }

    static JLabel label(String player) {
        // Player labels are html with "<center>", then the name and "<br>".
        for (JLabel l : gather(panel, JLabel.class)) if (l.getText().contains("<center>" + player + "<br>")) return l;
        throw new AssertionError("no label for " + player);
    }

    @Test
    public void ghostModeHidesTheBallUntilTheTurnEnds() throws Exception {
        options(2, "Ghost Mode,Match Mode", "Ann");
        play();
        // Hidden at the start, shown once matched, hidden again when the next turn starts; without
        // Ghost Mode the ball stays visible.
        assertTrue(hidden());
        match(P1);
        assertFalse(hidden());
        see("Turn 2 of 2");
        assertTrue(hidden());
        click("End Game");
        click("Options");
        options(1, "Match Mode", "Ann");
        play();
        assertFalse(hidden());
    }

    @Test
    public void botReachesTheBallAndStaysOutOfHighScores() throws Exception {
        prefs().remove("highScores");
        // A leading * makes Robo a bot, shown as "Robo (bot)". It must reach the ball and score on
        // its own, and its win leaves the stored scores empty.
        options(2, "Match Mode", "*Robo");
        play();
        see("Robo (bot)<br>Score: 1");
        click("End Game");
        see("Robo wins!");
        assertNull(prefs().get("highScores", null));
    }

    @Test
    public void highScoresKeepTheTenBest() throws Exception {
        // Ten entries are seeded; New's 1 goes after e's equal 1 and j drops off, keeping ten.
        prefs().put("highScores", "5\ta\n4\tb\n3\tc\n2\td\n1\te\n0\tf\n0\tg\n0\th\n0\ti\n0\tj\n");
        options(1, "Match Mode", "New");
        play();
        match(P1);
        see("New wins!");
        assertEquals("5\ta\n4\tb\n3\tc\n2\td\n1\te\n1\tNew\n0\tf\n0\tg\n0\th\n0\ti\n", prefs().get("highScores", null));
    }

    @Test
    public void settingsFileRoundTripAndWrongFile() throws Exception {
        // 7 turns, a bot and two boxes give a state that differs from the defaults.
        options(7, "Share Controller,Ghost Mode", "Ann", "*Robo", "Cy");
        String saved = on(() -> opts());
        // Saved as "mine", the file must appear as mine.tqs.
        choose("Save...", "Save Settings", new File(tmp.getRoot(), "mine"), "Save");
        File file = new File(tmp.getRoot(), "mine.tqs");
        waitFor("the file", file::isFile, 10000);
        click("Defaults");
        assertNotEquals(saved, on(() -> opts()));
        choose("Load...", "Load Settings", file, "Open");
        // Loading must reproduce the exact options string.
        waitFor("loaded", () -> opts().equals(saved), 10000);
        File wrong = tmp.newFile("wrong.tqs");
        Files.write(wrong.toPath(), "not settings".getBytes());
        // A wrong file brings an error and leaves the loaded options unchanged.
        choose("Load...", "Load Settings", wrong, "Open");
        JDialog d = dialog("Load Settings");
        assertTrue(labels(d.getContentPane()).contains("settings file."));
        press(d, "OK");
        assertEquals(saved, on(() -> opts()));
    }

    @Test
    public void keyAndPadBindingsReachTheMix() throws Exception {
        // Map Keys lets P1's red be rebound to A, after which Q no longer mixes.
        options(1, "Map Keys", "Ann");
        keyIn(field(0, 1), VK_A);
        // Binds pad button 5 to P1's green.
        capture(0, 1, 5);
        play();
        key(VK_Q);
        assertEquals(BLACK, quad(0));
        key(VK_A);
        assertEquals(rgb(4), quad(0));
        // Holding pad button 5 adds green to red, giving 6.
        pad("5");
        waitFor("the pad's green", () -> rgb(6).equals(board.upperLeftColor), 10000);
    }
}
