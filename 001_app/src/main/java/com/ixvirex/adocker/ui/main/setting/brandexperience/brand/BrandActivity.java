/*
 * Lets the user pick a device model for one clone. onCreate reads the clone's package name and
 * user id from the intent, binds a single-choice list and asks the presenter to load models for
 * that clone. The presenter answers through showBrands, which replaces the list's data. A tap on a
 * row returns that item to the caller and closes the screen, while the title's right text opens
 * the depth simulator for the same clone. The presenter is attached in onCreate, before loading,
 * and detached in onDestroy.
 */
package com.ixvirex.adocker.ui.main.setting.brandexperience.brand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.depth.DepthSimulatorActivity;

import app.brand.list.BrandContract;
import app.brand.list.BrandPresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The device model picker of one clone (extras package_name and user_id). The picked model goes
 * back as the parcelable extra "branditem"; the title's right text shows the clone's device
 * model.
 */
public class BrandActivity extends BaseSplashActivity implements BrandContract.View {

    @Inject
    public BrandPresenter<BrandContract.View> mPresenter;

    private BaseAdapter<BrandItem, BaseViewHolder> adapter;
    private String packageName;
    private int userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because mPresenter stays null until the app component fills
        // it, and attachView and loadBrands below use it.
        getAppComponent().injectBrandActivity(this);
        setContentView(R.layout.activity_brand);
        packageName = getIntent().getStringExtra("package_name");
        // A missing user_id extra falls back to 0.
        userId = getIntent().getIntExtra("user_id", 0);
        TitleBar titleBar = findViewById(R.id.brand_titlebar);
        RecyclerView recyclerView = findViewById(R.id.brand_list);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        // The depth simulator gets the same package name and user id, so it shows the model of the
        // clone being edited here.
        titleBar.setRightTextOnClickListener(v ->
                startActivity(DepthSimulatorActivity.createIntent(this, packageName, userId)));

        adapter = new BaseAdapter<BrandItem, BaseViewHolder>(R.layout.item_brand) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BrandItem item) {
                // The radio button only mirrors item.isSelected() as loaded; a tap never toggles
                // it, because the tap returns the item and finishes instead.
                holder.setText(R.id.tv_brand_name, item.getName())
                        .setChecked(R.id.rb_brand_selected, item.isSelected());
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onBrandPicked(adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // Attaching before loadBrands gives the presenter a view to deliver its result to.
        mPresenter.attachView(this);
        mPresenter.loadBrands(packageName, userId);
    }

    private void onBrandPicked(BrandItem item) {
        Intent data = new Intent();
        // The cast picks the Parcelable overload of putExtra; the caller reads the pick back as a
        // parcelable under the key "branditem".
        data.putExtra("branditem", (Parcelable) item);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showBrands(List<BrandItem> brands) {
        adapter.setNewData(brands);
    }

    @Override
    public void onDestroy() {
        // Detaching pairs with the attachView in onCreate and runs before the activity is torn
        // down.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        // The simple class name serves as the page name, here "BrandActivity".
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {
    }
}
