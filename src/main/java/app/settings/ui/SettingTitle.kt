/*
 * Holds a settings title as a type code plus a resource. SettingBean.getTitle reads the resource
 * as a string resource id for type 1 and as text otherwise; equality and hash use both fields.
 */
package app.settings.ui

class SettingTitle(val type: Int, val resource: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingTitle) return false

        if (type != other.type) return false
        if (resource != other.resource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + resource.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingTitle(type=$type, resource=$resource)"
    }
}
