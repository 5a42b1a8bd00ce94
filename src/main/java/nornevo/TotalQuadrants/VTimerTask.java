/*
 * TimerTask that calls onTimerTick on its QuadrantsFrame each time a java.util.Timer runs it, on
 * that Timer's thread.
 */
package nornevo.TotalQuadrants;

final class VTimerTask extends java.util.TimerTask {
   private QuadrantsFrame owner;

	VTimerTask(QuadrantsFrame owner) {
		super();
		this.owner = owner;
	    }
	
	public final void run() {
		
		owner.onTimerTick();
		
	}
}
