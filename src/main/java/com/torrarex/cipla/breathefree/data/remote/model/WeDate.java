/*
 * Holds a calendar day and an optional time of day as six separate Integer fields, and converts to
 * and from java.util.Date and Calendar. Incoming values are read through a GregorianCalendar or a
 * caller's calendar, while toDate and toTimeStamp rebuild a Date through Calendar.getInstance.
 * Equality looks only at day, month and year, so two values on the same day with different times
 * compare equal, and getFormattedDate formats the toDate result.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

public class WeDate {

    public Integer date;
    public Integer hours;
    public Integer minutes;
    /**
     * One-based: the constructors and fillFromCalendar add 1 to the zero-based Calendar.MONTH, so
     * the first month is stored as 1, and toDate subtracts 1 again.
     */
    public Integer month;
    public Integer seconds;
    public Integer year;

    public WeDate() {
    }

    public WeDate(Integer date, Integer month, Integer year, Integer hours, Integer minutes) {
        this.date = date;
        this.month = month;
        this.year = year;
        this.hours = hours;
        this.minutes = minutes;
    }

    public WeDate(Integer date, Integer month, Integer year, Integer hours, Integer minutes, Integer seconds) {
        this.date = date;
        this.month = month;
        this.year = year;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * A new GregorianCalendar uses the default time zone, so the same instant can give different
     * day fields on machines set to different zones.
     */
    public WeDate(Date date) {
        Calendar weCal = new GregorianCalendar();
        weCal.setTime(date);
        this.date = weCal.get(Calendar.DATE);
        this.month = weCal.get(Calendar.MONTH) + 1;
        this.year = weCal.get(Calendar.YEAR);
        this.hours = weCal.get(Calendar.HOUR_OF_DAY);
        this.minutes = weCal.get(Calendar.MINUTE);
        this.seconds = weCal.get(Calendar.SECOND);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WeDate))
            return false;
        WeDate other = (WeDate) obj;
        return Objects.equals(date, other.date) && Objects.equals(month, other.month) && Objects.equals(year, other.year);
    }

    /**
     * Overwrites all six fields from the given calendar in that calendar's own time zone, using
     * the same month conversion as the Date constructor.
     */
    public void fillFromCalendar(Calendar weCal) {
        this.date = weCal.get(Calendar.DATE);
        this.month = weCal.get(Calendar.MONTH) + 1;
        this.year = weCal.get(Calendar.YEAR);
        this.hours = weCal.get(Calendar.HOUR_OF_DAY);
        this.minutes = weCal.get(Calendar.MINUTE);
        this.seconds = weCal.get(Calendar.SECOND);
    }

    public Integer getDate() {
        return date;
    }

    public String getFormattedDate() {
        return getFormattedDate(null);
    }

    public Integer getHours() {
        return hours;
    }

    public Integer getMinutes() {
        return minutes;
    }
    public Integer getMonth() {
        return month;
    }

    public Integer getSeconds() {
        return seconds;
    }



    public Integer getYear() {
        return year;
    }

    /**
     * Like equals, this reads only day, month and year, so equal values hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((date == null) ? 0 : date.hashCode());
        result = prime * result + ((month == null) ? 0 : month.hashCode());
        result = prime * result + ((year == null) ? 0 : year.hashCode());
        return result;
    }
    public void setDate(Integer date) {
        this.date = date;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Returns null if day, month or year is null. Only those three fields are set, so the hours,
     * minutes, seconds and milliseconds of the result come from the current clock.
     */
    public Date toDate() {
        if (year == null || month == null || date == null)
            return null;
        Calendar cal = Calendar.getInstance();
        // The default calendar is lenient and normalizes out-of-range values: a month of 13
        // becomes index 12 and rolls over into the first month of the next year.
        cal.set(year, month - 1, date);
        return cal.getTime();
    }
    @Override
    public String toString() {
        // A null field is concatenated as the text null, so day 5, month 3 and no year print as
        // 5-3-null.
        return date + "-" + month + "-" + year;
    }

    /**
     * Needs all six fields and returns null if any is missing; the milliseconds still come from
     * the current clock.
     */
    public Date toTimeStamp() {
        if (year == null || month == null || date == null || hours == null || minutes == null || seconds == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, date, hours, minutes, seconds);
        return cal.getTime();
    }

    /**
     * A null or empty pattern falls back to yyyy-MM-dd, and each call builds a new formatter.
     */
    public String getFormattedDate(String dateFormat) {
        if (dateFormat == null || dateFormat.isEmpty()) {
            dateFormat = "yyyy-MM-dd";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(toDate());
    }
}
