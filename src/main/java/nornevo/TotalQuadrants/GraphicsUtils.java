package nornevo.TotalQuadrants;

import java.awt.AlphaComposite;
import java.awt.DisplayMode;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

//This class handles any amalgamation of necessary graphics routines

public final class GraphicsUtils
{
	//Method for scaling up or down
	protected static BufferedImage scaleImage(final BufferedImage image, final int width, final int height)
	 {
	 		//Scale image
	 		int type = image.getTransparency() == Transparency.OPAQUE ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
	        int w = image.getWidth();
	        int h = image.getHeight();
	        // If the image is already the target size, the same object is returned, not a copy.
	        BufferedImage ret = image;
	        // Halves both sides each pass and clamps to the target once halving would undershoot.
	        // Example: 800x600 to 300x200 goes to 400x300, then 300x200. Scaling up finishes in
	        // one pass.
	        while (w != width || h != height) {
	                w /= 2;
	                h /= 2;
	                if (w < width || h < height) {
	                        w = width;
	                        h = height;
	                }
	                BufferedImage scratchImage = new BufferedImage(w, h, type);
	                Graphics2D g2 = scratchImage.createGraphics();
	                if (type == BufferedImage.TYPE_INT_ARGB) {
	                        // Src copies alpha as is instead of blending onto the empty scratch
	                        // image.
	                        g2.setComposite(AlphaComposite.Src);
	                }
	                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	                g2.drawImage(ret, 0, 0, w, h, null);
					Thread.yield();
					g2.dispose();
	                ret = scratchImage;
			}
				return ret;
	}
	
	//Get an integer indicating the best applicable resolution for this screen
	protected static int getScreenDimension()
	 {
	 		// Returns the shorter side of the screen with the largest single side, or 0 with no
	 		// screens. Example: 1920x1080 and 1280x1024 screens give 1080.
	 		int largestDimension = 0;
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] gs = ge.getScreenDevices();
            if (gs == null) //no screen possible
            	return 0;
            else if (gs.length != 0) //There is at least one screen
            {
            	int largestDimensionScreen = 0;
            	//loop through all screens
            	for (int i = 0; i < gs.length; i++)
            	{
            		DisplayMode dm = gs[i].getDisplayMode();
 				    int width = dm.getWidth();
 				    int height = dm.getHeight();
 				    if (width > largestDimension)
 				    {
 				    	largestDimension = width;
 				    	largestDimensionScreen = i; //the screen is detected as wider, mark it
 				    }
 				    // Comparisons are strict, so on a tie the earlier screen wins.
 				    if (height > largestDimension)
 				    {
 				    	largestDimension = height;
 				    	largestDimensionScreen = i; //the screen is detected as taller, mark it
 				    }
            	}
            	//Done checking all screens
            	DisplayMode dm = gs[largestDimensionScreen].getDisplayMode();
				int width = dm.getWidth();
				int height = dm.getHeight();
				if (height < width) //we have our result
 					 return height;
				else //or we have our result
 					 return width;
            }
            else //No screens possible
            	return 0;
	 }
	
}
