/*
 * Manages the list of clones whose voice is changed. onCreate attaches the view and asks the
 * presenter to loadApps, which answers through showApps. Each row's remove label calls removeApp
 * with that clone's package name and user id. The add button opens a picker for a result, and
 * onActivityResult passes the picked clone to addApp. The list is redrawn after an add or remove
 * only if the presenter calls showApps again.
 */
package com.ixvirex.adocker.ui.main.setting.voice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.voice.settings.AddVoiceChangeAppActivity;

import app.ui.main.setting.voice.VoiceContract;
import app.ui.main.setting.voice.VoicePresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The voice changer: the clones whose voice is changed, each with a remove button, and a button
 * to add more.
 */
public class VoiceActivity extends BaseSplashActivity implements VoiceContract.View {

    /**
     * Request code checked in onActivityResult to tell the picker's answer apart from other
     * results.
     */
    private static final int REQUEST_ADD_APP = 1;

    @Inject
    public VoicePresenter<VoiceContract.View> mPresenter;

    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectVoiceActivity(this);
        setContentView(R.layout.activity_voice);
        TitleBar titleBar = findViewById(R.id.voice_titlebar);
        RecyclerView recyclerView = findViewById(R.id.voice_app_list);
        Button addButton = findViewById(R.id.btn_add_voice_app);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        addButton.setOnClickListener(v -> startActivityForResult(
                new Intent(this, AddVoiceChangeAppActivity.class), REQUEST_ADD_APP));

        adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.item_clone_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VirtualAppInfo item) {
                // The description slot doubles as the remove button; registering it as a child
                // view sends its clicks to the child-click listener instead of a row click.
                holder.setImageDrawable(R.id.iv_app_icon, item.getIcon())
                        .setText(R.id.tv_app_name, item.getName())
                        .setText(R.id.tv_app_desc, R.string.voice_remove_app)
                        .addOnClickListener(R.id.tv_app_desc);
            }
        };
        // Only the remove label removes a clone; no item click listener is set, so tapping
        // elsewhere on the row does nothing.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            VirtualAppInfo app = adapter.getItem(position);
            // The clone is identified by package name plus user id, so two clones of one package
            // are handled separately.
            mPresenter.removeApp(app.getPackageName(), app.getUserId());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        mPresenter.attachView(this);
        mPresenter.loadApps();
    }

    @Override
    public void showApps(List<VirtualAppInfo> apps) {
        // Replaces the whole list with what the presenter sent.
        adapter.setNewData(apps);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without RESULT_OK and is ignored; the extras are read with
        // the picker's own key constants.
        if (requestCode == REQUEST_ADD_APP && resultCode == RESULT_OK && data != null) {
            mPresenter.addApp(data.getStringExtra(AddVoiceChangeAppActivity.EXTRA_PACKAGE_NAME),
                    data.getIntExtra(AddVoiceChangeAppActivity.EXTRA_USER_ID, 0));
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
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
