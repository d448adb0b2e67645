/*
 * Creates short sound effects and long music tracks from named asset files.
 */
package co.uk.ixmevex.framework;

/**
 * Loads sounds and music from the app's assets.
 */
public interface Audio 
{
	public Sound createSound(String fileName);
	
	public Music createMusic(String fileName);
}
