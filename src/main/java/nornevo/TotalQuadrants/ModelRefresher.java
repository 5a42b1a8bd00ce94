package nornevo.TotalQuadrants;

/**
 * Playback listener that asks the music player to reload each time playback completes.
 */
final class ModelRefresher implements PlaybackListener {
	
	private MusicPlayer model;
	
	ModelRefresher(MusicPlayer injectedModel)
	{
		model = injectedModel;
	}

	@Override
	public final void onPlaybackComplete() {
		model.requestReload();
	}

}
