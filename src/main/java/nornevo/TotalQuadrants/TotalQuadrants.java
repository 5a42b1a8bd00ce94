/*
 * Builds the game's main window, a menu bar above a QuadrantsFrame that is drawn through a
 * TransformPort inside a JXLayer, so the whole game view can be shown at any scale. main may first
 * relaunch the jar in a second JVM. Otherwise the constructor shows a splash window, builds the
 * menus and the view in initComponents, and then records the base sizes that the zoom math divides
 * by. The zoom, resize and reset paths share one pattern: they set a scale on the static
 * transformPort and then set the FlowLayout vertical gap that centers the view. computeMaxScale
 * gives the largest scale that fits. After most scale changes, updateZoomInEnabled and
 * updateZoomOutEnabled bring the two zoom menu items in line with the new scale.
 */
package nornevo.TotalQuadrants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import org.jdesktop.jxlayer.JXLayer;
import org.pbjar.jxlayer.plaf.transform.TransformPort;
import org.pbjar.jxlayer.plaf.transform.TransformUI;

public class TotalQuadrants extends JFrame {

    private JMenuItem aboutItem;
    protected JMenu backgroundMenu;
    private JMenuItem exitItem;
    protected JCheckBoxMenuItem fullScreenItem;
    private JMenu gameMenu;
    private JMenu helpMenu;
    private JMenuItem instructionsItem;
    protected JMenuItem loadSettingsItem;
    protected JMenuItem mainMenuItem;
    protected JCheckBoxMenuItem musicEnabledItem;
    protected JMenu musicMenu;
    protected JMenuItem nextSongItem;
    protected JMenuItem previousSongItem;
    private JMenuItem resetItem;
    protected JMenuItem saveSettingsItem;
    private JMenu viewMenu;
    protected JMenuItem decreaseVolumeItem;
    protected JMenuItem increaseVolumeItem;
    protected JMenuItem volumeSpecifyItem;

    JMenuItem zoomInItem;
    JCheckBoxMenuItem zoomMaxOnResizeItem;
    private JMenuItem zoomMaxItem;
    private JMenuItem zoomOutItem;
    private JMenuItem zoomSpecifyItem;
    private JMenu zoomMenu;
    protected JMenuBar menuBar;

    private JSeparator gameSeparatorLower;
    private JSeparator zoomSeparator;
    private JSeparator musicSeparatorUpper;
    private JSeparator musicSeparatorLower;
    private JSeparator gameSeparatorUpper;

    /**
     * Raw map holding the quality-rendering and antialiasing hints that initComponents hands to
     * transformPort.
     */
    private Map renderingHints = new HashMap();
    private TransformUI transformUI;
    /**
     * Static, so the static zoom and reset helpers can reach it without an instance. Each
     * construction assigns a new port here, replacing any earlier one.
     */
    protected static TransformPort transformPort;
    private JXLayer layer;
    /**
     * Outer frame size read right after the frame is first shown. It sets the one-third minimum
     * size and is the size resetView restores.
     */
    int initialWidth, initialHeight;
    /**
     * Content pane size at scale 1.0, read right after the first show. computeMaxScale divides by
     * these values, so they must be set before any zoom math runs.
     */
    private int baseWidth, baseHeight;
    /**
     * Height of transformPort, measured once after the first show at scale 1.0. Each centering
     * step multiplies it by the current scale to find how tall the view is.
     */
    int viewHeight;
    /**
     * Content pane size seen by the previous handleResize call. It is compared with the new size
     * to tell whether the window grew.
     */
    private int lastWidth, lastHeight;
    protected QuadrantsFrame gameView;
    private JPanel panel;
    /**
     * Its vertical gap is the padding above the scaled view that centers the view in the content
     * pane. Every zoom path rewrites it.
     */
    FlowLayout flowLayout;
    protected Image icon;
    /**
     * Set once when the frame is constructed. handleResize measures elapsed time against it.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Null until showInstructions first runs. toggleFullScreen and resetView clear its
     * always-on-top state when leaving full screen.
     */
    InstructionsFrame floatingWindow;

