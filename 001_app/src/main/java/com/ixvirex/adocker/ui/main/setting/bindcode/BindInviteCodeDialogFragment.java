/*
 * Shows a centered dialog for entering and binding an invite code, or, when the presenter's user
 * reports a bound phone, a button that opens ShareActivity. onCreateView binds the views, injects
 * the fragment and attaches the presenter, and onInitView picks one of the two modes. In entry
 * mode, InviteCodeTextWatcher watches the field with this fragment as its listener, and the bind
 * button starts disabled until setBindEnabled turns it on. A bind click sends a code of exactly
 * the configured length to the presenter. The outcome returns in onBindResult or onBindError, and
 * both post an event through EventBusHelper.
 */
package com.ixvirex.adocker.ui.main.setting.bindcode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.common.Response;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

import app.common.core.ui.base.dialog.BaseDialogFragment;
import app.ui.main.setting.bindcode.BindInviteCodeContract;
import app.ui.main.setting.bindcode.BindInviteCodePresenter;
import app.internal.core.ui.main.setting.invite.code.input.InviteCodeTextWatcher;
import app.core.shared.util.helper.EventBusHelper;
import app.internal.core.util.common.KeyboardUtils;
import app.util.common.ActivityNavigator;
import app.util.screen.ScreenUtils;
import app.util.ToastUtils;

import javax.inject.Inject;

