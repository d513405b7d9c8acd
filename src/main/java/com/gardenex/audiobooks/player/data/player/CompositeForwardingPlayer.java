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

  protected CompositeForwardingPlayer(Player player) {
    this.currentPlayer = player;
  }

  @Override
  public android.os.Looper getApplicationLooper() {
    return currentPlayer.getApplicationLooper();
  }

  @Override
  public void addListener(androidx.media3.common.Player.Listener p0) {
    currentPlayer.addListener(p0);
  }

  @Override
  public void removeListener(androidx.media3.common.Player.Listener p0) {
    currentPlayer.removeListener(p0);
  }

  @Override
  public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> p0) {
    currentPlayer.setMediaItems(p0);
  }

  @Override
  public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> p0, boolean p1) {
    currentPlayer.setMediaItems(p0, p1);
  }

  @Override
  public void setMediaItems(java.util.List<androidx.media3.common.MediaItem> p0, int p1, long p2) {
    currentPlayer.setMediaItems(p0, p1, p2);
  }

  @Override
  public void setMediaItem(androidx.media3.common.MediaItem p0) {
    currentPlayer.setMediaItem(p0);
  }

  @Override
  public void setMediaItem(androidx.media3.common.MediaItem p0, long p1) {
    currentPlayer.setMediaItem(p0, p1);
  }

  @Override
  public void setMediaItem(androidx.media3.common.MediaItem p0, boolean p1) {
    currentPlayer.setMediaItem(p0, p1);
  }

  @Override
  public void addMediaItem(androidx.media3.common.MediaItem p0) {
    currentPlayer.addMediaItem(p0);
  }

  @Override
  public void addMediaItem(int p0, androidx.media3.common.MediaItem p1) {
    currentPlayer.addMediaItem(p0, p1);
  }

  @Override
  public void addMediaItems(java.util.List<androidx.media3.common.MediaItem> p0) {
    currentPlayer.addMediaItems(p0);
  }

  @Override
  public void addMediaItems(int p0, java.util.List<androidx.media3.common.MediaItem> p1) {
    currentPlayer.addMediaItems(p0, p1);
  }

  @Override
  public void moveMediaItem(int p0, int p1) {
    currentPlayer.moveMediaItem(p0, p1);
  }

  @Override
  public void moveMediaItems(int p0, int p1, int p2) {
    currentPlayer.moveMediaItems(p0, p1, p2);
  }

  @Override
  public void replaceMediaItem(int p0, androidx.media3.common.MediaItem p1) {
    currentPlayer.replaceMediaItem(p0, p1);
  }

  @Override
  public void replaceMediaItems(int p0, int p1, java.util.List<androidx.media3.common.MediaItem> p2) {
    currentPlayer.replaceMediaItems(p0, p1, p2);
  }

  @Override
  public void removeMediaItem(int p0) {
    currentPlayer.removeMediaItem(p0);
  }

  @Override
  public void removeMediaItems(int p0, int p1) {
    currentPlayer.removeMediaItems(p0, p1);
  }

  @Override
  public void clearMediaItems() {
    currentPlayer.clearMediaItems();
  }

  @Override
  public boolean isCommandAvailable(int p0) {
    return currentPlayer.isCommandAvailable(p0);
  }

  @Override
  public boolean canAdvertiseSession() {
    return currentPlayer.canAdvertiseSession();
  }

  @Override
  public androidx.media3.common.Player.Commands getAvailableCommands() {
    return currentPlayer.getAvailableCommands();
  }

  @Override
  public void prepare() {
    currentPlayer.prepare();
  }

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

  @Override
  public void setPlayWhenReady(boolean p0) {
    currentPlayer.setPlayWhenReady(p0);
  }

  @Override
  public boolean getPlayWhenReady() {
    return currentPlayer.getPlayWhenReady();
  }

  @Override
  public void setRepeatMode(int p0) {
    currentPlayer.setRepeatMode(p0);
  }

  @Override
  public int getRepeatMode() {
    return currentPlayer.getRepeatMode();
  }

  @Override
  public void setShuffleModeEnabled(boolean p0) {
    currentPlayer.setShuffleModeEnabled(p0);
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
  public void seekToDefaultPosition(int p0) {
    currentPlayer.seekToDefaultPosition(p0);
  }

  @Override
  public void seekTo(long p0) {
    currentPlayer.seekTo(p0);
  }

  @Override
  public void seekTo(int p0, long p1) {
    currentPlayer.seekTo(p0, p1);
  }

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
  public void setPlaybackParameters(androidx.media3.common.PlaybackParameters p0) {
    currentPlayer.setPlaybackParameters(p0);
  }

  @Override
  public void setPlaybackSpeed(float p0) {
    currentPlayer.setPlaybackSpeed(p0);
  }

  @Override
  public androidx.media3.common.PlaybackParameters getPlaybackParameters() {
    return currentPlayer.getPlaybackParameters();
  }

  @Override
  public void stop() {
    currentPlayer.stop();
  }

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
  public void setTrackSelectionParameters(androidx.media3.common.TrackSelectionParameters p0) {
    currentPlayer.setTrackSelectionParameters(p0);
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
  public void setPlaylistMetadata(androidx.media3.common.MediaMetadata p0) {
    currentPlayer.setPlaylistMetadata(p0);
  }

  @Override
  public java.lang.Object getCurrentManifest() {
    return currentPlayer.getCurrentManifest();
  }

  @Override
  public androidx.media3.common.Timeline getCurrentTimeline() {
    return currentPlayer.getCurrentTimeline();
  }

  @Override
  public int getCurrentPeriodIndex() {
    return currentPlayer.getCurrentPeriodIndex();
  }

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

  @Override
  public androidx.media3.common.MediaItem getMediaItemAt(int p0) {
    return currentPlayer.getMediaItemAt(p0);
  }

  @Override
  public long getDuration() {
    return currentPlayer.getDuration();
  }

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

  @Override
  public void setVolume(float p0) {
    currentPlayer.setVolume(p0);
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

  @Override
  public void clearVideoSurface() {
    currentPlayer.clearVideoSurface();
  }

  @Override
  public void clearVideoSurface(android.view.Surface p0) {
    currentPlayer.clearVideoSurface(p0);
  }

  @Override
  public void setVideoSurface(android.view.Surface p0) {
    currentPlayer.setVideoSurface(p0);
  }

  @Override
  public void setVideoSurfaceHolder(android.view.SurfaceHolder p0) {
    currentPlayer.setVideoSurfaceHolder(p0);
  }

  @Override
  public void clearVideoSurfaceHolder(android.view.SurfaceHolder p0) {
    currentPlayer.clearVideoSurfaceHolder(p0);
  }

  @Override
  public void setVideoSurfaceView(android.view.SurfaceView p0) {
    currentPlayer.setVideoSurfaceView(p0);
  }

  @Override
  public void clearVideoSurfaceView(android.view.SurfaceView p0) {
    currentPlayer.clearVideoSurfaceView(p0);
  }

  @Override
  public void setVideoTextureView(android.view.TextureView p0) {
    currentPlayer.setVideoTextureView(p0);
  }

  @Override
  public void clearVideoTextureView(android.view.TextureView p0) {
    currentPlayer.clearVideoTextureView(p0);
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

  @Override
  public void setDeviceVolume(int p0) {
    currentPlayer.setDeviceVolume(p0);
  }

  @Override
  public void setDeviceVolume(int p0, int p1) {
    currentPlayer.setDeviceVolume(p0, p1);
  }

  @Override
  public void increaseDeviceVolume() {
    currentPlayer.increaseDeviceVolume();
  }

  @Override
  public void increaseDeviceVolume(int p0) {
    currentPlayer.increaseDeviceVolume(p0);
  }

  @Override
  public void decreaseDeviceVolume() {
    currentPlayer.decreaseDeviceVolume();
  }

  @Override
  public void decreaseDeviceVolume(int p0) {
    currentPlayer.decreaseDeviceVolume(p0);
  }

  @Override
  public void setDeviceMuted(boolean p0) {
    currentPlayer.setDeviceMuted(p0);
  }

  @Override
  public void setDeviceMuted(boolean p0, int p1) {
    currentPlayer.setDeviceMuted(p0, p1);
  }

  @Override
  public void setAudioAttributes(androidx.media3.common.AudioAttributes p0, boolean p1) {
    currentPlayer.setAudioAttributes(p0, p1);
  }
}
