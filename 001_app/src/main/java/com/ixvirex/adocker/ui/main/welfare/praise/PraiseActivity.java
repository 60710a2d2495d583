/*
 * Runs the review-for-VIP flow. The user picks a screenshot, which is copied into the cache
 * directory and handed to the presenter for upload and checking. onCreate attaches the view and
 * calls the presenter's onAttach. From then on the presenter drives the screen through showImage,
 * which loads the example picture, and showVerityResult, which sets the status text and whether
 * uploading is allowed. The upload button only starts an image picker; the copy and the upload
 * happen in onActivityResult.
 */
package com.ixvirex.adocker.ui.main.welfare.praise;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.ui.splash.BaseSplashActivity;
import app.util.log.Logger;
import app.welfare.praise.PraiseContract;
import app.welfare.praise.PraisePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * Praise for VIP: the user rates the app in a store, uploads a screenshot of the review and gets
 * VIP time once it is checked.
 */
public class PraiseActivity extends BaseSplashActivity implements PraiseContract.View {

    /**
     * Verity: the screenshot is being checked. VeritySucess: it passed. VeriyFail: it did not.
     */
    public enum VerityResult {Verity, VeritySucess, VeriyFail}

    /**
     * Checked in onActivityResult to pick out the image picker's answer.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @Inject
    public PraisePresenter<PraiseContract.View> presenter;

    private ImageView exampleView;
    private TextView stateView;
    private Button uploadButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectPraiseActivity(this);
        setContentView(R.layout.activity_praise);
        TitleBar titleBar = findViewById(R.id.praise_titlebar);
        exampleView = findViewById(R.id.iv_praise_example);
        stateView = findViewById(R.id.tv_praise_state);
        uploadButton = findViewById(R.id.btn_praise_upload);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        uploadButton.setOnClickListener(v -> pickImage());
        presenter.attachView(this);
        presenter.onAttach(this);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted, though the copy is always saved under a .jpg name.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or a result without a URI, leaves the screen unchanged.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            // A null file means the copy failed, so nothing is uploaded.
            if (file != null) {
                presenter.uploadImage(file);
            }
        }
    }

    /**
     * The picked image is uploaded from a copy in the cache directory.
     */
    private File copyToCache(Uri uri) {
        // Always the same name, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "praise.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A provider that gives no stream yields null without a message, unlike the
            // IOException path below.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read reports no more bytes; for example, a 20,000-byte
            // image takes reads of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Both streams are closed by the try block before the file reaches the caller.
            return file;
        } catch (IOException e) {
            Logger.error("ADocker", e);
            showMessageRes(R.string.praise_verity_fail);
            return null;
        }
    }

    @Override
    public void showVerityResult(VerityResult result) {
        switch (result) {
            // While the check runs and after a pass the upload button is disabled, so only a
            // failure lets the user upload again.
            case Verity:
                stateView.setText(R.string.praise_verifying);
                uploadButton.setEnabled(false);
                break;
            case VeritySucess:
                stateView.setText(R.string.praise_verity_success);
                uploadButton.setEnabled(false);
                break;
            case VeriyFail:
            // Any other value is shown as a failure, which re-enables uploading.
            default:
                stateView.setText(R.string.praise_verity_fail);
                uploadButton.setEnabled(true);
                break;
        }
    }

    @Override
    public void showImage(String imageUrl) {
        // Glide.with(this) ties the load to this activity's lifecycle, so it is dropped when the
        // activity is destroyed.
        Glide.with(this).load(imageUrl).into(exampleView);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {
    }
}
