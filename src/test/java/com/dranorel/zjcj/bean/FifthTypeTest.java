/*
 * Checks how FifthType counts entries that pass or fail the rule for a check item. The user's
 * input is a comma-separated list; each entry is counted in Percentage as qualified or failed,
 * using the mode in more2 and the bound in int2. It also checks the decimal-number pattern in
 * RegularExpression.
 */
package com.dranorel.zjcj.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranorel.zjcj.holder.RegularExpression;

import org.junit.Test;

public class FifthTypeTest {

    /**
     * Builds a numeric item from a mode, a bound and the user's comma-separated input.
     */
    private static FifthType numeric(String more2, Double int2, String input) {
        FifthType ft = new FifthType();
        ft.setIsNum(true);
        ft.setMore2(more2);
        ft.setInt2(int2);
        ft.setUserInput(input);
        return ft;
    }

    private static void assertCounts(int qualified, int failure, Percentage pt) {
        assertEquals(qualified, pt.qualified);
        assertEquals(failure, pt.failure);
    }

    @Test
    public void rangeCountsValuesInsideAsQualified() {
        // When more2 is a number it is the lower bound and int2 the upper, both inclusive: 2, 3.5
        // and 5 lie in 2 to 5, while 1.9 and 6 do not.
        assertCounts(3, 2, numeric("2", 5.0, "2,3.5,5,1.9,6").getPercentage());
    }

    @Test
    public void lessOrEqualAndGreaterOrEqualForms() {
        assertCounts(2, 1, numeric("小于等于", 4.0, "4,3,4.1").getPercentage());
        assertCounts(2, 1, numeric("大于等于", 4.0, "4,5,3.9").getPercentage());
        // A mode that is neither a number nor one of the two phrases passes nothing.
        assertCounts(0, 2, numeric("其他", 4.0, "1,9").getPercentage());
    }

    @Test
    public void nonNumericItemPassesOnlyOnZero() {
        FifthType ft = new FifthType();
        ft.setUserInput("0,1,0");
        // Without setIsNum, only "0" passes: two of the three entries.
        assertCounts(2, 1, ft.getPercentage());
    }

    @Test
    public void textEntriesFailAndEmptyInputCountsNothing() {
        // Entries that are not numbers fail, the text "null" included; only 2 lies within 1 to 9.
        assertCounts(1, 2, numeric("1", 9.0, "abc,null,2").getPercentage());
        // Empty input has no entries, so nothing is counted either way.
        assertCounts(0, 0, numeric("1", 9.0, "").getPercentage());
    }

    @Test
    public void decimalNumbersAreRecognised() {
        assertTrue(RegularExpression.isNumberDecimals("12"));
        assertTrue(RegularExpression.isNumberDecimals("-3.25"));
        assertFalse(RegularExpression.isNumberDecimals("null"));
        // A second decimal point makes the text not a number.
        assertFalse(RegularExpression.isNumberDecimals("1.2.3"));
        assertFalse(RegularExpression.isNumberDecimals(""));
        assertFalse(RegularExpression.isNumberDecimals(null));
    }
}
