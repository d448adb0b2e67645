/*
 * Loads every image (as RGB565) and both sounds into the static Assets fields during its first
 * update, then switches to MenuScreen. The other screens read those fields, so this screen has to
 * run before them, and Schwim returns it as the first screen. Nothing is painted, because the
 * switch happens within the same update.
 */
package co.uk.ixmevex.schwim;

import co.uk.ixmevex.framework.Game;
import co.uk.ixmevex.framework.Graphics;
import co.uk.ixmevex.framework.ImageFormat;
import co.uk.ixmevex.framework.Screen;

public class LoadScreen extends Screen
{
	public LoadScreen(Game game)
	{
		super(game);
	}

	@Override
	public void update(float deltaTime) 
	{

		Graphics g = game.getGraphics();
		
		//menu
		Assets.start = g.newImage("start.png", ImageFormat.RGB565);
		Assets.title = g.newImage("title.png", ImageFormat.RGB565);
		
		//level stage bgs
		Assets.paused = g.newImage("paused.png", ImageFormat.RGB565);
		Assets.gameOver = g.newImage("gameover.png", ImageFormat.RGB565);
		Assets.ready = g.newImage("ready.png", ImageFormat.RGB565);
		Assets.finished = g.newImage("finished.png", ImageFormat.RGB565);
		
		Assets.next = g.newImage("next.png", ImageFormat.RGB565);
		
		Assets.easy = g.newImage("easy.png", ImageFormat.RGB565);
		Assets.hard = g.newImage("hard.png", ImageFormat.RGB565);
		
		Assets.mute = g.newImage("mute.png", ImageFormat.RGB565);
		Assets.muteFaded = g.newImage("mutefaded.png", ImageFormat.RGB565);
		
		//gameplay
		
		Assets.germ = g.newImage("germ.png", ImageFormat.RGB565);
		Assets.germF5 = g.newImage("germf5.png", ImageFormat.RGB565);
		Assets.germF4 = g.newImage("germf4.png", ImageFormat.RGB565);
		Assets.germF3 = g.newImage("germf3.png", ImageFormat.RGB565);
		Assets.germF2 = g.newImage("germf2.png", ImageFormat.RGB565);
		Assets.germF1 = g.newImage("germf1.png", ImageFormat.RGB565);
		Assets.finsP = g.newImage("finsp.png", ImageFormat.RGB565);
		Assets.finsR = g.newImage("finsr.png", ImageFormat.RGB565);
		
		Assets.food = g.newImage("food.png", ImageFormat.RGB565);
		Assets.foodPoison = g.newImage("foodpoison.png", ImageFormat.RGB565);
		
		Assets.bar = g.newImage("bar.png", ImageFormat.RGB565);
		
		Assets.bg1 = g.newImage("bg1.png", ImageFormat.RGB565);
		Assets.bg2 = g.newImage("bg2.png", ImageFormat.RGB565);
		Assets.pause = g.newImage("pause.png", ImageFormat.RGB565);
		
		// explode plays for each pellet eaten; music is the track that MenuScreen and GameScreen
		// start and stop.
		Assets.explode = game.getAudio().createSound("explode.ogg");
		Assets.music = game.getAudio().createMusic("mixdown.ogg");
		
		// The switch comes right after loading, so all assets are loaded in this one update.
		game.setScreen(new MenuScreen(game));
	}

	@Override
	public void paint(float deltaTime) 
	{

		
	}

	@Override
	public void pause() 
	{

	}

	@Override
	public void resume() 
	{

	}

	@Override
	public void dispose() 
	{

	}
}
