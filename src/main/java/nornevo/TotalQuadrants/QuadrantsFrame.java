/*
 * Runs a colour-matching party game in one Swing panel that swaps its children to show an intro,
 * licence, options, game, results or high-score screen; each screen method calls showScreen and
 * then adds absolutely placed controls. A GameSettings object holds the player names, bot flags,
 * keyboard keys and pad buttons for each row, and the per-row controls are read and written by
 * reflection on field names. A one-second Swing timer drives the countdown, the turn clock and the
 * reveal pause, while a java.util.Timer drives the bots. The bot ticks and the gamepad presses
 * found by pollControllers are both handed to the event thread with invokeLater. High scores are
 * kept in user Preferences, and settings files are written and read as object streams.
 */
package nornevo.TotalQuadrants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.PrivacyGuard;
import de.schlichtherle.license.a.w;
import de.schlichtherle.license.b.b;

/**
 * The game panel: holds the screens (intro, licence, options, game, results, high scores), the
 * rules of a game, the settings and the controller polling. TotalQuadrants shows it scaled.
 */
public final class QuadrantsFrame extends JPanel {

    /**
     * Static links to the enclosing window and to this panel; initListeners and loadResources read
     * mainFrame, so it must be set before they run.
     */
    public static TotalQuadrants mainFrame;
    static QuadrantsFrame instance;

    // Filled by ControllerScanner, read by pollControllers.
    ControllerEnvironment controllerEnvironment;
    /**
     * Pad number n is controllers[gamepadIndices[n]], and only the first controllerCount pads are
     * valid; componentValues[pad][component] keeps the last polled value so that pollControllers
     * can detect rising edges.
     */
    Controller[] controllers;
    int totalControllers, maxComponents, controllerCount;
    int[] gamepadIndices = new int[64];
    float[][] componentValues;
    /**
     * Set once the polling thread has started, so later calls to startControllerPolling start no
     * second thread.
     */
    private boolean polling;

    boolean resizing;
    MusicPlayer musicPlayer;
    private BackgroundMenu backgroundMenu;
    private GameBoardPanel board;

    LicenseStreamProviderJ primaryStreamProvider = new LicenseStreamProviderJ(this);
    LicenseStreamProviderM secondaryStreamProvider = new LicenseStreamProviderM(this);
    LicensePasswordProvider passwordProvider = new LicensePasswordProvider(this);
    /**
     * The manager's verify call decides on the Start screen whether the options screen or the
     * licence screen appears.
     */
    private b manager = new b(new LicenseCallbacks(this));
    w licenseWizard = new w(manager, new LicenseSaver(this));
    String installDirectory, dataDirectory;
    /**
     * Starts empty, so the first readOptions does nothing and the first high-score visit records
     * "" as its return screen.
     */
    String currentScreen = "";

    private GameSettings settings;
    /**
     * The player's volume when resources load; defaultSettings uses it, so Defaults restores this
     * level rather than the current one.
     */
    private float startingVolume;

    // Options screen controls, by row (P1..P4, then P0) and colour (red, green, blue).
    private JTextField[] nameFields;
    private JTextField[][] keyFields;
    private JButton[][] padButtons;
    private JCheckBox mapKeysBox, shareBox, countdownBox, ghostBox, matchBox, musicBox;
    /**
     * Non-null while the options screen waits for a pad press to bind; captureRow and
     * captureColour say where that press will go.
     */
    private JButton captureButton;
    private int captureRow, captureColour;

    // Game screen and the running game.
    private static final int COUNTDOWN = 1, PLAY = 2, REVEAL = 3;
    private static final int TURN_SECONDS = 10;
    private JLabel[] playerLabels;
    private JLabel statusLabel;
    private JButton pauseButton, resumeButton;
    private IntHolder3[] mixes;
    /**
     * Indexed by player 0..3; taking marks players with a non-empty name, and only those take
     * part.
     */
    private int[] scores = new int[4];
    private boolean[] taking = new boolean[4];
    private boolean gameRunning, paused;
    /**
     * sharePlayer is -1 before the first shared turn, so the first rotation lands on the lowest
     * taking player.
     */
    private int phase, turn, totalTurns, countdownLeft, secondsLeft, sharePlayer;
    /**
     * Mix codes 1..7 (see ballColor); previousBall is 0 at the start of a game, a code showBall
     * can never draw, so the first ball may be any of the seven.
     */
    private int ball, previousBall;
    /**
     * Ticks once a second for the countdown, the turn clock and the pause after a reveal.
     */
    private Timer swingTimer = new Timer(1000, new VTimerActionRelay(this));
    /**
     * Runs bot moves on its own thread; null whenever no bot is playing.
     */
    private java.util.Timer botTimer;
    private Random random = new Random();
    /**
     * The screen that was showing before high scores, used by the Back button to decide where to
     * return.
     */
    private String scoresReturnScreen;

    /**
     * Sets up a fixed 800 by 600 layout with no layout manager, so every child is placed with
     * setBounds.
     */
    public QuadrantsFrame() {
        instance = this;
        setLayout(null);
        setPreferredSize(new Dimension(800, 600));
        setBackground(Color.white);
        setFocusable(true);
        // A null jarPath becomes new File(""), which is not a file, so the working directory is
        // used instead.
        File jar = new File(TotalQuadrants.jarPath == null ? "" : TotalQuadrants.jarPath);
        installDirectory = jar.isFile() ? jar.getAbsoluteFile().getParent() : System.getProperty("user.dir");
        dataDirectory = System.getProperty("user.home");
    }

    /**
     * Connects the window's menu items and the panel's two key listeners, one for game controls
     * and one for space and escape; mainFrame must already be assigned.
     */
    void initListeners() {
        mainFrame.mainMenuItem.addActionListener(new ActionForwarderA(this));
        mainFrame.loadSettingsItem.addActionListener(new ActionForwarderB(this));
        mainFrame.saveSettingsItem.addActionListener(new ActionForwarderK(this));
        mainFrame.increaseVolumeItem.addActionListener(new VolumeUpListener(this));
        mainFrame.decreaseVolumeItem.addActionListener(new GameRefreshListener(this));
        mainFrame.volumeSpecifyItem.addActionListener(new SoundActionListener(this));
        mainFrame.previousSongItem.addActionListener(new ZoomFitListener(this));
        mainFrame.nextSongItem.addActionListener(new ViewResetListener(this));
        mainFrame.musicEnabledItem.addActionListener(new MenuToggleListener(this));
        addKeyListener(new VKeyRelay(this));
        addKeyListener(new VHotkeyRelay(this));
    }

