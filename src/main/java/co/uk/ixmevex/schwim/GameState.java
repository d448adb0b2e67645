package co.uk.ixmevex.schwim;

// Just an enumeration for the different states in the game.
// called GameState.Ready, GameState.Running etc
enum GameState 
{
      /**
       * Ready becomes Running on release; the game ends in GameOver or Finished.
       */
      Ready, 
      Running, 
      Paused, 
      GameOver,
      Finished
}
