/*
 * Builds the framework when the activity is created. One RGB_565 frame buffer is shared by
 * AndroidGraphics, which draws into it, and AndroidRenderView, which runs the frames and shows the
 * buffer. Activity pause and resume are passed on to whichever screen is current.
 */
package co.uk.ixmevex.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;

import co.uk.ixmevex.framework.Audio;
import co.uk.ixmevex.framework.FileIO;
import co.uk.ixmevex.framework.Game;
import co.uk.ixmevex.framework.Graphics;
import co.uk.ixmevex.framework.Input;
import co.uk.ixmevex.framework.Screen;

/**
 * The Activity a game extends. It draws every frame on a 1280x800 frame buffer, which its view
 * scales over the whole screen, and starts with the screen that getInitScreen gives.
 */
public abstract class AndroidGame extends Activity implements Game 
{
	/**
	 * Package-wide frame size; AndroidInput scales touches by it.
	 */
	static final int FRAME_WIDTH = 1280, FRAME_HEIGHT = 800;
	
	Graphics graphics;
	Input input;
	Audio audio;
	FileIO fileIO;
	Screen screen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// RGB_565 uses two bytes per pixel and has no alpha channel.
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Config.RGB_565);
		
		AndroidRenderView renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		input = new AndroidInput(renderView);
		audio = new AndroidAudio(getAssets());
		fileIO = new AndroidFileIO(this);
		// Created last, so the first screen already finds graphics, input, audio and file access
		// set on the game.
		screen = getInitScreen();
		setContentView(renderView);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// onCreate always runs before this, so screen is set by now.
		screen.resume();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		screen.pause();
	}
	
	@Override
	public Graphics getGraphics() 
	{
		return graphics;
	}
	
	@Override
	public Input getInput() 
	{
		return input;
	}
	
	@Override
	public Audio getAudio() 
	{
		return audio;
	}
	
	@Override
	public FileIO getFileIO() 
	{
		return fileIO;
	}
	
	@Override
	public void setScreen(Screen screen) 
	{
		// The old screen is disposed first. The new one gets no resume call until the activity
		// next resumes.
		this.screen.dispose();
		this.screen = screen;
	}
	
	public Screen getCurrentScreen() 
	{
		return screen;
	}
	
	/**
	 * The first screen, made current on create.
	 */
	public abstract Screen getInitScreen();
}
