/*
 * Holds the shareable state of a DrawableContainer: its children, their state sets, and cached
 * size, padding, tint and fade data. A child is kept either as a live Drawable in mDrawables or as
 * a ConstantState in mDrawableStates, which getChild turns into a drawable one at a time and
 * createAllChildren turns into drawables all at once; each new drawable is mutated and gets mOwner
 * as its callback. The copy constructor copies flags and caches from another state, keeping size
 * and padding caches only when densities match, and shares the state sets and both maps by
 * reference. addChild grows storage in steps of 10 and clears the cached size and padding so they
 * are recomputed.
 */
package app.drawable

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.ColorFilter
import android.graphics.PorterDuff.Mode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.Drawable.ConstantState
import android.util.SparseArray
import android.util.StateSet
import androidx.collection.f0_2
import androidx.collection.n_2
import androidx.collection.p_2
import app.collection.ArraySearch

/**
 * orig is the state to copy, or null for an empty one. When resources is null, orig's resources
 * are used.
 */
class DrawableContainerState (orig: DrawableContainerState?, val mOwner: DrawableContainer, resources: Resources?) : ConstantState(){

    var mMutated = false
    var mSourceDirty = false
    var mVariablePadding = true
    /**
     * The state holds 0 here and copies whatever value orig has.
     */
    var mOpacity = 0
    var mAlpha = 0
    var mResources: Resources? = null
    var mDensity = 0
    var mChangingConfigurations = 0
    var mChildChangingConfigurations = 0
    var mCheckedConstantSize = false
    var mCheckedOpacity = false
    var mLayoutDirection = 0
    var mVariableSize = false
    var mColorFilter: ColorFilter? = null
    var mHasTintList = false
    var mTintList: ColorStateList? = null
    var mTintMode: Mode? = null
    var mHasTintMode = false
    var mAutoMirrored = false
    var mConstantPadding: Rect? = null
    var mCheckedConstantPadding = false
    var mComputedConstantSize = false

    /**
     * These hold -1 after computeConstantSize when no child reports an intrinsic size.
     */
    var mConstantWidth = 0
    var mConstantHeight = 0
    var mConstantMinimumWidth = 0
    var mConstantMinimumHeight = 0

    var mCheckedEnterFadeDuration = false
    var mEnterFadeDuration = 0

    var mCanConstantState = false

    /**
     * The slots below mNumChildren hold children that have been created or added. Slots whose
     * child is still pending in mDrawableStates stay null until getChild or createAllChildren
     * fills them.
     */
    var mDrawables = arrayOfNulls<Drawable?>(0)
    var mNumChildren = 0

    /**
     * Keyed by child index, this holds children not yet created as drawables. It is set to null
     * once all of them have been created.
     */
    var mDrawableStates: SparseArray<ConstantState>? = null

    /**
     * mStateSets runs parallel to mDrawables and is grown together with it in addChild.
     */
    var mStateSets = arrayOfNulls<IntArray?>(0)
    var mStateMap: n_2<Any?, Any?>?
    var mIndexMap: f0_2<Any?>?

