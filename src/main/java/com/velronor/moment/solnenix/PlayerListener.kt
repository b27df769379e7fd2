package com.velronor.moment.solnenix

import androidx.media3.common.Metadata
import app.playback.PlaybackConfig
import app.text.Cue
import app.util2.DeviceInfo2
import app.util2.GimbalSession
import app.util2.MediaItem
import app.util2.MediaMetadata
import app.util2.PlaybackError
import app.util2.PlayerCommands
import app.util2.PlayerErrorInfo
import app.util2.PositionInfo
import app.util2.Timeline
import app.util2.Tracks
import app.util2.VideoSize

/**
 * `mode` is fixed when the object is built and only `onPositionDiscontinuity` reads it, so every
 * other callback behaves the same whatever the mode.
 */
class PlayerListener(val mode: Int) : app.util2.PlayerListener {

    private fun handleFlagA(flag: Boolean) {
    }

    private fun handleIndexA(index: Int) {
    }

    private fun handleEntryB(timeline: Timeline, index: Int) {
    }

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

    private fun handleStateI(info: DeviceInfo2) {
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

    private fun handleTimelineS(session: GimbalSession, mode: Int) {
    }

    private fun handleIndexFlagT(index: Int, flag: Boolean) {
    }

    private fun handleTimelineT(session: GimbalSession, mode: Int) {
    }

    private fun handleParamsU(params: MediaMetadata) {
    }

    private fun handleParamsV(params: MediaMetadata) {
    }

    private fun handleParamsW(params: MediaMetadata) {
    }

    private fun handleStatsX(params: VideoSize) {
    }

    private fun handleFormatY(params: PlayerErrorInfo) {
    }

    private fun handleStatsY(params: VideoSize) {
    }

    private fun handleStatsZ(params: VideoSize) {
    }

    private fun handleSizeA1(params: Tracks) {
    }

    private fun handleStateB(info: DeviceInfo2) {
    }

    private fun handleFormatB(params: PlayerErrorInfo) {
    }

    private fun handleSizeB1(params: Tracks) {
    }

    private fun handleSizeC1(params: Tracks) {
    }

    private fun handleListD(params: List<*>) {
    }

    private fun handleFormatD(params: PlayerErrorInfo) {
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

    private fun handleMediaJ(params: PlayerCommands) {
    }

    private fun handleIndexK0(index: Int) {
    }

    private fun handleIndexL0(index: Int) {
    }

    private fun handleMediaM(params: PlayerCommands) {
    }

    private fun handleMediaN(params: PlayerCommands) {
    }

    private fun handleItemN0(params: PlaybackError) {
    }

    private fun handleStateO(info: DeviceInfo2) {
    }

    private fun handleItemO0(params: PlaybackError) {
    }

    private fun handleItemP0(params: PlaybackError) {
    }

    private fun handleFlagQ(flag: Boolean) {
    }

    private fun handleItemQ0(params: PlaybackError) {
    }

    private fun handleItemR0(params: PlaybackError) {
    }

    private fun handleItemS0(params: PlaybackError) {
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
     * The callbacks from here on are the overrides of `app.util2.PlayerListener` that the player
     * calls.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * `metadata` is nullable, so any code added here must check for null before using it.
     */
    override fun onMediaMetadataChanged(metadata: MediaMetadata?) {
    }

    override fun onCue(cue: Cue?) {
    }

    override fun onPlayerErrorInfo(info: PlayerErrorInfo?) {
    }

    override fun onPlaybackError(error: PlaybackError?) {
    }

    override fun onTracksChanged(tracks: Tracks?) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onMetadata(metadata: Metadata?) {
    }

    override fun onSeekProcessed() {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo2?) {
    }

    override fun onMutedChanged(muted: Boolean) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onCues(cues: List<*>?) {
    }

    /**
     * `timeline` may arrive as null even when `reason` is set, so check it before reading it.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {
    }

    override fun onPlayWhenReadyChanged(reason: Int, playWhenReady: Boolean) {
    }

    override fun onVideoSizeChanged(size: VideoSize?) {
    }

    override fun onPlaybackErrorChanged(error: PlaybackError?) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackSuppressionChanged(reason: Int) {
    }

    override fun onSizeChanged(width: Int, height: Int) {
    }

    /**
     * Unlike most callbacks here, `timeline` is non-null, so it can be used without a check.
     */
    override fun onSessionChanged(timeline: GimbalSession, mode: Int) {
    }

    override fun onEventFlagChanged(eventName: Int, value: Boolean) {
    }

    override fun onPlaybackSpeedChanged(speed: Float) {
    }

    override fun onIndexChanged(index: Int) {
    }

    /**
     * `oldPosition` and `newPosition` are both non-null, so either can be read directly once the
     * mode branch is chosen.
     */
    override fun onPositionDiscontinuity(reason: Int, oldPosition: PositionInfo, newPosition: PositionInfo) {
        // Modes 0 and 1 share one branch. Any other value, including negative ones, falls through
        // to `else`.
        when (mode) {
            0, 1 -> {
            }

            else -> {
                // only reads the shared listener held by the playback config
                val listener = PlaybackConfig.listener
            }
        }
    }

    override fun onAvailableCommandsChanged(commands: PlayerCommands?) {
    }

    override fun onSkipSilenceChanged(isSkipping: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?) {
    }

}
