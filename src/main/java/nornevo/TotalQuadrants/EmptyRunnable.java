/*
 * Runnable whose run does nothing; the constructor ignores its TotalQuadrants argument.
 */
package nornevo.TotalQuadrants;

final class EmptyRunnable implements Runnable {


	EmptyRunnable(TotalQuadrants quad) {
	   
	}
	public final void run() {
	    //do nothing.
	}
}
