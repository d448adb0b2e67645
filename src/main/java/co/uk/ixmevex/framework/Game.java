/*
 * Exposes the services a screen reaches through its game reference, and switches which screen
 * receives the per-frame calls.
 */
package co.uk.ixmevex.framework;

/**
 * What a screen reaches of the game: its graphics, input, audio and stored data, and the screen
 * switch.
 */
public interface Game 
{
	public Graphics getGraphics();
	
	public Input getInput();
	
	public Audio getAudio();
	
	public FileIO getFileIO();
	
	/**
	 * Disposes the current screen and makes the given one current from the next call on.
	 */
	public void setScreen(Screen screen);
}
