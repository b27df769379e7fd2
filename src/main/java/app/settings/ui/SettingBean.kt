/*
 * Holds one row of a settings list as public mutable fields, and the companion factories set the
 * type code and the fields that kind of row uses. Alias properties read and write the same fields
 * under other names, so both naming schemes share one state. The title is stored as a SettingTitle
 * and becomes text only when getTitle is given a Context.
 */
package app.settings.ui

import android.content.Context

class SettingBean {
    /**
     * The factories set 0 for a group title, 2 for a selection, 3 for a switch, 9 for editable
     * text, 10 for a ranged slider, 12 for a text value, 13 for a slider and 17 for a progress
     * item.
     */
    @JvmField
    var type = 0

    @JvmField
    var enumType: Any? = null


    @JvmField
    var title: SettingTitle? = null

    @JvmField
    var descriptionRes = 0

    @JvmField
    var visible: Boolean = true

    /**
     * False by default. disabled reads and writes this flag unchanged, while isEnable reads and
     * writes its negation, so isEnable is true on a new bean.
     */
    @JvmField
    var enabled: Boolean = false

    /** The holders grey out a row whose [enabled] flag is set; this is that flag under the name the settings view uses. */
    var disabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    @JvmField
    var description: String? = null

    @JvmField
    var valueString: String? = null

    /**
     * Stays -1 unless createSubOptions or createSelection sets it.
     */
    @JvmField
    var position = -1
    @JvmField
    var options: List<*>? = null
    @JvmField
    var subOptions: ArrayList<*>? = null
    @JvmField
    var min = 0f
    /**
     * The default range is 0 to 100 until a slider factory sets min and max.
     */
    @JvmField
    var max = 100f
    @JvmField
    var step = 0f
    @JvmField
    var progress = 0f
    @JvmField
    var checked = false
    @JvmField
    var editable = false
    @JvmField
    var allowThirdCamera = false
    @JvmField
    var enableTime = false

    // The settings generator's names for the same fields.
    var valueType: Int
        get() = type
        set(value) { type = value }
    var value: String?
        get() = valueString
        set(value) { valueString = value }
    /** The opposite of [enabled], which marks a greyed-out row. */
    var isEnable: Boolean
        get() = !enabled
        set(value) { enabled = !value }
    var isOn: Boolean
        get() = checked
        set(value) { checked = value }
    /**
     * The getter casts whatever list is in options without a check, and the setter stores the
     * given list there. subs maps to options, not to subOptions, which is where combo puts its
     * list.
     */
    @Suppress("UNCHECKED_CAST")
    var subs: List<Any?>?
        get() = options as List<Any?>?
        set(value) { options = value }
    var maxValue: Float
        get() = max
        set(value) { max = value }
    var minValue: Float
        get() = min
        set(value) { min = value }
    var descId: Int
        get() = descriptionRes
        set(value) { descriptionRes = value }

    /**
     * Both name methods go through the title, so getName has the same preconditions as getTitle.
     */
    fun setName(name: String) = setTitle(name)

    fun getName(context: Context): String = getTitle(context)
    fun setTitle(title: String) {
        this.title = SettingTitle(0, title)
    }

    fun getTitle(context: Context): String {
        // Throws NullPointerException if no title was set; every factory sets one.
        val title = this.title!!
        // Type 1 holds a string resource id, where 0 gives an empty string. Any other type holds
        // the text itself, which is what setTitle always stores, with type 0.
        return if (title.type == 1) {
            if (title.resource as Int == 0) "" else context.getString(title.resource as Int)
        } else {
            title.resource as String
        }
    }

    /**
     * Several segments are constant text, and checked, editable, allowThirdCamera and enableTime
     * are not printed.
     */
    override fun toString(): String {
        val sb = StringBuilder("SettingBean{")
        sb.append("type=").append(type)
        sb.append(", enumType=").append(enumType)
        sb.append(", title='").append(title)
        sb.append("', descriptionRes=").append(descriptionRes)
        sb.append(", descriptionString='null', isEnableDescription=false")
        sb.append(", isVisibility=").append(visible)
        sb.append(", isEnable=").append(enabled)
        sb.append(", disableDescriptionRes=0, disableDescriptionString=0, value=0")
        sb.append(", valueString='").append(valueString)
        sb.append("', position=").append(position)
        sb.append(", options=").append(options)
        sb.append(", subOptions=").append(subOptions)
        sb.append(", min=").append(min)
        sb.append(", max=").append(max)
        sb.append(", step=").append(step)
        sb.append(", progress=").append(progress)
        sb.append('}')
        return sb.toString()
    }

