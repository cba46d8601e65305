/*
 * Unit tests for AppStyles' letter and digit style tables and conversion methods. Converting the
 * plain alphabet or digit run by index must reproduce that table entry. Characters with no styled
 * form pass through unchanged, and characters outside the basic plane must survive each style
 * method as whole code points.
 */
package com.prisanex.Utils;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

public class AppStylesTest {

    /**
     * Lowercase then uppercase, so the letter at position k matches code point k of every
     * letter-style entry.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Test
    public void everyLetterStyleMapsEachLetterToItsOwnPlace() {
        Set<String> styles = new HashSet<>();
        for (int i = 0; i < AppStyles.textStylesArray.length; i++) {
            String style = AppStyles.textStylesArray[i];
            // Counts code points because styled letters are often surrogate pairs.
            assertEquals(52, style.codePointCount(0, style.length()));
            assertEquals(style, AppStyles.textStyleConvert(LETTERS, i));
            styles.add(style);
        }
        // A duplicate entry would shrink the set, so this checks that all ten styles differ.
        assertEquals(10, styles.size());
        assertEquals("\uD835\uDC00\uD835\uDC33", AppStyles.textStyleConvert("Az", 2)); // bold A, z
        assertEquals("ℎ", AppStyles.textStyleConvert("h", 3)); // italic h lives outside the block
        assertEquals("ℂ𝕔", AppStyles.textStyleConvert("Cc", 6));
        // The space, the digit, the accented letter and the punctuation have no letter slot, so
        // they are copied as they are.
        assertEquals("Ⓩ 1é!", AppStyles.textStyleConvert("Z 1é!", 0));
    }

    @Test
    public void everyDigitStyleMapsEachDigitAndLeavesTheRest() {
        for (int i = 0; i < AppStyles.numberStylesArray.length; i++) {
            String style = AppStyles.numberStylesArray[i];
            assertEquals(10, style.codePointCount(0, style.length()));
            assertEquals(style, AppStyles.numberStyleConvert("0123456789", i));
        }
        assertEquals("a\uD835\uDFCF-", AppStyles.numberStyleConvert("a1-", 2)); // bold 1
        assertEquals("⓪⑨", AppStyles.numberStyleConvert("09", 0));
    }

    @Test
    public void charactersOutsideTheBasicPlaneStayWhole() {
        String face = "\uD83D\uDE00";
        // The emoji is one surrogate pair, and it comes out intact at the front.
        assertEquals(face + "a", AppStyles.style2("a" + face));
        // The combining mark follows the whole pair, not its first half.
        assertEquals(face + "\u0336", AppStyles.style3(face));
        assertEquals("a " + face, AppStyles.style1("a" + face));
        assertEquals("ⓐ" + face, AppStyles.textStyleConvert("a" + face, 0));
        assertEquals("𝐚" + face + "𝐛", AppStyles.style18("a" + face + "b")); // bold, then italic, by code point
        assertEquals("", AppStyles.style1(""));
    }
}
