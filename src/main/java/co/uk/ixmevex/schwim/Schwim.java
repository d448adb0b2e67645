/*
 * Starts the app with LoadScreen, which loads assets before the menu.
 */
package co.uk.ixmevex.schwim;

import co.uk.ixmevex.framework.Screen;
import co.uk.ixmevex.framework.implementation.AndroidGame;

public class Schwim extends AndroidGame {
	
    @Override
    public Screen getInitScreen() {
        return new LoadScreen(this);
    }
}
