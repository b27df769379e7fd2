/*
 * Builds the sign-up profile screen in Jetpack Compose: a nickname field, gender and birthday
 * rows, an avatar picker and a Next button, shown inside a bottom sheet scaffold. ProfileScreen
 * reads the view model's form state and renders the rows. It also overlays the gender, birthday,
 * photo and loading dialogs, whose visibility comes only from flags in that state. User choices go
 * back to the view model as events through onEvent, so the composables keep little state of their
 * own. The exceptions are the pending crop path and the birthday picker's pending date. A chosen
 * image goes through the permission controller, a pick handler and a crop activity, and a
 * successful crop is reported back as a ChangeImage event. Every dialog goes through CommonDialog,
 * which composes nothing while its show flag is false, so hiding a dialog is always the caller's
 * job.
 */
@file:JvmName("ProfileScreenComponents")

package com.velronor.ui.sign.signup.profile

import android.Manifest
import android.content.pm.PackageManager

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signin.phonepassword.LoadingDialog
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.window.Dialog
import com.velronor.utils.PhotoPermissionController

import coil.compose.AsyncImage
import kotlin.jvm.internal.Ref
import android.app.Activity

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState

import java.io.File

import composeutil.hiltViewModel

import app.ui.theme.LocalAppColorScheme as LocalAppColors

import com.calvetec.hohempro.baselib.utils.UiAudioHelper.getNavigationBarHeight
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Two-row dialog. The camera-labelled row runs onTakePhoto and the second row runs onGallery.
 * Dismissing only calls onDismiss, so the dialog disappears only when the caller sets show back to
 * false.
 */
@Composable
fun PhotoPickerDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onTakePhoto: () -> Unit,
    onGallery: () -> Unit
) =

    CommonDialog(
        show = show,
        onDismiss = onDismiss,
        modifier = Modifier
            .padding(16.dp)
    ) {
        ProfileInfoCard(
            title = com.jalsanor.gopro.R.string.app_string_common_camera,
            mainClick = onTakePhoto,
            subTitle = com.jalsanor.gopro.R.string.HH_PermssionDialog_StorageSubTitle,
            subClick = onGallery
        )
    }

/**
 * Wraps a profile card in a bordered Card. title, value and subTitle are passed on as country, sex
 * and birthday, and onSelect, onClick and onAction become their handlers.
 */
