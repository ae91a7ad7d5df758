package com.zenraria.zeninventory.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Wraps a date with the fiscal year it falls in; month and year are computed once in the
 * constructor.
 */
public class FiscalDate {
    private Date actual;
    private int month;
    private int year;
    public FiscalDate(Date actual) {
        this.actual = actual;
        this.init();
    }

    /**
     * Calendar.MONTH is zero-based, so index 3 is April, the first month of a fiscal year: a date
     * in March 2024 gives year 2023, April 2024 gives 2024.
     */
    private void init(){
        Calendar c = Calendar.getInstance();
        c.setTime(actual);
        month = c.get(Calendar.MONTH);
        // months before April belong to the fiscal year that started the previous calendar year
        year = month < Calendar.APRIL ? c.get(Calendar.YEAR)-1: c.get(Calendar.YEAR);
    }

    public Date getActual() {
        return actual;
    }

    public void setActual(Date actual) {
        this.actual = actual;
    }

    public int getMonth() {
        return month;
    }

    /**
     * The setters change fields independently; setActual does not recompute month or year.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public static void main(String[] args){
        FiscalDate date = new FiscalDate(new Date());
        System.out.println(date.getYear());
    }
}
