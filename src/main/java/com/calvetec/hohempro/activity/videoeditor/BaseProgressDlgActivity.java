/*
 * Base activity that owns a circular progress dialog and turns step-based progress into a
 * percentage on it, which never moves backwards and is capped at 98.
 */
package com.calvetec.hohempro.activity.videoeditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.CircleProgressDialog;

public class BaseProgressDlgActivity extends AppCompatActivity {
    public CircleProgressDialog progressDialog;
    // 进度百分比
    public final int updateProgress(int v, int i, int max) {
        if (v < 0) {
            v = 0;
        }
        if (i < 0) {
            i = 0;
        }
        int ret = (int)(1.0f * (v + i * 100) / (max * 100) * 100);

        try {
            // A lower value returns the last shown percentage and leaves the dialog alone, so
            // progress never goes back.
            if (ret < lastProgress) {
                return lastProgress;
            }
            lastProgress = ret;
            // The stored high mark is capped at 98 as well; nothing in this class resets it to 0.
            if (ret > 98) {
                lastProgress = 98;
            }
            if (ret < 0) {
                ret = 0;
            }
            if (ret > 98) {
                ret = 98;
            }
            // The dialog only exists after onCreate, so earlier calls compute a value without
            // drawing it.
            if(progressDialog != null){
                progressDialog.progressView.setProgress(ret);
                progressDialog.progressView.setText("" + ret);
            }
        } catch (Exception esss) {

        }
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but not shown; touches outside cannot dismiss it.
        progressDialog = new CircleProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    // 修复上一次的进度
    public int lastProgress = 0;
    public int progressStep = 0;

}
