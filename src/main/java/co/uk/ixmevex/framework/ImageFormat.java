/*
 * Lists the decode choices Graphics.newImage accepts; RGB565 is the only one.
 */
package co.uk.ixmevex.framework;

// The pixel format an image is decoded to.
public enum ImageFormat 
{
	RGB565
}
