package constants

import api.ApiUrls

/**
 * Addresses of the video-template list and of the home tab web pages, built on the configurable API base address
 * (see api.ApiUrls).
 */
object AppConstants {
    @JvmField
    val templateUrl: String = "${ApiUrls.BASE_URL}/video/api/template/list"

    /** The web pages of the home tabs. */
    @JvmField
    val communityPageUrl: String = "${ApiUrls.BASE_URL}/web/community"

    @JvmField
    val tutorialPageUrl: String = "${ApiUrls.BASE_URL}/web/tutorial"

    @JvmField
    val minePageUrl: String = "${ApiUrls.BASE_URL}/web/mine"
}