@Composable
fun ProfileSection(
    title: String,
    value: Int,
    subTitle: String,
    onSelect:(String) -> Unit,
    onClick:()->Unit,
    onAction:()->Unit
){
    // The 12dp corners and 1dp border both take their colors from the app color scheme, so the
    // card follows theme changes.
    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardColor),
        border = BorderStroke(1.dp, LocalAppColors.current.dividerColor)
    ){
        ProfileInfoCard(
            country = title,
            onCountryChanged = onSelect,
            sex = value,
            onSexClick = onClick,
            birthday = subTitle,
            onBirthdayClick = onAction
        )
    }
}
/**
 * 处理加载状态
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel = hiltViewModel(),
    onToMain:()->Unit,
    onNext: () -> Unit,
){

    // Snapshot of the form read during composition; every dialog flag and row value below comes
    // from this one object.
    val uiState = viewModel.formState.value
    // This controller owns the camera and gallery permission flow that is composed further down.
    val controller = viewModel.messageHelper

    // The context is needed both for the navigation bar height check and by the image pick
    // handlers.
    val context = LocalContext.current
    // Passed down so that tapping outside the text field can clear focus.
    val focus = LocalFocusManager.current
    // Holds the path of the cropped image, written by the pick handlers just before the crop
    // screen is launched, so the crop result can hand it to the view model.
    val cropPath = remember { Ref.ObjectRef<String>().apply { element = "" } }

    // 裁剪结果
    val cropLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && cropPath.element.isNotEmpty()) {
            // Only a RESULT_OK with a recorded path reaches the view model. A cancelled crop or an
            // empty path sends no ChangeImage event.
            viewModel.onEvent(ChangeImage(cropPath.element))
        }

        // It is cleared whatever the result, so a cancelled crop leaves no path behind for the
        // next one.
        cropPath.element = ""
    }

    // Holds both the sheet state, which the effect below expands, and the snackbarHostState, which
    // the event collector shows messages through.
    val scaffoldState = rememberBottomSheetScaffoldState()
    // 底部留白取决于导航栏高度
    val sheetSafePadding = remember {
        // Remembered without a key, so the bar height is checked once. With a navigation bar the
        // sheet gets 32dp of extra bottom space; without one it gets 64dp.
        if (getNavigationBarHeight(context) > 0) 32.dp else 64.dp
    }

    // The sheet is expanded first, because collecting suspends for as long as this effect runs and
    // nothing after it would ever execute. Messages show in the sheet's snackbar; ConnectedMessage
    // calls onNext. The effect restarts only when the bottomSheetState instance changes.
    LaunchedEffect(scaffoldState.bottomSheetState) {
        scaffoldState.bottomSheetState.expand()
        ProfileEventCollector(viewModel, ScaffoldState(scaffoldState.snackbarHostState), onNext)
    }

    // The view model posts camera and gallery requests to this controller; it asks for the
    // permission, opens the picker, and each picked image goes to the crop screen.
    controller.PermissionContent(
        context,
        ImagePickResultHandler(context, cropLauncher, cropPath),
        ImagePickResultHandler(cropLauncher, context, cropPath)
    ) {
        // Whatever value the controller reports through this callback is forwarded unchanged
        // inside a ProfileToAuthorize event.
        viewModel.onEvent(ProfileToAuthorize(it))
    }

    // The sheet itself holds only a drag handle; the profile form is the scaffold's main content
    // behind it.
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = {
            // 自定义拖拽手柄
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // A 40x4dp bar with 2dp corners, which is half its height, so both ends are fully
                // rounded; it is drawn in light gray at 50% alpha.
                Box(
                    modifier = Modifier
                        .size(width = 40.dp, height = 4.dp)
                        .background(
                            Color.LightGray.copy(alpha = 0.5f),
                            RoundedCornerShape(2.dp)
                        )
                )
            }
        }
    ) {
        // bottomPadding is added to the content's base 16dp. That gives 16 + 32 = 48dp when a
        // navigation bar exists, or 16 + 64 = 80dp when it doesn't.
        PerfectProfileContent(
            bottomPadding = sheetSafePadding,
            focusManager = focus,
            onToMain = onToMain,
            onNext = onNext,
            uiState = uiState,
            viewModel = viewModel,
        )
    }

    // 性别选择
    GenderPicker(
        show = uiState.isShowSexDialog,
        isFemale = uiState.chooseFemale,
        isSecret = uiState.chooseSecret,
        isMale = uiState.chooseMale,
        onDismiss = {
            viewModel.onEvent(DismissDialog(DialogType.Sex))
        },
        onConfirm = {
            viewModel.onEvent(ProfileSkipEvent)
        },
        onChooseSex = {
            viewModel.onEvent(
                ChangeSex(
                    when (it) {
                        // onChooseSex delivers a string resource id, not a Sex value. Only the
                        // female and male ids are matched here.
                        R.string.Screen_Device_SetMusicFilter_Female -> Sex.Female
                        // Every other id becomes Sex.Secret, including the HH_DevicesAdd_Secret id
                        // that the picker's middle row sends.
                        R.string.Screen_Device_SetMusicFilter_Male -> Sex.Male
                        else -> Sex.Secret
                    }
                )
            )
        }
    )
    //生日日期选择
    BirthdayPicker(
        localDate = uiState.localDate,
        show = uiState.isShowBirthdayDialog,
        onDismiss = {
            viewModel.onEvent(DismissDialog(DialogType.Birthday))
        },
        onConfirm = {
            viewModel.onEvent(ConfirmBirthday(it))
        }
    )

    // 头像选择弹窗
    PhotoPickerDialog(
        show = uiState.isShowImage,
        onDismiss = {
            viewModel.onEvent(DismissDialog(DialogType.Image))
        },
        onTakePhoto = {
            viewModel.onEvent(ProfileNextEvent)
        },
        onGallery = {
            viewModel.onEvent(HideLoading)
        }
    )

    // Composed after the other dialogs; its visibility follows uiState.isShowLoading on every
    // recomposition.
    LoadingDialog(uiState.isShowLoading)
}
// 完善个人信息界面
@Composable
fun PerfectProfileContent(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    onToMain:() -> Unit,
    onNext:()->Unit,
    uiState: EnterProfileUIStatus,
    viewModel: ProfileViewModel,
    bottomPadding: Dp = 16.dp
    ) =
    Column(
        modifier = modifier
            .background(LocalAppColors.current.background)
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 16.dp + bottomPadding
            )
            .pointerInput(Unit) {
                //点击非输入区域，失去焦点
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

            //昵称
            NicknameRow(
                title = uiState.nickname,
                onClick = {
                    viewModel.onEvent(
                        ChangeNickname(it)
                    )
                }
            )

            //性别
            InfoRow(
                title = sexLabel(uiState.sex),
                onClick = {
                    viewModel.onEvent(
                        ProfileRetryEvent
                    )
                },
                value = R.string.HH_Me_Gender
            )

            //生日
            val birthday = uiState.birthday
            // Same layout as the gender row above. The label comes from the resource id on the
            // left, and the birthday string is placed right-aligned next to the arrow.
            InfoRow(
                title = birthday,
                onClick = {
                    viewModel.onEvent(
                        ProfileCancelEvent  // 触发 DatePickerDialog
                    )
                },
                value = R.string.HH_Me_Birthday
            )
            //用户头像
            AvatarRow(
                uiState.imagePath
            ){
                // The whole avatar column, image and caption alike, is clickable and sends
                // ProfileSubmitEvent. The image shown comes only from uiState.imagePath.
                viewModel.onEvent(ProfileSubmitEvent)
            }

            // Saves the profile; the view model reports success through ConnectedMessage, which
            // ProfileScreen turns into onNext.
            Button(
                onClick = { viewModel.onEvent(CancelRequested) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                // Label only; the click handler decides what the button does.
                Text(text = stringResource(R.string.HH_Public_Next))
            }
    }

/**
 * Single-line nickname editor. The field always shows title, and each edit hands the full new text
 * to onClick. The text therefore changes on screen only when the caller feeds the updated value
 * back in, as ProfileScreen does with ChangeNickname and uiState.nickname.
 */
