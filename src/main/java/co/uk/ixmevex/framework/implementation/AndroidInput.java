/*
 * Listens on the render view and turns each down, up or move into a TouchEvent, queued in arrival
 * order. getTouchEvents hands the queue to the caller and starts a fresh one.
 */
package co.uk.ixmevex.framework.implementation;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import co.uk.ixmevex.framework.Input;
import co.uk.ixmevex.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, scaled from the view's pixels to the frame buffer's.
 */
class AndroidInput implements Input, OnTouchListener 
{
	List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	
	AndroidInput(View view) 
	{
		view.setOnTouchListener(this);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		TouchEvent touch = new TouchEvent();
		switch(event.getActionMasked()) 
		{
		// The pointer variants map like the primary ones, and cancel counts as up.
		case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN: touch.type = 0; break;
		case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_CANCEL: touch.type = 1; break;
		case MotionEvent.ACTION_MOVE: touch.type = 2; break;
		// Other actions are neither queued nor consumed.
		default: return false;
		}
		// For a move the action index is 0, so only the first pointer's position is kept.
		int index = event.getActionIndex();
		// For example, on a 1920x1200 view a touch at 960,600 becomes 640,400; the int cast
		// truncates.
		touch.x = (int)(event.getX(index) * AndroidGame.FRAME_WIDTH / view.getWidth());
		touch.y = (int)(event.getY(index) * AndroidGame.FRAME_HEIGHT / view.getHeight());
		touchEvents.add(touch);
		// Returning true claims the gesture, so its later moves and ups reach this listener.
		return true;
	}
	
	@Override
	public List<TouchEvent> getTouchEvents() 
	{
		// Swapping lists instead of clearing lets the caller keep its list while new touches go
		// into the fresh one.
		List<TouchEvent> received = touchEvents;
		touchEvents = new ArrayList<TouchEvent>();
		return received;
	}
}
