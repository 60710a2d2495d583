package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * A subclass must return exactly one list view id, and that view must be an
 * FenvezoTTDislikeListView, or onCreate throws.
 */
public abstract class FenvezoTTDislikeDialogAbstract extends TTDislikeDialogAbstract {


    private List<FilterWord> filterWords = new ArrayList<>();
    private DislikeListener listener;

    public interface DislikeListener {
        void onReasonSelected(String reason);
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    public FenvezoTTDislikeDialogAbstract(@NonNull Context context, @NonNull List<FilterWord> filterWords) {
        this(context, filterWords, 0);
    }

    public FenvezoTTDislikeDialogAbstract(@NonNull Context context, @NonNull List<FilterWord> filterWords, int themeResId) {
        super(context, themeResId);
        this.filterWords = filterWords;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dismiss() does not end onCreate, so the view-id checks below still run.
        if (this.filterWords == null || this.filterWords.isEmpty()){
            dismiss();
        }


        int[] viewIds = getTTDislikeListViewIds();
        // Both null and more than one id are rejected here.
        if (viewIds == null || viewIds.length != 1){
            Log.e("自定义Dislike框未配置列表组件");
            throw new IllegalArgumentException("自定义Dislike框未配置列表组件");
        }


        View v = findViewById(viewIds[0]);
        if (v instanceof FenvezoTTDislikeListView){
            FenvezoTTDislikeListView view = (FenvezoTTDislikeListView)v;
            view.setInternalItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no listener set, a tap only closes the dialog.
                    if (listener == null){
                        dismiss();
                        return;
                    }

                    // An out-of-range position still produces exactly one callback, with "Unknown
                    // Reason", before the dialog closes.
                    if (position >= 0 && position < filterWords.size()) {
                        FilterWord filterWord = filterWords.get(position);
                        listener.onReasonSelected(filterWord.getName());
                    }else{
                        listener.onReasonSelected("Unknown Reason"); //此回调一定调用
                    }
                    dismiss();
                }
            });
        }else{
            Log.e("自定义Dislike框仅支持AdroiTTDislikeListView列表");
            throw new IllegalArgumentException("自定义Dislike框仅支持AdroiTTDislikeListView列表");
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus closes the dialog, so it never stays open behind another window.
        if (!hasFocus) {
            dismiss();
        }
    }
}