@Composable
fun NicknameRow(
    title: String,
    onClick: (String) -> Unit
){
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.HH_Me_Profile_Nickname),
            color = LocalAppColors.current.textSecondary,
            fontSize = 18.sp
        )

        // The Done action clears focus from the whole screen. Text is right-aligned so short
        // nicknames sit next to the arrow, matching InfoRow.
        BasicTextField(
            value = title,
            onValueChange = onClick,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Shows the soft keyboard whenever the field gains focus. The keyboard
                    // controller can be null, in which case nothing is shown.
                    if(it.isFocused){ keyboardController?.show() }
                },
            textStyle = LocalTextStyle.current.copy(
                fontSize = 14.sp,
                textAlign = TextAlign.End
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            singleLine = true
        )

        // The 4x10dp arrow is decorative and is tinted with the primary text color.
        Icon(
            painter = painterResource(R.drawable.ic_more_arrow_right),
            contentDescription = "More",
            modifier = Modifier
                .width(4.dp)
                .height(10.dp),
            tint = LocalAppColors.current.textPrimary
        )
    }
}

/**
 * One tappable settings row with a label from the resource id, a right-aligned value and an arrow.
 * The whole row, not just the text, is clickable.
 */
@Composable
fun InfoRow(
    title:String,
    @StringRes value: Int,
    onClick:()->Unit
) =  Row(
    modifier = Modifier
        .fillMaxWidth()
        .clickable { onClick() },
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = stringResource(value),
        color = LocalAppColors.current.textSecondary,
        fontSize = 18.sp
    )

    // weight(1f) gives the value all the remaining width. That keeps the arrow at the right edge
    // even when title is empty.
    Text(
        text = title,
        modifier = Modifier.weight(1f),
        color = LocalAppColors.current.textSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.End
    )

    Icon(
        painter = painterResource(R.drawable.ic_more_arrow_right),
        contentDescription = "More",
        modifier = Modifier
            .width(4.dp)
            .height(10.dp),
        tint = LocalAppColors.current.textPrimary
    )
}

/**
 * Avatar with a caption. An empty title shows the bundled default image. Any other title is handed
 * to Coil's AsyncImage as its model, and the default image serves as both placeholder and error
 * image. Both paths crop to a 64dp circle.
 */
