/*
 * Shows a dialog-sized screen about pirated sources. It starts with a notice layout that has
 * report and download buttons. The report button swaps the content to a form. The form needs a
 * chosen source type and non-empty text, then posts a JSON report to the server through OkHttp. On
 * status 200 the notice layout comes back with its report button disabled and relabelled; other
 * outcomes show a message. The window is resized on every onStart, and the back key is swallowed.
 */
package com.ixvirex.adocker.ui.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.ui.develop.PiracyContract;
import app.ui.develop.PiracyPresenter;
import app.util.device.DeviceUtils;
import app.util.common.ActivityNavigator;
import app.util.screen.ScreenUtils;
import app.util.log.Logger;
import app.ui.splash.BaseSplashActivity;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PiracyActivity extends BaseSplashActivity implements PiracyContract.View {

    /**
     * TAG is also what getPageName returns.
     */
    public static final String TAG = "CheckServerVipActivity";

    private static final String PHONE_NUM_KEY = "phone_num_key";

    @Inject
    public PiracyPresenter<PiracyContract.View> presenter;
    private View dialogView;
    private String phoneNum;
    /**
     * 0 means no type has been chosen yet. Otherwise this holds the string resource id set by the
     * radio group.
     */
    private int resourceType = 0;
    /**
     * Holds the raw body of the last reply. It is written on OkHttp's callback thread and parsed
     * later on the UI thread.
     */
    private String response;
    private TextView reportButton;

    public static Intent createIntent(Context context, String phoneNum) {
        Intent intent = new Intent(context, PiracyActivity.class);
        intent.putExtra(PHONE_NUM_KEY, phoneNum);
        return intent;
    }

    private void showReportForm(View view, View v) {
        // The whole content is replaced by the form. dialogView still holds the notice layout, so
        // it can be shown again after success.
        setContentView(view);
    }

    private void onDownloadClick(View view) {
        // Opens WebActivity for a result under the request code CODE_DOWNLOAD.
        ActivityNavigator.navigateForResult(this, WebActivity.class, WebActivity.CODE_DOWNLOAD);
    }

    private void onResourceTypeChanged(RadioGroup group, int checkedId) {
        // A checked id not listed here leaves resourceType unchanged.
        switch (checkedId) {
            case R.id.rb_marker:
                resourceType = R.string.security_resource_type_marker;
                break;
            case R.id.rb_person:
                resourceType = R.string.security_resource_type_person;
                break;
            case R.id.rb_website:
                resourceType = R.string.security_resource_type_website;
                break;
        }
    }

    private void onReportClick(View view, View v) {
        EditText etSourer = view.findViewById(R.id.et_sourer_info);
        final String sourerInfo = etSourer.getText().toString().trim();
        boolean unSelect = resourceType == 0;
        // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and shows the
        // error. Leaving resourceType at 0 shows the same error.
        if (TextUtils.isEmpty(sourerInfo) || unSelect) {
            showMessageRes(R.string.security_resource_error);
        } else {
            submitReport(getString(resourceType), sourerInfo);
        }
    }

    private void submitReport(String type, String text) {
        // The JSON is built by hand. JSONObject.quote wraps each value in quotes and escapes it.
        // String.valueOf turns a null into the text "null", so a missing phone number is sent as
        // "account":"null".
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        //language=JSON
        String json = "{\n" +
                "    \"account\":" + JSONObject.quote(String.valueOf(phoneNum)) + ",\n" +
                "    \"device_id\":" + JSONObject.quote(String.valueOf(DeviceUtils.getDeviceId())) + ",\n" +
                "    \"type\":" + JSONObject.quote(String.valueOf(type)) + ",\n" +
                "    \"text\":" + JSONObject.quote(String.valueOf(text)) + "\n" +
                "}";
        // The charset in the media type sets how the string is encoded into the body bytes.
        RequestBody requestBody = RequestBody.create(mediaType, json);
        // Each report creates a new OkHttpClient.
        OkHttpClient client = new OkHttpClient();
        // The URL is the server base URL joined directly to the report endpoint path.
        Request request = new Request.Builder()
                .url(presenter.getDataManager().getServerUrl() + network.api.ApiEndpoint.USER_REPORT)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // enqueue runs off the main thread, so every UI change below goes through runOnUiThread; a
        // failure shows the same message as a refused report.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> showMessageRes(R.string.praise_verity_fail));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null) {
                    // body().string() reads the whole body and can be read only once. When there
                    // is no body, the field keeps whatever it held before.
                    PiracyActivity.this.response = response.body().string();
                }
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(PiracyActivity.this.response);
                        // A missing or non-numeric status throws JSONException, which ends in the
                        // unknown-error message.
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // reportButton was found in the notice layout, so disabling it changes
                            // the button shown after this swap, not the form's button.
                            setContentView(dialogView);
                            reportButton.setEnabled(false);
                            reportButton.setText(R.string.security_resource_report_success);
                        } else {
                            showMessageRes(R.string.praise_verity_fail);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showMessageRes(R.string.unknown_error);
                    }
                });
            }
        });
    }

    /**
     *  set Dialog Style and size
     */
    @Override
    public void onStart() {
        super.onStart();
        // The window size is applied again on every start, so it is also set when the activity
        // returns from the background.
        setDialogWindow();
    }

    public void setDialogWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is the screen width minus one dp_16 margin on each side. For example, on a
        // 1080 px screen where dp_16 is 48 px, the width is 1080 − 96 = 984 px.
        params.width = ScreenUtils.getScreenWidth(getApplicationContext())
                - getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onBackPressed() {
        // Back only logs and does not call super, so the back key cannot close this screen.
        Logger.debug(TAG, "nothing to do");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getAppComponent().inject(this);
        this.setUnbinder(ButterKnife.bind(this));
        this.presenter.attachView(this);
        // Both layouts are inflated with no parent, once per onCreate. Switching between them
        // reuses these same view trees.
        View sourerLayout = getLayoutInflater().inflate(R.layout.dialog_security_report, null);
        View view = getLayoutInflater().inflate(R.layout.dialog_vip_security, null);
        dialogView = view;
        setContentView(view);
        phoneNum = getIntent().getStringExtra(PHONE_NUM_KEY);
        // findViewById searches the notice layout that is current at this point. The form's button
        // has the same id, so it is looked up on sourerLayout instead.
        reportButton = findViewById(R.id.button_report);
        reportButton.setOnClickListener(v -> showReportForm(sourerLayout, v));
        findViewById(R.id.button_download).setOnClickListener(this::onDownloadClick);
        RadioGroup radioGroup = sourerLayout.findViewById(R.id.rg_sourer);
        radioGroup.setOnCheckedChangeListener(this::onResourceTypeChanged);
        View button = sourerLayout.findViewById(R.id.button_report);
        button.setOnClickListener(v -> onReportClick(sourerLayout, v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.detachView();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void initAds() {
    }

}