    /**
     * The order matters: the board must exist before BackgroundMenu takes it, and the music player
     * must exist before defaultSettings reads startingVolume and before updateMusicControls plays
     * or stops it.
     */
    void loadResources() {
        board = new GameBoardPanel(this);
        board.setBounds(160, 60, 480, 480);
        backgroundMenu = new BackgroundMenu(board, mainFrame);
        mainFrame.backgroundMenu.setVisible(true);
        musicPlayer = new MusicPlayer();
        startingVolume = musicPlayer.getVolumeLevel();
        settings = defaultSettings();
        mainFrame.musicMenu.setVisible(true);
        updateMusicControls();
        // Controllers are scanned on a separate thread, so the intro appears without waiting for
        // the scan.
        new Thread(new ControllerScanner(this)).start();
        returnToIntro();
    }

    /**
     * Player 1 is human and Player 2 is a bot named Computer; Players 3 and 4 get empty names, so
     * they do not take part until someone names them.
     */
    private GameSettings defaultSettings() {
        GameSettings s = new GameSettings();
        s.Player1 = "Player 1";
        s.Player2 = "Computer";
        s.Player2Bot = true;
        s.Player3 = "";
        s.Player4 = "";
        s.turnsAllotted = 10;
        s.countdown = true;
        s.matchMode = true;
        s.musicEnabled = true;
        s.musicVolume = startingVolume;
        s.background = "Original";
        int[] keys = defaultKeys();
        // Row-major copy of defaultKeys: row 1, colour 2 reads index 5, which is VK_P, into the
        // P2BKey field.
        for (int row = 0; row < 5; row++)
            for (int colour = 0; colour < 3; colour++)
                setControl(s, "Key", row, colour, Integer.valueOf(keys[row * 3 + colour]));
        return s;
    }

    /**
     * Fifteen key codes, three per row in red, green, blue order, for P1, P2, P3, P4 and then P0;
     * onKeyPress also uses this table whenever Map Keys is off.
     */
    private static int[] defaultKeys() {
        return new int[] { KeyEvent.VK_Q, KeyEvent.VK_W, KeyEvent.VK_E, KeyEvent.VK_I, KeyEvent.VK_O, KeyEvent.VK_P,
                KeyEvent.VK_Z, KeyEvent.VK_X, KeyEvent.VK_C, KeyEvent.VK_B, KeyEvent.VK_N, KeyEvent.VK_M,
                KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_3 };
    }

    // ---- settings by row (0..3 = P1..P4, 4 = P0) and colour (0 red, 1 green, 2 blue) ----

    // The settings field of a control, e.g. P1RKey or P0BButton.
    private static java.lang.reflect.Field control(String kind, int row, int colour) throws NoSuchFieldException {
        // Row 0, colour 0 and kind "Key" give P1RKey; row 4, colour 2 and kind "Button" give (4 +
        // 1) % 5 = 0, so P0BButton.
        return GameSettings.class.getField("P" + (row + 1) % 5 + "RGB".charAt(colour) + kind);
    }

