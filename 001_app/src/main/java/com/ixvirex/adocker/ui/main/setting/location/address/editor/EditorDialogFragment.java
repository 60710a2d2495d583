/*
 * Dialog for renaming or deleting one kept address. show copies the address's name, address text
 * and coordinates into arguments, and argumentAddress rebuilds an AddressInfo from them whenever
 * the presenter needs one. The name field starts with the stored name. OK passes the trimmed text
 * to the presenter's saveName, and Delete calls deleteAddress. The presenter answers through
 * onAddressSaved or onAddressDeleted, which forward to the host if it implements Listener and then
 * dismiss. Cancel dismisses without involving the presenter.
 */
package com.ixvirex.adocker.ui.main.setting.location.address.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;

import app.common.core.ui.base.dialog.BaseDialogFragment;
import app.ui.main.setting.location.address.editor.EditorContract;
import app.ui.main.setting.location.address.editor.EditorPresenter;

import javax.inject.Inject;

/**
 * Names or deletes a kept place. The host hears of it through {@link Listener}.
 */
public class EditorDialogFragment extends BaseDialogFragment implements EditorContract.View {

    public static final String TAG = "EditorDialogFragment";
    private static final String KEY_NAME = "key_name";
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_LATITUDE = "key_latitude";
    private static final String KEY_LONGITUDE = "key_longitude";

    /**
     * Implemented by the hosting activity. onAttach picks it up only when the context implements
     * it; otherwise save and delete results reach no one outside this dialog.
     */
    public interface Listener {
        void onAddressSaved(AddressInfo address);

        void onAddressDeleted(AddressInfo address);
    }

    @Inject
    public EditorPresenter<EditorContract.View> mPresenter;

    private EditText nameEdit;
    private Listener listener;

    public static EditorDialogFragment show(FragmentManager fragmentManager, AddressInfo address) {
        EditorDialogFragment fragment = new EditorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, address.getName());
        bundle.putString(KEY_ADDRESS, address.getAddress());
        bundle.putDouble(KEY_LATITUDE, address.getLatitude());
        bundle.putDouble(KEY_LONGITUDE, address.getLongitude());
        fragment.setArguments(bundle);
        // DialogFragment.show commits a fragment transaction, so the fragment is returned before
        // its view has been created.
        fragment.show(fragmentManager, TAG);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            // The context here is the host activity, so LocationAddressActivity becomes the
            // listener.
            listener = (Listener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_dialog_address_editor, container, false);
        nameEdit = root.findViewById(R.id.et_address_name);
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.btn_ok).setOnClickListener(v -> saveName());
        root.findViewById(R.id.btn_delete).setOnClickListener(v -> mPresenter.deleteAddress(argumentAddress()));
        // The presenter is injected and attached only when an activity component exists, after the
        // click listeners are set and before the dialog can be tapped.
        if (getActivityComponent() != null) {
            getActivityComponent().injectEditorDialogFragment(this);
            mPresenter.attachView(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            // Prefills the stored name; a null name shows an empty field.
            nameEdit.setText(args.getString(KEY_NAME));
        }
        return root;
    }

    private AddressInfo argumentAddress() {
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment has to be created through show.
        Bundle args = requireArguments();
        return new AddressInfo(args.getString(KEY_NAME), args.getString(KEY_ADDRESS),
                args.getDouble(KEY_LATITUDE), args.getDouble(KEY_LONGITUDE));
    }

    private void saveName() {
        // Trimming means " Home " is saved as "Home" and an all-blank entry as an empty string.
        mPresenter.saveName(argumentAddress(), nameEdit.getText().toString().trim());
    }

    @Override
    public void onAddressSaved(AddressInfo address) {
        if (listener != null) {
            listener.onAddressSaved(address);
        }
        // Dismissing only after forwarding lets the listener run while the dialog is still
        // attached.
        dismiss();
    }

    @Override
    public void onAddressDeleted(AddressInfo address) {
        if (listener != null) {
            listener.onAddressDeleted(address);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching pairs with the attachView in onCreateView and runs after the view is gone.
        mPresenter.detachView();
    }
}
