/*
 * A RecyclerView adapter that shows each BLE device entry either as a looping animation, played
 * through one ExoPlayer shared by all items, or as a static drawable. onCreateViewHolder inflates
 * the item layout and fills a VideoItemHolder with its thumbnail, texture view and play icon.
 * onBindViewHolder runs under a lock on the adapter. It looks up the device's animation files and
 * drawable by device name, points the shared player at the bound holder's texture view, and
 * replaces the player listener with one tied to that position. It also records bound positions in
 * adapterState.onBindViewFinish and asks BleSearchDialog to refresh its title when the bound
 * position changes, so adapterState must be assigned before the first bind.
 */
package app.ble.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.TaskDispatcher
import app.bluetooth2.GimbalState.findProfileByName
import androidx.media3.common.MediaItem
import com.calvetec.bean.BleBaseDevice
import com.calvetec.hohempro.baselib.R
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import logging.PreferencesUtils
import threading.DpUtils
import androidx.media3.exoplayer.ExoPlayer

/**
 * 蓝牙设备名称及图片adapter
 */
class BleImageAdapter    (val context: Context, @JvmField val mList: ArrayList<BleBaseDevice>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var playListener: TaskDispatcher?=null
    @JvmField
    var startPosition=0
    /**
     * Lateinit, so any bind before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var adapterState: AnimationStatus
    @JvmField
    val player: ExoPlayer
    /**
     * -1 means nothing has been bound yet. The first bind adopts its position without refreshing
     * the title.
     */
    var lastPostion=-1
    var positionFlags:ArrayList<MutableMap<Int,Boolean>>?=null
    var mediaItems: ArrayList<MediaItem>?=null
    private var playerListener: BleImagePlayerListener?=null

    init {
        this.player = ExoPlayer.Builder(context).build()
        // 0 is Player.REPEAT_MODE_OFF. Animated binds below switch to 1 (REPEAT_MODE_ONE).
        player.setRepeatMode(0)
        player.setPlayWhenReady(true)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MediaFileUtils.logDebug("AdapterBleImage","onBindViewHolder: E")
        // onCreateViewHolder only ever builds VideoItemHolder and there is a single view type, so
        // this cast holds for holders this adapter creates.
        var mHolder=holder as VideoItemHolder
        synchronized(this){
            var ctDev=mList.get(position)
            val cDv = ctDev.deviceName
            MediaFileUtils.logDebug("AdapterBleImage","onBindViewHolder: position = ${position}; lastPostion = ${lastPostion}; cDev = ${ctDev}")
            if (lastPostion == -1){
                lastPostion = position
            }
            // Example: binding 0 then 1 leaves lastPostion at 0 after the first call. The second
            // call differs, so it updates to 1 and refreshes the title for device 1, if
            // playListener is set.
            if (position != lastPostion){
                lastPostion = position
                if (playListener != null)
                    BleSearchDialog.refreshTitle(ctDev)
            }
            val isAnimation = DpUtils.hasAnimation(cDv)
            this.adapterState.iSAnimation=isAnimation
            val gifFiles = DpUtils.getAnimationFiles(cDv)
            // One MediaItem is built per animation file, in file order. With no files the list is
            // empty.
            val mediaItems = ArrayList<MediaItem>()
            for (i in 0 ..< gifFiles.size){
                mediaItems.add(MediaItem.fromUri(gifFiles.get(i)))
            }
            this.mediaItems=mediaItems

            val gModel = findProfileByName(cDv)
            // Stays 0 when no profile matches the device name.
            var drawableRes=0
            if (gModel!=null){
                drawableRes = gModel.getResId(cDv)
            }
            // Detaching the previous listener first keeps exactly one BleImagePlayerListener
            // attached, bound to the latest position.
            playerListener?.let { player.removeListener(it) }
            val newListener = BleImagePlayerListener(this, position)
            playerListener = newListener
            player.addListener(newListener)
            MediaFileUtils.logDebug("AdapterBleImage","onBindViewHolder: isAnimation = ${isAnimation}; getNoticeFromPageSelect = ${this.adapterState.noticeFromPageSelect}")
            //首个item
            if(position==0){
                if (isAnimation){
                    // Only a page-select notice makes the first item start playing here. In the
                    // else branch the media is prepared but play() is not called.
                    if (this.adapterState.noticeFromPageSelect){
                        if (player.isPlaying){
                            player.pause()
                        }
                        mHolder.thumbnail.visibility = View.GONE
                        mHolder.playIcon.visibility = View.GONE
                        mHolder.textureView.visibility = View.VISIBLE
                        BleSearchDialog.setViewHidden(false,position, this.getItemCount())
                        player.setVideoTextureView(mHolder.textureView)
                        player.setMediaItems(mediaItems)
                        player.seekToDefaultPosition()
                        player.setRepeatMode(1)
                        player.prepare()
                        player.play()
                    }else{
                        mHolder.thumbnail.visibility = View.GONE
                        player.setVideoTextureView(mHolder.textureView)
                        player.setMediaItems(mediaItems)
                        player.prepare()
                    }
                }else{
                    BleSearchDialog.setViewHidden(false,position, this.getItemCount())
                    mHolder.thumbnail.visibility = View.VISIBLE
                    mHolder.textureView.visibility = View.GONE
                    mHolder.playIcon.visibility = View.GONE
                    mHolder.thumbnail.setImageResource(drawableRes)
                }
            }else{
                if (isAnimation){
                    mHolder.thumbnail.visibility = View.GONE
                    mHolder.playIcon.visibility = View.GONE
                    mHolder.textureView.visibility = View.VISIBLE
                    BleSearchDialog.setViewHidden(false,position, this.getItemCount())
                    player.setVideoTextureView(mHolder.textureView)
                    player.setMediaItems(mediaItems)
                    player.seekToDefaultPosition()
                    player.setRepeatMode(1)
                    player.prepare()
                }else{
                    mHolder.thumbnail.visibility = View.VISIBLE
                    mHolder.textureView.visibility = View.GONE
                    mHolder.playIcon.visibility = View.GONE
                    val fromCamera=PreferencesUtils.getBooleanPref(context, "cameraActivityOpenDialog", false)
                    MediaFileUtils.logDebug("AdapterBleImage","onBindViewHolder: isFromCameraActivity = ${fromCamera}")
                    // A non-animated item other than the first refreshes the title only if it is
                    // the start position or the camera-activity preference flag is set.
                    if (startPosition==position||fromCamera){
                        if (playListener != null)
                            BleSearchDialog.refreshTitle(ctDev)
                    }
                    mHolder.thumbnail.setImageResource(drawableRes)
                }
            }
            // positionFlags refers to the same list held by adapterState, so the loop below edits
            // that state in place.
            this.positionFlags=this.adapterState.onBindViewFinish

            // For every map, a key 0 set to false is flipped to true, and the current position is
            // added as true if absent. Example: {0=false} after binding position 3 becomes
            // {0=true, 3=true}. Existing entries for other positions are left untouched.
            for (i in this.positionFlags!!){
                if (i.containsKey(0)){
                    val boolean = i.get(0)
                    if (boolean==false){
                        i.set(0,true)
                    }
                }
                if (!i.containsKey(position)){
                    i.set(position,true)
                }
            }

            // Reassigns the same list reference that was read above.
            this.adapterState.onBindViewFinish=this.positionFlags!!
        }
        MediaFileUtils.logDebug("AdapterBleImage","onBindViewHolder: X")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so that layout params are resolved.
        val view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ble_item_device_v2, parent, false)
        var mViewHolder=VideoItemHolder(view)
        mViewHolder.thumbnail=view.findViewById<android.widget.ImageView>(R.id.ibid_img)
        mViewHolder.textureView=view.findViewById<android.view.TextureView>(R.id.mtexture_view)
        mViewHolder.playIcon=view.findViewById<ImageView>(R.id.place_view)
        return mViewHolder
    }
}