    // Unless this is already the relaunched JVM ("2nd" argument), or a Windows / Mac OS X
    // launch with the jar in the working directory, the game is restarted in a second JVM
    // whose java.library.path and user.dir point at the jar's folder. This JVM only goes on
    // to open the game itself when that second JVM could not be started or exited with an error.
    public static void main(String[] args) {
        // Any argument that contains "2nd" after trimming marks this as the relaunched JVM, so
        // "x2nd" also counts.
        boolean second = false;
        fileSeparator = System.getProperty("file.separator");
        if (args != null) for (String arg : args) if (arg.trim().indexOf("2nd") != -1) { second = true; break; }
        String userDir = System.getProperty("user.dir");
        jarPath = userDir + fileSeparator + "TotalQuadrants.jar";
        if ((!isWindows() && !isMacOsX() || !new File(jarPath).exists()) && !second) {
            boolean jarFound = false;
            // The path comes from AppPathClass. Only a path containing the jar name is used as it
            // is, and it is made absolute when that file exists.
            String launchJarPath = new AppPathClass().GetAppPath();
            if (launchJarPath.indexOf("TotalQuadrants.jar") != -1) {
                File mainJar = new File(launchJarPath);
                if (mainJar.exists()) { launchJarPath = mainJar.getAbsolutePath(); }
            }
            // Fallback order is the working directory, then its dist subfolder. If neither holds
            // the jar, jarFound stays false and no relaunch is tried.
            if (launchJarPath.indexOf("TotalQuadrants.jar") == -1){
                launchJarPath = userDir + fileSeparator + "TotalQuadrants.jar";
                if (new File(launchJarPath).exists()) jarFound = true;
                else {
                    launchJarPath = userDir + fileSeparator + "dist" + fileSeparator + "TotalQuadrants.jar";
                    if (new File(launchJarPath).exists()) jarFound = true;
                }
            } else jarFound = true;
            if (jarFound) {
                TotalQuadrants.jarPath = launchJarPath;
                String parent = new File(launchJarPath).getParent();
                String libraryPath = System.getProperty("java.library.path");
                String javaExecutable;
                // Relaunches only when java.library.path does not already name the jar's folder
                // (or either value is unknown) and a java executable exists. The assignment inside
                // the condition runs only when the first part is true.
                if ((libraryPath == null || parent == null || libraryPath.indexOf(parent) == -1) && (javaExecutable = findJavaExecutable()) != null) {
                    List<String> command = new ArrayList<String>();
                    command.add(javaExecutable);
                    if (parent != null) {
                        // Points both the java.library.path and the user.dir properties of the
                        // second JVM at the jar's folder.
                        command.add("-Djava.library.path=" + parent);
                        command.add("-Duser.dir=" + parent);
                    }
                    command.add("-jar");
                    command.add(launchJarPath);
                    // This marker keeps the second JVM from trying to relaunch again.
                    command.add("2nd");
                    Process child = null;
                    boolean started = true;
                    // If the start fails, started stays false, and this JVM falls through to open
                    // the game itself.
                    try { child = new ProcessBuilder(command).start(); } catch (Exception ex) { started = false; }
                    if (started) {
                        try {
                            // Gives the child half a second to fail early before its exit status
                            // is checked.
                            Thread.sleep(500L);
                        } catch (Exception ignore) {}
                        int code;
                        // exitValue throws while the child is still running, and that case is read
                        // as -1.
                        try { code = child.exitValue(); } catch (IllegalThreadStateException es) { code = -1; }
                        // Still running or finished without error: the second JVM owns the game.
                        if (code <= 0) return;
                    }
                }
            }
        }
        // Reached when no relaunch was attempted, when the start failed, or when the child exited
        // with a positive code.
        new TotalQuadrants();
    }

    /**
     * Returns the absolute path of java (java.exe on Windows) in the bin folder under java.home.
     * Returns null when java.home is unset, the file is missing, or the existence check throws.
     */
    private static String findJavaExecutable() {
        String home = System.getProperty("java.home");
        if (home == null) return null;
        File executable;
        if (isWindows()) executable = new File(home, "bin/java.exe");
        else executable = new File(home, "bin/java");
        try { if (!executable.exists()) return null; } catch (Exception e) { return null; }
        return executable.getAbsolutePath();
    }

