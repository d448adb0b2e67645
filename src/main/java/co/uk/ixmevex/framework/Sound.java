/*
 * Plays a preloaded short sound at a volume from 0 to 1.
 */
package co.uk.ixmevex.framework;

// A short effect, played over whatever else sounds.
public interface Sound 
{
	public void play(float volume);
}
