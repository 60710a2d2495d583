/*
 * Calls PinyinUtils directly: it turns names into lower-case pinyin, classifies the first
 * character of a name or query, and fills an IndexAppInfo with per-character pinyin while
 * returning the joined initials used for search matching.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import org.junit.Test;

import java.util.Arrays;

/** The calls the app lists (TracelessListAppPresenter) make for the side-bar letter and search. */
public class PinyinUtilsTest {

    /** Chinese and Latin names index under the first letter of their pinyin, others under "#". */
    @Test
    public void sideBarLetter() {
        String pinyin = PinyinUtils.toPinyin("微信");
        assertEquals("weixin", pinyin);
        assertTrue(PinyinUtils.isLetterStart(pinyin));
        // Latin letters pass through lower-cased and each Chinese character adds its full
        // syllable, so the name becomes one run of letters with no separators.
        assertEquals("qqyinyue", PinyinUtils.toPinyin("QQ音乐"));
        String digits = PinyinUtils.toPinyin("12306");
        assertFalse(PinyinUtils.isLetterStart(digits));
        assertFalse(PinyinUtils.isChineseStart(digits));
        assertTrue(PinyinUtils.isChineseStart("支付宝"));
        assertEquals("z", PinyinUtils.getFirstLetter("支付宝"));
    }

    /** Initials match as a prefix, and only letter keys go to pinyin matching. */
    @Test
    public void searchMatch() {
        IndexAppInfo info = new IndexAppInfo(IndexAppInfo.TYPE_CONTENT);
        // The return value joins the first letter of each list entry, so the list q, q, yin, yue
        // gives qqyy.
        assertEquals("qqyy", PinyinUtils.getMatchPinyin(info, "QQ音乐"));
        assertEquals(Arrays.asList("q", "q", "yin", "yue"), info.getNamePinyinList());
        assertTrue(PinyinUtils.isPinyinQuery("WX"));
        assertFalse(PinyinUtils.isPinyinQuery("12"));
        assertTrue(PinyinUtils.isChineseQuery("微x"));
        assertFalse(PinyinUtils.isChineseQuery("wx"));
    }
}
