/*
 * Runs one play session of a swimming-germ game as a state machine held in state (Ready, Running,
 * Paused, GameOver, Finished): each frame, update reads touches and advances the current state,
 * and paint draws the scrolling world and then that state's overlay. While running, touches steer
 * by moving the backgrounds and the five pellets opposite to the touch's offset from screen
 * centre, so the germ drawn at the centre seems to swim toward the finger. Eating pellets restores
 * energy and raises the level every ten, while movement and level drain energy. A game over or a
 * finish writes progress to shared preferences once, then a button returns to MenuScreen.
 */
package co.uk.ixmevex.schwim;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import co.uk.ixmevex.framework.Game;
import co.uk.ixmevex.framework.Graphics;
import co.uk.ixmevex.framework.Screen;
import co.uk.ixmevex.framework.TouchEvent;

import java.util.Calendar;
import java.util.List;

public class GameScreen extends Screen 
{
	/**
	 * Starts in Ready, so the ready overlay shows until the first touch release.
	 */
	GameState state = GameState.Ready;
	
	/**
	 * germFrames counts down from 15 after a pellet is eaten and picks the germ animation frame in
	 * paint; finTimer counts down from 10 after a press and selects the pushing fin image; angle
	 * is the sprite rotation in degrees, recomputed in paint.
	 */
	int germFrames = 0, finTimer;
	double angle;
	
	/**
	 * Smoothed touch offset from the centre point (640, 360); each press or drag moves it a fifth
	 * of the way toward the new offset, using integer division.
	 */
	int targetVelocityX = 0;
	int targetVelocityY = 0;
	double velocityX;
	double velocityY;
	/**
	 * speed scales the target into velocityX and velocityY and decays every running frame;
	 * touchHeld keeps it from dropping below 5 while a finger is down.
	 */
	double speed;
	boolean touchHeld;
	
	/**
	 * Frames left to show the level banner; set to 100 on a level change and decremented in
	 * drawRunning.
	 */
	int levelBannerTimer;
	
	/**
	 * Starts at 500, is capped at 579 when a pellet is eaten, and ends the game once below 0;
	 * drawRunning uses it directly as the bar height in pixels.
	 */
	double energy = 500;
	
	/**
	 * elapsedMs sums wall-clock milliseconds between running frames; lastTimeMs is the previous
	 * timestamp, reset on start and resume so that ready and paused time is not counted.
	 */
	int pelletsEaten, level, prevLevel, elapsedMs;
	long lastTimeMs;
	
	/**
	 * Five pellets, indexed 0 to 4 by every loop; a poisoned pellet takes energy instead of giving
	 * it.
	 */
	int []pelletX = new int[5];
	int []pelletY = new int[5];
	boolean []pelletPoisoned= new boolean[5];
	
	/**
	 * Indexed by level 1 to 10, so index 0 stays 0; filled once in updateReady.
	 */
	int []levelSpeeds = new int[11]; //level speeds
	
	/**
	 * Set once when a result is saved and drawn by drawGameOver.
	 */
	String titleText = "";
	String subText = "";
	
	Paint centerPaint = new Paint();
	
	Paint leftPaint;
	Paint rightPaint;
	
	/**
	 * Guards the one-time pellet and speed setup in updateReady.
	 */
	boolean initialized = false;
	
	boolean resultSaved = false; //if a result for game over has been saved
	
	boolean sfxPlayed = false;
	
	/**
	 * bgScrollX/Y and parallaxX/Y are tiled background offsets kept within one 1280 by 800 tile;
	 * scrollX/Y add up the same movement without wrapping.
	 */
	int bgScrollX = 0, bgScrollY = 0, parallaxX = 0, parallaxY = 0, scrollX = 0, scrollY = 0;
	
