/*
 * Callback for the library interface x. Its a() method calls identify(true) on the owning
 * QuadrantsFrame, reads a string from the package's user preferences, decrypts it through the
 * owner and writes the result to a file in the owner's data directory. When the owner's
 * currentScreen matches a given name, the options GUI is rebuilt.
 */
package nornevo.TotalQuadrants;

final class LicenseSaver implements de.schlichtherle.license.a.x {

    private QuadrantsFrame owner;
   
    LicenseSaver(QuadrantsFrame owner) {
       this.owner = owner;
    }
    
    public final void a() {
       
       owner.identify(true);
       
       java.util.prefs.Preferences pref;
       String s;
       pref = java.util.prefs.Preferences.userNodeForPackage(QuadrantsFrame.class);
       s = pref.get((new de.schlichtherle.a.a(new long[]{4021092659575145068L, 8139850950595695025L})).toString(),"");
       // An absent preference yields the empty default, so nothing after identify runs.
       if (s != null && !s.equals("")) {
          
          s = owner.decrypt(s);
          
          String fileName =owner.dataDirectory + TotalQuadrants.fileSeparator + (new de.schlichtherle.a.a(new long[]{-1979480394306331796L, 7358019557628546850L, -4419388243127075208L})).toString();
          // A write failure is swallowed, and the options refresh below still runs.
          try{
             java.io.FileWriter fw = new java.io.FileWriter(fileName);
             fw.write(s);
             fw.close();
          }catch (Exception exc) {
          //silently ignore.
          }

          if (owner.currentScreen.equals((new de.schlichtherle.a.a(new long[]{4972921301290072056L, -1518996431350462733L})).toString())) {
             owner.setupOptionsGUI(null);
          }
       }
    }

}
