/*
 * Lets the user pick a picture from the camera or the gallery, crops it to a square and shows the
 * result. Tapping the picture slides the three-button bar in or out. The camera button writes a
 * photo into a temporary file under the app's pictures folder, and the gallery button opens the
 * system picker. Both results reach onActivityResult, which hands the image's Uri to cropImage.
 * cropImage makes a second temporary file, records its path in imagePath and starts a crop
 * activity that writes there; when the crop returns, the file at imagePath is decoded and shown.
 */
package com.calvetec.hohempro.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectImageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The three request codes only have to differ from one another, so that onActivityResult can
     * tell camera, gallery and crop results apart.
     */
    public final int CAMERA = 1;
    public final int GALLERY = 2000;
    public final int CROP = 200014;


    // 临时图片文件路径
    public String imagePath;
    /**
     * tempFile keeps its last value across crops and is replaced only when createImageFile
     * succeeds.
     */
    public File tempFile = null;
    // 图片uri
    public Uri photoUri;
    //控件
    // imageview 图片，轮廓
    public ImageView imageView;
    // 相机按钮
    public TextView tvCamera;
    public View mSelectImageView;
    // 相册按钮
    public TextView tvPhotoAlbum;
    // 取消按钮
    public TextView tvCancel;
    // 三个按钮布局
    public RelativeLayout rlSelectImage;


    public SelectImageActivity() {
        Objects.toString(Environment.getExternalStorageDirectory());
        String separator = File.separator;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();

        PubToolBar pubToolbar = findViewById(R.id.pubToolbar);
        Button btnSelectImage = findViewById(R.id.btn_select_image);
        // imageview 图片，轮廓
         imageView = findViewById(R.id.iv_select_image);
        // 相机按钮
         tvCamera = findViewById(R.id.tv_camera);
        mSelectImageView = findViewById(R.id.view);
        // 相册按钮
         tvPhotoAlbum = findViewById(R.id.tv_photo_album);
        // 取消按钮
         tvCancel = findViewById(R.id.tv_cancel);
        // 三个按钮布局
         rlSelectImage = findViewById(R.id.rl_select_image);

        RelativeLayout rlSelectTop = findViewById(R.id.rl_select_top);


        //设置相册相机 的事件
        tvPhotoAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        imageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View scav) {
        int id1 = scav.getId();
        if (id1 == R.id.iv_select_image ) { // imageview 图片，轮廓
            // When the bar is visible it slides down by its own height; otherwise it slides up
            // from one height below. The 400 ms animation is handed, after a 400 ms delay, to
            // VisibilityAnimationRunnable with 0 in the hide branch and 1 in the show branch.
            if (rlSelectImage.getVisibility() == View.VISIBLE){ // 按钮组有显示
                TranslateAnimation nDismiss = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
                nDismiss.setDuration(400L);
                rlSelectImage.postDelayed(new VisibilityAnimationRunnable(SelectImageActivity.this, nDismiss, 0), 400L);

            } else {
                TranslateAnimation nShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                nShow.setDuration(400L);
                rlSelectImage.postDelayed(new VisibilityAnimationRunnable(SelectImageActivity.this, nShow, 1), 400L);
            }
        }
        // A tap on the picture also reaches this switch but matches no case.
        switch (scav.getId()) {

            case R.id.tv_camera: // 相机按钮
                // 启动相机并拍照
                Intent takePhotoIntent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without an app that handles ACTION_IMAGE_CAPTURE, the tap does nothing.
                if (takePhotoIntent1.resolveActivity(getPackageManager()) != null) {
                    File photoFile;
                    try {
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        // createTempFile adds a unique number between the JPEG_ plus
                        // yyyyMMdd_HHmmss prefix and the .jpg suffix, so two shots in the same
                        // second still get different files.
                        photoFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                        photoFile.getAbsolutePath();
                    } catch (IOException ex) {
                        // On an I/O error photoFile stays null and the camera is not started.
                        photoFile = null;
                    }

                    if (photoFile != null) {
                        getApplicationContext();
                        // The Uri is kept in photoUri because the camera result may carry no data.
                        // In that case the CAMERA branch of onActivityResult crops this Uri.
                        photoUri = app.media2.CollectionUtils.uriForFile(SelectImageActivity.this,
                                photoFile);
                        // The write grant lets the camera app save into the file behind photoUri.
                        takePhotoIntent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 给目标应用一个临时的授权

                        takePhotoIntent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(takePhotoIntent1, CAMERA);

                    }
                }
                break;
            case R.id.tv_photo_album:// 相册按钮
                startActivityForResult(
                        new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        GALLERY);

                break;
            case R.id.tv_cancel:
                this.finish();

        break ;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册返回
        if (requestCode == GALLERY && resultCode == RESULT_OK) {
            if (data != null) {
                // 得到图片的 uri
                Uri uri = data.getData();
                cropImage(uri);
            }
        }

        // 裁剪返回
        if (requestCode == CROP && resultCode == RESULT_OK) {
            if (data != null) {
                // 显示裁剪后的图片
                Bitmap BM = BitmapFactory.decodeFile(imagePath);
                imageView.setImageBitmap(BM);
            }
        }

        // 相机返回
        if (requestCode == CAMERA && resultCode == RESULT_OK) {
            // When the camera returns a Uri in data, that Uri is cropped; otherwise the photo
            // written to photoUri is used.
            if (data != null && data.getData() != null) {
                data.getExtras();
                cropImage(data.getData());
            } else {
                cropImage(photoUri);
            }
        }

    }

    /**
     * Besides returning the file, this records its absolute path in imagePath, which the CROP
     * branch of onActivityResult later decodes.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_CROP_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * 裁剪图片
     */
    public final void cropImage(Uri uri) {
        // If the file cannot be created, the stack trace is printed and tempFile and imagePath
        // still point to the previous crop's file. On the first attempt tempFile stays null and no
        // crop starts.
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (tempFile != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // setFlags sets the read grant so the crop app can open the source Uri, and the
            // addFlags call below keeps it.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            // An aspect of 1:1 with a 300 by 300 output makes the crop square.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.setDataAndType(uri, "image/*");

            // From Android 11 (R) on, the output goes through a content Uri from uriForFile with a
            // write grant. Earlier versions get a file Uri for tempFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getApplicationContext();
                Uri outputUri = app.media2.CollectionUtils.uriForFile(this,tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                // Lets the crop activity write into the file behind outputUri.
                intent.setClipData(ClipData.newRawUri("", outputUri));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(intent, CROP);
        }
    }
}
