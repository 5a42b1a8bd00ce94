/*
 * Plays an audio stream on its own thread. run decodes the stream, converts it to 16-bit signed
 * little-endian PCM, opens a source line with an enlarged buffer and applies a clamped master
 * gain. It then copies bufferSize-byte chunks to the line until the data ends or stopPlayback
 * clears the playing flag. The line's gain range is published through minGain, maxGain and
 * getGainControl once setup finishes. In silent mode the line is opened and closed without writing
 * audio. onPlaybackComplete fires only after a non-silent run ends with playing still set.
 */
package nornevo.TotalQuadrants;

import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

public final class AudioPlayer extends Thread
{
	private   InputStream      stream;
	private   PlaybackListener listener;
	private   int              bufferSize;
	/**
	 * Volatile because stopPlayback runs on a different thread from the read/write loop in run,
	 * which must see the change on its next pass.
	 */
	private   volatile boolean 	   playing = true;
	private   boolean      	   silent;
	private   FloatControl 	   gainControl;
	private   float       	   gain;
	/**
	 * Stays 0 until run has opened the line, so it is meaningful only after setup.
	 */
	public    float      	   minGain;
	public    float      	   maxGain;
	
	public AudioPlayer(InputStream stream, int bufferSize, PlaybackListener listener, float gain, boolean silent)
	{
		this.stream = stream;
		this.bufferSize = bufferSize;
		this.listener = listener;
		this.gain = gain;
		this.silent = silent;
	}

	@Override
	public final void run() 
	{		
        SourceDataLine            line;
        DataLine.Info             info;
        AudioFormat               format;
        AudioFormat               baseFormat;
        AudioInputStream          audioStream;
        AudioInputStream          din;
        int                       nBytesRead;
        byte[]                    data;
        int                       lineBufferSize;
        int                       frameSize;
        
        if (stream == null) { return; }
        
		line = null;
		din = null;
		audioStream = null;
		// 1. Get an audio stream
		try 
		{
			audioStream = AudioSystem.getAudioInputStream(stream);
			if (audioStream == null) { return; }
			// 2. Transcode the stream
			baseFormat = audioStream.getFormat();
			// Two bytes per 16-bit sample times the channel count, so stereo gives 2 << 1 = 4
			// bytes per frame.
			frameSize = baseFormat.getChannels() << 1;
			format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, baseFormat.getSampleRate(), 
					                 16, baseFormat.getChannels(), frameSize, 
					                 baseFormat.getSampleRate(), false);
			din = AudioSystem.getAudioInputStream(format, audioStream);
			if (din == null) { return; }
			info = new DataLine.Info(SourceDataLine.class, format);
			// 3. Check whether we support the line
			if (!AudioSystem.isLineSupported(info)) { return; }
			// 4. Try to obtain the line
			line = (SourceDataLine)AudioSystem.getLine(info);
			lineBufferSize = line.getBufferSize();
			// The line's reported buffer size is raised to a platform-dependent floor, and a
			// larger reported size is kept as it is.
			if (!TotalQuadrants.isMacOsX())
			{
				if (lineBufferSize < 176400) { lineBufferSize = 176400; }
			}
			else
			{
				if (lineBufferSize < 441000) { lineBufferSize = 441000; }
			}
			line.open(format, lineBufferSize);
			gainControl = (FloatControl)line.getControl(FloatControl.Type.MASTER_GAIN);
			// The requested gain is clamped into the control's gain range.
			if (gain < gainControl.getMinimum()) 
			{
				gain = gainControl.getMinimum();
			}
			else if (gain > gainControl.getMaximum()) 
			{
				gain = gainControl.getMaximum();
			}
			// A gain of 0 leaves the line's default gain untouched.
			if (gain != 0) { gainControl.setValue(gain); }
			minGain = gainControl.getMinimum();
			maxGain = gainControl.getMaximum();
		} 
		catch (Exception e) 
		{
			// Setup failures release what was opened and end the thread without notifying the listener.
			e.printStackTrace();
			if (line != null) { line.close(); }
			try { if (din != null) { din.close(); } if (audioStream != null) { audioStream.close(); } } catch (Exception e2) {}
			return;
		}
		
		if (!silent)
		{
			// 5. Play the audio stream
			data = new byte[bufferSize];
			line.start();
			nBytesRead = 0;
			try
			{
				while (playing)
				{
					// A read of -1 marks the end of the decoded data, and a partial read writes
					// only the bytes it actually returned.
					if ((nBytesRead = din.read(data, 0, data.length)) == -1) { break; }
					line.write(data, 0, nBytesRead);
				}			
				// drain blocks until the queued data has played, and this also happens after
				// stopPlayback ends the loop.
				line.drain();
				line.stop();
			}
			catch (Exception e) 
			{
			}
		}
		line.close();
		try
		{
			// 6. Close all streams
			din.close();
			audioStream.close();
		} 
		catch (Exception e){}
		
		// 7. Notify the listener when the stream played to its end, not after stopPlayback
		if ((!silent) && (listener != null) && playing) 
		{
			listener.onPlaybackComplete();
		}
			
		return;
	}
	
	public final synchronized void stopPlayback()
	{		
		playing = false;
	}
	
	public final FloatControl getGainControl()
	{		
		return gainControl;
	}
}
