/*
 * Receives media3 player events for a single listener instance. Almost every callback, and every
 * private handle helper, returns without acting, so events pass through with no effect. The only
 * state is the constructor's mode, fixed for the instance's lifetime. onPositionDiscontinuity is
 * the one member that reads it, splitting modes 0 and 1 from all other values. No member calls
 * another, so the order in which the player fires callbacks does not change what this class does.
 */
package com.velronor.moment.solnenix

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Player.PositionInfo
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import playback.PlaybackListenerHolder

/**
 * Events reach an instance once it is added to a player with addListener. Parameters named mode in
 * handleTimelineS, handleTimelineT and onTimelineChanged shadow the property, so inside those
 * bodies this.mode is needed to reach it.
 */
class PlayerListener(val mode: Int) : Player.Listener {

    private fun handleFlagA(flag: Boolean) {
    }

    private fun handleIndexA(index: Int) {
    }

    private fun handleEntryB(timeline: Timeline, index: Int) {
    }

    /**
     * Each PositionInfo, from media3, holds a media item index plus content and playback positions
     * for one point in the timeline.
     */
    private fun handlePositionPairB(index: Int, oldPos: PositionInfo, newPos: PositionInfo) {
    }

    private fun handleEntryC(timeline: Timeline, index: Int) {
    }

    private fun handleIndexC(index: Int) {
    }

    private fun handleEntryD(timeline: Timeline, index: Int) {
    }

    private fun handleSignalD() {
    }

    private fun handleErrorE(item: MediaItem) {
    }

    private fun handleSignalE() {
    }

    private fun handleSignalF() {
    }

    private fun handleErrorG(item: MediaItem) {
    }

    private fun handleIndexG(index: Int) {
    }

    private fun handleErrorH(item: MediaItem) {
    }

    private fun handleIndexH(index: Int) {
    }

    private fun handleStateI(info: DeviceInfo) {
    }

    private fun handleIndexI(index: Int) {
    }

    private fun handleMetadataJ(metadata: Metadata) {
    }

    private fun handleFlagJ(flag: Boolean) {
    }

    private fun handleFlagK(flag: Boolean) {
    }

    private fun handleFlagL(flag: Boolean) {
    }

    private fun handleMetadataM(metadata: Metadata) {
    }

    private fun handleFlagM(flag: Boolean) {
    }

    private fun handleFlagN(flag: Boolean) {
    }

    private fun handleMetadataO(metadata: Metadata) {
    }

    private fun handleFlagO(flag: Boolean) {
    }

    private fun handleIndexFlagP(index: Int, flag: Boolean) {
    }

    private fun handleIndexPairP(oldIndex: Int, newIndex: Int) {
    }

    private fun handleIndexPairQ(oldIndex: Int, newIndex: Int) {
    }

    private fun handleIndexPairR(oldIndex: Int, newIndex: Int) {
    }

    private fun handleIndexFlagS(index: Int, flag: Boolean) {
    }

    /**
     * Inside this body mode means the Int argument, not the class property.
     */
    private fun handleTimelineS(session: Timeline, mode: Int) {
    }

    private fun handleIndexFlagT(index: Int, flag: Boolean) {
    }

    /**
     * The same shadowing applies here: mode is the argument.
     */
    private fun handleTimelineT(session: Timeline, mode: Int) {
    }

    private fun handleParamsU(params: MediaMetadata) {
    }

    private fun handleParamsV(params: MediaMetadata) {
    }

    private fun handleParamsW(params: MediaMetadata) {
    }

    private fun handleStatsX(params: VideoSize) {
    }

    private fun handleFormatY(params: PlaybackException) {
    }

    private fun handleStatsY(params: VideoSize) {
    }

    private fun handleStatsZ(params: VideoSize) {
    }

    private fun handleSizeA1(params: Tracks) {
    }

    private fun handleStateB(info: DeviceInfo) {
    }

    private fun handleFormatB(params: PlaybackException) {
    }

    private fun handleSizeB1(params: Tracks) {
    }

    private fun handleSizeC1(params: Tracks) {
    }

    private fun handleListD(params: List<*>) {
    }

    private fun handleFormatD(params: PlaybackException) {
    }

    private fun handleScaleD1(scale: Float) {

    }

    private fun handleItemE(params: Cue) {
    }

    private fun handleIndexE(index: Int) {
    }

    private fun handleScaleE1(scale: Float) {
    }

    private fun handleListF(params: List<*>) {
    }

    private fun handleIndexF(index: Int) {
    }

    private fun handleScaleF1(scale: Float) {
    }

    private fun handleItemG(params: Cue) {
    }

    private fun handleIndexG0(index: Int) {
    }

