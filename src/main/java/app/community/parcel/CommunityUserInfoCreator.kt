/*
 * Rebuilds a CommunityUserInfo from a Parcel through that class's Parcel constructor, and makes
 * null-filled arrays of the requested size.
 */
package app.community.parcel

import android.os.Parcel
import android.os.Parcelable
import com.velronor.community.bean.CommunityUserInfo

class CommunityUserInfoCreator : Parcelable.Creator<CommunityUserInfo> {
    override fun createFromParcel(parcel: Parcel): CommunityUserInfo {
        return CommunityUserInfo(parcel)
    }

	override fun newArray(size: Int): Array<CommunityUserInfo?> {
		return arrayOfNulls(size)
	}
}
