/*
 * Drawing interface that screens use on each paint, in frame-buffer coordinates that are scaled to
 * the display afterwards.
 */
package co.uk.ixmevex.framework;

import android.graphics.Paint;

/**
 * Draws on the game's 1280x800 frame buffer, in frame-buffer pixels.
 */
public interface Graphics 
{
	/**
	 * Loads the named image from the app's assets.
	 */
	public Image newImage(String fileName, ImageFormat format);
	
	/**
	 * x and y are the image's top-left corner, and the image is drawn at its own size.
	 */
	public void drawImage(Image image, int x, int y);
	
	/**
	 * Draws the image at x,y turned by angle degrees about its own centre.
	 */
	public void drawRotatedImage(Image image, int x, int y, int angle);
	
	/**
	 * y is the text's baseline, not its top, because AndroidGraphics passes it straight to
	 * Canvas.drawText.
	 */
	public void drawString(String text, int x, int y, Paint paint);
	
	/**
	 * Fills the whole frame.
	 */
	public void drawARGB(int a, int r, int g, int b);
	
	/**
	 * Fills a rectangle; a negative height grows it upward from y.
	 */
	public void drawRect(int x, int y, int width, int height, int color);
}
