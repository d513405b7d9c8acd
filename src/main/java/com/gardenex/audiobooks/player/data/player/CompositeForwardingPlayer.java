/*
 * Implements the whole Media3 Player interface by passing each call, with its arguments unchanged,
 * to the player held in currentPlayer. A subclass can replace that field to redirect playback
 * while callers keep the same object. Every method reads the field at the moment it is called and
 * caches nothing, so positions, timelines, commands and settings always come from whichever player
 * is current then. Nothing is copied from one player to the next when the field changes, and
 * listeners stay on the player they were added to.
 */
package com.gardenex.audiobooks.player.data.player;

import androidx.media3.common.Player;

/**
 * A Player that forwards every call to its current player, which can be swapped at run time
 * (AudiobookCompositePlayerImpl moves playback between the local player and the Cast player).
 */
@SuppressWarnings("deprecation")
public abstract class CompositeForwardingPlayer implements Player {

  /** The player every call is forwarded to. */
  protected Player currentPlayer;

  /**
   * Sets the first delegate. Nothing checks for null, so a null player makes every forwarded call
   * throw NullPointerException.
   */
  protected CompositeForwardingPlayer(Player player) {
    this.currentPlayer = player;
  }

  /**
   * Returns the current player's looper at call time, not one fixed at construction.
   */
  @Override
  public android.os.Looper getApplicationLooper() {
    return currentPlayer.getApplicationLooper();
  }

  /**
   * Registers only on the current player; replacing currentPlayer later does not move the
   * listener, so it keeps hearing the player it was added to.
   */
  @Override
  public void addListener(androidx.media3.common.Player.Listener listener) {
    currentPlayer.addListener(listener);
  }

  /**
   * Removes only from the current player; a listener added before a switch stays on the earlier
   * player and is not reached here.
   */
  @Override
  public void removeListener(androidx.media3.common.Player.Listener listener) {
    currentPlayer.removeListener(listener);
  }

