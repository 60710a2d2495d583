/*
 * Shows three switches backed by RedPacketPresenter: the main switch, grabbing and the alert
 * sound. A tap writes the new checked state to the presenter and then rereads all three, so the
 * screen always shows what the presenter holds, and a switch the presenter does not keep moves
 * back.
 */
package com.ixvirex.adocker.ui.main.setting.redpacket;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.setting.redpacket.RedPacketContract;
import app.setting.redpacket.RedPacketPresenter;
import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

/**
 * The red-packet assistant: its main switch, red-packet grabbing and the alert sound.
 */
public class RedPacketAcitivity extends BaseSplashActivity implements RedPacketContract.RedPacketView {

    @Inject
    public RedPacketPresenter<RedPacketContract.RedPacketView> mPresenter;

    private SwitchCompat enabledSwitch;
    private SwitchCompat redPacketSwitch;
    private SwitchCompat soundSwitch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectRedPacketActivity(this);
        setContentView(R.layout.activity_red_packet);
        TitleBar titleBar = findViewById(R.id.red_packet_titlebar);
        enabledSwitch = findViewById(R.id.switch_red_packet_enabled);
        redPacketSwitch = findViewById(R.id.switch_red_packet_grab);
        soundSwitch = findViewById(R.id.switch_red_packet_sound);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        mPresenter.attachView(this);

        // Click listeners are used rather than checked-change listeners, so the setChecked calls
        // in refreshSwitches do not call back into the presenter.
        enabledSwitch.setOnClickListener(v -> {
            mPresenter.setEnabled(enabledSwitch.isChecked());
            refreshSwitches();
        });
        redPacketSwitch.setOnClickListener(v -> {
            mPresenter.setRedPacketEnabled(redPacketSwitch.isChecked());
            refreshSwitches();
        });
        soundSwitch.setOnClickListener(v -> {
            mPresenter.setSoundEnabled(soundSwitch.isChecked());
            refreshSwitches();
        });
        // The starting states come from the presenter, read after attachView.
        refreshSwitches();
    }

    /**
     * The switches show what the manager holds.
     */
    private void refreshSwitches() {
        // Setting all three after every tap keeps a switch right even when another switch's change
        // alters it.
        enabledSwitch.setChecked(mPresenter.isEnabled());
        redPacketSwitch.setChecked(mPresenter.isRedPacketEnabled());
        soundSwitch.setChecked(mPresenter.isSoundEnabled());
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