    init {
        mResources = resources ?: orig?.mResources

        // densityDpi from resources overrides orig's density, and 0 becomes 160. For example, with
        // orig at 320 and no resources the density is 320; with neither it is 160.
        var density = orig?.mDensity ?: 0
        if (resources != null) {
            density = resources.displayMetrics.densityDpi
        }
        // fall back to the default (mdpi) density
        if (density == 0) {
            density = 160
        }
        mDensity = density

        if (orig != null) {
            mChangingConfigurations = orig.mChangingConfigurations
            mChildChangingConfigurations = orig.mChildChangingConfigurations

            // Both flags are set to true for every copy rather than copied from orig.
            mCheckedConstantSize = true
            mCheckedOpacity = true
            mMutated = orig.mMutated
            mSourceDirty = orig.mSourceDirty

            mVariablePadding = orig.mVariablePadding
            mLayoutDirection = orig.mLayoutDirection
            mOpacity = orig.mOpacity
            mAlpha = orig.mAlpha

            mVariableSize = orig.mVariableSize
            mColorFilter = orig.mColorFilter
            mHasTintList = orig.mHasTintList
            mTintList = orig.mTintList
            mTintMode = orig.mTintMode
            mHasTintMode = orig.mHasTintMode
            mAutoMirrored = orig.mAutoMirrored

            // Size and padding caches are reused only at the same density. Copying a 240 dpi state
            // at 480 dpi leaves them unset, so they are recomputed.
            if (orig.mDensity == mDensity) {
                if (orig.mCheckedConstantPadding) {
                    mConstantPadding = orig.mConstantPadding?.let { Rect(it) }
                    mCheckedConstantPadding = true
                }

                if (orig.mComputedConstantSize) {
                    mConstantWidth = orig.mConstantWidth
                    mConstantHeight = orig.mConstantHeight
                    mConstantMinimumWidth = orig.mConstantMinimumWidth
                    mConstantMinimumHeight = orig.mConstantMinimumHeight
                    mComputedConstantSize = true
                }
            }

            if (orig.mCheckedEnterFadeDuration) {
                mEnterFadeDuration = orig.mEnterFadeDuration
                mCheckedEnterFadeDuration = true
            }

            if (orig.mCanConstantState) {
                mCanConstantState = true
            }

            // The new array has orig's length, but only children without a constant state keep the
            // same object. The others are left null and rebuilt from mDrawableStates on first use.
            val srcDrawables = orig.mDrawables
            mDrawables = arrayOfNulls(srcDrawables.size)
            mNumChildren = orig.mNumChildren

            val states = orig.mDrawableStates
            // The clone starts with orig's still-pending states, and the loop then adds the states
            // of orig's created children.
            mDrawableStates = states?.clone() ?: SparseArray(mNumChildren)

            for (i in 0 until mNumChildren) {
                val drawable = srcDrawables[i]
                if (drawable != null) {
                    val constantState = drawable.constantState
                    if (constantState != null) {
                        mDrawableStates!!.put(i, constantState)
                    } else {
                        mDrawables[i] = srcDrawables[i]
                    }
                }
            }
        } else {
            // A fresh state starts with room for 10 children.
            this.mDrawables = arrayOfNulls<Drawable>(10)
            this.mNumChildren = 0
        }

        // When orig exists, its state-set array is shared rather than copied.
        this.mStateSets = orig?.mStateSets ?: arrayOfNulls<IntArray>(this.mDrawables.size)

        if (orig != null) {
            // Both maps are shared with orig, so changes made through either state show in the
            // other.
            this.mStateMap = orig.mStateMap
            this.mIndexMap = orig.mIndexMap
        } else {
            this.mStateMap = n_2(null)
            this.mIndexMap = f0_2(0)
        }
    }


    fun computeConstantSize() {
        mComputedConstantSize = true

        // Every pending child is created first, so each slot below mNumChildren is non-null in the
        // loop.
        createAllChildren()

        val count = mNumChildren
        val drawables = mDrawables
        // Sizes start at -1 and minimums at 0, and each takes the largest child value. For
        // example, children of 24x24 and 32x16 give 32x24.
        mConstantHeight = -1
        mConstantWidth = mConstantHeight
        mConstantMinimumWidth = 0
        mConstantMinimumHeight = 0

        for (i in 0 until count) {
            val drawable = drawables[i]

            val intrinsicWidth = drawable!!.intrinsicWidth
            if (intrinsicWidth > mConstantWidth) {
                mConstantWidth = intrinsicWidth
            }

            val intrinsicHeight = drawable.intrinsicHeight
            if (intrinsicHeight > mConstantHeight) {
                mConstantHeight = intrinsicHeight
            }

            val minimumWidth = drawable.minimumWidth
            if (minimumWidth > mConstantMinimumWidth) {
                mConstantMinimumWidth = minimumWidth
            }

            val minimumHeight = drawable.minimumHeight
            if (minimumHeight > mConstantMinimumHeight) {
                mConstantMinimumHeight = minimumHeight
            }
        }
    }

    fun getChild(idx: Int): Drawable? {
        val drawable = mDrawables[idx]
        if (drawable != null) {
            return drawable
        } else {
            val states = mDrawableStates
            if (states != null) {
                val indexOfKey = states.indexOfKey(idx)
                if (indexOfKey >= 0) {
                    // The first request builds the child from its state, caches it in mDrawables
                    // and removes the state, so later calls return the cached object.
                    val newDrawable = states.valueAt(indexOfKey).newDrawable(mResources)
                    newDrawable.setLayoutDirection(mLayoutDirection)

                    val fixedDrawable = newDrawable.mutate()
                    fixedDrawable.callback = mOwner

                    this.mDrawables[idx] = fixedDrawable
                    states.removeAt(indexOfKey)
                    if (states.size() == 0) {
                        mDrawableStates = null
                    }

                    return fixedDrawable
                }
            }

            // Returns null when the index has neither a drawable nor a pending state.
            return null
        }
    }

