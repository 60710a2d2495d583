/*
 * Shows the user's apps with their clean-whitelist state and lets a tap add an app to the list or
 * remove it. onCreate binds the views, injects and attaches the presenter, builds the list adapter
 * and then registers for bus events, and onDestroy undoes the registration and detaches. Each tap,
 * and each matching refresh event, asks the presenter to reload. The presenter hands the new rows
 * back through showWhiteList, which swaps the adapter data wholesale. Each row is either a section
 * header or an app row, picked by the item type its AppData carries.
 */
package com.ixvirex.adocker.ui.main.setting.whitelist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseMultiItemAdapter;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;

import app.ui.splash.BaseSplashActivity;
import app.ui.whitelist.CleanWhiteListPresenter;
import app.statistics.AnalyticsLogger;
import app.common.core.util.display.AppIconLoader;
import app.core.shared.util.helper.EventBusHelper;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 清理白名单界面
 */
public class CleanWhiteListActivity extends BaseSplashActivity implements CleanWhiteListContact.CleanWhiteListView {

    private final String SIMPLE_NAME = CleanWhiteListActivity.class.getSimpleName();
    @Inject
    public CleanWhiteListPresenter<CleanWhiteListContact.CleanWhiteListView> presenter;
    @BindView(R.id.task_top_toolbar)
    public TitleBar mToolbar;
    @BindView(R.id.flash_clean)
    public Button flashClean;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Never assigned in this class, so it stays false and onEventRefresh reloads only for refresh
     * events whose data is false.
     */
    private boolean refreshFlag;
    private BaseMultiItemAdapter<CleanWhiteListContact.AppData, BaseViewHolder> whiteListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_white_list);
        // Binding must come before initViews, which uses the bound toolbar, button and list
        // straight away.
        ButterKnife.bind(this);
        // Injection must come before attachView and onAttach, since presenter is null until then.
        getAppComponent().inject(this);
        presenter.attachView(this);
        presenter.onAttach(this);
        initViews(savedInstanceState);
        // Registered last, so a refresh event can only arrive after the adapter exists.
        EventBusHelper.register(this);
    }

    /**
     * 初始化试图信息
     */
    private void initViews(@Nullable Bundle savedInstanceState) {
        mToolbar.setTitleTextSize(18);
        mToolbar.setLeftImageOnClickListener(this::onBackClick);

        flashClean.setOnClickListener(this::onFlashCleanClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        (whiteListAdapter = new BaseMultiItemAdapter<CleanWhiteListContact.AppData, BaseViewHolder>(null) {
            {
                // These keys must match what each AppData returns from getItemType, or the row has
                // no layout.
                addItemType(CleanWhiteListContact.AppData.TYPE_HEADER, R.layout.item_white_list_header);
                addItemType(CleanWhiteListContact.AppData.TYPE_APP, R.layout.item_white_list_app);
            }

            @Override
            public void bindEmptyView(@NonNull BaseViewHolder holder) {
                super.bindEmptyView(holder);
                // When the row list is empty, the empty view shows the empty-whitelist message in
                // place of rows.
                holder.setText(R.id.empty, R.string.empty_white_list);
            }

            @Override
            public void convert(@NonNull BaseViewHolder holder, CleanWhiteListContact.AppData item) {
                switch (item.getItemType()) {
                    case CleanWhiteListContact.AppData.TYPE_HEADER:
                        String headerText = item.getHeaderText();
                        holder.setText(R.id.head_text, headerText);
                        // The sub-label is hidden only under the header whose text equals the
                        // clean_white_list string, and shown under every other header.
                        holder.setGone(R.id.head_sub, headerText.equals(mContext.getString(R.string.clean_white_list)));
                        break;
                    case CleanWhiteListContact.AppData.TYPE_APP:
                        // Exactly one of the delete and add icons is visible: delete for an app
                        // already listed, add for one that isn't.
                        holder.setVisible(R.id.iv_app_del, item.isInWhiteList());
                        holder.setVisible(R.id.iv_app_add, !item.isInWhiteList());
                        holder.setText(R.id.tv_app_label, item.getName())
                                .setImageBitmap(R.id.iv_app_icon, AppIconLoader.load(item, R.dimen.dp_39));
                        break;
                }
            }
        }).setOnItemClickListener(this::onItemClick);
        // Attaches the adapter to the list so that rows and the empty view render there.
        whiteListAdapter.bindToRecyclerView(mRecyclerView);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onFlashCleanClick(View v) {
        AnalyticsLogger.logFlashCleanClick();
        CleanupActivity.launch(this);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CleanWhiteListContact.AppData appData = (CleanWhiteListContact.AppData) adapter.getItem(position);
        // getItem can give null for a position with no item, so the tap is ignored then.
        if (appData == null) {
            return;
        }
        // The action follows the row's current flag; the row itself isn't changed here, and the
        // reload below brings in the new state.
        if (appData.isInWhiteList()) {
            presenter.removeFromWhiteList(appData.getPackageName(), appData.getUserId());
        } else {
            presenter.addToWhiteList(appData.getPackageName(), appData.getUserId());
        }
        presenter.loadWhiteList();
    }

    @Override
    public void showWhiteList(List<CleanWhiteListContact.AppData> whiteList) {
        // Replaces every row, headers included, with the presenter's fresh list.
        whiteListAdapter.replaceData(whiteList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps refresh events from reaching a destroyed screen, and detaching keeps
        // the presenter from calling back into it.
        EventBusHelper.unregister(this);
        presenter.detachView();
    }

    /**
     * 接收通知事件刷新一下白名单
     *
     * @param event Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(Event<Boolean> event) {
        // Both the code and the Boolean data must match; the data is unboxed to compare with
        // refreshFlag.
        if (event.getCode() == Event.CODE_REFRESH_CLEAN_WHITE_LIST && event.getData() == refreshFlag) {
            if (presenter != null) {
                presenter.loadWhiteList();
            }
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {

    }

}