    private fun handleListH(params: List<*>) {
    }

    private fun handleItemI(params: Cue) {
    }

    private fun handleIndexI0(index: Int) {
    }

    private fun handleMediaJ(params: Player.Commands) {
    }

    private fun handleIndexK0(index: Int) {
    }

    private fun handleIndexL0(index: Int) {
    }

    private fun handleMediaM(params: Player.Commands) {
    }

    private fun handleMediaN(params: Player.Commands) {
    }

    private fun handleItemN0(params: PlaybackException) {
    }

    private fun handleStateO(info: DeviceInfo) {
    }

    private fun handleItemO0(params: PlaybackException) {
    }

    private fun handleItemP0(params: PlaybackException) {
    }

    private fun handleFlagQ(flag: Boolean) {
    }

    private fun handleItemQ0(params: PlaybackException) {
    }

    private fun handleItemR0(params: PlaybackException) {
    }

    private fun handleItemS0(params: PlaybackException) {
    }

    private fun handleFlagT(flag: Boolean) {
    }

    private fun handleIndexFlagT0(index: Int, flag: Boolean) {
    }

    private fun handleIndexFlagU0(index: Int, flag: Boolean) {
    }

    private fun handleFlagV(flag: Boolean) {
    }

    private fun handleIndexFlagV0(index: Int, flag: Boolean) {
    }

    private fun handleFlagW(flag: Boolean) {
    }

    private fun handleIndexX0(index: Int) {
    }

    private fun handleFlagY(flag: Boolean) {
    }

    private fun handlePositionPairZ0(index: Int, oldPos: PositionInfo, newPos: PositionInfo) {
    }

    /**
     * The callbacks from here on are the overrides of media3 `Player.Listener` that the player
     * calls.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaMetadataChanged(metadata: MediaMetadata) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    /**
     * media3 delivers the error after playback fails, and the player then stays in STATE_IDLE
     * until it is prepared again.
     */
    override fun onPlayerError(error: PlaybackException) {
    }

    /**
     * error is null when an earlier error has been cleared, for example after the player is
     * prepared again.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    /**
     * repeatMode is one of Player.REPEAT_MODE_OFF, REPEAT_MODE_ONE or REPEAT_MODE_ALL.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * Fires when a frame is first rendered after a video surface is set or after rendering resets.
     */
    override fun onRenderedFirstFrame() {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    /**
     * The Boolean that media3 passes here is the new shuffle-mode state, whatever the parameter is
     * called.
     */
    override fun onShuffleModeEnabledChanged(muted: Boolean) {
    }

    /**
     * playbackState is one of Player.STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    /**
     * Both onCues overloads are overridden; this List form is the older media3 callback and
     * carries the same cues as the CueGroup form.
     */
    override fun onCues(cues: List<Cue>) {
    }

    /**
     * `mediaItem` may arrive as null even when `reason` is set, so check it before reading it.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    /**
     * reason is one of the Player.PLAY_WHEN_READY_CHANGE_REASON constants.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onVideoSizeChanged(size: VideoSize) {
    }

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
    }

    /**
     * In media3, isPlaying is true only while the state is STATE_READY, playWhenReady is true and
     * there is no suppression reason.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
    }

    /**
     * width and height are the video surface's size in pixels.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    /**
     * mode here is media3's timeline change reason, one of the Player.TIMELINE_CHANGE_REASON
     * constants, and it hides the class property inside this body.
     */
    override fun onTimelineChanged(timeline: Timeline, mode: Int) {
    }

    /**
     * media3 passes the device volume first and then whether the device is muted, whatever these
     * parameters are called.
     */
    override fun onDeviceVolumeChanged(eventName: Int, value: Boolean) {
    }

    /**
     * The Float is the player volume, from 0 to 1 in media3, whatever the parameter is called.
     */
    override fun onVolumeChanged(speed: Float) {
    }

    /**
     * The Int is the new audio session id.
     */
    override fun onAudioSessionIdChanged(index: Int) {
    }

    /**
     * reason is one of the Player.DISCONTINUITY_REASON constants and is not consulted; only the
     * constructor's mode picks the branch.
     */
    override fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {
        when (mode) {
            // Modes 0 and 1 share this empty branch; any other value, such as 2 or -1, goes to
            // else.
            0, 1 -> {
            }

            else -> {
                // only reads the shared listener held by the playback config
                val listener = PlaybackListenerHolder.listener
            }
        }
    }

    /**
     * commands is the set of Player.COMMAND values the player now accepts.
     */
    override fun onAvailableCommandsChanged(commands: Player.Commands) {
    }

    override fun onSkipSilenceEnabledChanged(isSkipping: Boolean) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

}
