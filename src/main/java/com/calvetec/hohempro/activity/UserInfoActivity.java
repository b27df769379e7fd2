/*
 * A profile editing screen. hideSystemUi binds the form, registers three activity-result launchers
 * and prepares the sex, country and avatar pickers, and the first onResume asks for the profile
 * and the country list. EventBus handlers on the main thread fill the form from a UserInfoEntity
 * and collect countries. A new avatar goes camera or album, then crop into a file under the app's
 * external "crop" folder. An UPLOAD_FILE reply then says where to PUT that file, and the PUT's
 * reply gives the new avatar address. cameraOutputUri, cropPath and avatarUpload carry state
 * between these steps, so their order matters.
 */
package com.calvetec.hohempro.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.compose.runtime.c0_2;
import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.calvetec.hohempro.entity.CountryEntity;
import com.calvetec.hohempro.entity.UserInfoEntity;
import com.calvetec.hohempro.http.bean.RequestMethod;
import com.calvetec.hohempro.view.CountryListDialog;
import com.calvetec.hohempro.view.PermissionManager;
import com.calvetec.hohempro.baselib.view.RoundImageView;

import app.callback.CallbackDispatcher;
import app.callback.MultiCallback;
import app.callbacks2.ViewCallbackAdapter;
import app.camera.state.PickerState;
import app.dialog2.PermissionDialog;
import app.handler.DispatchAdapter;
import org.greenrobot.eventbus.Subscribe;
import app.http.HttpRequestManager;
import app.http.HttpReply;
import app.http2.HttpParams;
import app.ui.DialogClickListener;
import app.ui.DialogDismissListener;
import app.ui.PickerValueListener;
import logging.PlatformAdapter;
import api.ApiUrls;
import androidx.activity.result.ActivityResultLauncher;
import com.velronor.sign.bean.UploadFileBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import androidx.activity.result.contract.ActivityResultContracts;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_SELECTION = 0;
    public PubToolBar toolBar;

    public RoundImageView headImage;
    public EditText nickNameEdit, introduceEdit;
    public TextView sexText, cameraText, photoAlbumText, cancelText, countryText;
    public RelativeLayout selectImageLayout;
    /**
     * sex indexes sexOptions (0, 1 or 2) and also picks the picker's starting row. birthday is set
     * from the entity's getCountry value in onGetMessage.
     */
    public int sex, birthday;
    /**
     * Filled in hideSystemUi as female, male and secret at indexes 0, 1 and 2. The sex picker's
     * maximum is its length minus one, so 2.
     */
    public final String[] sexOptions = new String[3];
    /**
     * CountryEntity items appended by the country reply handler; the same list object is passed to
     * CountryListDialog in hideSystemUi.
     */
    public final ArrayList countryList = new ArrayList();
    /**
     * Cleared on every tap of the head image.
     */
    public final ArrayList tempList = new ArrayList();

    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> albumLauncher;
    public ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Set by startCamera before the camera launches. startCrop reads it as the image to crop, so
     * it is null if startCamera has not run.
     */
    public Uri cameraOutputUri;
    /**
     * The crop's output target, built from the same file whose absolute path goes into cropPath.
     */
    public Uri cropOutputUri;

    /**
     * Starts empty, then is replaced by the profile's avatar and later by an uploaded file's
     * address; each new value is passed to loadAvatar.
     */
    public String headUrl = "";
    /**
     * Absolute path of the latest crop file; the upload reply reads the bytes to PUT from this
     * path.
     */
    public String cropPath = "";
    /** Where the cropped file's bytes go and the file address they then have, from the answered upload. */
    public UploadFileBean avatarUpload;

    /**
     * Both are null until the first onResume creates them, and that null check keeps onResume from
     * asking again. onReply writes their l field, so it expects onResume to have run.
     */
    public c0_2 countryLoading, profileLoading = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        // The header, nickname label, sex layout and introduce label go into locals only. The five
        // views given this activity as click listener below are exactly the ids onClick branches
        // on.
        toolBar = findViewById(R.id.pubToolbar);
        RelativeLayout rlHeader = findViewById(R.id.relayout);
        headImage = findViewById(R.id.iv_head);
        TextView nickNameText = findViewById(R.id.nick_name);
        nickNameEdit = findViewById(R.id.ed_nick_name);
        RelativeLayout sexLayout = findViewById(R.id.rl_sex);
        sexText = findViewById(R.id.tv_sex);
        RelativeLayout countryLayout = findViewById(R.id.rl_country);
        countryText = findViewById(R.id.tv_country);
        TextView introduceText = findViewById(R.id.tv_introduce);
        introduceEdit = findViewById(R.id.ed_introduce);
        findViewById(R.id.iv_head).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        selectImageLayout = findViewById(R.id.rl_select_image);
        cameraText = findViewById(R.id.tv_camera);
        photoAlbumText = findViewById(R.id.tv_photo_album);
        cancelText = findViewById(R.id.tv_cancel);
        cameraText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        photoAlbumText.setOnClickListener(this);

        // registerForActivityResult must run before the activity reaches STARTED, so this method
        // has to run during creation. The 0, 1 and 2 given to UserInfoResultCallback pair with the
        // camera, album and crop launchers.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UserInfoResultCallback(this, 0));
        albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UserInfoResultCallback(this, 1));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UserInfoResultCallback(this, 2));
        // The string array needs at least two entries; index 1 labels the album button.
        String[] photoAlbumTitles = currentActivity.getResources().getStringArray(R.array.photoAllBumTitles_);
        photoAlbumText.setText(photoAlbumTitles[1]);
        // The dialog is given the countryList field itself, which the country handler appends to
        // later. The dialog opens on each tap of the country row.
        final CountryListDialog countryDia = new CountryListDialog(currentActivity, countryList,
                new ViewCallbackAdapter(this, 17));
        countryLayout.setOnClickListener(v -> countryDia.show());
        sexOptions[0] = getString(R.string.HH_Me_Profile_Female);
        sexOptions[1] = getString(R.string.HH_Me_Profile_Male);
        sexOptions[2] = getString(R.string.HH_Me_Profile_Secrect);
        toolBar.setTextTitle(R.string.HH_Me_Setting_EditInfo);
        toolBar.setTextRight(R.string.HH_Public_Save);
        toolBar.setVisibilityTextRight(View.VISIBLE);
        toolBar.setPubToolBarLister(new DispatchAdapter(this, 18));
    }

    /**
     * Makes sure a "crop" folder exists under the app's external files directory and returns a
     * File for the given name, built from the folder path, the separator and the name. A failed
     * mkdirs is only logged, so the file may sit in a missing folder. Camera photos are placed
     * here too.
     */
    public final File createCropFile(String name) {
        final File dir = new File(getExternalFilesDir(""), "crop");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d("crop", "failed to create directory");
        }
        return new File(l_2.x(new StringBuilder().
                append(dir.getPath()), File.separator, name));
    }

    /**
     * Disables the three buttons first so taps during the 400 ms slide do nothing. It then hides
     * the panel and animates it down by its own full height.
     */
    public final void hideImageSelector() {
        cameraText.setEnabled(false);
        cancelText.setEnabled(false);
        photoAlbumText.setEnabled(false);
        Animation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F);
        mHiddenAction.setDuration(400L);
        selectImageLayout.setVisibility(View.GONE);
        selectImageLayout.startAnimation(mHiddenAction);
    }

    /**
     * Builds a full-width dialog anchored to the bottom around a NumberPicker that shows
     * sexOptions, with the current sex preselected. Done and cancel get DialogClickListener 0 and
     * 1, and value changes go to PickerValueListener; all three share one PickerState.
     */
    public final void showSexDialog() {
        Context context = currentActivity;
        int currentSex = sex;
        CallbackDispatcher listener = new CallbackDispatcher(this, 18);
        PickerState picker = new PickerState();
        int index = 0;
        picker.selection = 0;
        Dialog dialog = new Dialog(context, R.style.dialog_no_title);
        picker.dialog = dialog;
        View contentView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.layout_pub_choose_sex, null, true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        picker.cancelText = (TextView) contentView.findViewById(R.id.tv_brithday_cancle);
        picker.doneText = (TextView) contentView.findViewById(R.id.tv_brithday_done);
        String[] options = sexOptions;
        picker.selection = currentSex;
        NumberPicker numberPicker = (NumberPicker) contentView.findViewById(R.id.pubChoicePicker);
        picker.picker = numberPicker;
        picker.listener = listener;
        int defaultSelection = picker.selection;
        numberPicker.setDisplayedValues(options);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(options.length - 1);
        // The loop keeps defaultIndex at 0 unless the current sex is a valid row. Sex 2 gives row
        // 2, while sex 5 or -1 matches nothing and the picker starts on row 0.
        int defaultIndex = 0;

        for (; index < options.length; ++index) {
            if (defaultSelection == index) {
                defaultIndex = index;
            }
        }

        numberPicker.setValue(defaultIndex);
        ((NumberPicker) picker.picker).setOnValueChangedListener(new PickerValueListener(picker));
        ((TextView) picker.doneText).setOnClickListener(new DialogClickListener(picker, 0));
        ((TextView) picker.cancelText).setOnClickListener(new DialogClickListener(picker, 1));
        Dialog pickerDialog = (Dialog) picker.dialog;
        if (pickerDialog != null) {
            pickerDialog.show();
        }

    }


    // Opens the system crop activity for the captured photo.
    public final void startCrop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            grantUriPermission("com.android.camera", this.cameraOutputUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(this.cameraOutputUri, "image/*");
            // The first activity that answers the crop action is the one used. With none, the user
            // only sees a toast and no crop file is made.
            List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, 0);
            int resolveListSize = resInfoList != null ? resInfoList.size() : 0;
            if (resolveListSize > 0) {
                grantUriPermission(resInfoList.get(0).activityInfo.packageName, this.cameraOutputUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (resolveListSize == 0) {
                Toast.makeText(this, "Error, wasn't taken image!", Toast.LENGTH_SHORT).show();
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra("crop", "true");
                intent.putExtra("scale", true);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                // A 1:1 aspect with 300 by 300 output asks for a square picture.
                intent.putExtra("outputX", 300);
                intent.putExtra("outputY", 300);

                // The crop writes to a new file named by the current millisecond plus _CROP.jpg.
                // Its path is kept so the upload reply can read the bytes later.
                File tmpFile = this.createCropFile(System.currentTimeMillis() + "_CROP.jpg");
                this.cropPath = tmpFile.getAbsolutePath();
                getApplicationContext();
                this.cropOutputUri = app.media2.CollectionUtils.uriForFile(currentActivity,
                        tmpFile);
                // return-data false asks the crop app to write to the output URI instead of
                // returning a bitmap in the result.
                intent.putExtra("return-data", false);
                intent.putExtra("output", this.cropOutputUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                // A copy of the intent is made explicit for the first resolved activity, which is
                // also granted write and read on the output URI before launch.
                Intent intent13 = new Intent(intent);
                ResolveInfo resolveInfo = resInfoList.get(0);
                intent13.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                this.grantUriPermission(resolveInfo.activityInfo.packageName, cropOutputUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent13.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name));
                this.cropLauncher.launch(intent13);
            }
        } else {
            // Before N a plain file URI is passed. No aspect or size extras are set on this path,
            // so the crop shape is left to the crop app.
            File tmpFile = this.createCropFile(System.currentTimeMillis() + "_CROP.jpg");
            this.cropPath = tmpFile.getAbsolutePath();
            this.cropOutputUri = Uri.fromFile(tmpFile);

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(this.cameraOutputUri, "image/*");
            //是否缩放
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            intent.putExtra("output", this.cropOutputUri);
            this.cropLauncher.launch(intent);
        }
    }

    public final void startCamera() {
        // Names the photo by the current millisecond plus .jpg in the crop folder and passes its
        // URI as the capture output. cameraOutputUri is set even when no camera app resolves; in
        // that case nothing launches.
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFile = this.createCropFile(System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getApplicationContext();
            this.cameraOutputUri = app.media2.CollectionUtils.uriForFile(currentActivity,
                    photoFile);
        } else {
            this.cameraOutputUri = Uri.fromFile(photoFile);
        }
        takePictureIntent.putExtra("output", this.cameraOutputUri);
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            this.cameraLauncher.launch(takePictureIntent);
        }
    }


    @Override
    public void onClick(View v) {
        // Any other id falls through every branch and does nothing.
        int id = v.getId();
        if (id == R.id.iv_head) {
            // Toggles the picture source panel. A visible panel hides; otherwise the buttons are
            // re-enabled and the panel slides up from one own height below its place over 400 ms.
            this.tempList.clear();
            if (this.selectImageLayout.getVisibility() == View.VISIBLE) {
                this.hideImageSelector();
            } else {
                this.cameraText.setEnabled(true);
                this.cancelText.setEnabled(true);
                this.photoAlbumText.setEnabled(true);
                Animation mShowAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                        0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F);
                mShowAction.setDuration(400L);
                this.selectImageLayout.setVisibility(View.VISIBLE);
                this.selectImageLayout.startAnimation(mShowAction);
            }
        } else if (id == R.id.tv_camera) {
            this.hideImageSelector();
            // checkAllPermissions runs before the static cameraGranted flag is read. Without the
            // grant the camera does not start, and a permission dialog with a MultiCallback
            // listener using code 17 is shown instead.
            PermissionManager.checkAllPermissions(this.currentActivity);
            if (PermissionManager.cameraGranted) {
                this.startCamera();
            } else {
                PermissionDialog dialog = PermissionDialog.createWithMessage(this.currentActivity,
                        R.string.HH_Authority_Permission_Camera_AvatarTips);
                dialog.listener = (new MultiCallback(this, 17));
                dialog.show();
            }

        } else if (id == R.id.tv_photo_album) {
            // The pick goes to the album launcher only when some app handles it. Unlike the camera
            // branch, the selector panel stays open.
            Intent intent = new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                albumLauncher.launch(intent);
            }
        } else if (id == R.id.tv_cancel) {
            hideImageSelector();
        } else if (id == R.id.rl_sex) {
            // Any exception while building the picker dialog is logged and its message shown as a
            // toast, so the screen stays up.
            try {
                showSexDialog();
            } catch (Exception e) {
                Log.e("UserInfoActivity", "onClick: ", e);
                Toast.makeText(currentActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the color_f7f7f7 resource.
        setStatusBarColorCompat(currentActivity.getResources().getColor(R.color.color_f7f7f7));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UserInfoEntity entity) {
        PlatformAdapter.getInstance();
        entity.toString();
        // Name and introduction are trimmed, and the caret is placed at their end. If sex is
        // outside 0..2, or the name or introduction is null, the step throws and the catch only
        // prints it. The fields after that step, such as birthday and the avatar, keep their old
        // values.
        try {
            countryText.setText(entity.getCountryName());
            String trim = entity.getName().trim();
            nickNameEdit.setText(trim);
            nickNameEdit.setSelection(trim.length());
            String test = entity.getIntroduction().trim();
            introduceEdit.setText(test);
            introduceEdit.setSelection(test.length());
            this.sex = entity.getSex();
            sexText.setText(sexOptions[sex]);
            this.birthday = entity.getCountry();
            this.headUrl = entity.getAvatar();
            DialogDismissListener.getInstance().loadAvatar(this.headImage, this.headUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only on the first resume. Both guards start with l false, then one GET with empty
        // params goes out for the profile and another for the country list. Later resumes send
        // nothing.
        if (this.profileLoading == null) {
            c0_2 requestGuard = new c0_2();
            requestGuard.l = false;
            this.profileLoading = requestGuard;
            c0_2 countryGuard = new c0_2();
            countryGuard.l = false;
            this.countryLoading = countryGuard;
            String profileUrl = ApiUrls.userInfoUrl;
            HttpParams httpParams = new HttpParams();
            HttpRequestManager.getInstance().request(RequestMethod.GET, profileUrl, httpParams);
            String countryUrl = ApiUrls.countryUrl;
            HttpParams countryParams = new HttpParams();
            HttpRequestManager.getInstance().request(RequestMethod.GET, countryUrl, countryParams);
        }

    }

    /** The country list reply fills what the country dialog lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CountryEntity[] entities) {
        // Appends without clearing, so a second delivery adds the countries again after the first
        // set.
        countryList.addAll(Arrays.asList(entities));
    }

    /**
     * A saved profile or an uploaded avatar releases its guard, failed ones too; an answered upload's "data" (an
     * UploadFileBean) says where the cropped file's bytes go, and once they are there its file address is the avatar's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) throws IOException {
        if (reply.isFor(ApiUrls.UPDATE_USER_INFO, null, null)) {
            profileLoading.l = false;
        } else if (reply.isFor(ApiUrls.UPLOAD_FILE, null, null)) {
            // The upload reply's data text is parsed into avatarUpload, and the whole file at
            // cropPath is sent with PUT to its upload URL. A read failure throws IOException out
            // of the handler. A reply with a null body leaves avatarUpload as it was.
            countryLoading.l = false;
            if (reply.body != null) {
                avatarUpload = HttpRequestManager.gson.fromJson(reply.dataText(), UploadFileBean.class);
                HttpRequestManager.getInstance().request(RequestMethod.PUT, avatarUpload.getUploadUrl(), Files.readAllBytes(new File(cropPath).toPath()));
            }
        } else if (avatarUpload != null && reply.isFor(avatarUpload.getUploadUrl(), null, null)) {
            headUrl = reply.body != null ? avatarUpload.getFielUrl() : headUrl;
            DialogDismissListener.getInstance().loadAvatar(headImage, headUrl);
        }
    }
}
