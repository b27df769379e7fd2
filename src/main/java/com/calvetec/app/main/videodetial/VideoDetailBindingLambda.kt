/*
 * Packs two unrelated jobs into one function object whose nine untyped constructor slots are read
 * according to kind. With kind 0 it is called with a CommunityVideoInfo and fills the detail page.
 * That covers the user name and title text, the avatar and cover images through Glide, the label
 * list, and the shared long-video player attached to the fragment's playerView. Any other kind
 * expects a NavGraphBuilder, treats hostView as the NavHostController and the other slots as () ->
 * Unit callbacks, then registers the sign-in and registration destinations. A slot that holds the
 * wrong type for the chosen kind fails with ClassCastException at its cast.
 */
package com.calvetec.app.main.videodetial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velronor.community.bean.CommunityVideoInfo
import profile.EnterProfilePage
import signin.AutoSignInPage
import signin.ChooseCountryPage
import signin.ChooseInterestPage
import signin.EmailRegisterPage
import signin.EmailSignInPage
import signin.PhonePwdSignInPage
import signin.PhoneRegisterPage
import signin.PhoneVerifySignInPage
import signin.SignPage
import videoplayer.VideoPlayerApplication

class VideoDetailBindingLambda(
    val userNameView: Any ,
    val titleView: Any ,
    val hostView: Any ,
    val avatarView: Any ,
    val coverView: Any ,
    val labelAdapter: Any ,
    val labelRecycler: Any ,
    val fragment: Any ,
    val kind: Int ,
) : (Any?) -> Unit {

    /**
     * The unchecked casts cover the callback slots; notifyDataSetChanged fits because the whole
     * label list is replaced at once.
     */
    @Suppress("UNCHECKED_CAST", "NotifyDataSetChanged")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as CommunityVideoInfo
                val cover  = p1.cover.orEmpty()
                val userName = p1.userName.orEmpty()
                (userNameView as TextView).text = userName
                val title = p1.title.orEmpty()
                (titleView as TextView).text = title
                // Glide.with(View) ties both loads to the lifecycle of whatever hosts hostView, so
                // they stop when that host is destroyed.
                Glide.with(hostView as View).load(p1.avatar).into((avatarView as ImageView))
                Glide.with(hostView).load(p1.cover).into((coverView as ImageView))
                val labels = p1.labels
                (labelAdapter as VideoLabelAdapter).apply {
                    // The adapter's list is replaced, not merged; null labels leave it empty.
                    this.labels.clear()
                    if (labels != null) {
                        this.labels.addAll(labels)
                    }
                    notifyDataSetChanged()
                }
                val labelList = labelRecycler as RecyclerView
                // Only a non-null empty list hides the row; null labels leave it visible with no
                // items, and INVISIBLE keeps its space in the layout.
                if (p1.labels?.isEmpty() == true) {
                    labelList.visibility = View.INVISIBLE
                } else {
                    labelList.visibility = View.VISIBLE
                }
                // The shared player shows in the page's playerView, loaded with the video's URL.
                val player = VideoPlayerApplication.longVideoPlayer
                val playerView = (fragment as VideoDetailFragment).playerView
                // Assigning the shared player here moves its video output onto this page's view.
                playerView.player = player
                val mediaItem = MediaItem.fromUri(p1.videoUrl.orEmpty())
                // Comparing URIs keeps a rebind of the same video, such as the same info being
                // delivered again, from resetting the player's item. A different URL swaps the
                // item, and prepare runs either way.
                if (player.currentMediaItem?.localConfiguration?.uri != mediaItem.localConfiguration?.uri) {
                    player.setMediaItem(mediaItem)
                }
                player.prepare()
            }

            else -> {
                // 登录流程的导航图
                val graphBuilder = p1 as NavGraphBuilder
                // In this branch the slots are reused: hostView is the controller and the rest are
                // callbacks passed into the pages.
                val navController = hostView as NavHostController
                graphBuilder.composable("SignPage") {
                    // SignPage receives the userName, title and avatar slots as its three
                    // callbacks, with the controller between the second and third.
                    SignPage(
                        userNameView as () -> Unit,
                        titleView as () -> Unit,
                        navController,
                        avatarView as () -> Unit
                    )
                }
                graphBuilder.composable("ChooseCountry") {
                    ChooseCountryPage(navController)
                }
                // The query-style route takes four named arguments, PhoneCode and CountryID as ints, the others as strings. Their
                // order in the list does not have to follow the template.
                graphBuilder.composable(
                    "PhoneRegister?PhoneCode={PhoneCode}&CountryName={CountryName}&CountryID={CountryID}&PlatformID={PlatformID}",
                    listOf(
                        navArgument("CountryName") { type = NavType.StringType },
                        navArgument("PhoneCode") { type = NavType.IntType },
                        navArgument("CountryID") { type = NavType.IntType },
                        navArgument("PlatformID") { type = NavType.StringType },
                    )
                ) { backStackEntry ->
                    PhoneRegisterPage(
                        navController,
                        backStackEntry,
                        coverView as () -> Unit,
                        labelAdapter as () -> Unit,
                        labelRecycler as () -> Unit
                    )
                }
                // Same route shape and argument types as PhoneRegister, with the same three
                // callbacks in the same order.
                graphBuilder.composable(
                    "EmailRegister?PhoneCode={PhoneCode}&CountryName={CountryName}&CountryID={CountryID}&PlatformID={PlatformID}",
                    listOf(
                        navArgument("CountryName") { type = NavType.StringType },
                        navArgument("PhoneCode") { type = NavType.IntType },
                        navArgument("CountryID") { type = NavType.IntType },
                        navArgument("PlatformID") { type = NavType.StringType },
                    )
                ) { backStackEntry ->
                    EmailRegisterPage(
                        navController,
                        backStackEntry,
                        coverView as () -> Unit,
                        labelAdapter as () -> Unit,
                        labelRecycler as () -> Unit
                    )
                }
                // Takes one string query argument, ChooseInterestTag, and only the coverView
                // callback.
                graphBuilder.composable(
                    "ChooseInterest?ChooseInterestTag={ChooseInterestTag}",
                    listOf(navArgument("ChooseInterestTag") { type = NavType.StringType })
                ) { backStackEntry ->
                    ChooseInterestPage(navController, backStackEntry, coverView as () -> Unit)
                }
                graphBuilder.composable("EnterProfile") {
                    EnterProfilePage(coverView as () -> Unit)
                }
                // The three sign-in routes below take the same four callbacks in the same order:
                // coverView, labelAdapter, labelRecycler and fragment.
                graphBuilder.composable("PhoneVerifySignIn") {
                    PhoneVerifySignInPage(
                        navController,
                        coverView as () -> Unit,
                        labelAdapter as () -> Unit,
                        labelRecycler as () -> Unit,
                        fragment as () -> Unit
                    )
                }
                graphBuilder.composable("PhonePwdSignIn") {
                    PhonePwdSignInPage(
                        navController,
                        coverView as () -> Unit,
                        labelAdapter as () -> Unit,
                        labelRecycler as () -> Unit,
                        fragment as () -> Unit
                    )
                }
                graphBuilder.composable("EmailSignIn") {
                    EmailSignInPage(
                        navController,
                        coverView as () -> Unit,
                        labelAdapter as () -> Unit,
                        labelRecycler as () -> Unit,
                        fragment as () -> Unit
                    )
                }
                // AutoSignIn, like ChooseCountry, gets only the controller.
                graphBuilder.composable("AutoSignIn") {
                    AutoSignInPage(navController)
                }
            }
        }
    }
}
