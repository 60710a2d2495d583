package com.ixvirex.adocker.ui.main.setting.brandexperience;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;

import app.ui.main.setting.brandexperience.BrandExperienceContract;
import app.ui.main.setting.brandexperience.BrandExperiencePresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Brand experience: the clones, each with the device model it shows. A tap opens the model picker
 * for that clone.
 */
public class BrandExperienceActivity extends BaseSplashActivity implements BrandExperienceContract.View {

    private static final int REQUEST_CODE_BRAND = 1;

    @Inject
    public BrandExperiencePresenter<BrandExperienceContract.View> mPresenter;

    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;
    private VirtualAppInfo pickedApp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectBrandExperienceActivity(this);
        setContentView(R.layout.activity_brand_experience);
        TitleBar titleBar = findViewById(R.id.brand_experience_titlebar);
        RecyclerView recyclerView = findViewById(R.id.brand_experience_list);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());

        adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.item_clone_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VirtualAppInfo item) {
                holder.setImageDrawable(R.id.iv_app_icon, item.getIcon())
                        .setText(R.id.tv_app_name, item.getName())
                        .setText(R.id.tv_app_desc, item.isVirtualBrand()
                                ? item.getBrandItem().getBrandName() + " " + item.getBrandItem().getModelName()
                                : getString(R.string.brand_virtual_off));
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openBrand(adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        mPresenter.attachView(this);
        mPresenter.loadApps();
    }

    private void openBrand(VirtualAppInfo app) {
        pickedApp = app;
        Intent intent = new Intent(this, BrandActivity.class);
        intent.putExtra("package_name", app.getPackageName());
        intent.putExtra("user_id", app.getUserId());
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK && data != null && pickedApp != null) {
            BrandItem item = data.getParcelableExtra("branditem");
            if (mPresenter.applyBrand(pickedApp.getPackageName(), pickedApp.getUserId(), item)) {
                mPresenter.loadApps();
            }
        }
    }

    @Override
    public void showApps(List<VirtualAppInfo> apps) {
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
