/*
 * Controls one streamed music track that screens start, stop and loop.
 */
package co.uk.ixmevex.framework;

/**
 * A long track. play() after stop() starts it again.
 */
public interface Music 
{
	public void play();
	
	public void stop();
	
	public boolean isPlaying();
	
	public void setLooping(boolean looping);
}
