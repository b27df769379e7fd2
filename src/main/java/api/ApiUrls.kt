package api

/**
 * Addresses of the company's HTTP API and web pages. The base address is a setting: the system
 * property `velronor.api.baseUrl` (for instance a server on this machine) or, without it,
 * [DEFAULT_BASE_URL]. Every other address is built on it.
 */
object ApiUrls {
    const val BASE_URL_PROPERTY = "velronor.api.baseUrl"
    const val DEFAULT_BASE_URL = "https://api.velronor.com"

    @JvmField
    val BASE_URL: String = (System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL)
        .trimEnd('/')

    @JvmField
    val baseUrl: String = BASE_URL

    /** Plain http is allowed only when the configured base address uses it. */
    @JvmField
    val allowCleartext: Boolean = BASE_URL.startsWith("http://")

    // Web pages
    @JvmField val userAgreementUrl = "$BASE_URL/agreement/user"
    @JvmField val userProtocolUrl = "$BASE_URL/agreement/user"
    @JvmField val defaultAgreementUrl = "$BASE_URL/agreement/user"
    @JvmField val privacyPolicyUrl = "$BASE_URL/agreement/privacy"
    @JvmField val privacyUrl = "$BASE_URL/agreement/privacy"
    @JvmField val personalInfoListUrl = "$BASE_URL/agreement/personal-info"
    @JvmField val thirdPartySdkListUrl = "$BASE_URL/agreement/third-party-sdk"
    @JvmField val SUPPORT_URL = "$BASE_URL/support"

    // Account
    @JvmField val registerUrl = "$BASE_URL/auth/api/register"
    @JvmField val sendCodeUrl = "$BASE_URL/auth/api/sms/send"
    @JvmField val phoneCodeUrl = "$BASE_URL/auth/api/sms/send"
    @JvmField val emailCodeUrl = "$BASE_URL/auth/api/mail/send"
    @JvmField val resetByPhoneUrl = "$BASE_URL/auth/api/password/reset"
    @JvmField val userInfoUrl = "$BASE_URL/auth/api/user/info"
    @JvmField val UPDATE_USER_INFO = "$BASE_URL/auth/api/user/update"
    @JvmField val UPLOAD_FILE = "$BASE_URL/auth/api/file/upload"
    @JvmField val countryUrl = "$BASE_URL/auth/api/country/list"
    @JvmField val countryListUrl = "$BASE_URL/auth/api/country/list"

    // Devices
    @JvmField val BIND_DEVICE = "$BASE_URL/auth/api/device/bind"
    @JvmField val BIND_DEVICE_LIST = "$BASE_URL/auth/api/device/bind/list"
    @JvmField val bindDeviceListUrl = "$BASE_URL/auth/api/device/bind/list"
    @JvmField val activateUrl = "$BASE_URL/video/api/device/activate"
    @JvmField val DEVICE_NUMBER = "$BASE_URL/video/api/device/number"
    @JvmField val DEVICE_REPORT = "$BASE_URL/video/api/device/report"
    @JvmField val deviceUrl = "$BASE_URL/video/api/device/list"

    // Products, videos and help
    @JvmField val PRODUCT_FILE_LIST = "$BASE_URL/video/api/product/files"
    @JvmField val productFilesUrl = "$BASE_URL/video/api/product/files"
    @JvmField val productFileUrl = "$BASE_URL/video/api/product/file"
    @JvmField val videoListUrl = "$BASE_URL/video/api/video/list"
    @JvmField val RELEASE_URL = "$BASE_URL/video/api/video/release"
    @JvmField val TOPIC_URL = "$BASE_URL/video/api/topic/list"
    @JvmField val COURSE_LIST_URL = "$BASE_URL/video/api/course/list"
    @JvmField val faqListUrl = "$BASE_URL/video/api/faq/list"
}