@Composable
fun AvatarRow(
    title: String,
    onClick: () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .clickable { onClick() },
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Avatar
    if (title.isEmpty()) {
        Image(
            painter = painterResource(R.drawable.ic_default_img),
            contentDescription = "Default Image",
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // 成功加载显示
        val placeholder = painterResource(R.drawable.ic_default_img)
        AsyncImage(
            model = title,
            contentDescription = "UserAvatar",
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop
        )
    }

    // The caption spans the full width and is centered under the avatar, and it is part of the
    // clickable column.
    Text(
        text = stringResource(R.string.HH_Account_ClickToUpload),
        modifier = Modifier
            .fillMaxWidth(),
        color = LocalAppColors.current.textSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Date dialog. date starts from the value remembered on the first composition. Each change
 * reported by the picker overwrites it, and Confirm sends whatever it currently holds. Cancel
 * first resets it to localDate, then calls onDismiss; closing the dialog by back press or an
 * outside tap calls onDismiss without resetting it.
 */
@Composable
fun BirthdayPicker(
    localDate: LocalDate,
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (LocalDate) -> Unit
) {
    var date = remember { localDate }
    CommonDialog(
        show = show,
        onDismiss = onDismiss,
        modifier = Modifier
            .padding(16.dp)
    ) {
        // The picker's first report, which arrives on its first composition, sets date to the
        // shown date. So Confirm with no change sends localDate.
        ComposeDatePickerForCompose(
            currentDate = localDate,
            onDateChanged = {
                date = it
            }
        )


        // padding comes before clickable, so only the text area inside the 20dp padding responds
        // to taps.
        Text(
            text = stringResource(com.jalsanor.gopro.R.string.HH_Dialog_Cancel),
            modifier = Modifier
                .padding(20.dp)
                .clickable { date = localDate; onDismiss() },
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = LocalAppColors.current.btnBackgroud
            )
        )

        // Separator between Cancel and Confirm, which are stacked vertically because the dialog
        // content is a Column.
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(1.dp)
                .background(LocalAppColors.current.dividerColor)
                .fillMaxWidth()
        )

        // Confirm Button/Text
        Text(
            text = stringResource(com.jalsanor.gopro.R.string.HH_Dialog_Confirm),
            modifier = Modifier
                .padding(20.dp)
                .clickable { onConfirm(date) },
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = LocalAppColors.current.btnBackgroud
            )
        )
    }
}

/**
 * Gender dialog. The three selection flags and all callbacks are passed straight through; which
 * option shows as selected depends only on the caller's flags.
 */