  /**
   * Replaces only the current player's playlist; a player switched in later keeps its own list.
   */
  @Override
  public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> mediaItems) {
    currentPlayer.setMediaItems(mediaItems);
  }

  @Override
  public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> mediaItems, boolean resetPosition) {
    currentPlayer.setMediaItems(mediaItems, resetPosition);
  }

  /**
   * startIndex and startPositionMs reach the current player unchanged, so the values accepted are
   * the ones that player accepts.
   */
  @Override
  public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> mediaItems, int startIndex, long startPositionMs) {
    currentPlayer.setMediaItems(mediaItems, startIndex, startPositionMs);
  }

  @Override
  public void setMediaItem(androidx.media3.common.MediaItem mediaItem) {
    currentPlayer.setMediaItem(mediaItem);
  }

  @Override
  public void setMediaItem(androidx.media3.common.MediaItem mediaItem, long startPositionMs) {
    currentPlayer.setMediaItem(mediaItem, startPositionMs);
  }

  /**
   * Each setMediaItem overload maps one to one onto the same overload of the current player; no
   * overload is rewritten in terms of another.
   */
  @Override
  public void setMediaItem(androidx.media3.common.MediaItem mediaItem, boolean resetPosition) {
    currentPlayer.setMediaItem(mediaItem, resetPosition);
  }

  @Override
  public void addMediaItem(androidx.media3.common.MediaItem mediaItem) {
    currentPlayer.addMediaItem(mediaItem);
  }

  /**
   * index refers to the current player's playlist, so an index read before a switch may point at a
   * different item afterwards.
   */
  @Override
  public void addMediaItem(int index, androidx.media3.common.MediaItem mediaItem) {
    currentPlayer.addMediaItem(index, mediaItem);
  }

  @Override
  public void addMediaItems(java.util.List<androidx.media3.common.MediaItem> mediaItems) {
    currentPlayer.addMediaItems(mediaItems);
  }

  @Override
  public void addMediaItems(int index, java.util.List<androidx.media3.common.MediaItem> mediaItems) {
    currentPlayer.addMediaItems(index, mediaItems);
  }

  /**
   * No bounds are checked here; the indexes go straight to the current player.
   */
  @Override
  public void moveMediaItem(int currentIndex, int newIndex) {
    currentPlayer.moveMediaItem(currentIndex, newIndex);
  }

  @Override
  public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
    currentPlayer.moveMediaItems(fromIndex, toIndex, newIndex);
  }

  @Override
  public void replaceMediaItem(int index, androidx.media3.common.MediaItem mediaItem) {
    currentPlayer.replaceMediaItem(index, mediaItem);
  }

  /**
   * fromIndex and toIndex bound the range exactly as the current player reads them; nothing is
   * adjusted here.
   */
  @Override
  public void replaceMediaItems(int fromIndex, int toIndex, java.util.List<androidx.media3.common.MediaItem> mediaItems) {
    currentPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems);
  }

  @Override
  public void removeMediaItem(int index) {
    currentPlayer.removeMediaItem(index);
  }

  @Override
  public void removeMediaItems(int fromIndex, int toIndex) {
    currentPlayer.removeMediaItems(fromIndex, toIndex);
  }

  /**
   * Clears only the current player's playlist.
   */
  @Override
  public void clearMediaItems() {
    currentPlayer.clearMediaItems();
  }

  /**
   * The answer reflects the current player only; after a switch the same command is judged by the
   * new player.
   */
  @Override
  public boolean isCommandAvailable(int command) {
    return currentPlayer.isCommandAvailable(command);
  }

  @Override
  public boolean canAdvertiseSession() {
    return currentPlayer.canAdvertiseSession();
  }

  /**
   * The command set is the current player's own; it is not merged with any other player's.
   */
  @Override
  public androidx.media3.common.Player.Commands getAvailableCommands() {
    return currentPlayer.getAvailableCommands();
  }

  /**
   * Prepares only the player that is current at the time of the call.
   */
  @Override
  public void prepare() {
    currentPlayer.prepare();
  }

  /**
   * The state is read live, so just after a switch it can differ from what the earlier player last
   * reported.
   */
  @Override
  public int getPlaybackState() {
    return currentPlayer.getPlaybackState();
  }

  @Override
  public int getPlaybackSuppressionReason() {
    return currentPlayer.getPlaybackSuppressionReason();
  }

  @Override
  public boolean isPlaying() {
    return currentPlayer.isPlaying();
  }

  @Override
  public androidx.media3.common.PlaybackException getPlayerError() {
    return currentPlayer.getPlayerError();
  }

  @Override
  public void play() {
    currentPlayer.play();
  }

  @Override
  public void pause() {
    currentPlayer.pause();
  }

  /**
   * The flag is set on the current player only and is not stored here, so it is not reapplied
   * after a switch.
   */
  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    currentPlayer.setPlayWhenReady(playWhenReady);
  }

  @Override
  public boolean getPlayWhenReady() {
    return currentPlayer.getPlayWhenReady();
  }

  /**
   * Like the shuffle flag below, the repeat mode lives in the current player and is not carried
   * over on a switch.
   */
  @Override
  public void setRepeatMode(int repeatMode) {
    currentPlayer.setRepeatMode(repeatMode);
  }

  @Override
  public int getRepeatMode() {
    return currentPlayer.getRepeatMode();
  }

  @Override
  public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
    currentPlayer.setShuffleModeEnabled(shuffleModeEnabled);
  }

  @Override
  public boolean getShuffleModeEnabled() {
    return currentPlayer.getShuffleModeEnabled();
  }

  @Override
  public boolean isLoading() {
    return currentPlayer.isLoading();
  }

  @Override
  public void seekToDefaultPosition() {
    currentPlayer.seekToDefaultPosition();
  }

  @Override
  public void seekToDefaultPosition(int mediaItemIndex) {
    currentPlayer.seekToDefaultPosition(mediaItemIndex);
  }

  /**
   * positionMs is in milliseconds within the current player's current item.
   */
  @Override
  public void seekTo(long positionMs) {
    currentPlayer.seekTo(positionMs);
  }

  @Override
  public void seekTo(int mediaItemIndex, long positionMs) {
    currentPlayer.seekTo(mediaItemIndex, positionMs);
  }

  /**
   * seekBack uses this same player's increment, so the two agree as long as currentPlayer is not
   * replaced between the calls.
   */
  @Override
  public long getSeekBackIncrement() {
    return currentPlayer.getSeekBackIncrement();
  }

  @Override
  public void seekBack() {
    currentPlayer.seekBack();
  }

  @Override
  public long getSeekForwardIncrement() {
    return currentPlayer.getSeekForwardIncrement();
  }

  @Override
  public void seekForward() {
    currentPlayer.seekForward();
  }

  @Override
  public boolean hasPreviousMediaItem() {
    return currentPlayer.hasPreviousMediaItem();
  }

  @Override
  public void seekToPreviousMediaItem() {
    currentPlayer.seekToPreviousMediaItem();
  }

  /**
   * Read from the current player, whose seekToPrevious below uses this threshold.
   */
  @Override
  public long getMaxSeekToPreviousPosition() {
    return currentPlayer.getMaxSeekToPreviousPosition();
  }

  @Override
  public void seekToPrevious() {
    currentPlayer.seekToPrevious();
  }

  @Override
  public boolean hasNextMediaItem() {
    return currentPlayer.hasNextMediaItem();
  }

  @Override
  public void seekToNextMediaItem() {
    currentPlayer.seekToNextMediaItem();
  }

  @Override
  public void seekToNext() {
    currentPlayer.seekToNext();
  }

  @Override
  public void setPlaybackParameters(androidx.media3.common.PlaybackParameters playbackParameters) {
    currentPlayer.setPlaybackParameters(playbackParameters);
  }

  /**
   * Forwarded as its own call rather than built from setPlaybackParameters here.
   */
  @Override
  public void setPlaybackSpeed(float speed) {
    currentPlayer.setPlaybackSpeed(speed);
  }

  @Override
  public androidx.media3.common.PlaybackParameters getPlaybackParameters() {
    return currentPlayer.getPlaybackParameters();
  }

  /**
   * Stops only the current player; a player that was swapped out earlier is not touched.
   */
  @Override
  public void stop() {
    currentPlayer.stop();
  }

  /**
   * Releases only the current player; an earlier player that was replaced is not released by this
   * call.
   */
  @Override
  public void release() {
    currentPlayer.release();
  }

  @Override
  public androidx.media3.common.Tracks getCurrentTracks() {
    return currentPlayer.getCurrentTracks();
  }

  @Override
  public androidx.media3.common.TrackSelectionParameters getTrackSelectionParameters() {
    return currentPlayer.getTrackSelectionParameters();
  }

  @Override
  public void setTrackSelectionParameters(androidx.media3.common.TrackSelectionParameters parameters) {
    currentPlayer.setTrackSelectionParameters(parameters);
  }

  @Override
  public androidx.media3.common.MediaMetadata getMediaMetadata() {
    return currentPlayer.getMediaMetadata();
  }

  @Override
  public androidx.media3.common.MediaMetadata getPlaylistMetadata() {
    return currentPlayer.getPlaylistMetadata();
  }

  @Override
  public void setPlaylistMetadata(androidx.media3.common.MediaMetadata mediaMetadata) {
    currentPlayer.setPlaylistMetadata(mediaMetadata);
  }

  /**
   * The manifest type depends on the current player's media and is returned as it is.
   */
  @Override
  public java.lang.Object getCurrentManifest() {
    return currentPlayer.getCurrentManifest();
  }

  /**
   * The indexes returned by getCurrentMediaItemIndex and the calls below refer to this same
   * player's timeline.
   */
  @Override
  public androidx.media3.common.Timeline getCurrentTimeline() {
    return currentPlayer.getCurrentTimeline();
  }

  @Override
  public int getCurrentPeriodIndex() {
    return currentPlayer.getCurrentPeriodIndex();
  }

  /**
   * The deprecated window methods are forwarded as they are, not mapped onto their media-item
   * counterparts; the class-wide deprecation suppression covers them.
   */
  @Override
  public int getCurrentWindowIndex() {
    return currentPlayer.getCurrentWindowIndex();
  }

  @Override
  public int getCurrentMediaItemIndex() {
    return currentPlayer.getCurrentMediaItemIndex();
  }

  @Override
  public int getNextWindowIndex() {
    return currentPlayer.getNextWindowIndex();
  }

  @Override
  public int getNextMediaItemIndex() {
    return currentPlayer.getNextMediaItemIndex();
  }

  @Override
  public int getPreviousWindowIndex() {
    return currentPlayer.getPreviousWindowIndex();
  }

  @Override
  public int getPreviousMediaItemIndex() {
    return currentPlayer.getPreviousMediaItemIndex();
  }

  @Override
  public androidx.media3.common.MediaItem getCurrentMediaItem() {
    return currentPlayer.getCurrentMediaItem();
  }

  @Override
  public int getMediaItemCount() {
    return currentPlayer.getMediaItemCount();
  }

  /**
   * index must be valid for the current player's playlist; no bound is checked here.
   */
  @Override
  public androidx.media3.common.MediaItem getMediaItemAt(int index) {
    return currentPlayer.getMediaItemAt(index);
  }

  @Override
  public long getDuration() {
    return currentPlayer.getDuration();
  }

  /**
   * The position comes from the current player alone; right after a switch it is the new player's
   * position, not the one the earlier player had reached.
   */
  @Override
  public long getCurrentPosition() {
    return currentPlayer.getCurrentPosition();
  }

  @Override
  public long getBufferedPosition() {
    return currentPlayer.getBufferedPosition();
  }

  @Override
  public int getBufferedPercentage() {
    return currentPlayer.getBufferedPercentage();
  }

  @Override
  public long getTotalBufferedDuration() {
    return currentPlayer.getTotalBufferedDuration();
  }

  @Override
  public boolean isCurrentWindowDynamic() {
    return currentPlayer.isCurrentWindowDynamic();
  }

  @Override
  public boolean isCurrentMediaItemDynamic() {
    return currentPlayer.isCurrentMediaItemDynamic();
  }

  @Override
  public boolean isCurrentWindowLive() {
    return currentPlayer.isCurrentWindowLive();
  }

  @Override
  public boolean isCurrentMediaItemLive() {
    return currentPlayer.isCurrentMediaItemLive();
  }

  @Override
  public long getCurrentLiveOffset() {
    return currentPlayer.getCurrentLiveOffset();
  }

  @Override
  public boolean isCurrentWindowSeekable() {
    return currentPlayer.isCurrentWindowSeekable();
  }

  @Override
  public boolean isCurrentMediaItemSeekable() {
    return currentPlayer.isCurrentMediaItemSeekable();
  }

  @Override
  public boolean isPlayingAd() {
    return currentPlayer.isPlayingAd();
  }

  @Override
  public int getCurrentAdGroupIndex() {
    return currentPlayer.getCurrentAdGroupIndex();
  }

  @Override
  public int getCurrentAdIndexInAdGroup() {
    return currentPlayer.getCurrentAdIndexInAdGroup();
  }

  @Override
  public long getContentDuration() {
    return currentPlayer.getContentDuration();
  }

  /**
   * Content position and duration come from the same current player as the ad state above.
   */
  @Override
  public long getContentPosition() {
    return currentPlayer.getContentPosition();
  }

  @Override
  public long getContentBufferedPosition() {
    return currentPlayer.getContentBufferedPosition();
  }

  @Override
  public androidx.media3.common.AudioAttributes getAudioAttributes() {
    return currentPlayer.getAudioAttributes();
  }

  /**
   * Sets the current player's own volume; the device volume calls further down are separate.
   */
  @Override
  public void setVolume(float volume) {
    currentPlayer.setVolume(volume);
  }

  @Override
  public float getVolume() {
    return currentPlayer.getVolume();
  }

  @Override
  public void mute() {
    currentPlayer.mute();
  }

  @Override
  public void unmute() {
    currentPlayer.unmute();
  }

  /**
   * The video surface calls are forwarded like every other call, with no special handling.
   */
  @Override
  public void clearVideoSurface() {
    currentPlayer.clearVideoSurface();
  }

  @Override
  public void clearVideoSurface(android.view.Surface surface) {
    currentPlayer.clearVideoSurface(surface);
  }

  @Override
  public void setVideoSurface(android.view.Surface surface) {
    currentPlayer.setVideoSurface(surface);
  }

  @Override
  public void setVideoSurfaceHolder(android.view.SurfaceHolder surfaceHolder) {
    currentPlayer.setVideoSurfaceHolder(surfaceHolder);
  }

  @Override
  public void clearVideoSurfaceHolder(android.view.SurfaceHolder surfaceHolder) {
    currentPlayer.clearVideoSurfaceHolder(surfaceHolder);
  }

  @Override
  public void setVideoSurfaceView(android.view.SurfaceView surfaceView) {
    currentPlayer.setVideoSurfaceView(surfaceView);
  }

  @Override
  public void clearVideoSurfaceView(android.view.SurfaceView surfaceView) {
    currentPlayer.clearVideoSurfaceView(surfaceView);
  }

  @Override
  public void setVideoTextureView(android.view.TextureView textureView) {
    currentPlayer.setVideoTextureView(textureView);
  }

  @Override
  public void clearVideoTextureView(android.view.TextureView textureView) {
    currentPlayer.clearVideoTextureView(textureView);
  }

  @Override
  public androidx.media3.common.VideoSize getVideoSize() {
    return currentPlayer.getVideoSize();
  }

  @Override
  public androidx.media3.common.util.Size getSurfaceSize() {
    return currentPlayer.getSurfaceSize();
  }

  @Override
  public androidx.media3.common.text.CueGroup getCurrentCues() {
    return currentPlayer.getCurrentCues();
  }

  /**
   * Describes the output of the current player, so it can change after a switch.
   */
  @Override
  public androidx.media3.common.DeviceInfo getDeviceInfo() {
    return currentPlayer.getDeviceInfo();
  }

  @Override
  public int getDeviceVolume() {
    return currentPlayer.getDeviceVolume();
  }

  @Override
  public boolean isDeviceMuted() {
    return currentPlayer.isDeviceMuted();
  }

  /**
   * flags are passed unchanged to the current player, as they are in every flags overload below.
   */
  @Override
  public void setDeviceVolume(int volume) {
    currentPlayer.setDeviceVolume(volume);
  }

  @Override
  public void setDeviceVolume(int volume, int flags) {
    currentPlayer.setDeviceVolume(volume, flags);
  }

  @Override
  public void increaseDeviceVolume() {
    currentPlayer.increaseDeviceVolume();
  }

  @Override
  public void increaseDeviceVolume(int flags) {
    currentPlayer.increaseDeviceVolume(flags);
  }

  @Override
  public void decreaseDeviceVolume() {
    currentPlayer.decreaseDeviceVolume();
  }

  @Override
  public void decreaseDeviceVolume(int flags) {
    currentPlayer.decreaseDeviceVolume(flags);
  }

  @Override
  public void setDeviceMuted(boolean muted) {
    currentPlayer.setDeviceMuted(muted);
  }

  @Override
  public void setDeviceMuted(boolean muted, int flags) {
    currentPlayer.setDeviceMuted(muted, flags);
  }

  /**
   * handleAudioFocus is forwarded together with the attributes.
   */
  @Override
  public void setAudioAttributes(androidx.media3.common.AudioAttributes audioAttributes, boolean handleAudioFocus) {
    currentPlayer.setAudioAttributes(audioAttributes, handleAudioFocus);
  }
}
