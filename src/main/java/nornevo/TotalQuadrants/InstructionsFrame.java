/*
 * Shows HTML instructions from the classpath in a read-only editor pane inside a maximized window
 * with File and Zoom menus. The constructor loads index.html, decides whether printing is offered,
 * and attaches listener objects, each built with this frame, to the menu items. Link clicks change
 * the page, and pageName tracks which of the two known pages is showing. Zooming loads a numbered
 * stylesheet into the current document.
 */
package nornevo.TotalQuadrants;

import java.awt.Frame;
import java.awt.Image;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public final class InstructionsFrame extends JFrame implements 
   javax.swing.event.HyperlinkListener {
    private javax.swing.JEditorPane htmlPane;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu zoomMenu;
    private javax.swing.JMenuItem printItem;
    private javax.swing.JMenuItem exitItem;
    JMenuItem zoomInItem;
    JMenuItem zoomOutItem;

    /**
     * zoomLevel picks the styleN.css file, and zoomIn and zoomOut keep it between minZoomLevel and
     * maxZoomLevel.
     */
    int zoomLevel = 2;
    int minZoomLevel = 1, maxZoomLevel = 7;
    /**
     * Names which of the two instruction pages is shown; hyperlinkUpdate and printPage branch on
     * whether it is index.html.
     */
    String pageName = "index.html";
    boolean printSupported;

    public InstructionsFrame(Image icon) {
      super();
      htmlPane = new JEditorPane();
      htmlPane.setEditable(false);
      htmlPane.setContentType("text/html");

      // If the start page cannot be loaded, the frame is disposed and construction stops before
      // any menus are built.
      try {
         htmlPane.setPage(getClass().getResource("/nornevo/TotalQuadrants/instructions/" + pageName));
      } catch (IOException e) {
         dispose();
         return;
      }

      scrollPane = new JScrollPane(htmlPane);

      setIconImage(icon);
      setTitle("Total Quadrants - Instructions");
      setSize(500, 500);
      setExtendedState(Frame.MAXIMIZED_BOTH);

      printSupported = false;
      String version = System.getProperty("java.version");
      double versionNum = 0;
      try {

         // Printing is offered when the first three characters of java.version parse to at least
         // 1.6. For example, "1.8.0_202" gives 1.8 and "11.0.2" gives 11.0, while a string shorter
         // than three characters throws and leaves printing off.
         String strVersion = version.substring(0, 3);
         versionNum = Double.parseDouble(strVersion);
         if (versionNum >= 1.6) {
            printSupported = true;
         }
      } catch (Exception e) {
         //Ignore exception
      }


                    menuBar = new javax.swing.JMenuBar();
                    fileMenu = new javax.swing.JMenu();
                    printItem = new javax.swing.JMenuItem();
                    exitItem = new javax.swing.JMenuItem();
                    zoomMenu = new javax.swing.JMenu();
                    zoomInItem = new javax.swing.JMenuItem();
                    zoomOutItem = new javax.swing.JMenuItem();
                    
                    fileMenu.setText("File");
                    
                printItem.setText("Print");

                    
                // The Print item always exists but can only be reached from the menu when printing
                // is supported.
                if(printSupported) {
                 fileMenu.add(printItem);
              }
                    exitItem.setText("Exit");
                    fileMenu.add(exitItem);
                    menuBar.add(fileMenu);
                    
                    zoomMenu.setText("Zoom");
                    
                    zoomInItem.setText("Zoom In");
                    zoomMenu.add(zoomInItem);
                    
                    zoomOutItem.setText("Zoom Out");
                    zoomMenu.add(zoomOutItem);
                    menuBar.add(zoomMenu);
                    setJMenuBar(menuBar);
                    zoomInItem.addActionListener(new FloatingWindowToggleListener(this));
                    zoomOutItem.addActionListener(new MenuScreenActionListenerOne(this));

                    printItem.addActionListener(new MenuScreenActionListenerTwo(this));

                    exitItem.addActionListener(new MenuScreenActionListenerThree(this));
                    
       add(scrollPane);
       htmlPane.addHyperlinkListener(this);


        setVisible(true);
        setExtendedState(Frame.MAXIMIZED_BOTH);

   }

   /**
    * Only clicks (ACTIVATED) are handled. If the new URL's path lacks the current pageName, the
    * other page is assumed and the current zoom stylesheet is reapplied; a link within the same
    * page skips both steps. A load failure leaves pageName unchanged.
    */
   public final void hyperlinkUpdate(javax.swing.event.HyperlinkEvent e) {
    
     if (e.getEventType()
   == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED)
  {
    try {
      
      htmlPane.setPage(e.getURL());
      int indexOfPageName = e.getURL().getPath().indexOf(pageName);
      if (indexOfPageName == -1) {
            if (pageName.equals("index.html")) {
               pageName = "TQSpiritRefGuide.html";
            }else {
               pageName = "index.html";
            }  
          applyStyle(zoomLevel);
      }

    } catch (IOException ioe) {
      return;
    }
  }
   }

  /**
   * Reads rules from style<level>.css, for example style3.css for level 3, and adds them to the
   * current document's style sheet; a missing file is silently ignored.
   */
  final void applyStyle(int level) {
   String styleResource = "/nornevo/TotalQuadrants/instructions/style" + level + ".css"; //the style file depends on zoomlevel
   java.io.InputStream in = this.getClass().getResourceAsStream(styleResource);
   if (in == null) return;
   java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(in));
   

   // The cast holds because the pane's content type is text/html.
   javax.swing.text.html.HTMLDocument doc = (javax.swing.text.html.HTMLDocument) htmlPane.getDocument();
  javax.swing.text.html.StyleSheet sheet = doc.getStyleSheet();
  try {
       sheet.loadRules(reader, null);
       reader.close();
  return;
} catch ( IOException ex) {
  return;
}

   }

  /**
   * Applies the new stylesheet before recording the level; reaching 7 disables Zoom In, and any
   * step up re-enables Zoom Out.
   */
  final void zoomIn() {
     if (zoomLevel < maxZoomLevel) {
        int newLevel = zoomLevel + 1;
        applyStyle(newLevel);
        zoomLevel = newLevel;
        if (zoomLevel == maxZoomLevel) {
           zoomInItem.setEnabled(false);
        }
        if (!zoomOutItem.isEnabled()) {
           zoomOutItem.setEnabled(true);
        }
     }
  }

  /**
   * Mirrors zoomIn with a floor of 1; from the starting level 2, a single step disables Zoom Out.
   */
  final void zoomOut() {
     if (zoomLevel > minZoomLevel) {
        int newLevel = zoomLevel - 1;
        applyStyle(newLevel);
        zoomLevel = newLevel;
        if (zoomLevel == minZoomLevel) {
           zoomOutItem.setEnabled(false);
        }
        if (!zoomInItem.isEnabled()) {
           zoomInItem.setEnabled(true);
        }
     }
  }

  // loads the printable version of the current page; the listener prints it once loaded
  final void printPage() {
     // The printable page is loaded into a separate pane; EditorPagePrintListener receives its
     // property changes.
     if (printSupported) {
        JEditorPane printPane = new JEditorPane();
        printPane.setEditable(false);
        printPane.setContentType("text/html");
        printPane.addPropertyChangeListener(new EditorPagePrintListener(this, printPane));
        try {
           // The print variant follows pageName: any page other than index.html prints
           // TQSpiritRefGuidePrint.html.
           if (pageName.equals("index.html")) {
              printPane.setPage(getClass().getResource("/nornevo/TotalQuadrants/instructions/indexPrint.html"));
              return;
           }
           printPane.setPage(getClass().getResource("/nornevo/TotalQuadrants/instructions/TQSpiritRefGuidePrint.html"));
           return;
        } catch (IOException ex) {
           // A load failure disposes this whole instructions window, not only the print pane.
           dispose();
           return;
        }
     }
  }

  final void closeWindow() {
     dispose();
  }

} //end class
