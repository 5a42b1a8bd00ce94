/*
 * Plays the tracks listed in music/music.dat from the classpath, one AudioPlayer thread per track,
 * looping back to the first track after the last. It maps a 0–100 volume level onto the gain range
 * that AudioPlayer reports. The constructor reads the list and probes the first track for minGain
 * and maxGain. play, stop and the track methods move a PlaylistCursor, and startPlayback replaces
 * the running player with one for the chosen file.
 */
package nornevo.TotalQuadrants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.sound.sampled.FloatControl;

public final class MusicPlayer {

   private Vector playlist;
   private AudioPlayer audioPlayer;
   private FloatControl control;
   private PlaylistCursor cursor = null;
   private float gain;
   private float minGain, maxGain, volumeLevel;

   private StringHolder currentTrack;
   /**
    * stopPending makes startPlayback skip stopping and joining a player that is already ending;
    * requestReload sets it.
    */
   private boolean playing, stopPending;
   
   public MusicPlayer() {
      
      audioPlayer = null;
      control = null;
      gain = 0.0F;
      
      minGain = 0;
      maxGain = 0;
      
      playlist = new Vector(5,5);
      
      StringHolder holder;
      
      try {
         
         InputStream in = getClass().getResourceAsStream("/nornevo/TotalQuadrants/music/music.dat");
         BufferedReader reader = new BufferedReader(new InputStreamReader(in));
         
         String data;
         
         while ((data = reader.readLine()) != null) {
            // A blank line ends the list. Lines with fewer than two comma-separated fields are
            // skipped, and only the second field, the file name, is kept.
            if (data.equals("")) break;
            
            StringTokenizer tok = new StringTokenizer(data, ",");
            if (tok.countTokens() >= 2) {
            
               String title, file;
               title = tok.nextToken();
               file = tok.nextToken();
               holder = new StringHolder (this);
               holder.text = file;
               
               playlist.add(holder);
            }
         }
         
         reader.close();
         
         
      } catch (Exception ex) { //Esentially, exit on any exception when reading program files.
         return; 
      }
      
    cursor = new PlaylistCursor(this, playlist);
         
    // An empty list leaves the gain range at zero; in either case the cursor is dropped so that
    // play begins at the first track.
    if (!cursor.hasNext()) {
       minGain = 0;
       maxGain = 0;
       cursor = null;
    }else{
       
       currentTrack = cursor.next();
       
       InputStream in = this.getClass().getResourceAsStream(("/nornevo/TotalQuadrants/music/" + currentTrack.text));
       audioPlayer = new AudioPlayer(in, 8192, null, 0, true);
       audioPlayer.start();
       try {
          audioPlayer.join();
       }catch (InterruptedException e) {}
       
       minGain = audioPlayer.minGain;
       maxGain = audioPlayer.maxGain;
       cursor = null;
       audioPlayer = null;
    }
    // With gain 0 and a range of -80 to 6, the scale is 0.86 and the level becomes 80 / 0.86,
    // about 93. A zero range gives 0 instead of dividing by zero.
    float sliderScale = (maxGain - minGain)/100;
    if (sliderScale == 0) volumeLevel = 0;
    else volumeLevel = (gain - minGain)/sliderScale;
   }

   public final void play() {
      
      if (playing) return;
      
      if (cursor == null) {
         cursor = new PlaylistCursor(this , playlist);
      }
      startPlayback(true);
      playing = true;
   }

	public final void stop() {
	   if (!playing) return; 
	   playing = false;
	   if (audioPlayer != null){
	     audioPlayer.stopPlayback();
	     try {
	       audioPlayer.join();
	     }catch (InterruptedException e) {}
	   }
	
	   audioPlayer = null;
	   
	   if (cursor == null) return;
	   
	   // Steps the cursor back one so that the next play, which calls next, restarts the stopped
	   // track; if the stopped track was the first, dropping the cursor has the same effect.
	   int index = cursor.previousIndex();
	   
	   if (index == -1) {
	      cursor = null;
	      return;
	   }
	   
	   cursor.previous();
	}

