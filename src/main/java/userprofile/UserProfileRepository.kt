/*
 * Holds the profile DAO and exposes it again as dao.
 */
package userprofile

class UserProfileRepository(
    val userProfileDao: UserProfileDaoImpl,
) {
    val dao: UserProfileDaoImpl get() = userProfileDao
}
