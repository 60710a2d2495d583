/*
 * Pages through a fixed set of prebuilt image views. It adds the view for a position to the
 * container when the pager asks for that page and removes it again when the page is destroyed.
 */
package app.ui.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    //界面列表
    private List<ImageView> views;
    private int[] resIds;

    public GuidePagerAdapter(List<ImageView> views, int[] resIds) {
        this.views = views;
        this.resIds = resIds;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // This only detaches the view: it stays in the views list and is added again if the page
        // is instantiated later.
        container.removeView((View) object);
    }

    //获得当前界面数
    @Override
    public int getCount() {
        // The page count comes from resIds while the pages come from views, so both lists must be
        // the same length. GuidePresenter builds one view per id, which keeps them equal.
        return resIds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works here because instantiateItem returns the page view itself as its key
        // object.
        return view == object;
    }
}
