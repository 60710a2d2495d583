package com.ixvirex.adocker.ui.main.setting.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.develop.DevelopActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.ui.splash.BaseSplashActivity;
import g.i.a.h.d.a0.about.AboutContract;
import g.i.a.h.d.a0.about.AboutPresenter;
import app.util.AppUtils;
import app.core.common.util.res.ResourceUtils;
import app.util.common.ActivityNavigator;
import app.statistics.AnalyticsLogger;
import app.config.FeatureSwitches;
import app.ui.base.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AboutActivity extends BaseSplashActivity implements AboutContract.View {

  /**
   * The tap count must exceed this value, so the develop entry appears on the 16th tap, not the
   * 15th.
   */
  public static final int APP_ICON_CLICK_THRESHOLD = 15;

  @Inject public AboutPresenter<AboutContract.View> mPresenter;
  @BindView(R.id.about_titlebar) public TitleBar mTitlebar;
  @BindView(R.id.tv_about_current_version) public TextView mTvCurrentVersion;
  @BindView(R.id.tv_company_right) public TextView mTvCompanyRight;
  @BindView(R.id.tv_about_use_agreement) public SuperTextView mTvUseAgreement;
  @BindView(R.id.tv_about_privacy_policy) public SuperTextView mTvPrivacyPolicy;
  @BindView(R.id.app_icon) public ImageView mAppIcon;
  @BindView(R.id.tv_customer_service) public SuperTextView mCustomerService;
  @BindView(R.id.tv_develop) public SuperTextView mTvDevelop;
  @BindView(R.id.tv_about_website) public SuperTextView mTvWebsite;// 官网

  /**
   * Counts icon taps for this activity instance only and is never reset, so it starts again at
   * zero when the screen is recreated.
   */
  private int mAppIconClickCount = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first because mPresenter is used below, and binding needs the layout set
    // on the line just before it.
    getAppComponent().inject(this);
    setContentView(R.layout.activity_about);
    setUnbinder(ButterKnife.bind(this));
    mPresenter.attachView(this);
    initViews();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mPresenter.detachView();
  }

  @Override
  public String getPageName() {
    return getClass().getSimpleName();
  }

  @Override
  public void initAds() {
  }

  private void initViews() {
    mTitlebar.setTitleTextSize(18);
    mTitlebar.setLeftImageOnClickListener(view -> onBackClick(view));
    mTvCurrentVersion.setText(String.format(getResources().getString(R.string.current_version),
            AppUtils.getVersionName(this)));
    mTvWebsite.setRightString("http://www.official-site.example");
    // The website row shows only when the download-app switch is on; the develop row follows the
    // stored flag, so once enabled it stays visible on later visits.
    mTvWebsite.setVisibility(FeatureSwitches.isDownloadAppEnabled() ? View.VISIBLE : View.GONE);
    mTvDevelop.setVisibility(mPresenter.getDataManager().isDevelopModeEnabled() ? View.VISIBLE : View.GONE);
    mTvCompanyRight.setText((FeatureSwitches.isVendorEdition() || FeatureSwitches.isPartnerEdition()) ? R.string.zhuoyou_company_right : R.string.zhuoyi_company_right);
  }

  @OnClick({
          R.id.tv_about_use_agreement, R.id.tv_about_privacy_policy,
          R.id.tv_customer_service, R.id.tv_develop, R.id.tv_about_website,
          R.id.tv_operation_qualification
  }) public void OnClick(View view) {
    // The qualification row has no field in this class but is still routed here by its id.
    switch (view.getId()) {
      case R.id.tv_about_use_agreement:
        openUseAgreementPage(this);
        break;
      case R.id.tv_about_privacy_policy:
        openPrivacyPolicyPage(this);
        break;
      case R.id.tv_customer_service:
        showCustomerServiceDialog();
        break;
      case R.id.tv_operation_qualification:
        AnalyticsLogger.logQualificationClick(getPageName());
        openQualificationPage(this);
        break;
      case R.id.tv_develop:
        startActivity(DevelopActivity.createIntent(this));
        break;
      case R.id.tv_about_website:
        openWebsitePage(this);
        break;
      default:
        break;
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  // Tapping the app icon more than the threshold reveals the develop entry.
  @OnClick(R.id.app_icon) public void onAppIconClick(View view) {
    // Pre-increment makes the first tap count as 1; from the 16th tap on, every further tap sets
    // the row visible and writes the flag again.
    if (++mAppIconClickCount > APP_ICON_CLICK_THRESHOLD) {
      mTvDevelop.setVisibility(View.VISIBLE);
      mPresenter.getDataManager().setDevelopModeEnabled(true);
    }
  }

  /**
   * Runs when the dialog's positive button is tapped; the dialog and button index are not used.
   */
  private void onCustomerServiceConfirm(ConfirmDialog dialog, int which) {
    sendFeedbackEmail();
  }

  /**
   * Checks that at least one app answers a mailto SENDTO intent before offering a chooser, and
   * shows a toast otherwise.
   */
  private void sendFeedbackEmail() {
    Uri uri = Uri.parse("mailto:" + ResourceUtils.getString(R.string.mail_url));
    List<ResolveInfo> resInfo =
        getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SENDTO, uri), 0);
    List<String> apps = new ArrayList<>();
    List<Intent> intentList = new ArrayList<>();
    // Packages are de-duplicated because one app may expose several matching activities, so two
    // resolve entries from the same package add one launch intent; the collected list only decides
    // whether the chooser is offered.
    for (ResolveInfo info : resInfo) {
      String name = info.activityInfo.packageName;
      if (!apps.contains(name)) {
        apps.add(name);
        intentList.add(getPackageManager().getLaunchIntentForPackage(name));
      }
    }
    if (!intentList.isEmpty()) {
      // The chooser wraps a fresh SENDTO intent for the same mailto address, so the user picks
      // among all apps that handle it.
      Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri),
          ResourceUtils.getString(R.string.select_mail_tips));
      if (chooser != null) {
        startActivity(chooser);
      } else {
        showToastRes(R.string.no_mail_app_tips);
      }
    } else {
      showToastRes(R.string.no_mail_app_tips);
    }
  }

  /**
   * Static so other screens can open the same WebActivity page; these four helpers differ only in
   * the page code they pass.
   */
  public static void openQualificationPage(Context context) {
    ActivityNavigator.start(context, WebActivity.class, WebActivity.CODE_QUALIFICATION);
  }

  public static void openPrivacyPolicyPage(Context context) {
    ActivityNavigator.start(context, WebActivity.class, WebActivity.CODE_PRIVACY_POLICY);
  }

  public static void openUseAgreementPage(Context context) {
    ActivityNavigator.start(context, WebActivity.class, WebActivity.CODE_USE_AGREEMENT);
  }

  public static void openWebsitePage(Context context) {
    ActivityNavigator.start(context, WebActivity.class, WebActivity.CODE_DOWNLOAD);
  }

  private void showCustomerServiceDialog() {
    // The positive button leads to sendFeedbackEmail, while the negative button is given no
    // listener.
    ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.createBuilder(
            this,
            0,
            R.string.customer_service,
            R.string.open,
            this::onCustomerServiceConfirm,
            R.string.cancel,
            null);
    builder.setCancelable(true);
    builder.setPositiveTextColor(R.color.text_main);
    builder.setNegativeTextColor(R.color.text_main);
    showDialogFragmentWithTag(builder.build(), "auto_run");
  }
}
