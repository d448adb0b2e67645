/*
 * Hands screens the touches collected since their last poll, each exactly once.
 */
package co.uk.ixmevex.framework;

import java.util.List;

public interface Input 
{
	/**
	 * The touches received since the previous call, oldest first.
	 */
	public List<TouchEvent> getTouchEvents();
}
