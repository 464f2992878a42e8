/*
 * Checks DateUtils' day bounds, ages and grades. The day bounds are computed in the default time
 * zone, and the ages are measured from the current date.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilsTest {

    @Test
    public void dayBoundsAreLocalMidnightAndTheLastMillisecond() {
        // Calendar.set leaves in place the milliseconds taken from getInstance, so they are set
        // separately on both calendars.
        Calendar time = Calendar.getInstance();
        time.set(2021, Calendar.MARCH, 15, 14, 23, 45);
        time.set(Calendar.MILLISECOND, 678);
        Calendar expected = Calendar.getInstance();
        expected.set(2021, Calendar.MARCH, 15, 0, 0, 0);
        expected.set(Calendar.MILLISECOND, 0);

        assertEquals(expected.getTimeInMillis(), DateUtils.getStartOfDay(time.getTimeInMillis()));
        // The same calendar is reused for the last millisecond of that day, 23:59:59.999.
        expected.set(2021, Calendar.MARCH, 15, 23, 59, 59);
        expected.set(Calendar.MILLISECOND, 999);
        assertEquals(expected.getTimeInMillis(), DateUtils.getEndOfDay(time.getTimeInMillis()));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        Calendar birth = Calendar.getInstance();
        // The birth date is thirty years and five months before now. Both calendars come from
        // getInstance, so the expected ages hold whatever today's date is.
        birth.add(Calendar.YEAR, -30);
        birth.add(Calendar.MONTH, -5);
        assertArrayEquals(new int[]{30, 5}, DateUtils.getYearsAndMonthsSince(birth.getTimeInMillis()));
        assertEquals(30, DateUtils.getAge(birth.getTimeInMillis()));

        // The 20th birthday is a month away, so the age is 19 years and 11 months.
        birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        birth.add(Calendar.MONTH, 1);
        assertArrayEquals(new int[]{19, 11}, DateUtils.getYearsAndMonthsSince(birth.getTimeInMillis()));
        assertEquals(19, DateUtils.getAge(birth.getTimeInMillis()));
    }

    @Test
    public void gradeAddsTheCountFrequencyAndAmountBands() {
        // These cases pin the grade only at the combinations shown, and the band edges between
        // them are not exercised.
        assertEquals("B", DateUtils.calculateGrade(3, 0, 1000.0));
        // Each value at the top of its band: 2 + 1 + 1.
        assertEquals("B", DateUtils.calculateGrade(10, 3, 2000.0));
        assertEquals("A", DateUtils.calculateGrade(12, 5, 3000.0));
        assertEquals("A+", DateUtils.calculateGrade(11, 7, 5000.0));
    }
}
