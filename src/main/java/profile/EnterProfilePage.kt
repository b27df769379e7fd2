package profile

import androidx.compose.runtime.Composable
import com.velronor.ui.sign.signup.profile.ProfileScreen

/** "EnterProfile" page of the sign graph: the profile form; leaving or finishing it calls [onDone]. */
@Composable
fun EnterProfilePage(onDone: () -> Unit) {
    ProfileScreen(onToMain = onDone, onNext = onDone)
}
