/*
 * Shows a list of per-item notification switches next to the system-wide notification state, and
 * lets the user toggle one item or all items at once. The presenter is attached in initView and
 * detached in onDestroy. On each resume the screen reads the system notification setting and asks
 * the presenter to reload. The presenter reports back through showNotifications and
 * updateNotification. The allOpened flag is shared between showNotifications and the
 * open/close-all click, and it decides both what that click does and which label the button shows.
 */
package com.ixvirex.adocker.ui.main.setting.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.notification.NotificationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.ui.splash.BaseSplashActivity;
import app.lib.core.ui.base.widget.recycler.decoration.DividerItemDecoration;
import app.lib.core.ui.main.setting.notification.NotificationManagerContract;
import app.lib.core.ui.main.setting.notification.NotificationManagerPresenter;
import app.lib.core.ui.main.setting.notification.NotificationSwitchAdapter;
import app.util.common.ActivityNavigator;

import java.util.List;

import javax.inject.Inject;

public class NotificationManagerActivity
        extends BaseSplashActivity
        implements NotificationManagerContract.NotificationView {


    @BindView(R.id.title)
    public TitleBar mTitleBar;

    @BindView(R.id.list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.switch_open_notification)
    public SwitchCompat mSwOpenNotification;

    @BindView(R.id.tv_open_or_close_all)
    public TextView mTvOpenOrCloseAll;


    @Inject
    public NotificationManagerPresenter<NotificationManagerContract.NotificationView> presenter;

    private NotificationSwitchAdapter adapter;
    /**
     * True when at least one item is not forbidden, as worked out in showNotifications; the
     * open/close-all click applies it to every item and then flips it.
     */
    private boolean allOpened = false;

    @Override
    public void initAds() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because binding there looks up views in it.
        setContentView(R.layout.layout_titlrbar_recyclerview_notification_manager);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here pairs with the attachView call in initView.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system setting is read on every resume rather than once, so a change made in the
        // system settings opened from this screen shows on return; while notifications are off,
        // the open/close-all text is disabled and drawn in theme_color_30.
        final boolean isSystemNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        mSwOpenNotification.setChecked(isSystemNotificationEnabled);
        mTvOpenOrCloseAll.setEnabled(isSystemNotificationEnabled);
        mTvOpenOrCloseAll.setTextColor(isSystemNotificationEnabled ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.theme_color_30));
        // The list is reloaded on every resume, not only on creation.
        presenter.loadNotifications();
    }

    private void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before the presenter is used, and binding before any bound view is
        // touched, so these three steps keep this order.
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);

        mTitleBar.setTitleText(getString(R.string.notification_manager));
        mTitleBar.setLeftImageOnClickListener(this::onBackClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_75));
        mRecyclerView.addItemDecoration(divider);
        // Rows use item_app_switch; a tapped row goes to the presenter by position, and the
        // changed item comes back through updateNotification at that same position.
        adapter = new NotificationSwitchAdapter(R.layout.item_app_switch);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.bindToRecyclerView(mRecyclerView);
        presenter.onAttach(this);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }


    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The item is read from the adapter's current data, so the position refers to the list
        // last shown.
        final NotificationData model = (NotificationData) quickAdapter.getItem(position);
        presenter.toggleNotification(position, model);

    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void updateNotification(int position, NotificationData model) {
        // Replaces only the row at this position and leaves the rest of the list as it is.
        adapter.setData(position, model);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, NotificationManagerActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.cl_fenshen_notification, R.id.tv_open_or_close_all})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cl_fenshen_notification:
                ActivityNavigator.openAppSettings(this);
                break;
            case R.id.tv_open_or_close_all:
                // Each item is set forbidden when allOpened is true and allowed when it is false,
                // then saved through the presenter. For example, three items with one allowed give
                // allOpened true, so all three become forbidden, the flag turns false and the
                // label becomes open_all.
                final int count = adapter.getData().size();
                for (int i = 0; i < count; i++) {
                    final NotificationData model = adapter.getData().get(i);
                    model.setForbid(allOpened);
                    presenter.saveNotificationSetting(model);

                }
                // The items were changed in place, so the whole list is redrawn once after the
                // loop.
                adapter.notifyDataSetChanged();
                allOpened = !allOpened;
                mTvOpenOrCloseAll.setText(allOpened ? R.string.close_all : R.string.open_all);
                break;
        }
    }

    @Override
    public void showNotifications(List<NotificationData> data) {
        // allOpened is set to true as soon as one item is not forbidden, and to false when every
        // item is forbidden.
        adapter.setNewData(data);
        // An empty list leaves the flag false, so the button shows open_all.
        allOpened = false;
        for (NotificationData d : data) {
            if (!d.isForbid()) {
                allOpened = true;
                break;
            }
        }
        mTvOpenOrCloseAll.setText(allOpened ? R.string.close_all : R.string.open_all);

    }
}
