package app.core.shared.util.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PhoneMaskUtilsTest {

    /** The Me tab shows the 11-digit number the user logged in with, its middle hidden. */
    @Test
    public void meTabShowsTheLoginNumberMasked() {
        assertEquals("138****5678", PhoneMaskUtils.mask("13812345678"));
    }

    /** No number shows nothing; a number too short to keep both ends is shown as it is. */
    @Test
    public void missingOrShortNumber() {
        assertEquals("", PhoneMaskUtils.mask(null));
        assertEquals("1234567", PhoneMaskUtils.mask("1234567"));
    }
}
