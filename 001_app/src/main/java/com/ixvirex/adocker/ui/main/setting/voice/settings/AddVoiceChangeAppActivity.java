/*
 * Lets the user choose one clone to add to the voice changer and returns it to the caller. The
 * presenter loads the candidate clones and reports them through showApps, with a count that is
 * shown in the title. A row tap builds a result intent holding the clone's package name and user
 * id under the public extra keys, sets RESULT_OK and closes the screen. Leaving by back sets no
 * result, so the caller receives the default cancelled result and adds nothing.
 */
package com.ixvirex.adocker.ui.main.setting.voice.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

import app.ui.splash.BaseSplashActivity;
import app.ui.voicechange.AddVoiceChangeAppPresenter;
import app.ui.voicechange.VoiceChangeAppContact;

import java.util.List;

import javax.inject.Inject;

/**
 * Picks a clone to add to the voice changer; the pick goes back to the caller.
 */
public class AddVoiceChangeAppActivity extends BaseSplashActivity implements VoiceChangeAppContact.View {

    /**
     * Public so the caller reads the result with the same keys that onAppPicked writes.
     */
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_USER_ID = "user_id";

    @Inject
    public AddVoiceChangeAppPresenter<VoiceChangeAppContact.View> mPresenter;

    /**
     * Kept as a field because showApps rewrites the title after onCreate.
     */
    private TitleBar titleBar;
    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAddVoiceChangeAppActivity(this);
        setContentView(R.layout.activity_add_voice_change_app);
        titleBar = findViewById(R.id.add_voice_titlebar);
        RecyclerView recyclerView = findViewById(R.id.add_voice_app_list);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());

        adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.item_clone_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VirtualAppInfo item) {
                // The description line is hidden, since this list shows only the icon and name.
                holder.setImageDrawable(R.id.iv_app_icon, item.getIcon())
                        .setText(R.id.tv_app_name, item.getName())
                        .setGone(R.id.tv_app_desc, true);
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onAppPicked(adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // attachView comes before onAttach so that the list the presenter loads has a view to go
        // to.
        mPresenter.attachView(this);
        mPresenter.onAttach(this);
    }

    private void onAppPicked(VirtualAppInfo app) {
        Intent data = new Intent();
        data.putExtra(EXTRA_PACKAGE_NAME, app.getPackageName());
        data.putExtra(EXTRA_USER_ID, app.getUserId());
        // RESULT_OK together with both extras is what the caller checks before it adds the clone.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showApps(List<VirtualAppInfo> apps, int total) {
        // total is the count the presenter passes; it is inserted into the title's format string.
        titleBar.setTitleText(getString(R.string.voice_add_app_title, total));
        adapter.setNewData(apps);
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
