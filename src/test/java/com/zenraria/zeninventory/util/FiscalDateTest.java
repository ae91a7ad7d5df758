/*
 * Checks that FiscalDate places the year boundary on 1 April, and that FiscalDate.main and
 * utils.getCurrentYear both give today's fiscal year.
 */
package com.zenraria.zeninventory.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.util.GregorianCalendar;

public class FiscalDateTest {

    private static int fiscalYear(int year, int month, int day) {
        // GregorianCalendar months are zero-based, hence month - 1.
        return new FiscalDate(new GregorianCalendar(year, month - 1, day).getTime()).getYear();
    }

    @Test
    public void fiscalYearStartsOnTheFirstOfApril() {
        // 1 January through 31 March still belong to the previous fiscal year.
        assertEquals(2023, fiscalYear(2024, 1, 1));
        assertEquals(2023, fiscalYear(2024, 3, 31));
        assertEquals(2024, fiscalYear(2024, 4, 1));
        assertEquals(2024, fiscalYear(2024, 12, 31));
    }

    @Test
    public void mainPrintsTheFiscalYearOfToday() {
        LocalDate today = LocalDate.now();
        // Applies the same April rule to today, so the test holds on any date.
        String expected = String.valueOf(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is captured for main and restored in finally even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            FiscalDate.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(expected, printed.toString().trim());
        assertEquals(expected, utils.getCurrentYear());
    }
}