    /**
     * Case-insensitive prefix test on os.name. It is false when the property is missing.
     */
    private static boolean isWindows() {
        String osName = System.getProperty("os.name");
        if (osName == null) return false;
        osName = osName.toLowerCase();
        return osName.startsWith("windows");
    }

    /**
     * True for any name starting with "mac os", which includes every "mac os x" name, so isMacOsX
     * is the narrower test.
     */
    protected static boolean isMacOs() {
        String osName = System.getProperty("os.name");
        if (osName == null) return false;
        osName = osName.toLowerCase();
        return osName.startsWith("mac os");
    }

    protected static boolean isMacOsX() {
        String osName = System.getProperty("os.name");
        if (osName == null) return false;
        osName = osName.toLowerCase();
        return osName.startsWith("mac os x");
    }

    /**
     * fileSeparator is set first thing in main. jarPath starts as the jar path in the working
     * directory and is replaced by the located jar when one is found.
     */
    protected static String fileSeparator, jarPath;

    public TotalQuadrants() { initUI(); }

    private void initUI() {
        // Splash window with the logo, shown for about 2 seconds while the frame is built.
        try {
            // invokeAndWait blocks until EmptyRunnable has run on the event thread, and it throws if
            // called from that thread, so initUI must run off it, as it does from main.
            EventQueue.invokeAndWait(new EmptyRunnable(this));
            final JWindow splash = new JWindow();
            splash.setSize(464, 265);
            splash.getContentPane().add(new LogoPanel());
            splash.setLocationRelativeTo(null);
            long splashShown = System.currentTimeMillis();
            splash.setVisible(true);
            // The icon is read from the classpath and kept for the instructions window. A missing
            // resource or a read failure lands in the catch below, and the rest of the setup is
            // skipped.
            icon = ImageIO.read(getClass().getResource("/nornevo/TotalQuadrants/TQIcon.png"));
            this.setIconImage(icon);
            this.addWindowListener(new DeiconifyTimeTracker(this));
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            setTitle("Total Quadrants");
            // Menus and the scaled view are built while the splash is already visible, so this
            // time counts toward the two seconds.
            initComponents();
            // Hold the splash on-screen for at least 2 seconds.
            long holdUntil = splashShown + 2000L;
            // Busy-waits while yielding the CPU. If building took longer than two seconds, the
            // loop body never runs.
            while (System.currentTimeMillis() < holdUntil) { Thread.yield(); }
            splash.dispose();
            this.setLocationRelativeTo(null);
            this.setVisible(true);
            // These sizes are read only after setVisible, so they reflect the packed and displayed
            // layout at scale 1.0.
            initialWidth = getWidth();
            initialHeight = getHeight();
            baseWidth = getContentPane().getWidth();
            baseHeight = getContentPane().getHeight();
            viewHeight = transformPort.getHeight();
            lastWidth = baseWidth;
            lastHeight = baseHeight;
            // Example: a 900 x 660 frame gets a minimum size of 300 x 220.
            this.setMinimumSize(new Dimension(initialWidth / 3, initialHeight / 3));
            // Registered last, once the base sizes and viewHeight exist.
            addComponentListener(new QuadrantsResizeListener(this));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Creates the menus, attaches their listeners, and wraps the game view in the transform layer.
     * It runs once from initUI and ends with pack, so the frame takes the view's size at scale
     * 1.0.
     */
    private void initComponents() {
        menuBar = new JMenuBar();
        gameMenu = new JMenu();
        mainMenuItem = new JMenuItem();
        gameSeparatorUpper = new JSeparator();
        loadSettingsItem = new JMenuItem();
        saveSettingsItem = new JMenuItem();
        gameSeparatorLower = new JSeparator();
        exitItem = new JMenuItem();
        viewMenu = new JMenu();
        fullScreenItem = new JCheckBoxMenuItem();
        resetItem = new JMenuItem();
        zoomMenu = new JMenu();
        zoomInItem = new JMenuItem();
        zoomOutItem = new JMenuItem();
        zoomMaxItem = new JMenuItem();
        zoomSpecifyItem = new JMenuItem();
        zoomSeparator = new JSeparator();
        zoomMaxOnResizeItem = new JCheckBoxMenuItem();
        backgroundMenu = new JMenu();

        musicMenu = new JMenu();
        increaseVolumeItem = new JMenuItem();
        decreaseVolumeItem = new JMenuItem();
        volumeSpecifyItem = new JMenuItem();
        musicSeparatorUpper = new JSeparator();
        previousSongItem = new JMenuItem();
        nextSongItem = new JMenuItem();
        musicSeparatorLower = new JSeparator();
        musicEnabledItem = new JCheckBoxMenuItem();

        helpMenu = new JMenu();
        instructionsItem = new JMenuItem();
        aboutItem = new JMenuItem();

        gameMenu.setText("Game");

        mainMenuItem.setText("Main Menu");
        mainMenuItem.setPreferredSize(new Dimension(85, 27));
        mainMenuItem.setVerticalAlignment(SwingConstants.TOP);
        gameMenu.add(mainMenuItem);

        gameSeparatorUpper.setForeground(new Color(195, 195, 195));
        gameMenu.add(gameSeparatorUpper);

        loadSettingsItem.setText("Load Settings");
        gameMenu.add(loadSettingsItem);

        saveSettingsItem.setText("Save Settings");
        gameMenu.add(saveSettingsItem);

        gameSeparatorLower.setForeground(new Color(195, 195, 195));
        gameSeparatorLower.setPreferredSize(new Dimension(0, 10));
        gameMenu.add(gameSeparatorLower);

        exitItem.setText("Exit");
        gameMenu.add(exitItem);

        menuBar.add(gameMenu);

        viewMenu.setText("View");

        fullScreenItem.setText("Full Screen");
        viewMenu.add(fullScreenItem);

        resetItem.setText("Reset");
        viewMenu.add(resetItem);

        menuBar.add(viewMenu);

        zoomMenu.setText("Zoom");

        zoomInItem.setText("Zoom In");
        zoomMenu.add(zoomInItem);

        zoomOutItem.setText("Zoom Out");
        zoomMenu.add(zoomOutItem);

        zoomMaxItem.setText("Zoom Max");
        zoomMenu.add(zoomMaxItem);

        zoomSpecifyItem.setText("Zoom Specify");
        zoomMenu.add(zoomSpecifyItem);

        zoomSeparator.setForeground(new Color(195, 195, 195));
        zoomSeparator.setPreferredSize(new Dimension(0, 10));
        zoomMenu.add(zoomSeparator);

        zoomMaxOnResizeItem.setSelected(true);
        zoomMaxOnResizeItem.setText("Zoom Max on Resize");
        zoomMenu.add(zoomMaxOnResizeItem);

        menuBar.add(zoomMenu);

        backgroundMenu.setText("Background");
        menuBar.add(backgroundMenu);

        musicMenu.setText("Music");

        increaseVolumeItem.setText("Increase Volume");
        musicMenu.add(increaseVolumeItem);

        decreaseVolumeItem.setText("Decrease Volume");
        musicMenu.add(decreaseVolumeItem);

        volumeSpecifyItem.setText("Volume Specify");
        musicMenu.add(volumeSpecifyItem);

        musicSeparatorUpper.setForeground(new Color(195, 195, 195));
        musicMenu.add(musicSeparatorUpper);

        previousSongItem.setText("Previous Song");
        musicMenu.add(previousSongItem);

        nextSongItem.setText("Next Song");
        musicMenu.add(nextSongItem);

        musicSeparatorLower.setForeground(new Color(195, 195, 195));
        musicSeparatorLower.setPreferredSize(new Dimension(0, 10));
        musicMenu.add(musicSeparatorLower);

        musicEnabledItem.setSelected(true);
        musicEnabledItem.setText("Enabled");
        musicMenu.add(musicEnabledItem);

        menuBar.add(musicMenu);

        helpMenu.setText("Help");

        instructionsItem.setText("Instructions");
        helpMenu.add(instructionsItem);

        aboutItem.setText("About");
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);
        // Each item is attached to a listener built around this frame. What an item does is
        // decided by that listener class.
        fullScreenItem.addActionListener(new QuadrantsActionRelay(this));
        resetItem.addActionListener(new QuadrantsMenuRelay(this));
        zoomInItem.addActionListener(new PreferencesActionListener(this));
        zoomOutItem.addActionListener(new ReloadActionListener(this));
        zoomMaxItem.addActionListener(new NewBoardActionListener(this));
        exitItem.addActionListener(new ExitActionListener(this));
        zoomSpecifyItem.addActionListener(new RestartActionListener(this));
        aboutItem.addActionListener(new QuadrantsActionListener(this));
        instructionsItem.addActionListener(new QuadrantsSecondActionListener(this));

        // The Background and Music menus are built but start hidden.
        backgroundMenu.setVisible(false);
        musicMenu.setVisible(false);

        transformUI = new TransformUI();
        transformPort = new TransformPort();
        layer = new JXLayer();
        renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        transformPort.setRenderingHints(renderingHints);
        TransformPort.prepareForJTextComponent();
        gameView = new QuadrantsFrame();
        // The static back link to this frame is set before initListeners and loadResources are
        // called on the new view.
        QuadrantsFrame.mainFrame = this;
        gameView.initListeners();
        gameView.loadResources();
        // The chain is gameView inside transformPort, which is the view of a JXLayer painted by
        // transformUI. setPreferredScale on the port changes how large the game appears.
        transformPort.setView(gameView);
        transformPort.setOpaque(true);
        transformPort.setBackground(Color.white);
        transformUI.setEnabled(true);
        transformPort.setPreferredScale(1.0);
        layer.setView(transformPort);
        layer.setUI(transformUI);
        panel = new JPanel();
        panel.setBackground(Color.white);
        // Gaps start at zero. The vertical gap later serves as top padding that centers the scaled
        // view.
        flowLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
        panel.setLayout(flowLayout);
        panel.add(layer);
        add(panel);
        // pack sizes the frame to the view at scale 1.0, which initUI then records as the base
        // sizes.
        pack();
    }

    /**
     * Handle a window resize event.
     *
     *   1. If the content pane no longer holds the scaled view, zoom to
     *      whatever fits the new size.
     *   2. Otherwise, if zoom-max-on-resize is enabled AND (more than 100 ms
     *      have passed since startTime OR the window grew on either axis),
     *      zoom to whatever fits the new size.
     *   3. Otherwise keep the current scale and re-center the view vertically.
     */
    protected final void handleResize() {
        // Set on every call. This method never clears it.
        gameView.resizing = true;

        int cw = getContentPane().getWidth();
        int ch = getContentPane().getHeight();

        // True when the port's current scaled size still fits the content pane on both axes.
        if (ch >= transformPort.getHeight() && cw >= transformPort.getWidth()) {
            long now = System.currentTimeMillis();
            // Unless startTime is reassigned, this is true for every resize more than 100 ms after
            // construction, so after startup the checkbox alone decides whether to zoom.
            boolean timeElapsed = (now - startTime) > 100L;
            boolean frameGrowing = (ch > lastHeight) || (cw > lastWidth);

            boolean responsive = zoomMaxOnResizeItem.isSelected();
            // Example: with the checkbox off and the window growing from 800 x 600 to 1000 x 700,
            // there is no zoom; the scale is kept and the view is recentered.
            boolean zoomAllowed = responsive && (timeElapsed || frameGrowing);

            if (zoomAllowed) {
                lastWidth = cw;
                lastHeight = ch;
                applyZoomToSize(cw, ch);
                return;
            }

            // HOLD scale. Recenter vertically.
            lastWidth = cw;
            lastHeight = ch;
            double currentScale = transformPort.getPreferredScale();
            // Example: ch 700, viewHeight 480 and scale 1.0 give a gap of 110. A negative result
            // is clamped to 0.
            int vPad = (int) Math.floor((ch - viewHeight * currentScale) / 2.0);
            if (vPad < 0) vPad = 0;
            flowLayout.setVgap(vPad);
            transformPort.revalidate();
            transformPort.repaint();
            updateZoomInEnabled(currentScale, cw, ch);
            return;
        }

        // The view no longer fits: drop to whatever fits.
        lastWidth = cw;
        lastHeight = ch;
        applyZoomToSize(cw, ch);
    }

    /**
     * Disables zoomInItem when currentScale already reaches the largest
     * scale that fits the given size; enables it otherwise.
     */
    final void updateZoomInEnabled(double currentScale, int cw, int ch) {
        // Example: a scale of 1.458 against a maximum of 1.458 disables the item, and a later
        // check after the window grows enables it again.
        double maxScale = computeMaxScale(cw, ch);
        if (currentScale >= maxScale) zoomInItem.setEnabled(false);
        else zoomInItem.setEnabled(true);
    }

    /**
     * Disables zoomOutItem at or below the minimum scale of 0.2; enables it
     * otherwise.
     */
    final void updateZoomOutEnabled(double currentScale) {
        // 0.2 is the same floor that zoomOut and zoomSpecify use.
        if (currentScale <= 0.2) zoomOutItem.setEnabled(false);
        else zoomOutItem.setEnabled(true);
    }

    // Largest scale, cut to three decimals, at which the initial content size fits cw x ch.
    final double computeMaxScale(int cw, int ch) {
        // Depends on baseWidth and baseHeight from initUI. Before those are set they are 0, and
        // the quotients come out infinite or NaN.
        double scaleW = (double) cw / baseWidth;
        double scaleH = (double) ch / baseHeight;
        // Example: a 1000 x 700 pane over a 640 x 480 base gives 1.5625 and 1.4583. The smaller
        // wins and is cut, never rounded up, to 1.458.
        double scale = Math.min(scaleW, scaleH);
        return Math.floor(scale * 1000.0) / 1000.0;
    }

    // -1 for either size means the current content pane size.
    protected final void applyZoomToSize(int cw, int ch) {
        if (cw == -1 || ch == -1) { cw = getContentPane().getWidth(); ch = getContentPane().getHeight(); }
        double maxScale = computeMaxScale(cw, ch);
        transformPort.setPreferredScale(maxScale);
        // The gap is half of the height left over below the scaled view.
        int vPad = (int) Math.floor((ch - viewHeight * maxScale) / 2.0);
        flowLayout.setVgap(vPad);
        // Both item states are refreshed because the new scale may have moved in either direction.
        updateZoomInEnabled(maxScale, cw, ch);
        updateZoomOutEnabled(maxScale);
    }

    /**
     * Recenters using the content height adjusted by the menu bar height: added when the bar is
     * hidden, subtracted when it is shown. Example: ch 600 with a 22-pixel bar that is hidden
     * gives 622.
     */
    protected final void adjustVerticalCenterForMenu() {
        int ch = getContentPane().getHeight();
        int effectiveH;
        if (!menuBar.isVisible()) effectiveH = ch + menuBar.getHeight();
        else effectiveH = ch - menuBar.getHeight();
        double scale = transformPort.getPreferredScale();
        int vPad = (int) Math.floor((effectiveH - viewHeight * scale) / 2.0);
        flowLayout.setVgap(vPad);
    }

    /**
     * Uses the same centering math as the zoom paths, but leaves the scale and the zoom item
     * states untouched.
     */
    protected final void recenterVertically() {
        int ch = getContentPane().getHeight();
        double scale = transformPort.getPreferredScale();
        int vPad = (int) Math.floor((ch - viewHeight * scale) / 2.0);
        flowLayout.setVgap(vPad);
    }

    /**
     * The undecorated flag is what marks full screen, so each call flips between the two modes.
     */
    protected final void toggleFullScreen() {
        if (!isUndecorated()) {
            // The frame is disposed first because AWT allows setUndecorated only while the frame
            // is not displayable, and throws otherwise.
            dispose();
            setUndecorated(true);
            GraphicsConfiguration gc = getGraphicsConfiguration();
            // Full screen takes the bounds of the frame's current graphics configuration and is
            // kept above other windows.
            Rectangle bounds = gc.getBounds();
            this.setAlwaysOnTop(true);
            this.setBounds(bounds);
            setVisible(true);
            // Only on Mac OS does this method refit the view itself, and only when
            // zoom-max-on-resize is checked.
            if (isMacOs()) {
                if (zoomMaxOnResizeItem.isSelected()) applyZoomToSize(-1, -1);
            }
            gameView.requestFocusInWindow();
        } else {
            dispose();
            setUndecorated(false);
            setExtendedState(JFrame.MAXIMIZED_BOTH);
            this.setAlwaysOnTop(false);
            // Leaving full screen also stops the instructions window from staying above other
            // windows.
            if (this.floatingWindow != null) this.floatingWindow.setAlwaysOnTop(false);
            setVisible(true);
            if (isMacOs()) {
                int cw = getContentPane().getWidth();
                int ch = getContentPane().getHeight();
                double maxScale = computeMaxScale(cw, ch);
                double currentScale = transformPort.getPreferredScale();
                // When leaving full screen, the scale is reduced only if it no longer fits; a
                // smaller scale is kept as it is.
                if (currentScale > maxScale) applyZoomToSize(cw, ch);
            }
            gameView.requestFocusInWindow();
        }
    }

    /**
     * Hides and disables the three game entries and both separators in the Game menu, while Exit
     * stays available. showMenus undoes exactly these changes.
     */
    protected final void hideMenus() {
        mainMenuItem.setEnabled(false);
        loadSettingsItem.setEnabled(false);
        saveSettingsItem.setEnabled(false);
        mainMenuItem.setVisible(false);
        loadSettingsItem.setVisible(false);
        saveSettingsItem.setVisible(false);
        gameSeparatorUpper.setVisible(false);
        gameSeparatorLower.setVisible(false);
    }

    protected final void showMenus() {
        mainMenuItem.setEnabled(true);
        loadSettingsItem.setEnabled(true);
        saveSettingsItem.setEnabled(true);
        mainMenuItem.setVisible(true);
        loadSettingsItem.setVisible(true);
        saveSettingsItem.setVisible(true);
        gameSeparatorUpper.setVisible(true);
        gameSeparatorLower.setVisible(true);
    }

    // Back to the windowed start size at scale 1.0, then zoom to fit.
    static void resetView(TotalQuadrants quadrants) {
        // Leaving full screen follows the same dispose-then-setUndecorated order as
        // toggleFullScreen, with the start size restored first.
        if (quadrants.isUndecorated()) {
            quadrants.setSize(quadrants.initialWidth, quadrants.initialHeight);
            quadrants.validate();
            quadrants.dispose();
            quadrants.setUndecorated(false);
            transformPort.setPreferredScale(1.0);
            quadrants.setAlwaysOnTop(false);
            if (quadrants.floatingWindow != null) quadrants.floatingWindow.setAlwaysOnTop(false);
            quadrants.setVisible(true);
            quadrants.gameView.requestFocusInWindow();
        } else {
            quadrants.setSize(quadrants.initialWidth, quadrants.initialHeight);
            transformPort.setPreferredScale(1.0);
            // validate lays out the restored size before applyZoomToSize reads the content pane
            // size.
            quadrants.validate();
        }
        // The menu state becomes windowed with zoom-max-on-resize checked again, whatever it was
        // before.
        quadrants.fullScreenItem.setSelected(false);
        quadrants.zoomMaxOnResizeItem.setSelected(true);
        quadrants.applyZoomToSize(-1, -1);
    }

    /**
     * The static helpers take the frame as an argument and all act on the shared transformPort.
     */
    static void zoomIn(TotalQuadrants quadrants) {
        int cw = quadrants.getContentPane().getWidth();
        int ch = quadrants.getContentPane().getHeight();
        // One step up divides by 0.95, about 5.3 percent, so 1.0 becomes 1.0526. If the maximum is
        // 1.05, the cap applies and the zoom-in item turns off.
        double scale = transformPort.getPreferredScale() / 0.95;
        double maxScale = quadrants.computeMaxScale(cw, ch);
        if (scale > maxScale) scale = maxScale;
        transformPort.setPreferredScale(scale);
        int vPad = (int) Math.floor((ch - quadrants.viewHeight * scale) / 2.0);
        if (vPad < 0) vPad = 0;
        quadrants.flowLayout.setVgap(vPad);
        quadrants.updateZoomInEnabled(scale, cw, ch);
        quadrants.updateZoomOutEnabled(scale);
    }

    static void zoomOut(TotalQuadrants quadrants) {
        int ch = quadrants.getContentPane().getHeight();
        // One step down multiplies by 0.95. For example, 0.21 becomes 0.1995, which is raised to
        // the 0.2 floor, and that also disables zoom out.
        double scale = transformPort.getPreferredScale() * 0.95;
        if (scale <= 0.2) scale = 0.2;
        transformPort.setPreferredScale(scale);
        int vPad = (int) Math.floor((ch - quadrants.viewHeight * scale) / 2.0);
        if (vPad < 0) vPad = 0;
        quadrants.flowLayout.setVgap(vPad);
        // Enabled without consulting computeMaxScale.
        quadrants.zoomInItem.setEnabled(true);
        quadrants.updateZoomOutEnabled(scale);
    }

    static void zoomSpecify(TotalQuadrants quadrants) {
        // The prompt is prefilled with the current scale cut to three decimals.
        double currentScale = Math.floor(transformPort.getPreferredScale() * 1000.0) / 1000.0;
        String input = JOptionPane.showInputDialog(quadrants.gameView, "Specify the zoom factor.", Double.toString(currentScale));
        // Cancel returns null. Cancel, an empty entry and text that does not parse as a number all
        // leave the scale unchanged without a message.
        if (input == null || input.equals("")) return;
        double scale;
        try { scale = Double.parseDouble(input); } catch (NumberFormatException e) { return; }
        if (scale < 0.2) {
            JOptionPane.showMessageDialog(quadrants.gameView, "Scale specified too small. 0.2 is the minimum scale.",
                    "Scale too small.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int cw = quadrants.getContentPane().getWidth();
        int ch = quadrants.getContentPane().getHeight();
        // Example: entering 1.5 with a 1000 x 700 pane over a 640 x 480 base exceeds the maximum
        // of 1.458 and is refused.
        if (scale > quadrants.computeMaxScale(cw, ch)) {
            JOptionPane.showMessageDialog(quadrants.gameView, "Scale specified too large for current window size.",
                    "Scale too large.", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        transformPort.setPreferredScale(scale);
        int vPad = (int) Math.floor((ch - quadrants.viewHeight * scale) / 2.0);
        if (vPad < 0) vPad = 0;
        quadrants.flowLayout.setVgap(vPad);
        quadrants.updateZoomInEnabled(scale, cw, ch);
        quadrants.updateZoomOutEnabled(scale);
    }

    static void showAbout(TotalQuadrants quadrants) {
        AboutScreen screen = new AboutScreen(quadrants, true);
        // The about screen is centered over the frame before it is shown.
        screen.setLocationRelativeTo(quadrants);
        screen.setVisible(true);
    }

    // Reuses the visible instructions window if there is one; it stays on top while in full screen.
    static void showInstructions(TotalQuadrants quadrants) {
        if (quadrants.floatingWindow != null && quadrants.floatingWindow.isVisible()) {
            if (quadrants.isUndecorated()) quadrants.floatingWindow.setAlwaysOnTop(true);
            else quadrants.floatingWindow.setAlwaysOnTop(false);
            quadrants.floatingWindow.setVisible(true);
            return;
        }
        // A new instructions window is created with the frame's icon.
        quadrants.floatingWindow = new InstructionsFrame(quadrants.icon);
        if (quadrants.isUndecorated()) quadrants.floatingWindow.setAlwaysOnTop(true);
        else quadrants.floatingWindow.setAlwaysOnTop(false);
    }
}