	/**
	 * Going forward past the end starts a fresh cursor, and an empty playlist returns with no new
	 * player. Going back from the first track jumps to the last; with three tracks, index 0 goes
	 * to 2.
	 */
	private void startPlayback(boolean next) {
	   if ((audioPlayer != null) && !(stopPending)) {
	      audioPlayer.stopPlayback();
	      try {
	       audioPlayer.join();
	      }catch (InterruptedException e) {}
	   }
	   
	   if (cursor == null) {
	      cursor = new PlaylistCursor(this, playlist);
	   }
	
	   if (next) {
	     if (!cursor.hasNext()){
	       cursor = new PlaylistCursor(this, playlist);
	       if (!cursor.hasNext()) return;
	     }
	     currentTrack = cursor.next();
	   } else {
	      int index = cursor.previousIndex();
	      if (index >= 0) {
	        currentTrack = cursor.previous();
	      }else {
	         currentTrack = cursor.last();
	      }
	   }
	   InputStream in = this.getClass().getResourceAsStream(("/nornevo/TotalQuadrants/music/" + currentTrack.text));
	   // Each new player starts at the current gain.
	   audioPlayer = new AudioPlayer(in, 8192, new ModelRefresher(this), gain, false);
	   // The old player's gain control no longer applies; the volume methods fetch the new one
	   // lazily.
	   control = null;
	   stopPending = false;
	   
	   try{
	      audioPlayer.setPriority(Thread.MAX_PRIORITY);
	   }catch (Exception e) {}
	   audioPlayer.start();
	   playing = true;
	}
	

	public final void nextTrack() {
	   startPlayback(true);
	}

	public final void previousTrack() {
	   startPlayback(false);
	}

	/**
	 * Advances without playing; at the end, a fresh cursor positioned before the first track
	 * replaces the old one instead of stepping.
	 */
	public final void advanceCursor() {
	   if (cursor == null) {
	      cursor = new PlaylistCursor(this, playlist);
	   }
	
	   if (!cursor.hasNext()) {
	     cursor = new PlaylistCursor(this, playlist);
	     return;
	   }
	   cursor.next();
	}
	
	final synchronized void requestReload() {
	   stopPending = true;
	   if (playing) {
	      startPlayback(true);
	   }
	}
	
	/**
	 * Maps 0–100 linearly onto minGain..maxGain; with -80 to 6, level 50 gives 50 × 0.86 − 80 =
	 * −37.
	 */
	private float scaleVolume(float level) {
	    float scale = (maxGain - minGain)/100;
	   return (level * scale) + minGain;
	}
	
	private void fetchGainControl() {
	   if (audioPlayer == null) {
	      return;
	   }

	   control = audioPlayer.getGainControl();
 
	}

	/**
	 * gain is updated even when stopped, so the next player starts at it; a live control is only
	 * changed while playing. For example, level 97 becomes 100.
	 */
	public final void volumeUp() {
	   
	   float newLevel = volumeLevel + 5.0F;
	   if (newLevel > 100.0f) newLevel = 100.0f;
	   volumeLevel = newLevel;
	   gain = scaleVolume(newLevel);
	   if (!playing) return;
	   if (control == null) {
	      fetchGainControl();
	      if (control == null) return;
	   }
	   
	   control.setValue(gain);
	 
	}
	

	public final void volumeDown() {
           
	   float newLevel = volumeLevel - 5.0F;
	   if (newLevel < 0.0f) newLevel = 0.0f;
	   volumeLevel = newLevel;
	   gain = scaleVolume(newLevel);
	   if (!playing) return;
	   if (control == null) {
	      fetchGainControl();
	      if (control == null) return;
	   }
        
	   control.setValue(gain);
                

	}

	public final void setVolume(float level) {
	   if (level > 100) {
	      level = 100;
	   }else if (level < 0) {
	      level = 0;
	   }
	   this.volumeLevel = level;
	   gain = scaleVolume(level);
	   if (!playing) return;
	   if (control == null) {
	      fetchGainControl();
	      if (control == null) return;
	   }

	   control.setValue(gain);
           
		
	}

	public final float getVolumeLevel() {
	   return volumeLevel;
	}
	
}