    /**
     * Any reflection failure, such as a kind with no matching public field, is rethrown unchecked,
     * so a bad name fails at once.
     */
    private static Object getControl(GameSettings s, String kind, int row, int colour) {
        try {
            return control(kind, row, colour).get(s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setControl(GameSettings s, String kind, int row, int colour, Object value) {
        try {
            control(kind, row, colour).set(s, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Key fields hold Integer key codes, while the Button fields hold ButtonHolder2 objects or
     * null when unbound.
     */
    private static int getKey(GameSettings s, int row, int colour) {
        return ((Integer) getControl(s, "Key", row, colour)).intValue();
    }

    private static ButtonHolder2 getButton(GameSettings s, int row, int colour) {
        return (ButtonHolder2) getControl(s, "Button", row, colour);
    }

    /**
     * A null name counts as empty, and empty means the player does not take part.
     */
    private String getName(int row) {
        String[] n = { settings.Player1, settings.Player2, settings.Player3, settings.Player4 };
        return n[row] == null ? "" : n[row];
    }

    private boolean isBot(int row) {
        boolean[] bots = { settings.Player1Bot, settings.Player2Bot, settings.Player3Bot, settings.Player4Bot };
        return bots[row];
    }

    // ---- screens ----

    private void showScreen(String name) {
        // Dropping the capture target here keeps a pad press made after leaving the options screen
        // from being bound to a button that is no longer shown.
        captureButton = null;
        currentScreen = name;
        removeAll();
        revalidate();
        repaint();
    }

    /**
     * Every button is 28 pixels high with small margins and is added to the panel straight away.
     */
    private JButton addButton(String text, int x, int y, int width, java.awt.event.ActionListener listener) {
        JButton button = new JButton(text);
        button.setBounds(x, y, width, 28);
        button.setMargin(new Insets(2, 2, 2, 2));
        button.addActionListener(listener);
        add(button);
        return button;
    }

    private JLabel addLabel(String text, int x, int y, int width, int height) {
        JLabel label = new JLabel(text);
        label.setBounds(x, y, width, height);
        add(label);
        return label;
    }

    /**
     * Stops a running game first, and reads the options before showScreen changes currentScreen,
     * because readOptions only reads while the options screen is still current.
     */
    void returnToIntro() {
        if (gameRunning) stopGame();
        readOptions();
        showScreen("intro");
        StartScreenLabel start = new StartScreenLabel();
        start.setBounds(160, 40, 480, 202);
        add(start);
        String[] texts = { "Start", "Instructions", "High Scores", "About", "Quit" };
        java.awt.event.ActionListener[] listeners = { new VStartActionRelay(this), new VHelpActionRelay(this),
                new VScoreActionRelay(this), new AboutActionListener(this), new VButtonActionRelay(this) };
        for (int i = 0; i < texts.length; i++) addButton(texts[i], 320, 290 + i * 50, 160, listeners[i]);
    }

    /**
     * A failed verify marks the title unregistered and shows the licence screen with the
     * exception's message, or with its class name when there is no message; a successful one opens
     * the options with the current settings.
     */
    void onStartButtonClick(ActionEvent e) {
        try {
            manager.verify();
        } catch (Exception ex) {
            identify(false);
            showLicenseScreen(ex.getLocalizedMessage() == null ? ex.getClass().getName() : ex.getLocalizedMessage());
            return;
        }
        identify(true);
        setupOptionsGUI(null);
    }

    private void showLicenseScreen(String reason) {
        // The screen name is the text of the object built from the two numbers.
        showScreen(new de.schlichtherle.a.a(new long[]{4972921301290072056L, -1518996431350462733L}).toString());
        // The reason is wrapped in centred HTML so that a long message wraps inside its 500-pixel
        // label.
        String[] lines = { "No valid licence or free trial was found.", "<html><center>" + reason + "</center></html>",
                "Help > About > License Wizard installs a licence." };
        for (int i = 0; i < lines.length; i++)
            addLabel(lines[i], 150, 140 + i * 60, 500, 50).setHorizontalAlignment(SwingConstants.CENTER);
        addButton("About", 250, 350, 140, new AboutButtonListener(this));
        addButton("Main Menu", 410, 350, 140, new VHandlerRelay(this));
    }

    void identify(boolean registered) {
        mainFrame.setTitle(registered ? "Total Quadrants" : "Total Quadrants (Unregistered)");
    }

    void showAbout(QuadrantsFrame owner) {
        TotalQuadrants.showAbout(mainFrame);
    }

    void onHelpButtonClick(ActionEvent e) {
        TotalQuadrants.showInstructions(mainFrame);
    }

    void onQuitButtonClick(ActionEvent e) {
        System.exit(0);
    }

    void onHighScoresButtonClick(ActionEvent e) {
        showHighScores();
    }

    /** Builds the options screen from the given settings, or from the current ones when null. */
    void setupOptionsGUI(GameSettings shown) {
        if (shown != null) settings = shown;
        settings.musicVolume = musicPlayer.getVolumeLevel();
        showScreen("options");
        addLabel("Options", 20, 5, 200, 25);
        String[] heads = { "Name", "Bot", "Red", "Green", "Blue", "Red pad", "Green pad", "Blue pad" };
        int[] headX = { 70, 205, 265, 330, 395, 460, 570, 680 };
        for (int i = 0; i < heads.length; i++) addLabel(heads[i], headX[i], 32, 100, 20);
        nameFields = new JTextField[4];
        keyFields = new JTextField[5][3];
        padButtons = new JButton[5][3];
        // One key listener per player row and colour, taken as index row * 3 + colour; the P0 row
        // shares p0Keys, which finds the colour from the event source.
        java.awt.event.KeyListener[] keyListeners = { new LeftKeyAdapter(this), new UpKeyAdapter(this),
                new RightKeyAdapter(this), new DownKeyAdapter(this), new DropKeyAdapter(this), new RotateKeyAdapter(this),
                new SpaceKeyAdapter(this), new PauseKeyAdapter(this), new EscapeKeyAdapter(this),
                new HelpKeyAdapter(this), new HintKeyAdapter(this), new HintKeyAdapter2(this) };
        // Pad listeners follow the same row * 3 + colour order for P1..P4, and the P0 row shares
        // p0Pads.
        java.awt.event.ActionListener[] padListeners = { new ColorActionListener(this), new ExportActionListener(this),
                new FontActionListener(this), new OpenActionListener(this), new PrintActionListener(this),
                new RedoActionListener(this), new SizeActionListener(this), new ThemeActionListener(this),
                new TutorialActionListener(this), new UndoActionListener(this), new ViewActionListener(this),
                new ZoomActionListener(this) };
        // One bot checkbox listener per player row, in order P1..P4.
        java.awt.event.ActionListener[] botListeners = { new SetQuadUListener(this), new SetQuadVListener(this),
                new SetQuadWListener(this), new SetQuadXListener(this) };
        KeyPressForwarder p0Keys = new KeyPressForwarder(this);
        ForwardingActionListener p0Pads = new ForwardingActionListener(this);
        for (int row = 0; row < 5; row++) {
            int y = 55 + row * 35;
            addLabel(row < 4 ? "P" + (row + 1) : "P0", 20, y, 45, 28);
            if (row < 4) {
                nameFields[row] = new JTextField(getName(row));
                nameFields[row].setBounds(70, y, 130, 28);
                nameFields[row].addActionListener(new NoOpActionListener(this));
                add(nameFields[row]);
                JCheckBox bot = new JCheckBox("", isBot(row));
                bot.setBounds(215, y, 30, 28);
                bot.setOpaque(false);
                bot.addActionListener(botListeners[row]);
                add(bot);
            }
            for (int colour = 0; colour < 3; colour++) {
                // Key fields are not editable; a key pressed in one is bound by its listener
                // through bindKey.
                JTextField key = new JTextField(KeyEvent.getKeyText(getKey(settings, row, colour)));
                key.setEditable(false);
                key.setBounds(265 + colour * 65, y, 60, 28);
                key.addKeyListener(row < 4 ? keyListeners[row * 3 + colour] : p0Keys);
                add(key);
                keyFields[row][colour] = key;
                padButtons[row][colour] = addButton(padText(getButton(settings, row, colour)), 460 + colour * 110, y, 105,
                        row < 4 ? padListeners[row * 3 + colour] : p0Pads);
            }
            // Applied after all three controls of the row exist, because enableRow touches each of
            // them.
            if (row < 4) enableRow(row);
        }
        mapKeysBox = addOption("Map Keys", settings.mapKeys, 70, 240);
        shareBox = addOption("Share Controller", settings.shareController, 70, 270);
        countdownBox = addOption("Countdown", settings.countdown, 70, 300);
        ghostBox = addOption("Ghost Mode", settings.ghostMode, 260, 240);
        matchBox = addOption("Match Mode", settings.matchMode, 260, 270);
        // Music has its own listener because it also drives the menu item and the player, unlike
        // the options handled by onOptionChange.
        musicBox = new JCheckBox("Music", settings.musicEnabled);
        musicBox.setBounds(260, 300, 180, 28);
        musicBox.setOpaque(false);
        musicBox.addActionListener(new VSoundActionRelay(this));
        add(musicBox);
        addLabel("Volume", 460, 240, 80, 28);
        JComboBox volume = new JComboBox();
        for (int v = 0; v <= 100; v += 10) volume.addItem(Integer.valueOf(v));
        // Rounds the volume to the nearest list entry, for example 47 becomes 4.7, then 5, then
        // 50.
        volume.setSelectedItem(Integer.valueOf(Math.round(settings.musicVolume / 10) * 10));
        volume.setBounds(540, 240, 80, 28);
        volume.addActionListener(new VLevelActionRelay(this));
        add(volume);
        addLabel("Turns", 460, 275, 80, 28);
        JComboBox turns = new JComboBox();
        // Offers 1 to 20 turns; with Share Controller each turn is played once per player, so the
        // game runs for the chosen number times the number of players.
        for (int t = 1; t <= 20; t++) turns.addItem(Integer.valueOf(t));
        turns.setSelectedItem(Integer.valueOf(settings.turnsAllotted));
        turns.setBounds(540, 275, 80, 28);
        turns.addActionListener(new LevelActionListener(this));
        add(turns);
        addButton("Play", 330, 370, 140, new NewGameActionListener(this));
        String[] texts = { "Defaults", "Load...", "Save...", "Refresh Controllers", "Help", "Back" };
        int[] widths = { 100, 90, 90, 180, 80, 90 };
        java.awt.event.ActionListener[] listeners = { new ResetActionListener(this), new LoadActionListener(this),
                new SaveActionListener(this), new VRefreshRelay(this), new HelpActionListener(this),
                new VHandlerRelay(this) };
        // Lays the bottom buttons left to right, each one starting 10 pixels after the end of the
        // one before it.
        for (int i = 0, x = 20; i < texts.length; x += widths[i] + 10, i++)
            addButton(texts[i], x, 540, widths[i], listeners[i]);
    }

    private JCheckBox addOption(String text, boolean on, int x, int y) {
        JCheckBox box = new JCheckBox(text, on);
        box.setBounds(x, y, 180, 28);
        box.setOpaque(false);
        box.addActionListener(new VOptionActionRelay(this));
        add(box);
        return box;
    }

    // Key fields and pad buttons of a row are enabled only for a human player.
    private void enableRow(int row) {
        for (int colour = 0; colour < 3; colour++) {
            keyFields[row][colour].setEnabled(!isBot(row));
            padButtons[row][colour].setEnabled(!isBot(row));
        }
    }

    // Names typed on the options screen go into the settings when it is left.
    private void readOptions() {
        // The name fields exist only on the options screen, so nothing is read from any other
        // screen.
        if (!"options".equals(currentScreen)) return;
        settings.Player1 = nameFields[0].getText().trim();
        settings.Player2 = nameFields[1].getText().trim();
        settings.Player3 = nameFields[2].getText().trim();
        settings.Player4 = nameFields[3].getText().trim();
    }

    /**
     * The checkbox's new state is written to the row's bot flag, and the row's controls follow it.
     */
    private void setBot(int row, ActionEvent e) {
        boolean on = ((AbstractButton) e.getSource()).isSelected();
        if (row == 0) settings.Player1Bot = on;
        else if (row == 1) settings.Player2Bot = on;
        else if (row == 2) settings.Player3Bot = on;
        else settings.Player4Bot = on;
        enableRow(row);
    }

    void handlePlayer1Bot(ActionEvent e) { setBot(0, e); }
    void handlePlayer2Bot(ActionEvent e) { setBot(1, e); }
    void handlePlayer3Bot(ActionEvent e) { setBot(2, e); }
    void handlePlayer4Bot(ActionEvent e) { setBot(3, e); }

    /**
     * Stores the key code in the row and colour field and shows its name; the event is consumed so
     * that later listeners do not act on it.
     */
    private void bindKey(int row, int colour, KeyEvent e) {
        setControl(settings, "Key", row, colour, Integer.valueOf(e.getKeyCode()));
        keyFields[row][colour].setText(KeyEvent.getKeyText(e.getKeyCode()));
        e.consume();
    }

    static void handlePlayer1RedKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(0, 0, e); }
    static void handlePlayer1GreenKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(0, 1, e); }
    static void handlePlayer1BlueKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(0, 2, e); }
    static void handlePlayer2RedKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(1, 0, e); }
    static void handlePlayer2GreenKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(1, 1, e); }
    static void handlePlayer2BlueKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(1, 2, e); }
    static void handlePlayer3RedKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(2, 0, e); }
    static void handlePlayer3GreenKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(2, 1, e); }
    static void handlePlayer3BlueKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(2, 2, e); }
    static void handlePlayer4RedKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(3, 0, e); }
    static void handlePlayer4GreenKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(3, 1, e); }
    static void handlePlayer4BlueKey(QuadrantsFrame owner, KeyEvent e) { owner.bindKey(3, 2, e); }

    void handleKeyBinding(KeyEvent e) {
        // The shared P0 listener finds which of the three P0 fields sent the key.
        for (int colour = 0; colour < 3; colour++) if (keyFields[4][colour] == e.getSource()) bindKey(4, colour, e);
    }

    // The next pad button pressed is bound to this row and colour.
    private void capturePad(int row, int colour) {
        if (controllerCount == 0) {
            JOptionPane.showMessageDialog(this, "No game controller was found.", "No game controller",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (captureButton != null) captureButton.setText(padText(getButton(settings, captureRow, captureColour)));
        captureButton = padButtons[row][colour];
        captureRow = row;
        captureColour = colour;
        captureButton.setText("Press a button");
    }

    static void handlePlayer1RedPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(0, 0); }
    static void handlePlayer1GreenPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(0, 1); }
    static void handlePlayer1BluePad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(0, 2); }
    static void handlePlayer2RedPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(1, 0); }
    static void handlePlayer2GreenPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(1, 1); }
    static void handlePlayer2BluePad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(1, 2); }
    static void handlePlayer3RedPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(2, 0); }
    static void handlePlayer3GreenPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(2, 1); }
    static void handlePlayer3BluePad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(2, 2); }
    static void handlePlayer4RedPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(3, 0); }
    static void handlePlayer4GreenPad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(3, 1); }
    static void handlePlayer4BluePad(QuadrantsFrame owner, ActionEvent e) { owner.capturePad(3, 2); }

    void handlePlayer0Pad(ActionEvent e) {
        // The shared P0 listener finds which of the three P0 pad buttons was pressed.
        for (int colour = 0; colour < 3; colour++) if (padButtons[4][colour] == e.getSource()) capturePad(4, colour);
    }

    /**
     * Unbound controls show "None"; bound ones show the pad number and button name.
     */
    private String padText(ButtonHolder2 holder) {
        if (holder == null) return "None";
        return padName(holder.getDeviceNum(), holder.getButtonNum());
    }

    /**
     * Shows a 1-based pad number, so pad 0, button 3 becomes "1: " followed by the component's
     * name; when the pad or the button is not currently known it falls back to "Button 3".
     */
    private String padName(int pad, int button) {
        String name = "Button " + button;
        if (pad < controllerCount) {
            Component[] parts = controllers[gamepadIndices[pad]].getComponents();
            if (button < parts.length) name = parts[button].getName();
        }
        return (pad + 1) + ": " + name;
    }

    /**
     * Copies the state of whichever checkbox changed into its settings field; other sources are
     * ignored.
     */
    void onOptionChange(ActionEvent e) {
        Object source = e.getSource();
        if (source == mapKeysBox) settings.mapKeys = mapKeysBox.isSelected();
        else if (source == shareBox) settings.shareController = shareBox.isSelected();
        else if (source == countdownBox) settings.countdown = countdownBox.isSelected();
        else if (source == ghostBox) settings.ghostMode = ghostBox.isSelected();
        else if (source == matchBox) settings.matchMode = matchBox.isSelected();
    }

    /**
     * The menu item is set first because updateMusicControls treats it as the one source of the
     * music on/off state.
     */
    void onSoundChange(ActionEvent e) {
        mainFrame.musicEnabledItem.setSelected(musicBox.isSelected());
        updateMusicControls();
    }

    /**
     * Combo entries are Integers from 0 to 100 in steps of 10, applied at once to the player and
     * the settings.
     */
    void onLevelChange(ActionEvent e) {
        settings.musicVolume = ((Integer) ((JComboBox) e.getSource()).getSelectedItem()).intValue();
        musicPlayer.setVolume(settings.musicVolume);
    }

    static void handleTurns(QuadrantsFrame owner, ActionEvent e) {
        owner.settings.turnsAllotted = ((Integer) ((JComboBox) e.getSource()).getSelectedItem()).intValue();
    }

    /**
     * Applies fresh defaults, which also rebuilds the options screen because it is the screen
     * showing.
     */
    static void handleReset(QuadrantsFrame owner, ActionEvent e) {
        owner.applySettings(owner.defaultSettings());
    }

    /**
     * Zeroing the count first makes pad handling and polling ignore the old controllers until the
     * new scan fills them in again.
     */
    void onRefreshButtonClick() {
        controllerCount = 0;
        new Thread(new ControllerScanner(this)).start();
    }

    static void handleHelp(QuadrantsFrame owner, ActionEvent e) {
        TotalQuadrants.showInstructions(mainFrame);
    }

    static void handleAbout(QuadrantsFrame owner, ActionEvent e) {
        TotalQuadrants.showAbout(mainFrame);
    }

    static void handleNewGame(QuadrantsFrame owner, ActionEvent e) {
        owner.readOptions();
        owner.startGame();
    }

    // ---- music ----

    void updateMusicControls() {
        boolean on = mainFrame.musicEnabledItem.isSelected();
        settings.musicEnabled = on;
        if (musicBox != null) musicBox.setSelected(on);
        if (on) musicPlayer.play();
        else musicPlayer.stop();
        mainFrame.increaseVolumeItem.setEnabled(on);
        mainFrame.decreaseVolumeItem.setEnabled(on);
        mainFrame.volumeSpecifyItem.setEnabled(on);
        mainFrame.previousSongItem.setEnabled(on);
        mainFrame.nextSongItem.setEnabled(on);
    }

    /**
     * A cancelled or blank answer changes nothing, and text that is not a number is ignored
     * silently; a number outside 0..100, such as 150, brings up a message and keeps the volume.
     */
    static void handleVolumeSpecify(QuadrantsFrame owner, ActionEvent e) {
        String input = JOptionPane.showInputDialog(owner, "Specify the volume (0 to 100).",
                Integer.toString(Math.round(owner.musicPlayer.getVolumeLevel())));
        if (input == null || input.equals("")) return;
        float level;
        try { level = Float.parseFloat(input); } catch (NumberFormatException ex) { return; }
        if (level < 0 || level > 100) {
            JOptionPane.showMessageDialog(owner, "The volume must be from 0 to 100.", "Volume out of range.",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        owner.musicPlayer.setVolume(level);
        owner.settings.musicVolume = level;
    }

    // ---- settings files ----

    static void handleMainMenu(QuadrantsFrame owner, ActionEvent e) { owner.returnToIntro(); }
    static void handleLoadSettings(QuadrantsFrame owner, ActionEvent e) { owner.loadSettings(); }
    static void handleSaveSettings(QuadrantsFrame owner, ActionEvent e) { owner.saveSettings(); }
    static void handleLoad(QuadrantsFrame owner, ActionEvent e) { owner.loadSettings(); }
    static void handleSave(QuadrantsFrame owner, ActionEvent e) { owner.saveSettings(); }

    /**
     * On macOS the AWT FileDialog with a filename filter is used, and elsewhere a JFileChooser;
     * both return null when the dialog is cancelled.
     */
    private File chooseFile(boolean save) {
        String title = save ? "Save Settings" : "Load Settings";
        if (TotalQuadrants.isMacOs()) {
            FileDialog dialog = new FileDialog(mainFrame, title, save ? FileDialog.SAVE : FileDialog.LOAD);
            dialog.setFilenameFilter(new TqsFileFilter());
            dialog.setVisible(true);
            return dialog.getFile() == null ? null : new File(dialog.getDirectory(), dialog.getFile());
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        chooser.setFileFilter(new SettingsFileFilter());
        int answer = save ? chooser.showSaveDialog(mainFrame) : chooser.showOpenDialog(mainFrame);
        return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /**
     * Names typed so far are read first; the file gets a .tqs ending if it lacks one, and the
     * current background and volume are stored before writing a version object followed by the
     * settings.
     */
    private void saveSettings() {
        readOptions();
        File file = chooseFile(true);
        if (file == null) return;
        if (!file.getName().toLowerCase().endsWith(".tqs")) file = new File(file.getPath() + ".tqs");
        settings.background = backgroundMenu.getSelectedName();
        settings.musicVolume = musicPlayer.getVolumeLevel();
        GameVer version = new GameVer();
        version.version_num = 1.01;
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(version);
            out.writeObject(settings);
            // Any failure while opening or writing ends in one error message, and the settings in
            // memory stay as they were.
            out.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(mainFrame, "The settings could not be saved.", "Save Settings",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The file must begin with a GameVer no newer than 1.01; otherwise a ClassCastException is
     * thrown on purpose so that it reaches the same catch block and message as any unreadable
     * file.
     */
    private void loadSettings() {
        File file = chooseFile(false);
        if (file == null) return;
        GameSettings loaded;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                Object version = in.readObject();
                if (!(version instanceof GameVer) || ((GameVer) version).version_num > 1.01) throw new ClassCastException();
                loaded = (GameSettings) in.readObject();
            } finally {
                // Closes the stream whether reading succeeds or fails.
                in.close();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(mainFrame, "Not a Total Quadrants settings file.", "Load Settings",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        applySettings(loaded);
    }

    // Takes the background and music of the settings, and rebuilds the options screen when shown.
    private void applySettings(GameSettings applied) {
        settings = applied;
        backgroundMenu.selectByName(settings.background);
        mainFrame.musicEnabledItem.setSelected(settings.musicEnabled);
        updateMusicControls();
        musicPlayer.setVolume(settings.musicVolume);
        if ("options".equals(currentScreen)) setupOptionsGUI(null);
    }

    // ---- the game ----

    private void startGame() {
        // A player takes part only with a non-empty name; with none named, the game does not start
        // and the current screen stays.
        for (int i = 0; i < 4; i++) taking[i] = getName(i).length() > 0;
        int players = 0;
        for (int i = 0; i < 4; i++) if (taking[i]) players++;
        if (players == 0) {
            JOptionPane.showMessageDialog(this, "Name at least one player to play.", "No players",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        showScreen("game");
        statusLabel = addLabel("", 160, 20, 480, 30);
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        add(board);
        playerLabels = new JLabel[4];
        int[][] places = { { 10, 150 }, { 650, 150 }, { 10, 400 }, { 650, 400 } };
        for (int i = 0; i < 4; i++) {
            playerLabels[i] = addLabel("", places[i][0], places[i][1], 140, 60);
            playerLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
            // The background colour shows only when updatePosition makes a label opaque, which
            // happens for the sharing player's turn.
            playerLabels[i].setBackground(new Color(255, 255, 160));
        }
        pauseButton = addButton("Pause", 165, 555, 110, new PauseActionListener(this));
        // Pause and Resume share one spot, and setPaused shows one of the two at a time.
        resumeButton = addButton("Resume", 165, 555, 110, new VPauseActionRelay(this));
        resumeButton.setVisible(false);
        addButton("Restart", 285, 555, 110, new VResetActionRelay(this));
        addButton("End Game", 405, 555, 110, new VQuitActionRelay(this));
        addButton("Menu", 525, 555, 110, new VMenuActionRelay(this));
        // No child can take focus, so key presses reach the panel's own key listeners once it asks
        // for focus below.
        for (java.awt.Component c : getComponents()) c.setFocusable(false);
        mixes = new IntHolder3[4];
        for (int i = 0; i < 4; i++) {
            mixes[i] = new IntHolder3(this);
            scores[i] = 0;
        }
        // Shared controller: 10 turns with 3 players gives 30 turns, one player at a time;
        // otherwise everyone plays all 10 turns at once.
        totalTurns = settings.turnsAllotted * (settings.shareController ? players : 1);
        turn = 0;
        sharePlayer = -1;
        previousBall = 0;
        paused = false;
        gameRunning = true;
        mainFrame.hideMenus();
        showMenuBar(false);
        requestFocusInWindow();
        nextTurn();
    }

    // In full screen the menu bar is hidden while a game runs.
    private void showMenuBar(boolean show) {
        if (!mainFrame.isUndecorated()) return;
        mainFrame.menuBar.setVisible(show);
        mainFrame.adjustVerticalCenterForMenu();
        EventQueue.invokeLater(new Runnable() {
            public void run() { mainFrame.recenterVertically(); }
        });
    }

    /**
     * Past the last turn the game finishes; otherwise the mixes are reset to black, the previous
     * ball shows in the middle and the clock resets to TURN_SECONDS.
     */
    private void nextTurn() {
        turn++;
        if (turn > totalTurns) {
            finishGame();
            return;
        }
        if (settings.shareController) {
            // Moves to the next taking player, wrapping after player 4; it always ends, because
            // startGame only runs a game with at least one taking player.
            do sharePlayer = (sharePlayer + 1) % 4; while (!taking[sharePlayer]);
        }
        for (int i = 0; i < 4; i++) mixes[i].first = mixes[i].second = mixes[i].third = 0;
        board.innerColor = null;
        board.middleColor = ballColor(previousBall);
        board.setHidden(false);
        board.setBlending(false);
        showMixes();
        secondsLeft = TURN_SECONDS;
        // With the countdown the ball appears after three timer ticks; without it the ball is
        // drawn and bots start right away.
        if (settings.countdown) {
            phase = COUNTDOWN;
            countdownLeft = 3;
            board.centerNumber = 3;
        } else {
            board.centerNumber = 0;
            showBall();
        }
        board.pendingUpdate = true;
        // All four quadrant indices are queued on the board for its next update.
        for (int i = 0; i < 4; i++) board.pendingIndices.add(Integer.valueOf(i));
        board.pendingNotify = true;
        board.repaint();
        showStatus();
    }

    /**
     * Restarts the Swing timer only while a game runs unpaused; nextTurn itself does not start the
     * timer.
     */
    void startGameTimer() {
        if (gameRunning && !paused) swingTimer.restart();
    }

    // A ball of one of the seven colours, never the colour of the previous ball.
    private void showBall() {
        do ball = 1 + random.nextInt(7); while (ball == previousBall);
        board.innerColor = ballColor(ball);
        board.setHidden(settings.ghostMode);
        board.setBlending(settings.ghostMode);
        phase = PLAY;
        startBots();
        board.repaint();
    }

    // Bit 4 is red, bit 2 green, bit 1 blue; 0 is black.
    private static Color ballColor(int bits) {
        return new Color((bits & 4) != 0 ? 255 : 0, (bits & 2) != 0 ? 255 : 0, (bits & 1) != 0 ? 255 : 0);
    }

    /**
     * The player's red, green and blue parts, each 0 or 1, form a 3-bit code on the same scale as
     * the ball, so the mix matches when the two codes are equal.
     */
    private int mixBits(int player) {
        return mixes[player].first * 4 + mixes[player].second * 2 + mixes[player].third;
    }

    /**
     * Quadrants of players who do not take part are set to null.
     */
    private void showMixes() {
        board.upperLeftColor = taking[0] ? ballColor(mixBits(0)) : null;
        board.upperRightColor = taking[1] ? ballColor(mixBits(1)) : null;
        board.lowerLeftColor = taking[2] ? ballColor(mixBits(2)) : null;
        board.lowerRightColor = taking[3] ? ballColor(mixBits(3)) : null;
        board.repaint();
    }

    /**
     * Without a shared controller every taking player plays each turn; with one, only the current
     * sharePlayer does.
     */
    private boolean playsThisTurn(int player) {
        return taking[player] && (!settings.shareController || player == sharePlayer);
    }

    /**
     * A countdown tick lowers the number and shows the ball at 0; a play tick lowers the clock and
     * ends the turn with no match at 0; a reveal tick stops the timer and starts the next turn.
     */
    void onTimer(ActionEvent e) {
        if (!gameRunning || paused) return;
        if (phase == COUNTDOWN) {
            countdownLeft--;
            board.centerNumber = countdownLeft;
            if (countdownLeft == 0) showBall();
            board.repaint();
        } else if (phase == PLAY) {
            secondsLeft--;
            if (secondsLeft <= 0) endTurn(-1);
        } else if (phase == REVEAL) {
            swingTimer.stop();
            nextTurn();
            return;
        }
        showStatus();
    }

    // Ends the turn; with Match Mode the matching player scores, else everyone who matches.
    private void endTurn(int matched) {
        stopBots();
        if (matched >= 0) scores[matched]++;
        else if (!settings.matchMode) {
            for (int i = 0; i < 4; i++) if (playsThisTurn(i) && mixBits(i) == ball) scores[i]++;
        }
        board.setHidden(false);
        // The ball is kept so that the next turn shows it in the middle and never draws it again
        // at once.
        previousBall = ball;
        phase = REVEAL;
        // Restarting gives the reveal a full second before the next tick moves on.
        swingTimer.restart();
        for (int i = 0; i < 4; i++) board.pendingIndices.add(Integer.valueOf(i));
        board.repaint();
        showStatus();
    }

    /**
     * Flips one colour bit of the player's mix only during play; with Match Mode the first player
     * to reach the ball's code ends the turn and scores.
     */
    private void toggle(int player, int colour) {
        if (!gameRunning || paused || phase != PLAY) return;
        if (colour == 0) mixes[player].first ^= 1;
        else if (colour == 1) mixes[player].second ^= 1;
        else mixes[player].third ^= 1;
        showMixes();
        if (settings.matchMode && mixBits(player) == ball) endTurn(player);
    }

    // A control of row 0..3 (P1..P4) or 4 (P0) toggles the mix of the player it reaches.
    private void controlPressed(int row, int colour) {
        int player = row;
        if (settings.shareController) {
            if (row != 4 && row != sharePlayer) return;
            player = sharePlayer;
        } else if (row == 4) {
            return;
        }
        if (playsThisTurn(player) && !isBot(player)) toggle(player, colour);
    }

    /**
     * With Map Keys off the default table is used whatever the settings hold; a key bound to
     * several controls toggles each of them.
     */
    void onKeyPress(KeyEvent e) {
        if (!gameRunning) return;
        int[] defaults = defaultKeys();
        for (int row = 0; row < 5; row++)
            for (int colour = 0; colour < 3; colour++) {
                int key = settings.mapKeys ? getKey(settings, row, colour) : defaults[row * 3 + colour];
                if (key == e.getKeyCode()) controlPressed(row, colour);
            }
    }

    /**
     * Space toggles pause and Escape leaves for the intro, which stops the game.
     */
    void onHotKeyPress(KeyEvent e) {
        if (!gameRunning) return;
        if (e.getKeyCode() == KeyEvent.VK_SPACE) setPaused(!paused);
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) returnToIntro();
    }

    /**
     * A pending capture takes the press, binding it to the waiting row and colour and ending the
     * capture; otherwise, during a game, every control bound to this pad and button acts.
     */
    private void padPressed(int pad, int button) {
        if (captureButton != null) {
            Component part = controllers[gamepadIndices[pad]].getComponents()[button];
            ControllerBinding binding = new ControllerBinding(part, pad, button, padName(pad, button));
            setControl(settings, "Button", captureRow, captureColour, binding.getHolder());
            captureButton.setText(binding.getName());
            captureButton = null;
            return;
        }
        if (!gameRunning) return;
        for (int row = 0; row < 5; row++)
            for (int colour = 0; colour < 3; colour++) {
                ButtonHolder2 holder = getButton(settings, row, colour);
                if (holder != null && holder.getDeviceNum() == pad && holder.getButtonNum() == button)
                    controlPressed(row, colour);
            }
    }

    /**
     * One timer serves all bots, so the search stops at the first bot playing this turn; it first
     * fires after 600 ms and then every 600 ms, on a daemon thread.
     */
    private void startBots() {
        for (int i = 0; i < 4; i++)
            if (playsThisTurn(i) && isBot(i)) {
                botTimer = new java.util.Timer(true);
                botTimer.schedule(new VTimerTask(this), 600, 600);
                return;
            }
    }

    /**
     * Cancelling stops later ticks, and clearing the field lets startBots create a new timer.
     */
    private void stopBots() {
        if (botTimer != null) botTimer.cancel();
        botTimer = null;
    }

    // Runs on the bot timer's thread; the moves are made on the event thread.
    void onTimerTick() {
        EventQueue.invokeLater(new Runnable() {
            public void run() { moveBots(); }
        });
    }

    // Each bot that plays this turn toggles, with even odds, one part of its mix that differs from the ball.
    private void moveBots() {
        for (int i = 0; i < 4; i++) {
            if (!playsThisTurn(i) || !isBot(i) || phase != PLAY || paused || !gameRunning) continue;
            if (!random.nextBoolean()) continue;
            List<Integer> wrong = new ArrayList<Integer>();
            int differs = mixBits(i) ^ ball;
            // 4 >> colour maps red to 4, green to 2 and blue to 1, the same bits used by mixBits.
            for (int colour = 0; colour < 3; colour++) if ((differs & (4 >> colour)) != 0) wrong.add(Integer.valueOf(colour));
            if (!wrong.isEmpty()) toggle(i, wrong.get(random.nextInt(wrong.size())).intValue());
        }
    }

    /**
     * Pausing stops both timers; resuming restarts the clock, and restarts the bots only during
     * play.
     */
    private void setPaused(boolean pause) {
        if (!gameRunning || pause == paused) return;
        paused = pause;
        pauseButton.setVisible(!pause);
        resumeButton.setVisible(pause);
        if (pause) {
            swingTimer.stop();
            stopBots();
        } else {
            swingTimer.start();
            if (phase == PLAY) startBots();
        }
        showStatus();
    }

    static void handlePause(QuadrantsFrame owner, ActionEvent e) { owner.setPaused(true); }

    void onResumeButtonClick(ActionEvent e) { setPaused(false); }

    /**
     * The restart keeps the same players, names and settings.
     */
    void onResetButtonClick(ActionEvent e) {
        stopGame();
        startGame();
    }

    void onEndGameClick(ActionEvent e) {
        finishGame();
    }

    void onMenuButtonClick(ActionEvent e) {
        returnToIntro();
    }

    /**
     * Stops both timers and gives back the menus and the menu bar; scores stay for the results
     * screen.
     */
    private void stopGame() {
        gameRunning = false;
        swingTimer.stop();
        stopBots();
        mainFrame.showMenus();
        showMenuBar(true);
    }

    private void showStatus() {
        // The turn shown is capped at the total, so it never reads past the last turn.
        String text = "Turn " + Math.min(turn, totalTurns) + " of " + totalTurns + "     Time: " + secondsLeft;
        statusLabel.setText(paused ? text + "     Paused" : text);
    }

    void refreshPlayerLabelVisibility() {
        for (int i = 0; i < 4; i++) playerLabels[i].setVisible(taking[i]);
    }

    void updatePosition(int i) {
        String bot = isBot(i) ? " (bot)" : "";
        playerLabels[i].setText("<html><center>" + getName(i) + bot + "<br>Score: " + scores[i] + "</center></html>");
        // Only the sharing player's label is opaque, showing its yellow background, and only while
        // a game runs.
        playerLabels[i].setOpaque(settings.shareController && i == sharePlayer && gameRunning);
        playerLabels[i].repaint();
    }

    // ---- results and high scores ----

    // The scores of human players go into the high scores.
    private void finishGame() {
        stopGame();
        for (int i = 0; i < 4; i++) if (taking[i] && !isBot(i)) addHighScore(scores[i], getName(i));
        showResults();
    }

    private void showResults() {
        showScreen("results");
        addLabel("Results", 300, 40, 200, 30).setHorizontalAlignment(SwingConstants.CENTER);
        // best starts at -1, so the first taking player always leads; a higher score resets the
        // count. Scores 3, 5, 5 give one leader and then two, so the game is a tie; otherwise
        // winner is the first to reach the best score.
        int best = -1, winners = 0, winner = 0, y = 100;
        for (int i = 0; i < 4; i++) {
            if (!taking[i]) continue;
            addLabel(getName(i) + (isBot(i) ? " (bot)" : "") + ":  " + scores[i], 250, y, 300, 25)
                    .setHorizontalAlignment(SwingConstants.CENTER);
            y += 30;
            if (scores[i] > best) { best = scores[i]; winners = 0; winner = i; }
            if (scores[i] == best) winners++;
        }
        addLabel(winners > 1 ? "It's a tie!" : getName(winner) + " wins!", 250, y + 20, 300, 25)
                .setHorizontalAlignment(SwingConstants.CENTER);
        String[] texts = { "Try Again", "Options", "High Scores", "Main Menu", "Quit" };
        java.awt.event.ActionListener[] listeners = { new VRestartRelay(this), new VPrefsActionRelay(this),
                new ScoreActionListener(this), new VHandlerRelay(this), new QuitActionListener(this) };
        for (int i = 0; i < texts.length; i++) addButton(texts[i], 115 + i * 115, 500, 110, listeners[i]);
    }

    void onTryAgainClick() { startGame(); }

    void onPreferencesClick(ActionEvent e) { setupOptionsGUI(null); }

    static void handleScore(QuadrantsFrame owner, ActionEvent e) { owner.showHighScores(); }

    static void handleQuit(QuadrantsFrame owner, ActionEvent e) { System.exit(0); }

    /**
     * High scores are stored in the user preferences node for this package.
     */
    private static Preferences scorePreferences() {
        return Preferences.userNodeForPackage(QuadrantsFrame.class);
    }

    // One "score<TAB>name" line each, best first.
    private static List<String> highScores() {
        List<String> lines = new ArrayList<String>();
        // An empty store splits into one empty line, which the tab check drops, so an empty list
        // results.
        for (String line : scorePreferences().get("highScores", "").split("\n"))
            if (line.indexOf('\t') > 0) lines.add(line);
        return lines;
    }

    /**
     * A new score goes after every entry scoring at least as much, so a tie keeps older names
     * first: 9, 7, 7 plus a new 7 puts it fourth. Only the best ten are kept.
     */
    private static void addHighScore(int score, String name) {
        List<String> lines = highScores();
        int at = 0;
        while (at < lines.size() && Integer.parseInt(lines.get(at).split("\t")[0]) >= score) at++;
        lines.add(at, score + "\t" + name);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.size() && i < 10; i++) text.append(lines.get(i)).append('\n');
        scorePreferences().put("highScores", text.toString());
    }

    private void showHighScores() {
        // Returning here from Clear keeps the earlier screen as the one Back goes to.
        if (!"highScores".equals(currentScreen)) scoresReturnScreen = currentScreen;
        showScreen("highScores");
        addLabel("High Scores", 300, 40, 200, 30).setHorizontalAlignment(SwingConstants.CENTER);
        List<String> lines = highScores();
        for (int i = 0; i < lines.size(); i++) {
            // Splits only at the first tab, so any later tab stays part of the name.
            String[] parts = lines.get(i).split("\t", 2);
            addLabel((i + 1) + ".", 260, 90 + i * 32, 40, 25);
            addLabel(parts[1], 300, 90 + i * 32, 200, 25);
            addLabel(parts[0], 510, 90 + i * 32, 60, 25);
        }
        if (lines.isEmpty()) addLabel("No high scores yet.", 300, 90, 300, 25);
        addButton("Clear", 270, 500, 120, new ClearActionListener(this));
        addButton("Back", 410, 500, 120, new ScoreboardActionListener(this));
    }

    /**
     * Clears only after the user confirms with Yes, then redraws the empty list.
     */
    static void handleClear(QuadrantsFrame owner, ActionEvent e) {
        if (JOptionPane.showConfirmDialog(owner, "Clear the high scores?", "High Scores",
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
        scorePreferences().remove("highScores");
        owner.showHighScores();
    }

    /**
     * Goes back to results when high scores were opened from there, and to the intro otherwise.
     */
    static void handleScoreboard(QuadrantsFrame owner, ActionEvent e) {
        if ("results".equals(owner.scoresReturnScreen)) owner.showResults();
        else owner.returnToIntro();
    }

    // ---- game controllers ----

    void startControllerPolling(QuadrantsFrame owner, int pads, int components) {
        if (polling) return;
        polling = true;
        Thread thread = new Thread(new RefreshLoop(owner));
        thread.setDaemon(true);
        thread.start();
    }

    // Polls every gamepad; a button rising past 0.5 is a press, handled on the event thread.
    void pollControllers() {
        float[][] values = componentValues;
        int pads = Math.min(controllerCount, values.length);
        for (int pad = 0; pad < pads; pad++) {
            Controller controller = controllers[gamepadIndices[pad]];
            if (!controller.poll()) continue;
            Component[] parts = controller.getComponents();
            for (int i = 0; i < parts.length && i < values[pad].length; i++) {
                float value = parts[i].getPollData();
                if (value > 0.5f && values[pad][i] <= 0.5f) {
                    final int p = pad, button = i;
                    // padPressed changes settings and Swing controls, so it is run on the event
                    // thread with copies of the pad and button numbers.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() { padPressed(p, button); }
                    });
                }
                values[pad][i] = value;
            }
        }
    }

    // ---- licence ----

    /** The stored licence key, Base64-encoded, as the certificate's text; "" when it can't be read. */
    String decrypt(String s) {
        try {
            byte[] key = Base64.getDecoder().decode(s);
            return new PrivacyGuard(new DefaultCipherParam(passwordProvider.a())).key2cert(key).getEncoded();
        } catch (Exception e) {
            return "";
        }
    }

    static String encodeLicenseText(QuadrantsFrame game, String license) {
        return game.decrypt(license);
    }
}
