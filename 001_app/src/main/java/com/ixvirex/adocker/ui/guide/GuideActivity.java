package com.ixvirex.adocker.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.ui.guide.GuideContract;
import app.ui.guide.GuidePagerAdapter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The first-run guide: one picture per page, and on the last page a button into the app.
 */
public class GuideActivity extends BaseSplashActivity implements GuideContract.GuideViewContract {

    @Inject
    public GuideContract.GuidePresenterContract<GuideContract.GuideViewContract> mPresenter;

    private ViewPager viewPager;
    private Button startButton;
    private int pageCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectGuideActivity(this);
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.vp_guide);
        startButton = findViewById(R.id.btn_guide_start);
        startButton.setOnClickListener(v -> openMain());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateStartButton(position);
            }
        });
        mPresenter.attachView(this);
        mPresenter.loadGuides();
    }

    @Override
    public void showGuides(List<ImageView> views, int[] resIds) {
        pageCount = resIds.length;
        viewPager.setAdapter(new GuidePagerAdapter(views, resIds));
        updateStartButton(viewPager.getCurrentItem());
    }

    private void updateStartButton(int position) {
        startButton.setVisibility(position == pageCount - 1 ? View.VISIBLE : View.GONE);
    }

    private void openMain() {
        startActivity(MainActivity.createIntent(this));
        finish();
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
