/*
 * Checks that a debug line logged after AppStorage and LogUtils are initialised ends up in a
 * single file named after today's date. The line must carry a time stamp and a tab before the
 * message, next to the setup message written by init.
 */
package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    @Test
    public void aLoggedLineLandsInTheDaysLogFile() throws Exception {
        // AppStorage is initialised first because the test then looks for the log folder under
        // AppStorage.getAppDirPath().
        AppStorage.init(RuntimeEnvironment.getApplication());
        LogUtils.init();

        LogUtils.logDebug("LogUtilsTest", "patient list refreshed");

        // One file a day in the logs folder the troubleshoot bundle zips.
        File logs = new File(AppStorage.getAppDirPath() + "logs");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File[] files = logs.listFiles();
        assertEquals(1, files.length);
        assertEquals(today, files[0].getName());
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The file printer's flattener puts the time before each message, tab separated.
        assertTrue(text, text.matches("(?s).*\\d+-\\d+-\\d+ \\d+:\\d+:\\d+\tpatient list refreshed\\R.*"));
        assertTrue(text, text.contains("Xlog setup finished"));
    }
}