public class BindInviteCodeDialogFragment extends BaseDialogFragment implements
  InviteCodeTextWatcher.Listener, BindInviteCodeContract.View {

  private static final String TAG = "BindInviteCodeDialogFragment";

  @BindView(R.id.et_name)
  public ClearEditText mEditText;
  @BindView(R.id.tv_bind_success)
  public TextView mTvBindSuccess;
  @BindView(R.id.btn_bind)
  public Button mBtnYes;
  @BindView(R.id.btn_dialog_close)
  public ImageView btnDialogClose;
  @BindView(R.id.pgb_bind_code)
  public ProgressBar pgbBindCode;

  /**
   * Created only in entry mode; it stays null when the phone is already bound.
   */
  private InviteCodeTextWatcher textWatcher;
  /**
   * Read from a resource only in entry mode. Otherwise it stays 0, but then a bind click navigates
   * away and never compares lengths.
   */
  private int inviteCodeLength;

  @Inject
  public BindInviteCodePresenter<BindInviteCodeContract.View> presenter;

  /**
   * Same sizing as a full-width inset dialog, screen width minus two dp_16 margins, but centered
   * and with no vertical offset.
   */
  private void setDialogLayout() {
    Dialog dialog = getDialog();
    if (null != dialog) {
      Window window = dialog.getWindow();
      if (null != window) {
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.CENTER;
        windowLayoutParams.width = ScreenUtils.getScreenWidth(requireContext())
          - getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        window.setAttributes(windowLayoutParams);
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.layout_dialog_bind_invite_code, container, false);
    // Views are bound before injection here, and attachView must still follow inject because
    // presenter starts null.
    setUnbinder(ButterKnife.bind(this, root));
    getBaseActivity().inject(this);
    presenter.attachView(this);
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }

  /**
   * Back press or an outside touch goes through the base class's dismissDialog, and super.onCancel
   * is not called.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    dismissDialog();
  }

  @Override
  public void onStart() {
    super.onStart();
    setDialogLayout();
  }

  @Override
  public String getFragmentName() {
    return getClass().getSimpleName();
  }

  @Override
  public void onBindResult(Response response) {
    // On success the input is replaced by the success text, and the button takes the get_welfar
    // label and is enabled.
    if (response.isSuccess()) {
      mEditText.setVisibility(View.GONE);
      mTvBindSuccess.setVisibility(View.VISIBLE);
      mBtnYes.setText(R.string.get_welfar);
      mBtnYes.setEnabled(true);
    } else if (response.getStatusCode() == 201) {
      mEditText.setVisibility(View.GONE);
      mTvBindSuccess.setVisibility(View.VISIBLE);

      mTvBindSuccess.setText(response.getMessage());
    }
    // Posted for every result, success or not, with the response message.
    EventBusHelper.post(
      new Event<>(Event.CODE_REFRESH_BIND_INVITE_CODE_SUCCESS, response.getMessage()));
  }

  @Override
  public void onBindError(Response response) {
    EventBusHelper.post(new Event<>(Event.CODE_REFRESH_BIND_INVITE_CODE_FAIL, response.getMessage()));
  }

  @Override
  public void setBindEnabled(boolean enabled) {
    // Checks for null because the button is unset before binding and after unbind.
    if (null != mBtnYes)
      mBtnYes.setEnabled(enabled);
  }

  @Override
  public void onInitView(View rootView) {
    setUnbinder(ButterKnife.bind(BindInviteCodeDialogFragment.this, rootView));
    // The phone-bound mode shows the success text and the get_welfar label with no input field.
    if (presenter.getUser().isPhoneBound()) {
      mEditText.setVisibility(View.GONE);
      mTvBindSuccess.setVisibility(View.VISIBLE);
      mBtnYes.setText(R.string.get_welfar);
    } else {
      mEditText.setVisibility(View.VISIBLE);
      mTvBindSuccess.setVisibility(View.GONE);
      mBtnYes.setText(R.string.binding);
      // The hint includes this length, so the user sees how many characters are needed.
      inviteCodeLength = getResources().getInteger(R.integer.def_invite_code_max_length);
      mEditText.setHint(getString(R.string.please_enter_the_invitation_code, inviteCodeLength));

      // inviteCode is empty here, so the else branch runs, clearing the field and putting the
      // cursor at 0.
      String inviteCode = "";
      if (!TextUtils.isEmpty(inviteCode)) {
        mEditText.setText(inviteCode);
        mEditText.setSelection(inviteCode.length());
      } else {
        mEditText.setText("");
        mEditText.setSelection(0);
      }
      mEditText.setLongClickable(true);

      // The watcher gets the field and the maximum length, and this fragment receives its
      // callbacks.
      textWatcher = new InviteCodeTextWatcher(mEditText, inviteCodeLength);
      textWatcher.setListener(this);
      mEditText.addTextChangedListener(textWatcher);

      // The keyboard request is posted 300 ms later on the field's main-thread queue, after this
      // setup returns.
      showKeyboard(mEditText);
      // Starts disabled, so an empty field cannot be submitted.
      mBtnYes.setEnabled(false);

    }
  }

  private void showKeyboard(EditText editText) {
    editText.postDelayed(() -> KeyboardUtils.showSoftInput(editText, editText.getContext()), 300);
  }

  @OnClick({R.id.btn_bind, R.id.btn_dialog_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_bind:
        String code = mEditText.getText().toString();
        // Re-checks the user on each click, so the mode is decided at click time and not from
        // onInitView.
        if (presenter.getUser().isPhoneBound()) {
          ActivityNavigator.startActivity(requireContext(), ShareActivity.class);
          dismissWithTag(TAG);
        } else {
          // Only an exact length is sent. For example, with a required length of 6, "ABC12" shows
          // the format toast and makes no request.
          if (code.length() == inviteCodeLength) {
            presenter.bindInviteCode(code);
          } else {
            ToastUtils.showToast(requireContext(), R.string.invite_code_format_is_not_correct);
          }
        }

        break;

      case R.id.btn_dialog_close:
        // Dismisses through the base class using this dialog's tag.
        dismissWithTag(TAG);
        break;
    }
  }

  /**
   * Shows a new instance under TAG; it needs no arguments.
   */
  public static BindInviteCodeDialogFragment show(FragmentManager fragmentManager) {
    BindInviteCodeDialogFragment fragment = new BindInviteCodeDialogFragment();
    fragment.show(fragmentManager, TAG);
    return fragment;
  }

}
