package nornevo.TotalQuadrants;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

/**
 * The <code> StartScreenLabel </code> draws the start screen image,
 * scaled to the preferred scale.
 * 
 */

public final class StartScreenLabel extends JLabel
{
	/**
	 * The images and scale cache are static, so all labels share one loaded and scaled copy.
	 */
	private static BufferedImage startImage = null;
	private static BufferedImage scaledStartImage = null;
	private static double        scaledStartScale = -1.0;

	public StartScreenLabel()
    {
        if (startImage == null)
        try
        {
            startImage = ImageIO.read(getClass().getResource("/nornevo/TotalQuadrants/TQStartScreen.gif"));
        }
        catch (IOException e)
        {		
        }
    	int screenDimension;
    	int height, width=startImage.getWidth();
		if((screenDimension = GraphicsUtils.getScreenDimension()) != 0)
			if(screenDimension<width) {
		height = startImage.getHeight();
		// The height is scaled by the same ratio as the width to keep the aspect. A 960x404 image
		// with a screen dimension of 480 becomes 480x202.
		height = height*screenDimension/width;
 				startImage = GraphicsUtils.scaleImage(startImage, screenDimension,height);
			}
    }

	@Override
	public final void paintComponent(Graphics g) {
		if (startImage != null) {
			double pScale = TotalQuadrants.transformPort.getPreferredScale();
			if (scaledStartImage == null || pScale != scaledStartScale) {
				double pixelsWide = 480.0 * pScale;
				double pixelsHigh = 202.0 * pScale;
				int width = (int) Math.round(pixelsWide);
				int height = (int) Math.round(pixelsHigh);
				// When shrinking, the new size is made from the previous scaled copy.
				if (scaledStartImage != null && pScale < scaledStartScale) {
	    	        scaledStartImage = GraphicsUtils.scaleImage(scaledStartImage, width, height);
				} else {
	    	        scaledStartImage = GraphicsUtils.scaleImage(startImage, width, height);
				}
				scaledStartScale = pScale;
			}
			g.drawImage(scaledStartImage, 0, 0, 480, 202, null);
		
		}
	}

}
