/*
 * Callback that AudioPlayer invokes once a non-silent stream has played through to its end.
 */
package nornevo.TotalQuadrants;

public interface PlaybackListener
{
	public void onPlaybackComplete();
}
