package co.uk.ixmevex.schwim;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import co.uk.ixmevex.framework.TouchEvent;

import java.util.List;

import org.junit.Test;

public class SchwimTest extends LaunchedGame 
{
	@Test
	public void launchLoadsAssetsAndDrawsMenu() 
	{
		assertTrue(game.getCurrentScreen() instanceof LoadScreen);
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
		for(int action : actions) touch(action, 640, 400);
		List<TouchEvent> events = game.getInput().getTouchEvents();
		int[] types = {0, 2, 1, 0, 1, 1};
		for(int i = 0; i < types.length; i++) 
		{
			assertEquals(types[i], events.get(i).type);
			assertEquals(640, events.get(i).x);
			assertEquals(400, events.get(i).y);
		}
		assertTrue(game.getInput().getTouchEvents().isEmpty());
	}
}