	public GameScreen(Game game) 
	{
		super(game);
		
		// prevLevel 0 differs from level 1, so the first running frame sees a level change and
		// shows the "Level 1" banner.
		level = 1;
		prevLevel = 0;
		
		//ensure pellets eaten is 0 before starting
		pelletsEaten = 0;
		
		
		centerPaint.setTextSize(30);
		centerPaint.setTextAlign(Align.CENTER);
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(Color.WHITE);
		
		leftPaint = new Paint();
		leftPaint.setTextSize(30);
		leftPaint.setTextAlign(Align.LEFT);
		leftPaint.setAntiAlias(true);
		leftPaint.setColor(Color.WHITE);
		
		rightPaint = new Paint();
		// Its colour is set each frame in drawRunning, where the alpha fades the level banner.
		rightPaint.setTextSize(60);
		rightPaint.setTextAlign(Align.RIGHT);
		rightPaint.setAntiAlias(true);
		
	}
	
	@Override
	public void update(float deltaTime) 
	{
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		// Music is kept in step with Assets.soundEnabled on every frame; MenuScreen sets that
		// flag.
		if(Assets.soundEnabled) 
		{
			if(!Assets.music.isPlaying()) Assets.music.play();
		}
		else 
		{
			if(Assets.music.isPlaying()) Assets.music.stop();
		}
		
		// Depending on the state of the game, we call different update methods.
		
		if(state == GameState.Ready)
		updateReady(touchEvents);
		// These are separate ifs, not else-ifs, so a state set by one handler runs the next
		// handler in the same frame with the same events; the release that leaves Ready reaches
		// updateRunning at once.
		if(state == GameState.Running)
		updateRunning(touchEvents, deltaTime);
		if(state == GameState.Paused)
		updatePaused(touchEvents);
		if(state == GameState.GameOver)
		updateGameOver(touchEvents);
		if(state == GameState.Finished)
		updateFinished(touchEvents);
	}
	
	
	private void updateReady(List<TouchEvent> touchEvents) 
	{
		//set up the pellets and level speeds once
		if(initialized == false)
		{
			// Random starts inside the wrap area of -100 to 1380 by -100 to 900 that updateRunning
			// keeps.
			for(int i=0;i<=4;i++)
			{
				pelletX[i] = randomInt(-99,1379);
				pelletY[i] = randomInt(-99,899);
				pelletPoisoned[i] = false;
			}
			
			
			levelSpeeds[1] = 100;
			levelSpeeds[2] = 110;
			levelSpeeds[3] = 120;
			levelSpeeds[4] = 130;
			levelSpeeds[5] = 140;
			levelSpeeds[6] = 150;
			levelSpeeds[7] = 160;
			levelSpeeds[8] = 170;
			levelSpeeds[9] = 180;
			levelSpeeds[10] = 200;
			
			
			initialized = true;
		}
		
		// When the user releases a touch, the game begins.
		
		if(touchEvents.size() > 0) {
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
				// Any release in the batch starts the game and stamps lastTimeMs as the timing
				// origin.
				if(event.type == 1) //touch up
				{
					//letGameStart
					lastTimeMs = Calendar.getInstance().getTime().getTime();
					state = GameState.Running;
				}
		}
			
		}
		
	}
	
	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime)
	{
		// Counted down before a press sets it, so the pushing fin shows for all 10 frames.
		finTimer--;
		if(finTimer < 0) finTimer = 0;
		
		// All touch input is handled here:
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if(event.type == 0) //touch down
			{
				// A press in the 100 by 100 top-left corner pauses, but the same press still
				// steers below.
				if(event.x < 100 && event.y < 100)
				{
					state = GameState.Paused;
				}
				// Example: from a target of 0, a press at x = 740 gives (0 + 100) / 5 = 20.
				targetVelocityX = (targetVelocityX+targetVelocityX+targetVelocityX+targetVelocityX+(event.x-640)) / 5;
				targetVelocityY = (targetVelocityY+targetVelocityY+targetVelocityY+targetVelocityY+(event.y-360)) / 5;
				// A press gives a burst of 8; a drag only lifts speed to 5.
				speed = 8;
				touchHeld = true;
				finTimer = 10;
			}
			if(event.type == 2) //touch dragged
			{
				targetVelocityX = (targetVelocityX+targetVelocityX+targetVelocityX+targetVelocityX+(event.x-640)) / 5;
				targetVelocityY = (targetVelocityY+targetVelocityY+targetVelocityY+targetVelocityY+(event.y-360)) / 5;
				if(speed < 5) speed = 5;
			}
			if(event.type == 1) //touch up
			{
				touchHeld = false;
			}
		}
		if(touchHeld)
		{
			if(speed < 5) speed = 5;
		}
		
		germFrames--;
		if(germFrames < 0) germFrames = 0;
		
		//slowly set velocities back to 0
		speed*=0.93;
		if(speed < 1) speed = 0;
		// The minus sign moves the world against the touch: with target 20 and speed 8, velocityX
		// is -1.6, so pellets drift left while the germ appears to head right.
		velocityX = speed*targetVelocityX*-0.01;
		velocityY = speed*targetVelocityY*-0.01;
		// Compound assignment to an int truncates the double, so fractional movement is lost each
		// frame; the loops below keep the offset within -1280 to 1 across and -800 to 1 down, the
		// range the four drawn tiles cover.
		bgScrollX+=velocityX;
		bgScrollY+=velocityY;
		scrollX+=velocityX;
		scrollY+=velocityY;
		while(bgScrollX>1) bgScrollX-=1280;
		while(bgScrollY>1) bgScrollY-=800;
		while(bgScrollX<-1280) bgScrollX+=1280;
		while(bgScrollY<-800) bgScrollY+=800;
		// The middle layer moves at 0.8 of the world speed, giving parallax.
		parallaxX+=velocityX*0.8;
		parallaxY+=velocityY*0.8;
		// Constant drift of one pixel per frame, even when the germ is still.
		parallaxX+=1;
		while(parallaxX>1) parallaxX-=1280;
		while(parallaxY>1) parallaxY-=800;
		while(parallaxX<-1280) parallaxX+=1280;
		while(parallaxY<-800) parallaxY+=800;
		
		// Drain is current speed plus a level term, times 0.1, and levelSpeeds[level]/6 is integer
		// division. Example at level 1 standing still: 100/6 = 16, so 1.6 per frame, and the
		// starting 500 drops below 0 after 313 frames.
		double drain = (Math.sqrt(Math.pow(velocityX, 2) + Math.pow(velocityY, 2)) + levelSpeeds[level]/6)*0.1;
		energy -= drain;
		
		// The frame carries on after this, so pellets and timing still update once.
		if(energy < 0) state = GameState.GameOver;
		
		for(int i=0;i<=4;i++)
		{
			pelletX[i]+=velocityX;
			pelletY[i]+=velocityY;
			
			// Hit box around the germ at the screen centre, exclusive on all sides.
			if(570 < pelletX[i] && pelletX[i] < 610 && 330 < pelletY[i] && pelletY[i] < 380 ) //colides
			{
				if(pelletPoisoned[i] == true)
				{
					energy-=100;
				}
				else
				{
					energy+=100;
				}
				// The cap is applied after either gain or loss; poison can push energy below 0,
				// which the check above catches on the next frame.
				if(energy>579) energy=579;
				
				//move it in a direction depending on velocity
								if(Math.abs(velocityX)<Math.abs(velocityY))
								{
									// When vertical speed dominates, the eaten pellet reappears at
									// the left edge at a random height; otherwise it reappears
									// along the top edge.
									pelletX[i] = -99;
									pelletY[i] = randomInt(-99,799);
								}
								else
								{
									pelletX[i] = randomInt(-99,1379);
									pelletY[i] = -99;
								}
				// Poison chance is one in seven, since randomInt(1,7) returns 1 to 7 inclusive,
				// and applies only from level 2.
				if(randomInt(1,7) == 6 && level > 1) pelletPoisoned[i] = true; else pelletPoisoned[i] = false;
				
				// Starts the 15-frame eating animation chosen in paint.
				germFrames = 15;
				
				pelletsEaten++;
				
				if(Assets.soundEnabled) Assets.explode.play(1.0F);
			}
			
			// A pellet leaving the -100 to 1380 by -100 to 900 area wraps to the opposite side and
			// loses its poison.
			if(pelletX[i]<-100) 
			{
				pelletX[i]=1380; 
				if(pelletPoisoned[i] == true)
					pelletPoisoned[i] = false;
			}
			if(pelletX[i]>1380) 
			{
				pelletX[i]=-100; 
				if(pelletPoisoned[i] == true)
					pelletPoisoned[i] = false;
			}
			if(pelletY[i]<-100) 
			{
				pelletY[i]=900; 
				if(pelletPoisoned[i] == true)
					pelletPoisoned[i] = false;
			}
			if(pelletY[i]>900) 
			{
				pelletY[i]=-100; 
				if(pelletPoisoned[i] == true)
					pelletPoisoned[i] = false;
			}
			
		}
		
		long timeStampMs = Calendar.getInstance().getTime().getTime();
		long frameMs = timeStampMs - lastTimeMs;
		lastTimeMs = timeStampMs;
		
		// Timestamps are epoch milliseconds, so frameMs is real time, not deltaTime.
		elapsedMs += frameMs;
		
		///check pellets eaten
		if(pelletsEaten < 10) level = 1;
		else if(pelletsEaten < 20) level = 2;
		else if(pelletsEaten < 30) level = 3;
		else if(pelletsEaten < 40) level = 4;
		else if(pelletsEaten < 50) level = 5;
		else if(pelletsEaten < 60) level = 6;
		else if(pelletsEaten < 70) level = 7;
		else if(pelletsEaten < 80) level = 8;
		else if(pelletsEaten < 90) level = 9;
		else if(pelletsEaten < 100) level = 10;
		else
		{
			//win
			state = GameState.Finished;
		}
		
		// level follows pelletsEaten: 0 to 9 gives 1, 10 to 19 gives 2, up to 90 to 99 giving 10;
		// at 100 the state becomes Finished and level stays 10. Any change shows the banner for
		// 100 frames.
		if(level != prevLevel)
		{
			levelBannerTimer = 100;
		}
		
		prevLevel = level;
	}
	
	private void updatePaused(List<TouchEvent> touchEvents) 
	{
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
				if(event.type == 1) //touch up
				{
					// Releases inside the pause corner are ignored, so releasing the press that
					// paused does not resume at once.
					if(event.x > 100 || event.y > 100) //100x100 pause button in top left
					{
						// the paused time is not counted as play
						lastTimeMs = Calendar.getInstance().getTime().getTime();
						state = GameState.Running;
					}
				}
		}
	}
	
	private void updateFinished(List<TouchEvent> touchEvents)
	{
		// Runs once per game; Finished is only reached with level 10.
		if(resultSaved == false)
		{
			//save this to shared preferences
			SharedPreferences prefs = game.getFileIO().getSharedPref();
			SharedPreferences.Editor edit = prefs.edit();
			
			int highestFinished = prefs.getInt("progress", 0);
			
			titleText = "NEW RECORD";
			subText = "Completed Level "+level+"/10";
			// With a stored 10, 11 > 10, so -1 replaces it and NEW RECORD shows.
			if(level+1 > highestFinished) //if the new level is higher than current record
			{
				edit.putInt("progress",-1); //-1 marks the game as finished
				edit.commit();
			}
			else
			{
				titleText = "";
				subText = "Completed Level "+level+"/10";
			}
			
			resultSaved = true; //so it doesnt get saved again
		}
		
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) 
		{
			TouchEvent event = touchEvents.get(i);
			
				if(event.type == 1) //touch up
				{
					//check if menu button was pressed
					if(isInside(event,1024,524,256,256))
					{
						releaseResources();
						game.setScreen(new MenuScreen(game));
						break;
					}
					
				}
		}
	}
	
	//Drops the center paint and requests garbage collection
	private void releaseResources()
	{
		//releases resources for this screen
		centerPaint = null;
		
		System.gc();
	}
	
	private void updateGameOver(List<TouchEvent> touchEvents)
	{
		if(resultSaved == false)
		{
			//save this to shared preferences
			SharedPreferences prefs = game.getFileIO().getSharedPref();
			SharedPreferences.Editor edit = prefs.edit();
			
			int highestFinished = prefs.getInt("progress", 0);
			
			titleText = "NEW RECORD";
			subText = "Level "+level+"/10";
			
			// A stored -1 marks the game as finished, which no game over replaces.
			if(level > highestFinished && highestFinished != -1) //if the new level is higher than current record
			{
				edit.putInt("progress",level);
				edit.commit();
			}
			else
			{
				titleText = "You got to level "+level+"/10";
				// A stored -1 is reported as level 10.
				subText = "Your record is level "+(highestFinished == -1 ? 10 : highestFinished);
			}
			
			resultSaved = true; //so it doesnt get saved again
		}
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) 
		{
			TouchEvent event = touchEvents.get(i);
				
				if(event.type == 1) //touch up
				{
					//check if menu button was pressed
					if(isInside(event,512,524,256,256))
					{
						// Reached only by a release inside the next image that drawGameOver draws
						// at (512, 524).
						releaseResources();
						game.setScreen(new MenuScreen(game));
						break;
					}
					
				}
		}
		
	}
	/**
	 * Edges are exclusive: for x = 512 and width 256, event.x must be 513 to 766.
	 */
	public boolean isInside(TouchEvent event, int x, int y, int width, int height)
	{
		return (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1);
	}
	
	/**
	 * Both bounds are inclusive: upper is raised by one, so randomInt(1, 7) floors a value in [0,
	 * 7) and adds 1, giving 1 to 7.
	 */
	public int randomInt(int lower, int upper)
	{
		upper++;
	    return (int)(Math.floor(Math.random()*(upper-lower)) + lower);
	}
	
	@Override
	public void paint(float deltaTime) 
	{
		Graphics g = game.getGraphics();
		
		// angle changes only when both velocities are non-zero, so the germ keeps its last heading
		// when stopped or moving along one axis. atan covers half a circle, and adding 180 when
		// velocityX is positive turns it the other way: (-1, -1) gives 45, (1, 1) gives 225.
		if(velocityY != 0 && velocityX != 0)
		{
			angle = Math.toDegrees(Math.atan(velocityY/velocityX));
			if(velocityX > 0) angle+=180;
		}
		
		// Four copies of each layer, at 0 and 1280 across by 0 and 800 down, fill the view for any
		// offset in the wrapped range.
		g.drawImage(Assets.bg1, bgScrollX, bgScrollY);
			
		g.drawImage(Assets.bg1, bgScrollX+1280, bgScrollY);
		
		g.drawImage(Assets.bg1, bgScrollX, bgScrollY+800);
		
		g.drawImage(Assets.bg1, bgScrollX+1280, bgScrollY+800);
		
		g.drawImage(Assets.bg2, parallaxX, parallaxY);
			
		g.drawImage(Assets.bg2, parallaxX+1280, parallaxY);
		
		g.drawImage(Assets.bg2, parallaxX, parallaxY+800);
		
		g.drawImage(Assets.bg2, parallaxX+1280, parallaxY+800);
		
		//draw foods
		for(int i=0;i<=4;i++)
		{
			if(pelletPoisoned[i] == true)
			{
				//draw poison
				g.drawImage(Assets.foodPoison, pelletX[i], pelletY[i]);
			}
			else
			{
				//draw food
				g.drawImage(Assets.food, pelletX[i], pelletY[i]);
			}
		}
		
		//draw fin
		
		if(finTimer > 0)
			g.drawRotatedImage(Assets.finsP, 490, 300, (int)angle);
		else g.drawRotatedImage(Assets.finsR, 490, 300, (int)angle);
		
		//draw frames
		switch(germFrames)
		{
		// As germFrames counts down from 15, frames F5, F4, F3, F2 and F1 show in turn, then the
		// base germ.
		case 0: 	g.drawRotatedImage(Assets.germ, 440, 325, (int)angle); break;
		case 1: 	g.drawRotatedImage(Assets.germF1, 440, 325, (int)angle); break;
		case 2: case 3: 	g.drawRotatedImage(Assets.germF2, 440, 325, (int)angle); break;
		case 4: case 5: case 6: 	g.drawRotatedImage(Assets.germF3, 440, 325, (int)angle); break;
		
		case 7: case 8: case 9: case 10: 	g.drawRotatedImage(Assets.germF4, 440, 325, (int)angle); break;
		case 11: case 12: case 13: case 14: case 15: 	g.drawRotatedImage(Assets.germF5, 440, 325, (int)angle); break;
		
		default: break;
		
		}
		
		// Overlays are drawn last, over the world.
		if(state == GameState.Ready)
			drawReady();
		if(state == GameState.Running)
			drawRunning();
		if(state == GameState.Paused)
			drawPaused();
		if(state == GameState.GameOver)
			drawGameOver();
		if(state == GameState.Finished)
			drawFinished();
		
	}
	
	private void drawReady()
	{
		Graphics g = game.getGraphics();
		
		g.drawARGB(155, 0, 0, 0);
		g.drawImage(Assets.ready,150, 100);
		
	}
	
	private void drawRunning()
	{
		Graphics g = game.getGraphics();
		
		// The energy bar is drawn with a negative height so it rises from y = 691, shifting from
		// green to red as energy falls; at 579, red is 0 and green is 254.
		g.drawImage(Assets.pause, 0, 0);
		
		//energy bar grows upwards from the bottom
		g.drawRect(11,691,78,(int)(energy*-1), Color.argb(204, (int)((579-energy)*0.44), (int)(energy*0.44), 0));
		
		//draw left aligned points and score
		
		
		g.drawImage(Assets.bar, 0, 100);
		
		double mySeconds = ((double)elapsedMs/1000);
		
		g.drawString(String.format("%.2f", mySeconds)+" seconds gone.", 10, 720, leftPaint);
		g.drawString(pelletsEaten+" pellets eaten.", 10, 760, leftPaint);
		
		
		//show level banner
		if(levelBannerTimer > 0)
		{
			// Alpha is 12.75 per remaining frame, capped at 255, so the banner is solid for 80
			// frames and fades over the last 20; with 10 left, alpha is 127.
			int alpha = (int)(levelBannerTimer*(255/20.0));
			if(alpha > 255) alpha = 255;
			rightPaint.setColor(Color.argb(alpha, 255, 255, 255));
			g.drawString("Level " + level, 1100, 70, rightPaint);
			levelBannerTimer--;
		}
	}
	
	
	private void drawPaused()
	{
		Graphics g = game.getGraphics();
		
		g.drawARGB(155, 0, 0, 0);
		g.drawImage(Assets.paused,150, 100);
	}
	
	private void drawGameOver()
	{
		Graphics g = game.getGraphics();
		
		g.drawARGB(155, 0, 0, 0);
		g.drawImage(Assets.gameOver,150, 100);
		
		g.drawImage(Assets.next,512,524);
		
		g.drawString(titleText, 640, 350, centerPaint);
		g.drawString(subText, 640, 390, centerPaint);
		
		g.drawString(pelletsEaten+" pellets eaten", 640, 450, centerPaint);
	}
	
	
	private void drawFinished()
	{
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);
		g.drawImage(Assets.finished,40, 100);
		
		g.drawImage(Assets.next,1024,524);
		
		g.drawString("You finished in:", 640, 400, centerPaint);
		
		// Shows the raw double, unlike the two-decimal running timer.
		String mySeconds = ""+((double)elapsedMs/1000);
		
		g.drawString(mySeconds+" seconds.", 640, 500, centerPaint);
		
	}
	
	@Override
	public void pause() 
	{
		// Leaving the app stops the music and turns a running game into Paused, so play resumes
		// only after a tap.
		if(Assets.music.isPlaying()) {
			Assets.music.stop();
		}
		if(state == GameState.Running) //pause if game is running
			state = GameState.Paused;
	}

	@Override
	public void resume() 
	{
    	// Restarts the music only when sound is enabled; a paused game stays paused.
    	if(Assets.soundEnabled) {
            if(!Assets.music.isPlaying())
                    Assets.music.play();
    }

	}

	@Override
	public void dispose() 
	{
		
	}
}
