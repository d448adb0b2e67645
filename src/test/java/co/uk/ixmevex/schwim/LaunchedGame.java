/*
 * Base for the Robolectric tests. Before each test it launches the Schwim activity and finds the
 * render view, plus a bitmap sized like that view. Its helpers run frames by drawing the view,
 * read pixels back in frame-buffer coordinates and send touches. The scenario helpers set
 * GameScreen fields directly to reach game states quickly.
 */
package co.uk.ixmevex.schwim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts Schwim as a device would, then drives it through its view: touches in frame-buffer
 * pixels, scaled to the view's, and frames run by drawing the view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame 
{
	static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP, MOVE = MotionEvent.ACTION_MOVE;
	
	ActivityController<Schwim> controller;
	Schwim game;
	View view;
	Bitmap shot;
	
	@Before
	public void launch() 
	{
		// the host's part: tells the MediaPlayer shadow that every source is 600 ms long
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
		// setup takes the activity through create, start and resume, so the framework is built and
		// the first screen has been resumed.
		controller = Robolectric.buildActivity(Schwim.class).setup();
		game = controller.get();
		// The content view's only child is the render view set in onCreate.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Sized like the view, so pixel must scale coordinates down from the 1280x800 frame
		// buffer.
		shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
	}
	
	void frames(int count) 
	{
		// Each draw calls onDraw, which runs exactly one update and one paint of the current
		// screen.
		for(int i = 0; i < count; i++) view.draw(new Canvas(shot));
	}
	
	//the last frame's colour at a frame-buffer point
	int pixel(int x, int y) 
	{
		// Multiplying before dividing keeps integer precision; on a 640x400 view, point 640,400
		// reads shot pixel 320,200.
		return shot.getPixel(x * shot.getWidth() / 1280, y * shot.getHeight() / 800);
	}
	
	//whether white text shows in the frame-buffer area
	boolean textIn(int left, int top, int right, int bottom) 
	{
		// Steps of 2 test one pixel in four, so the 480x40 menu area takes 4800 samples.
		for(int x = left; x < right; x += 2)
			for(int y = top; y < bottom; y += 2)
				if(pixel(x, y) == Color.WHITE) return true;
		return false;
	}
	
	void touch(int action, int x, int y) 
	{
		// The inverse of AndroidInput's scaling, so the screen gets x and y back unchanged; the
		// times and meta state are 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 1280f, y * view.getHeight() / 800f, 0));
	}
	
	void tap(int x, int y) 
	{
		// No frame runs in between, so both events reach the screen in one getTouchEvents batch.
		touch(DOWN, x, y);
		touch(UP, x, y);
	}
	
	//from the menu (or launch) to a running game, its pellets parked off screen
	GameScreen running() 
	{
		frames(2);
		tap(640, 550); //START
		frames(2); //the second places the pellets
		GameScreen screen = (GameScreen) game.getCurrentScreen();
		// 1300 lies past the 1280-wide frame, so no pellet is eaten unless a test puts one on the
		// germ.
		Arrays.fill(screen.pelletX, 1300);
		tap(640, 360); //at the centre, so the release that starts the run steers nowhere
		frames(1);
		return screen;
	}
	
	//from the menu to a game just lost, its energy run out
	GameScreen lost() 
	{
		GameScreen screen = running();
		// One frame at rest drains 1.6, as touchSteersGerm measures, which takes the energy to
		// -0.6 and ends the game.
		screen.energy = 1;
		frames(1);
		return screen;
	}
	
	//puts pellet i on the germ
	void feed(GameScreen screen, int i, boolean poisoned) 
	{
		// 590,350 lies on the germ, so the next frame eats this pellet.
		screen.pelletX[i] = 590;
		screen.pelletY[i] = 350;
		screen.pelletPoisoned[i] = poisoned;
	}
}
