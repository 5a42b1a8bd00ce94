package nornevo.TotalQuadrants;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * This class is the panel that draws the board of the Total Quadrants game,
 * including the colored quadrants and the center ball.
 * 
 */
public final class GameBoardPanel extends JPanel
{
	//Fields
	private QuadrantsFrame controller;
	public Color innerColor;  //null if no ball in play
	public Color middleColor;  //the color of the middle circle that goes around the ball
	public Color upperLeftColor;  //null if not drawn
	public Color lowerRightColor;  //null if not drawn
	public Color upperRightColor;  //null if not drawn
	public Color lowerLeftColor;  //null if not drawn
	public int centerNumber;  //drawn in the center when greater than zero
	public boolean pendingUpdate;
	private BufferedImage backgroundImage;
	private int tickCount;
	public Set pendingIndices;

	private BufferedImage scaledBackground = null;
	private double         scaledBackgroundScale = -1.0;

	public String bgName;
	private String loadedBackground;

	public boolean pendingNotify;

	private boolean hidden; //true while the ball is hidden and a question mark is shown
	
	private boolean blending;  //true if the ring color is derived from the inner and middle colors

	public boolean repaintFlag;  // cleared on each paint
	
		
	GameBoardPanel(QuadrantsFrame controller)
	{
        this.controller = controller;
        
		innerColor = null;
		middleColor = null;
		upperLeftColor = null;
        lowerRightColor = null;
        upperRightColor = null;
        lowerLeftColor = null;
        centerNumber = 0;
                
        hidden = false;
        blending = false;
        
        repaintFlag = false;
      
        bgName = "gameboard.png";
        loadedBackground = bgName;

        try  //load desired background
        {
            backgroundImage = ImageIO.read(getClass().getResource("/nornevo/TotalQuadrants/backgrounds/"+bgName));
        }
        catch (IOException e)
        {
        }
        int screenDimension;
        // Shrink the image to a square of the screen dimension only when that dimension is nonzero
        // and smaller than the image width.
        if((screenDimension = GraphicsUtils.getScreenDimension())!=0)
      if(screenDimension<backgroundImage.getWidth())
        backgroundImage = GraphicsUtils.scaleImage(backgroundImage, screenDimension,screenDimension);
      
        pendingUpdate = false;
        tickCount = 0;
        pendingIndices = new HashSet();
        pendingNotify = false;
	}

	public final void setHidden(boolean hid) {
		hidden = hid;
	}
	
	public final void setBlending(boolean blend) {
		blending = blend;
	}
	
