/*
 * Horizontal pick list of PatternType entries built on CenteredRecyclerView, with a
 * PatternTextAdapter installed by setItems. Index i in patterns corresponds to adapter position i
 * + 1, and every path that selects an item (a tap, a scroll that settles, or a programmatic call)
 * writes that position into both selectedPosition and the adapter's selectedIndex. Taps and scroll
 * settles report the chosen pattern through patternCallback; programmatic selection does not.
 * setBanTouching swallows touch events and recolours item text, and needs setItems to have run
 * first because it dereferences the adapter.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import com.velronor.moudle.camera.bean.PatternType
import com.velronor.remote.widget.timelapse.CenteredRecyclerView
import com.velronor.remote.widget.timelapse.bean.CenteredEntity

import app.timelapse.DurationViewHolder
import app.timelapse.TimelapseAdapter
import listener.CenteredItemClickListener
import listener.CenteredItemScrolledListener

class CameraPatternView : CenteredRecyclerView, CenteredItemClickListener, CenteredItemScrolledListener {
    /**
     * Must hold the patterns in the same order as the items given to setItems, since scroll events
     * are resolved by index into this list.
     */
    val patterns: ArrayList<PatternType> = ArrayList()
    /**
     * Updated only by setPatternType; taps, scrolls and setPatternTypeWithoutAnimation leave it as
     * it was.
     */
    @JvmField var patternType: PatternType? = null
    var patternCallback: FocusState? = null

    private var banTouching = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The pattern adapter; the base view keeps it in its `adapter` field. */
    private var centeredAdapter: TimelapseAdapter?
        get() = (this as CenteredRecyclerView).adapter
        set(value) {
            (this as CenteredRecyclerView).adapter = value
        }

    override fun onItemClicked(index: Int, viewItem: CenteredEntity) {
        // While touching is banned, taps neither move the selection nor reach the callback.
        if (banTouching) return

        if (index < patterns.size) {
            setTargetPosition(index)
            synchronized(PatternItem::class.java) {
                val callback = patternCallback
                // The reported pattern comes from the tapped item itself, not from the patterns
                // list.
                if (callback != null && viewItem is PatternItem) {
                    callback.onPatternSelected(viewItem.pattern)
                }
            }
        }
    }


    override fun onItemScrolled(index: Int) {
        val adapter = centeredAdapter
        if (adapter is PatternTextAdapter) {
            // A settled index 2 marks adapter position 3 and reports patterns[2]; nothing happens
            // unless the adapter is a PatternTextAdapter.
            selectedPosition = index + 1
            adapter.selectedIndex = index + 1
            val callback = patternCallback
            if (callback != null) {
                synchronized(PatternItem::class.java) {
                    // Indexes past the end of patterns update the highlight but report nothing.
                    if (patterns.size > index) {
                        callback.onPatternSelected(patterns[index])
                    }
                }
            }
        }
    }

    /**
     * Each call installs a new adapter and registers this view again as click and scroll listener.
     */
    override fun setItems(items: List<*>?) {
        setCenteredItemClickListener(this)
        setCenteredItemScrolledListener(this)

        // Unchecked cast: the list must hold PatternItem objects.
        val adapter = PatternTextAdapter(items as ArrayList<PatternItem>)
        centeredAdapter = adapter
        // -1 never equals position + 1 for a valid position, so the next setTargetPosition always
        // scrolls, even to index 0.
        selectedPosition = -1
        adapter.selectedIndex = -1
        adapter.clickListener = itemClickListener
        setAdapter(adapter)
        initLayout()
    }

    fun setBanTouching(b: Boolean) {
        if (banTouching != b) {
            // Only attached children are recoloured here; the adapter receives the flag at the
            // end.
            for (i in 0 until childCount) {
                try {
                    var child = getChildAt(i)
                    if (child != null) {
                        val holder = getChildViewHolder(child)
                        if (holder is DurationViewHolder) {
                            // While banned, collapsed items take INACTIVE_COLOR and expanded ones
                            // keep their colour; lifting the ban restores activeTextColor for
                            // expanded items and textColor for the rest.
                            if (b) {
                                if (!holder.expanded) {
                                    holder.durationText.setTextColor(DurationViewHolder.INACTIVE_COLOR)
                                }
                            } else {
                                if (holder.expanded) {
                                    val color = holder.activeTextColor
                                    holder.durationText?.setTextColor(color)
                                } else {
                                    val color = holder.textColor
                                    holder.durationText?.setTextColor(color)
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }
        }
        banTouching = b
        // Throws if setItems has not installed an adapter yet.
        centeredAdapter!!.useInactiveColor = b
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning true consumes every event, so the list cannot be dragged while banned.
        return if (banTouching) true
        else super.onTouchEvent(e)
    }

    fun setPatternType(type: PatternType) {
        patternType = type
        synchronized(CameraPatternView::class.java) {
            // An unknown type leaves the scroll position as it is, though patternType has already
            // been replaced.
            val index = patterns.indexOf(patternType)
            type.toString()
            if (index > -1) {
                setTargetPosition(index)
            }
        }
    }

    override fun setTargetPosition(position: Int) {
        // Asking for the current target again only logs a warning: with selectedPosition 3,
        // position 2 returns here without scrolling.
        if (selectedPosition == position + 1) {
            Log.w("CameraPatternView", "setTargetPosition: same target $selectedPosition")
            return
        } else {
            selectedPosition = position + 1
            val adapter = centeredAdapter
            if (adapter is PatternTextAdapter) {
                adapter.selectedIndex = position + 1
            }
            smoothScrollToPosition(position + 1)
        }

    }

    /**
     * Jumps to the pattern with no animation and no same-target check; it neither stores
     * patternType nor calls the callback.
     */
    fun setPatternTypeWithoutAnimation(type: PatternType) {
        synchronized(CameraPatternView::class.java) {
            val index = patterns.indexOf(type)
            type.toString()
            if (index > -1) {
                selectedPosition = index + 1
                val adapter = centeredAdapter
                if (adapter is PatternTextAdapter) {
                    adapter.selectedIndex = index + 1
                }
                scrollToPosition(index + 1)
            }
        }

    }
}
