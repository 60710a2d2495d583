/*
 * Lets the user choose or clear the picture that stands in for one clone's camera. The
 * package_name and user_id extras name the clone, and its picture is kept under the app's files
 * dir as camera/<package>_<user>.jpg. Picking opens a content chooser; onActivityResult copies the
 * chosen stream into that file and only then turns the disguise flag on in DisguiseManager.
 * Clearing deletes the file and turns the flag off. showPicture redraws after each change and
 * treats the disguise as on only when the flag is set and the file exists.
 */
package com.ixvirex.adocker.ui.main.setting.cameradisguise.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.common.core.engine.virtual.disguise.DisguiseManager;
import app.config.AppConstants;
import app.ui.cameradisguise.camera.di.CameraContract;
import app.ui.cameradisguise.camera.di.CameraPresenter;
import app.ui.splash.BaseSplashActivity;
import app.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * The picture one clone's camera shows instead of the real one (extras package_name and
 * user_id). Picking a picture turns the camera disguise on, clearing it turns it off.
 */
public class CameraActivity extends BaseSplashActivity implements CameraContract.View {

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @Inject
    public CameraPresenter<CameraContract.View> presenter;

    private ImageView pictureView;
    private TextView stateView;
    private String packageName;
    private int userId;

    /**
     * The file a camera picture named name is kept in.
     */
    public static File getCameraImageFile(Context context, String name) {
        // The camera folder is created on demand, so callers never need to prepare it.
        File dir = new File(context.getFilesDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, the name "pkg_0" gives camera/pkg_0.jpg under the files dir.
        return new File(dir, name + ".jpg");
    }

    /**
     * A content URI of the picture file, which other apps (a cropper) can be granted to write.
     */
    public static Uri getCameraImageUri(Context context, String name) {
        // FileProvider.getUriForFile throws IllegalArgumentException unless the file lies in a
        // path configured for this authority.
        return FileProvider.getUriForFile(context, AppConstants.FILE_PROVIDER_AUTHORITY, getCameraImageFile(context, name));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCameraActivity(this);
        setContentView(R.layout.activity_camera);
        packageName = getIntent().getStringExtra("package_name");
        userId = getIntent().getIntExtra("user_id", 0);
        TitleBar titleBar = findViewById(R.id.camera_titlebar);
        pictureView = findViewById(R.id.iv_camera_picture);
        stateView = findViewById(R.id.tv_camera_state);
        Button pickButton = findViewById(R.id.btn_camera_pick);
        Button clearButton = findViewById(R.id.btn_camera_clear);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        pickButton.setOnClickListener(v -> pickImage());
        clearButton.setOnClickListener(v -> clearPicture());
        presenter.attachView(this);
        presenter.onAttach(this);
        // Draws the stored state immediately, without waiting for the presenter.
        showPicture();
    }

    private File pictureFile() {
        // Joining package name and user id gives each clone of the same app its own file. For
        // example, "pkg" with user 10 gives pkg_10.jpg.
        return getCameraImageFile(this, packageName + "_" + userId);
    }

    private void showPicture() {
        // Both conditions are needed. If the flag is set but the file is gone, the screen still
        // shows the off text and no picture.
        boolean disguised = DisguiseManager.getInstance().isCameraDisguised(packageName, userId)
                && pictureFile().exists();
        stateView.setText(disguised ? R.string.camera_disguise_on : R.string.camera_disguise_off);
        // A null bitmap clears the image view; BitmapFactory.decodeFile also returns null for a
        // file it cannot decode.
        pictureView.setImageBitmap(disguised ? BitmapFactory.decodeFile(pictureFile().getPath()) : null);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void clearPicture() {
        pictureFile().delete();
        // The flag is turned off whether or not a file was there to delete.
        DisguiseManager.getInstance().setCameraDisguised(packageName, userId, false);
        showPicture();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content URI is handled; a cancelled pick leaves
        // both the file and the flag as they were.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(pictureFile())) {
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    // The flag is set only after the whole copy has finished. If the resolver
                    // gives a null stream, the flag stays as it was.
                    DisguiseManager.getInstance().setCameraDisguised(packageName, userId, true);
                }
            } catch (IOException e) {
                Logger.error("ADocker", e);
                // An I/O failure is logged and reported to the user; the flag is not set on this
                // path.
                showMessageRes(R.string.some_error);
            }
            // The redraw runs after success and failure alike, so the screen always matches the
            // flag and the file.
            showPicture();
        }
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
