/*
 * Rebuilds a CommunityVideoLabel from a Parcel through that class's Parcel constructor, and gives
 * back null-filled arrays of the requested size.
 */
package app.community.parcel

import android.os.Parcel
import android.os.Parcelable
import com.velronor.community.bean.CommunityVideoLabel

class CommunityVideoLabelCreator : Parcelable.Creator<CommunityVideoLabel> {
    override fun createFromParcel(parcel: Parcel): CommunityVideoLabel {
        return CommunityVideoLabel(parcel)
    }

	override fun newArray(size: Int): Array<CommunityVideoLabel?> {
		return arrayOfNulls(size)
	}
}