	@Override
	public final void paintComponent(Graphics g)
	{
		//Check for positions that need icon changes and apply them
		int screenDimension;
		if(pendingUpdate) {
			controller.refreshPlayerLabelVisibility();
			pendingUpdate = false;
		}
		// The set is emptied before the updates run, so any indices added during updatePosition
		// are handled on the next paint.
		if(!pendingIndices.isEmpty())
		{
			int len = pendingIndices.size();			
			Integer[] indices = new Integer[5];
			indices = (Integer[])pendingIndices.toArray(indices);
			pendingIndices.clear();  //empty the set for the next time
			for(int i = 0; i < len; i++)
				controller.updatePosition(indices[i].intValue());
		} 
		
		// A changed bgName reloads the image and drops the cached scaled copy, so it is rebuilt at
		// the current scale.
		if( !bgName.equals(loadedBackground) ) 
		{
            try  //load desired background
            {
                backgroundImage = ImageIO.read(getClass().getResource("/nornevo/TotalQuadrants/backgrounds/"+bgName));
                loadedBackground = bgName;
                scaledBackground = null;
                scaledBackgroundScale = -1.0;
            }
            catch (IOException | IllegalArgumentException e)  //no such resource gives a null URL
            {
				// Reverting the name stops a missing image from being retried on every paint.
				bgName = loadedBackground;  //go back to what was loaded if we can't find the new one
				if(backgroundImage == null)  //problem in the original loading, so try to fix it
				{
   					try 
   					{
   						backgroundImage = ImageIO.read(getClass().getResource("/nornevo/TotalQuadrants/backgrounds/"+bgName));
   					}
   					catch (IOException e2) 
   					{
   					}
				}
      		}
			if((screenDimension = GraphicsUtils.getScreenDimension())!=0)
    	      	if(screenDimension<backgroundImage.getWidth())
            	    backgroundImage = GraphicsUtils.scaleImage(backgroundImage, screenDimension,screenDimension);
            
		} 
		
		double pScale = TotalQuadrants.transformPort.getPreferredScale();
		// The scaled copy is rebuilt only when the preferred scale changes. At scale 1.5 it is 480
		// * 1.5 = 720 pixels square.
		if (scaledBackground == null || pScale != scaledBackgroundScale) {
			double pixels = 480.0 * pScale;
			int size = (int) Math.round(pixels);
			// When shrinking, the scaled copy is made from the previous scaled copy rather than
			// from backgroundImage.
			if (scaledBackground != null && pScale < scaledBackgroundScale) {
    	        scaledBackground = GraphicsUtils.scaleImage(scaledBackground, size, size);
			} else {
    	        scaledBackground = GraphicsUtils.scaleImage(backgroundImage, size, size);
			}
			scaledBackgroundScale = pScale;
		}
		g.setColor(Color.white);  //clear board
		g.fillRect(0,0, 479,479);  
		if (upperLeftColor != null)
		{
			g.setColor(upperLeftColor);
			// Each arc is a 90 degree wedge of the circle of radius 100 centred at (240,240). The
			// background image is drawn over the wedges afterwards.
			g.fillArc(140,140,200,200, 135, 90);
		}
		if (lowerRightColor != null)
		{
			g.setColor(lowerRightColor);
			g.fillArc(140,140,200,200, 315, 90);
		}
		if (upperRightColor != null)
		{
			g.setColor(upperRightColor);
			g.fillArc(140,140,200,200, 45, 90);
		}
		if (lowerLeftColor != null)
		{
			g.setColor(lowerLeftColor);
			g.fillArc(140,140,200,200, 225, 90);
		}
		g.drawImage(scaledBackground, 0, 0, 480, 480, null); 		
		if(middleColor != null) {
			g.setColor(middleColor);  //circle containing ball
			g.fillOval(180, 180, 120,120);
			// innerColor must be non-null when blending. The ring is the average of both colors
			// with 128 added to each channel and wrapped above 255. For inner (200,0,0) and middle
			// (0,0,0), the average (100,0,0) becomes (228,128,128).
			if (blending && !middleColor.equals(innerColor)) {
				int red = (innerColor.getRed() + middleColor.getRed())/2;
				int green = (innerColor.getGreen() + middleColor.getGreen())/2;
				int blue = (innerColor.getBlue() + middleColor.getBlue())/2;
				red = red + 128;
				if (red > 255) red -= 255;
				green = green + 128;
				if (green > 255) green -= 255;
				blue = blue + 128;
				if (blue > 255) blue -= 255;
				g.setColor(new Color(red,green,blue));
			} else {
				g.setColor(Color.WHITE);  //ring around ball
			}
			// The 76 pixel ball at (202,202) leaves a 2 pixel ring of this color visible.
			g.fillOval(200, 200, 80,80);
		}
		if (innerColor != null && !hidden)
		{
			g.setColor(innerColor);  //blob containing ball
			g.fillOval(202, 202, 76,76);
		}
		// A positive center number takes precedence over the question mark.
		if(centerNumber>0) {
			g.setColor(Color.black);
			g.setFont(new Font("SansSerif", Font.PLAIN, 24));
			g.drawString(""+centerNumber, 234, 249);
		} else if(hidden) {
			g.setColor(Color.black);
			g.setFont(new Font("SansSerif", Font.PLAIN, 24));
			g.drawString("?", 234, 249);
		}
		
		if(pendingNotify) {  //notify the controller once after this paint
			// The flag is cleared before the call, so the timer starts once per request.
			pendingNotify = false;
			controller.startGameTimer();
		}

		if (repaintFlag) {
			repaintFlag = false;
		}
    }
	
}
