package app.banner.style;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Transformer;

/**
 * Page animations the app's banners use.
 */
public final class BannerIndicator {

    /** Pages slide side by side with no extra effect. */
    public static final Class<? extends ViewPager.PageTransformer> DEFAULT_STYLE = Transformer.Default;

    private BannerIndicator() {
    }
}
