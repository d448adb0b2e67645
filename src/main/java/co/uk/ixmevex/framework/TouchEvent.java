/*
 * A plain record of one touch, filled in by AndroidInput.
 */
package co.uk.ixmevex.framework;

/**
 * One touch, in frame-buffer pixels. type is 0 for down, 1 for up and 2 for dragged.
 */
public class TouchEvent 
{
	public int type, x, y;
}
