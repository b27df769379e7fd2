/*
 * Immutable state of the profile edit screen; title and placeholder hold string resource ids.
 */
package editprofile

data class EditProfileUIStatus(
    val title: Int,
    val content: String,
    val type: Int,
    val placeholder: Int,
    val isShowClear: Boolean,
    val isShowDialog: Boolean,
    val isUpdate: Boolean,

)
