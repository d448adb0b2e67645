package co.uk.ixmevex.framework;

/**
 * An image loaded by Graphics.newImage, to be drawn by the same Graphics.
 */
public interface Image 
{
}
