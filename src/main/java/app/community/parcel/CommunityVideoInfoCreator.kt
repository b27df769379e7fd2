/*
 * Rebuilds a CommunityVideoInfo from a Parcel through that class's Parcel constructor, and makes
 * null-filled arrays of the requested size.
 */
package app.community.parcel

import android.os.Parcel
import android.os.Parcelable
import com.velronor.community.bean.CommunityVideoInfo

class CommunityVideoInfoCreator : Parcelable.Creator<CommunityVideoInfo> {
    override fun createFromParcel(parcel: Parcel): CommunityVideoInfo {
        return CommunityVideoInfo(parcel)
    }

	override fun newArray(size: Int): Array<CommunityVideoInfo?> {
		return arrayOfNulls(size)
	}
}