    companion object {
        /**
         * The short names delegate to the create methods. option and content both build the same
         * type 12 text row.
         */
        fun combo(position: Int, title: String, subs: ArrayList<SettingBean>): SettingBean = createSubOptions(position, title, subs)

        fun option(title: String, value: String?): SettingBean = createTextValue(title, value)

        fun content(title: String, value: String?): SettingBean = createTextValue(title, value)

        fun toggle(title: String, checked: Boolean): SettingBean = createSwitch(title, checked)

        fun range(title: String, min: Float, max: Float, step: Float, progress: Float): SettingBean =
            createRangedSlider(title, min, max, step, progress)

        fun seekBar(progress: Int, title: String): SettingBean = createProgressItem(progress, title)

        fun button(title: String): SettingBean = createGroupTitle(title)

        /**
         * Builds the same bean as createSelection.
         */
        fun createSubOptions(position: Int, title: String, subOptions: ArrayList<*>?): SettingBean {
            val bean = SettingBean()
            bean.type = 2
            bean.setTitle(title)
            bean.position = position
            bean.subOptions = subOptions
            return bean
        }

        /** A selection row that opens its option page (type 2, as openSubSetting opens): the option at position is the chosen one. */
        fun createSelection(position: Int, title: String, options: ArrayList<*>?): SettingBean {
            val bean = SettingBean()
            bean.type = 2
            bean.setTitle(title)
            bean.position = position
            bean.subOptions = options
            return bean
        }

        fun createTextValue(title: String, value: String?): SettingBean {
            val bean = SettingBean()
            bean.type = 12
            bean.setTitle(title)
            bean.valueString = value
            bean.options = null
            return bean
        }

        /**
         * This is the only factory that sets editable.
         */
        fun createEditableText(title: String, value: String): SettingBean {
            val bean = SettingBean()
            bean.type = 9
            bean.setTitle(title)
            bean.valueString = value
            bean.options = null
            bean.editable = true
            return bean
        }

        fun createRangedSlider(
            title: String,
            min: Float,
            max: Float,
            step: Float,
            progress: Float
        ): SettingBean {
            val bean = SettingBean()
            bean.type = 10
            bean.setTitle(title)
            bean.min = min
            bean.max = max
            bean.step = step
            bean.progress = progress
            bean.options = null
            return bean
        }

        fun createSlider(title: String, max: Float, progress: Int): SettingBean {
            // Always starts at 1 with step 1, and type 10 is then replaced by 13. For example,
            // createSlider("x", 5f, 3) gives the range 1 to 5 with progress 3.
            val bean = createRangedSlider(title, 1f, max, 1f, progress.toFloat())
            bean.type = 13
            return bean
        }

        fun createSwitch(title: String, checked: Boolean): SettingBean {
            val bean = SettingBean()
            bean.type = 3
            bean.setTitle(title)
            bean.checked = checked
            bean.options = null
            return bean
        }

        fun createGroupTitle(title: String): SettingBean {
            val bean = SettingBean()
            bean.type = 0
            bean.setTitle(title)
            // Unlike the other factories, this leaves options non-null with one null element, so
            // its size is 1.
            bean.options = listOf<Any?>(null)
            return bean
        }

        /**
         * 标题,当前进度
         * @param progress    当前进度
         * @param title       标题
         * @return            SettingBean
         */
        fun createProgressItem(progress: Int, title: String): SettingBean {
            // Only progress is set, while min, max and step keep their defaults of 0, 100 and 0.
            // For example, createProgressItem(40, "x") stores progress 40.0.
            val bean = SettingBean()
            bean.type = 17
            bean.setTitle(title)
            bean.progress = progress.toFloat()
            bean.options = null
            return bean
        }
    }
}
