/*
 * Turns app names into pinyin with pinyin4j so that the app list can group, sort and search them.
 * Every public method goes through isChinese and readingsOf, which check one char at a time. Most
 * of them also go through syllables, which returns one string per char of the text. toPinyin joins
 * those strings, getFirstLetter takes the first letter of the first one, and getMatchPinyin builds
 * search initials from them. The two query checks only look at the characters of a key. All the
 * static state is the FORMAT object, which is set up once in the static block before any method
 * can run.
 */
package app.pinyin;

import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pinyin for app names (through pinyin4j): the index letter of a name, its spelled-out pinyin
 * for search and sorting, and what kind of text a search key is. Pinyin is lowercase without
 * tones, "ü" written "v".
 */
public final class PinyinUtils {

    /**
     * Shared by every call: the static block below sets it up once, so readingsOf and syllables
     * always get lowercase, toneless output.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinUtils() {
    }

    /** Toneless readings of one character, or null when it is not a Chinese character with one. */
    private static String[] readingsOf(char c) {
        // Any char that is not a CJK ideograph never reaches pinyin4j, so letters, digits and
        // symbols always take the "no reading" path.
        if (!isChinese(c)) {
            return null;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // An empty array is turned into null, so callers only have to test for null.
            return readings == null || readings.length == 0 ? null : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    private static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // A char is one UTF-16 unit, so a supplementary ideograph arrives as two surrogates.
        // Neither surrogate is in these blocks, so each one is handled as a plain character.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * One entry per character: the pinyin of a Chinese character, read in context so that words
     * with several readings come out right ("音乐" is "yin", "yue"), and any other character
     * lowercased. pinyin4j spells the whole text with its word list; each character then takes
     * the reading found at its place in that spelling.
     */
    private static List<String> syllables(String text) {
        // Invariant kept below: one entry per char of text. getMatchPinyin relies on this when it
        // indexes text with the same i.
        List<String> syllables = new ArrayList<>();
        if (text == null) {
            return syllables;
        }
        String spelled;
        try {
            // The loop below moves pos by one for each non-Chinese char, so it assumes such chars
            // appear in spelled one for one, with nothing between syllables.
            spelled = PinyinHelper.toHanYuPinyinString(text, FORMAT, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // With spelled empty, no candidate can match, so every Chinese char falls back to its
            // first reading.
            spelled = "";
        }
        int pos = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = readingsOf(c);
            if (readings == null) {
                syllables.add(String.valueOf(c).toLowerCase(Locale.ROOT));
                pos++;
                continue;
            }
            String reading = null;
            for (String candidate : readings) {
                // When several readings match at pos, the longest is kept. If one reading is a
                // prefix of another, the shorter one would leave pos in the middle of a syllable.
                if (spelled.startsWith(candidate, pos)
                        && (reading == null || candidate.length() > reading.length())) {
                    reading = candidate;
                }
            }
            if (reading == null) {
                // The char keeps its one entry even when spelled gave no match, so the size
                // invariant holds.
                reading = readings[0];
            }
            syllables.add(reading);
            // For "音乐" with spelled "yinyue": pos is 0 for 音 and "yin" matches, so pos becomes 3,
            // where "yue" matches for 乐.
            pos += reading.length();
        }
        return syllables;
    }

    /**
     * The text with every Chinese character spelled out in pinyin and everything else lowercased,
     * e.g. "QQ音乐" gives "qqyinyue". A Chinese character without a reading stays as it is.
     */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (String syllable : syllables(text)) {
            sb.append(syllable);
        }
        return sb.toString();
    }

    /** Spells out any Chinese characters left in the text; the same conversion as toPinyin. */
    public static String toFullPinyin(String text) {
        return toPinyin(text);
    }

    /** Sort key of a name: its pinyin, so Chinese names sort by pronunciation. Null gives "". */
    public static String toSortKey(String name) {
        return toPinyin(name);
    }

    public static boolean isLetterStart(String text) {
        return text != null && !text.isEmpty() && isLetter(text.charAt(0));
    }

    public static boolean isChineseStart(String text) {
        return text != null && !text.isEmpty() && isChinese(text.charAt(0));
    }

    /**
     * First letter of the text's pinyin: of the first character's reading when it is Chinese, the
     * character itself when it is a letter, otherwise "#".
     */
    public static String getFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char first = text.charAt(0);
        if (readingsOf(first) != null) {
            // The whole text is spelled rather than the single char, so the first char gets the
            // reading its word gives it.
            return syllables(text).get(0).substring(0, 1);
        }
        // A letter keeps its case; the list code uppercases what comes back.
        return isLetter(first) ? String.valueOf(first) : "#";
    }

    /**
     * Initials a search key is matched against as a prefix: one lowercase letter per Chinese
     * character (its pinyin's first) and per letter or digit, other characters skipped. "微信"
     * gives "wx", "QQ音乐" gives "qqyy". The pinyin of each of those characters goes into the
     * item's name pinyin list.
     */
    public static String getMatchPinyin(IndexAppInfo info, String text) {
        ArrayList<String> kept = new ArrayList<>();
        StringBuilder initials = new StringBuilder();
        List<String> syllables = syllables(text);
        for (int i = 0; i < syllables.size(); i++) {
            // Safe because syllables has one entry per char. A null text gives an empty list, so
            // the loop never runs and the item gets an empty pinyin list.
            char c = text.charAt(i);
            // A Chinese char with no reading still passes isLetterOrDigit, so it is kept and its
            // initial is the char itself.
            if (readingsOf(c) != null || Character.isLetterOrDigit(c)) {
                kept.add(syllables.get(i));
                initials.append(syllables.get(i).charAt(0));
            }
        }
        info.setNamePinyinList(kept);
        return initials.toString();
    }

    /** The key contains a Chinese character. */
    public static boolean isChineseQuery(String key) {
        if (key == null) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            if (isChinese(key.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The key is made of Latin letters only, as typed pinyin is. */
    public static boolean isPinyinQuery(String key) {
        // An empty key counts as neither a pinyin query nor, below, a Chinese one.
        if (key == null || key.isEmpty()) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            // Only ASCII letters pass, so a digit, a space or an accented letter makes the key a
            // non-pinyin query.
            if (!isLetter(key.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