    fun getCachedIndex(index: Int): Int {
        var result = 0
        // A negative index returns 0 without searching.
        if (index >= 0) {
            val indexMap = mIndexMap!!
            var value: Any? = 0
            // The index is binary-searched in indexMap's arrays. A miss, or a slot holding the
            // p_2.I marker, leaves the result at 0.
            val position = ArraySearch.binarySearch(indexMap.a, index, indexMap.I)
            if (position >= 0) {
                val stored = indexMap.o[position]
                if (stored !== p_2.I) {
                    value = stored
                }
            }

            result = value as Int
        }

        return result
    }

    fun findStateSetIndex(stateSet: IntArray): Int {
        val stateSets = mStateSets
        val count = mNumChildren

        for (i in 0 until count) {
            // The first match in child order wins, and -1 means no child's state set matches.
            if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                return i
            }
        }

        return -1
    }

    override fun canApplyTheme(): Boolean {
        val count = this.mNumChildren
        val drawables = mDrawables

        // Returns true if any child can apply a theme, checking the live drawable when it exists
        // and otherwise the pending constant state.
        for (i in 0 until count) {
            val drawable = drawables[i]
            if (drawable != null) {
                if (drawable.canApplyTheme()) {
                    return true
                }
            } else {
                val state = mDrawableStates!!.get(i)
                if (state != null && state.canApplyTheme()) {
                    return true
                }
            }
        }

        return false
    }

    override fun getChangingConfigurations(): Int {
        // Combines the container's own configuration mask with the union of its children's masks.
        return mChangingConfigurations or mChildChangingConfigurations
    }


    fun addChild(drawable: Drawable): Int {
        val childPos = mNumChildren
        // When full, both parallel arrays grow by 10 and keep the first childPos entries. With 10
        // children in capacity 10, the eleventh add grows them to 20.
        if (childPos >= mDrawables.size) {
            var i_size = childPos + 10

            var arrays = arrayOfNulls<Drawable>(i_size)
            var i = mDrawables
            System.arraycopy(i, 0, arrays, 0, childPos)
            mDrawables = arrays

            var objects = arrayOfNulls<IntArray>(i_size)
            var objects1 = mStateSets
            System.arraycopy(objects1, 0, objects, 0, childPos)
            mStateSets = objects
        }

        // The child is mutated, hidden and attached to mOwner before it is stored.
        drawable.mutate()
        drawable.setVisible(false, true)
        drawable.callback = mOwner
        mDrawables[childPos] = drawable
        mNumChildren++

        val childConfigs = mChildChangingConfigurations
        mChildChangingConfigurations = childConfigs or drawable.changingConfigurations

        // Adding a child makes the cached fade duration, constant-state flag, padding and size
        // stale, so their checked flags are cleared.
        mCheckedEnterFadeDuration = false
        mCanConstantState = false

        mConstantPadding = null
        mCheckedConstantPadding = false
        mComputedConstantSize = false
        mCheckedConstantSize = mComputedConstantSize

        // Returns the new child's index, which is the old child count.
        return childPos
    }

    override fun newDrawable(): Drawable {
        // Builds a new container on this shared state with no resources; the overload below passes
        // resources through.
        return DrawableContainer(this, null as Resources?)
    }

    fun createAllChildren() {
        val states = mDrawableStates
        if (states != null) {
            val size = states.size()
            for (i in 0 until size) {
                val keyAt = states.keyAt(i)
                val state = states.valueAt(i)
                var drawables = mDrawables
                val drawable = state.newDrawable(mResources)
                drawable.setLayoutDirection(mLayoutDirection)
                val drawable1 = drawable.mutate()
                drawable1.callback = mOwner
                // Each pending child overwrites its slot at its index key, and the whole map is
                // then dropped.
                drawables[keyAt] = drawable1
            }
            mDrawableStates = null
        }
    }

    override fun newDrawable(resources: Resources?): Drawable {
        return DrawableContainer(this, resources)
    }

}
