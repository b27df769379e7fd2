package userprofile

/**
 * Holds only the DAO and adds no operations of its own.
 */
class UserProfileRepository(
    val userProfileDao: UserProfileDaoImpl,
) {

}
