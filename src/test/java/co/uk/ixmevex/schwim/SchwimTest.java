/*
 * Plays Schwim end to end through LaunchedGame's helpers. The tests check the current screen,
 * GameScreen fields, colours of the drawn frame and the stored progress. Each test starts from a
 * fresh launch on LoadScreen and compares colours at points the overlays and sprites cover.
 */
package co.uk.ixmevex.schwim;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;

import co.uk.ixmevex.framework.TouchEvent;

import java.util.List;

import org.junit.Test;

public class SchwimTest extends LaunchedGame 
{
	@Test
	public void launchLoadsAssetsAndDrawsMenu() 
	{
		// Before any frame runs, the activity still shows the screen that getInitScreen returned.
		assertTrue(game.getCurrentScreen() instanceof LoadScreen);
		// One frame loads every asset and moves to the menu.
		frames(1);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
		assertNotNull(Assets.pause);
		assertNotNull(Assets.music);
		frames(1);
		assertEquals(0xFF21A221, pixel(500, 410)); //START
		assertFalse(textIn(400, 320, 880, 360)); //no progress yet
	}
	
	@Test
	public void touchesArriveTypedAndScaled() 
	{
		int[] actions = {DOWN, MOVE, UP, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL};
		// No frame runs, so nothing drains the queue before the assertions.
		for(int action : actions) touch(action, 640, 400);
		List<TouchEvent> events = game.getInput().getTouchEvents();
		// Pointer down maps like down, and pointer up and cancel map like up.
		int[] types = {0, 2, 1, 0, 1, 1};
		for(int i = 0; i < types.length; i++) 
		{
			assertEquals(types[i], events.get(i).type);
			// 640,400 survives the round trip from frame-buffer pixels to view pixels and back.
			assertEquals(640, events.get(i).x);
			assertEquals(400, events.get(i).y);
		}
		// The first call took the whole queue, so a second call finds it empty.
		assertTrue(game.getInput().getTouchEvents().isEmpty());
	}
	
	@Test
	public void menuStartsGameOnlyFromStart() 
	{
		frames(2);
		// A tap away from START leaves the menu current.
		tap(100, 100);
		frames(1);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
		tap(640, 550);
		frames(1);
		GameScreen screen = (GameScreen) game.getCurrentScreen();
		assertEquals(GameState.Ready, screen.state);
		assertEquals(0xFF10287B, pixel(300, 150)); //ready overlay
	}
	
	@Test
	public void releaseStartsRun() 
	{
		frames(2);
		tap(640, 550);
		frames(1);
		GameScreen screen = (GameScreen) game.getCurrentScreen();
		// A press alone keeps the game Ready; the run waits for the release.
		touch(DOWN, 640, 400);
		frames(1);
		assertEquals(GameState.Ready, screen.state);
		touch(UP, 640, 400);
		frames(1);
		assertEquals(GameState.Running, screen.state);
	}
	
	@Test
	public void touchSteersGerm() 
	{
		GameScreen screen = running();
		double energy = screen.energy;
		frames(1);
		// At rest, each frame costs 1.6 energy.
		assertEquals(1.6, energy - screen.energy, 1e-9); //standing still
		energy = screen.energy;
		// A touch held far to the right steers toward it: the fin at 758,423 shows pushing for ten
		// frames, then resting on the eleventh.
		touch(DOWN, 1140, 460);
		for(int i = 0; i < 10; i++) 
		{
			frames(1);
			assertEquals(0xFFFFE700, pixel(758, 423)); //pushing fin, turned toward the touch
		}
		frames(1);
		assertEquals(0xFF847110, pixel(758, 423)); //resting fin
		// By then the angle is atan(0.2) in degrees, about 11.31.
		assertEquals(Math.toDegrees(Math.atan(0.2)), screen.angle, 1e-9);
		// Swimming scrolls the background left and brings pellet 0 in from 1300.
		assertTrue(screen.bgScrollX < -20);
		assertTrue(screen.pelletX[0] < 1280);
		// Swimming costs more than the 17.6 that resting would over those 11 frames.
		assertTrue(energy - screen.energy > 11 * 1.6);
		touch(MOVE, 1140, 460);
		frames(1);
		// A move at the same point sets the target horizontal velocity to 180.
		assertEquals(180, screen.targetVelocityX);
		touch(UP, 1140, 460);
		// Thirty frames after the release, the germ has stopped.
		frames(30);
		assertEquals(0, screen.speed, 0);
	}
	
