/*
 * Types amounts key by key into an EditText that carries MoneyValueFilter, and checks the text
 * that is kept.
 */
package com.peldalia.employee.widget;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyValueFilterTest {

    /** Types the keys one by one into an amount field, as WorkCloseStaffAdapter sets it up. */
    private static String type(String keys) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(new InputFilter[]{new MoneyValueFilter()});
        for (char key : keys.toCharArray()) {
            // append passes each key through the filter, so each key is judged against the text
            // already typed, as keys from a keyboard would be.
            edit.append(String.valueOf(key));
        }
        return edit.getText().toString();
    }

    @Test
    public void keepsDigitsAndAtMostTwoDecimals() {
        assertEquals("12.34", type("12.345"));
        // The second point is dropped, so 3 becomes the second decimal.
        assertEquals("1.23", type("1.2.3"));
        // The letter and the minus sign are dropped, leaving only digits.
        assertEquals("100", type("1a0-0"));
        assertEquals("0.5", type("0.5"));
    }
}