@Composable
fun GenderPicker(
    show: Boolean,
    isFemale: Boolean,
    isSecret: Boolean,
    isMale: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onChooseSex: (Int) -> Unit
) {

    CommonDialog(
        show = show,
        onDismiss = onDismiss,
        modifier = Modifier
            .padding(16.dp)
    ) {
        ProfileLayoutContent(
            isFemale = isFemale,
            isSecret = isSecret,
            isMale = isMale,
            onChooseSex = onChooseSex,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}

/**
 * Emits the option list and then the action row directly into the dialog's Column, so the two
 * stack vertically.
 */
@Composable
private fun ProfileLayoutContent(
    isFemale: Boolean,
    isSecret: Boolean,
    isMale: Boolean,
    onChooseSex: (Int) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // True when any option is selected. It only changes the Confirm text's color; Confirm stays
    // clickable and calls onConfirm even when nothing is selected.
    val active = isFemale || isSecret || isMale
    Column(modifier = Modifier
        .fillMaxWidth()
    ) {
        // Display order is female, secret, male. Each entry pairs a string id with its selection
        // flag, and the id is what onChooseSex receives.
        val genderList = listOf(
            R.string.Screen_Device_SetMusicFilter_Female to isFemale,
            R.string.HH_DevicesAdd_Secret to isSecret,
            R.string.Screen_Device_SetMusicFilter_Male to isMale
        )
        // Each pair becomes one selectable row. The rows keep no state of their own.
        genderList.forEach { pair ->
            val (resId, selected) = pair
            // The Material theme's colors are read here, while the app color scheme supplies the
            // action row's colors.
            val colors = MaterialTheme.colorScheme
            // Tapping a row reports its resource id. The caller decides what is selected, so
            // several flags being true would show several ticks.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = selected,
                        onClick = { onChooseSex(resId) }
                    )
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                // weight(1f) pushes the checkbox icon to the row's right edge.
                Text(
                    text = stringResource(resId),
                    modifier = Modifier.weight(1f)
                )

                // The icon switches between the selected and normal checkbox drawables, and its
                // tint switches between primary and onSurfaceVariant.
                Icon(
                    painter = painterResource(
                        if (selected) com.jalsanor.gopro.R.drawable.ui_checkbox_selected
                        else com.jalsanor.gopro.R.drawable.ui_checkbox_normal
                    ),
                    contentDescription = "勾选",
                    tint = if (selected)
                        colors.primary
                    else
                        colors.onSurfaceVariant
                    )
            }
        }
    }

    // 操作栏
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(47.5.dp)
    ) {
        // Cancel takes half the row and calls onDismiss, the same callback as a back press or an
        // outside tap.
        Text(
            text = stringResource(com.jalsanor.gopro.R.string.HH_Dialog_Cancel),
            modifier = Modifier
                .weight(1f)
                .padding(16.dp)
                .clickable { onDismiss() },
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = LocalAppColors.current.btnBackgroud
            ),
            textAlign = TextAlign.Start
        )

        // Separator between the two halves of the action row; its weighted neighbours share the
        // rest of the width.
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(1.dp)
                .background(LocalAppColors.current.dividerColor)
                .fillMaxWidth()
        )

        // Confirm Button/Text
        Text(
            text = stringResource(com.jalsanor.gopro.R.string.HH_Dialog_Confirm),
            modifier = Modifier
                .weight(1f)
                .padding(16.dp)
                .clickable {
                    // This is called whether or not an option is selected.
                    onConfirm()
                },
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = if (active)
                    LocalAppColors.current.btnBackgroud
                else
                    LocalAppColors.current.unselectedColor
            ),
            textAlign = TextAlign.End
        )
    }
}

/** Shows [content] in a dialog, only while [show] is true. */
@Composable
private fun CommonDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Returning early means no dialog window exists while show is false. Dismissing never flips
    // show; the caller has to.
    if (!show) return
    // The Dialog calls onDismissRequest on a back press or an outside tap.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.dialogBackground)
        ) {
            // The modifier goes to the inner Column, so the callers' 16dp padding sits inside the
            // card and not around it.
            Column(modifier = modifier, content = content)
        }
    }
}

/** Two tappable rows: [title] runs [mainClick], [subTitle] runs [subClick]. */
@Composable
private fun ProfileInfoCard(
    @StringRes title: Int,
    mainClick: () -> Unit,
    @StringRes subTitle: Int,
    subClick: () -> Unit
) {
    // clickable comes before padding, so the full-width row, padding included, responds to taps.
    Text(
        text = stringResource(title),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { mainClick() }
            .padding(16.dp),
        color = LocalAppColors.current.textPrimary,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
    // A 1dp full-width divider between the two rows.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalAppColors.current.dividerColor)
    )
    // The same styling as the first row; the only difference is its click handler.
    Text(
        text = stringResource(subTitle),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { subClick() }
            .padding(16.dp),
        color = LocalAppColors.current.textPrimary,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}

/** Material date picker opened on [currentDate]; each picked day goes to [onDateChanged]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ComposeDatePickerForCompose(
    currentDate: LocalDate,
    onDateChanged: (LocalDate) -> Unit
) {
    // The LocalDate becomes that day's midnight in UTC as epoch millis, the form this picker's
    // state uses. Midnight values are whole multiples of 86,400,000.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = currentDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    )
    // Keyed on the selected millis, so this runs once on first composition with the initial date
    // and again after every new selection.
    LaunchedEffect(state.selectedDateMillis) {
        // A null selection is skipped, so onDateChanged only ever receives a real date.
        state.selectedDateMillis?.let {
            // It converts back in UTC, the same zone used above, so the day does not shift with
            // the device's time zone.
            onDateChanged(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate())
        }
    }
    // showModeToggle = false hides the switch to text input, leaving only the calendar.
    DatePicker(state = state, showModeToggle = false)
}