	@Test
	public void eatingFeedsAndLevelsUp() 
	{
		GameScreen screen = running();
		assertTrue(Color.green(pixel(50, 130)) < 150); //energy bar below its top
		// Nine eaten plus this one makes ten, the count that reaches level 2.
		screen.energy = 550;
		screen.pelletsEaten = 9;
		feed(screen, 0, false);
		frames(1);
		// Eating raises energy from 550 to 579.
		assertEquals(579, screen.energy, 0);
		assertEquals(10, screen.pelletsEaten);
		assertEquals(-99, screen.pelletY[0]); //back at the top edge
		assertEquals(0xFFF72484, pixel(640, 400)); //first eating frame
		assertEquals(2, screen.level);
		assertEquals(99, screen.levelBannerTimer);
		assertTrue(Color.green(pixel(50, 130)) > 150); //full energy bar
		assertTrue(textIn(10, 735, 300, 765)); //pellets eaten
		assertTrue(textIn(10, 695, 300, 725)); //seconds gone
		frames(15);
		// Fifteen frames later, the eating animation has ended.
		assertEquals(0, screen.germFrames);
		feed(screen, 1, true);
		frames(1);
		// The expected value subtracts 1.8 for each of the 16 frames run since the 579 reading,
		// and 100 for the poison.
		assertEquals(579 - 1.8 * 16 - 100, screen.energy, 1e-9);
		assertEquals(11, screen.pelletsEaten);
	}
	
	@Test
	public void pauseAndResume() throws InterruptedException 
	{
		GameScreen screen = running();
		// 50,50 is the pause button.
		tap(50, 50);
		frames(1);
		assertEquals(GameState.Paused, screen.state);
		assertEquals(0xFF4A1863, pixel(300, 150)); //paused overlay
		int elapsedMs = screen.elapsedMs;
		// Real time passes while paused, so the next frame carries a delta of over 0.5 s.
		Thread.sleep(500);
		tap(640, 400);
		frames(2);
		assertEquals(GameState.Running, screen.state);
		// The elapsed time grew by less than 500 ms, so the delta from the long frame was not
		// added.
		assertTrue(screen.elapsedMs - elapsedMs < 500); //the paused time is not counted
		// Pausing the activity pauses the run, and resuming the activity leaves it paused until a
		// tap.
		controller.pause();
		assertEquals(GameState.Paused, screen.state);
		controller.resume();
		frames(2);
		assertEquals(GameState.Paused, screen.state);
		tap(640, 400);
		frames(1);
		assertEquals(GameState.Running, screen.state);
	}
	
	@Test
	public void gameOverKeepsRecordAndReturnsToMenu() 
	{
		// This is the same store that GameScreen writes progress to.
		SharedPreferences prefs = game.getFileIO().getSharedPref();
		GameScreen screen = lost();
		assertEquals(GameState.GameOver, screen.state);
		assertEquals(0xFF7B1010, pixel(200, 150)); //game-over overlay
		assertEquals("NEW RECORD", screen.titleText);
		// A first loss on level 1 stores 1 as progress.
		assertEquals(1, prefs.getInt("progress", 0));
		tap(640, 650); //MENU
		frames(1);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
		assertTrue(textIn(400, 320, 880, 360)); //Progress: Reached level 1
		// Losing again at the same level is not a new record.
		screen = lost();
		assertEquals("You got to level 1/10", screen.titleText);
		assertEquals("Your record is level 1", screen.subText);
	}
	
	@Test
	public void hundredthPelletFinishes() 
	{
		GameScreen screen = running();
		// One pellet short of 100.
		screen.pelletsEaten = 99;
		feed(screen, 0, false);
		frames(1);
		assertEquals(GameState.Finished, screen.state);
		assertEquals(0xFF105110, pixel(100, 150)); //finished overlay
		assertTrue(textIn(400, 470, 880, 505)); //the time
		// -1 marks the game as finished.
		assertEquals(-1, game.getFileIO().getSharedPref().getInt("progress", 0));
		// Here MENU sits at 1100,650, unlike game over's 640,650.
		tap(1100, 650); //MENU
		frames(1);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
		assertTrue(textIn(400, 320, 880, 360)); //Progress: Finished level 10
		// A later loss does not overwrite the finished mark.
		screen = lost();
		assertEquals(GameState.GameOver, screen.state);
		assertEquals(-1, game.getFileIO().getSharedPref().getInt("progress", 0)); //still finished
	}
}
