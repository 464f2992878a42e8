/*
 * Static helpers used across the app, covering several separate concerns: a saved integer state
 * that notifies listeners, date and duration formatting, text checks built on regular expressions,
 * fragment and dialog setup, and factories that turn a sync type string into a mapper or handler.
 * A further group renders a protobuf lite message as indented text by reflection. In that group,
 * appendMessageFields walks the getters, appendTextField writes each value and calls back into
 * appendMessageFields for nested messages, and escapeBytes quotes strings and bytes. State is
 * shared through public static fields: a notification builder, two dialogs, a listener list and a
 * lazily built Gson instance. Some calls depend on earlier setup: notificationBuilder must be
 * assigned before updateUploadProgress, and a RevealInfo must be set before createRevealAnimator
 * on Lollipop and later.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.firebase.components.Component;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSetLite;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.DifferentialStateMachine;
import com.torrarex.cipla.breathefree.ui.widget.bubblepopup.BubbleLayout;

import app.sharedprefs.SharedPrefs;
import app.sharedprefs.statemachine.DifferentialStateListener;
import app.metrics.DialogDismissClickListener;
import app.metrics.DismissClickListener;
import app.sync.mapper.EntityMapper;
import app.sync.mapper.PatientConsentConverter;
import app.sync.mapper.ActivityMapper;
import app.sync.mapper.NonConsentVisitConverter;
import app.sync.mapper.DoctorMapper;
import app.sync.mapper.QuestionMapper;
import app.sync.mapper.TransitMapper;
import app.sync.mapper.PatientVisitMapper;
import app.sync.mapper.PatientConverter;
import app.sync.mapper.OccupationConverter;
import app.sync.mapper.QuestionSectionMapper;
import app.sync.mapper.BeltaViaMapper;
import app.sync.mapper.CounsellingToolCategoryMapper;
import app.sync.mapper.QuestionnaireReasonMapper;
import app.sync.mapper.ProductMapper;
import app.sync.mapper.BreathfreeEmployeeMapper;
import app.sync.mapper.CommonOptionMapper;
import app.sync.mapper.MediaMapper;
import app.sync.mapper.ChemistTypeMapper;
import app.sync.mapper.CounsellingToolMapper;
import app.sync.mapper.SalesEmployeeMapper;
import app.sync.mapper.ChemistMapper;
import app.sync.mapper.TrainingMeetingMapper;
import app.sync.mapper.CompanyMapper;
import app.sync.mapper.QuestionSetMapper;
import app.sync.mapper.UserMapper;
import app.sync.mapper.GeographyMapper;
import app.sync.mapper.DoctorClinicMapper;
import app.sync.mapper.PincodeLocationMapper;
import app.sync.mapper.SpecialityMapper;
import app.sync.mapper.CounsellingCenterMapper;
import app.sync.mapper.QuestionSectionRelMapper;
import app.sync.mapper.CounsellingToolDownloadMapper;
import app.sync.mapper.ConfigMapper;
import app.sync.mapper.TopicMapper;
import app.sync.mapper.AttendanceMapper;
import app.sync.mapper.EducatorMapper;
import app.sync.handler.EntitySyncHandler;
import app.sync.handler.PatientConsentSyncHandler;
import app.sync.handler.ServerTimeSync;
import app.sync.handler.ActivitySyncHandler;
import app.sync.handler.NonConsentVisitSyncHandler;
import app.sync.handler.DoctorSync;
import app.sync.handler.QuestionSyncHandler;
import app.sync.handler.TransitSync;
import app.sync.handler.PatientVisitSyncHandler;
import app.sync.handler.PatientSyncHandler;
import app.sync.handler.PatientOccupationSyncHandler;
import app.sync.handler.QuestionSectionSyncHandler;
import app.sync.handler.BeltaViaSyncHandler;
import app.sync.handler.CounsellingToolCategorySync;
import app.sync.handler.QuestionnaireReasonSync;
import app.sync.handler.ProductSyncHandler;
import app.sync.handler.BreathfreeEmployeeSyncHandler;
import app.sync.handler.CommonOptionSync;
import app.sync.handler.MediaSyncHandler;
import app.sync.handler.ChemistTypeSync;
import app.sync.handler.CounsellingToolSync;
import app.sync.handler.SyncTokenSync;
import app.sync.handler.SalesEmployeeSync;
import app.sync.handler.ChemistSyncHandler;
import app.sync.handler.MeetingSync;
import app.sync.handler.CompanySync;
import app.sync.handler.QuestionSetSync;
import app.sync.handler.UserDetailSync;
import app.sync.handler.GeographySync;
import app.sync.handler.DoctorClinicSync;
import app.sync.handler.PincodeLocationSyncHandler;
import app.sync.handler.DoctorSpecialitySync;
import app.sync.handler.CounsellingCenterSync;
import app.sync.handler.QuestionSectionRelSyncHandler;
import app.sync.handler.CompanySettingSync;
import app.sync.handler.CounsellingToolDownloadSync;
import app.sync.handler.WebConfigurationSync;
import app.sync.handler.NotificationSubscriptionSync;
import app.sync.handler.AttendanceSyncHandler;
import app.sync.handler.EducatorSync;
import task.ChainedTask;
import task.FinallyTask;
import task.TaskRunner;
import renneren.BundleZipTask;
import renneren.ZipInitTask;
import renneren.S3UploadTask;
import renneren.ZipCleanupTask;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Every member is static, so the fields below are one shared copy for the whole process and are
 * not guarded by locks, except the Gson instance.
 */
public final class DateUtils {

    /**
     * updateUploadProgress reads this and throws IllegalStateException while it is null; nothing
     * in this class assigns it.
     */
    public static NotificationCompat.Builder notificationBuilder;

    /**
     * saveDifferentialState notifies these listeners; a null list and an empty list both mean
     * nobody is told.
     */
    public static List<DifferentialStateListener> differentialListeners;

    /**
     * Built and cached by getDownloadProgressDialog on its first call, then reused by later calls.
     */
    public static ProgressDialog downloadProgressDialog;
    /**
     * Holds the dialog most recently shown by showInfoDialog; each call replaces the previous
     * reference.
     */
    public static AlertDialog alertDialog;

    public static int maxRetries;
    public static int retryCount;

    @DifferentialStateMachine.DifferentialState
    public static int getDifferentialState() {
        return SharedPrefs.getInstance().getInt("differential_state", 0);
    }

    /**
     * Stores the state, then tells every registered listener, in list order and on the caller's
     * thread.
     */
    public static void saveDifferentialState(@DifferentialStateMachine.DifferentialState int differentialState) {
        SharedPrefs prefs = SharedPrefs.getInstance();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt("differential_state", differentialState);
        // apply() returns before the write reaches disk, so the cache entry on the next line keeps
        // the in-memory copy matching what was just written.
        editor.apply();
        prefs.cache.put("differential_state", differentialState);

        // Listeners run after both stores are updated, so a listener that reads the state sees the
        // new value; an exception from one listener stops the ones after it.
        if (differentialListeners != null) {
            if (!differentialListeners.isEmpty()) {
                for (DifferentialStateListener listener : differentialListeners) {
                    listener.onDifferentialState(differentialState);
                }
            }
        }
    }

    public static Gson sharedInstance;
    public static String[] fileNames;

    /**
     * Synchronized lazy creation, so concurrent first calls still produce one Gson that all
     * callers share; Gson instances can be used from several threads.
     */
    public static synchronized Gson getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Gson();
        }
        return sharedInstance;
    }

    public static PopupWindow createBubblePopup(@NonNull Context context, @NonNull BubbleLayout popupView) {
        // The popup wraps its content in both directions and closes when the user touches outside
        // it; the drawable resource supplies its background.
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_grey_border_thin));
        return popupWindow;
    }

    public static BubbleLayout inflateBubbleLayout(@NonNull Context context, @LayoutRes int resId) {
        // Inflated with no parent, so layout params on the layout's root are not applied; a root
        // that is not a BubbleLayout fails here with ClassCastException.
        return (BubbleLayout) LayoutInflater.from(context).inflate(resId, null);
    }

    public static Component<?> createComponent(String id, String version) {
        return LibraryVersionComponent.create(id, version);
    }

    public static Component<?> createContextComponent(String id, LibraryVersionComponent.VersionExtractor<Context> version) {
        return LibraryVersionComponent.fromContext(id, version);
    }

    /**
     * Time since startTimeMillis as "HH:mm", with hours wrapped modulo 24 and minutes modulo 60:
     * 90 minutes gives "01:30", while 25 hours gives "01:00". A start in the future makes the
     * elapsed time negative.
     */
    public static String formatElapsedTime(long startTimeMillis) {
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis);
        long minutes = (TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) / TimeUnit.HOURS.toMinutes(1));
        minutes = (elapsedMillis / 60000) % 60;
        hours = (elapsedMillis / 3600000) % 24;
        return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
    }

    /**
     * Builds a single-thread executor whose threads are named after name, and registers a JVM
     * shutdown hook that drains it.
     */
    public static ExecutorService createNamedExecutor(String name) {
        final AtomicLong count = new AtomicLong(1);
        // Threads are named after the executor and numbered from 1.
        ThreadFactory wrapped = runnable -> {
            Thread thread = Executors.defaultThreadFactory().newThread(runnable);
            thread.setName(name + count.getAndIncrement());
            return thread;
        };
        // One core and one max thread with an unbounded queue, so tasks run one at a time in
        // submission order; with DiscardPolicy, tasks are dropped without error only once the pool
        // has been shut down.
        ThreadPoolExecutor delegate = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), wrapped, new ThreadPoolExecutor.DiscardPolicy());
        // The unconfigurable wrapper hides the ThreadPoolExecutor, so callers cannot cast it back
        // and change the pool size or the policy.
        ExecutorService executorService = Executors.unconfigurableExecutorService(delegate);
        Runtime runtime = Runtime.getRuntime();
        // On shutdown the executor gets 2 seconds to finish its queue before it is stopped.
        Thread thread = new Thread(() -> {
            executorService.shutdown();
            try {
                if (!executorService.awaitTermination(2L, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
            }
        }, "Crashlytics Shutdown Hook for " + name);
        // Each call adds another hook for the life of the JVM, so one executor per name is meant
        // to be created, not one per task.
        runtime.addShutdownHook(thread);
        return executorService;
    }

    /**
     * True while a network is connected or still connecting; with no active network the info is
     * null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnectedOrConnecting();
    }

    /**
     * Sorts a status code into 0 or 1: 200–299 and 400–499 give 0, while 300–399 and every other
     * value, including 1xx, 5xx and negatives, give 1.
     */
    public static int classifyHttpStatus(int responseCode) {
        if (responseCode >= 200 && responseCode <= 299) {
            return 0;
        } else if (responseCode >= 300 && responseCode <= 399) {
            return 1;
        } else if (responseCode >= 400 && responseCode <= 499) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Whole years from the birth time to now, lowered by one when this year's birthday has not
     * come yet; a time after now throws IllegalArgumentException.
     */
    public static int getAge(long date) {
        long now = System.currentTimeMillis();

        Calendar ageCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();

        ageCalendar.setTimeInMillis(date);

        // The check compares full instants, so a time later today than now also counts as the
        // future and throws.
        if (ageCalendar.after(currentCalendar)) {
            throw new IllegalArgumentException("Can't be born in the future");
        }

        int yearDiff = currentCalendar.get(Calendar.YEAR) - ageCalendar.get(Calendar.YEAR);
        int monthCurrent = currentCalendar.get(Calendar.MONTH);
        int monthBirth = ageCalendar.get(Calendar.MONTH);

        // Example: year difference 24 with a birth month later than the current month gives 23,
        // and so does the same month with birth day 15 against today's 10; the same month and day
        // gives 24.
        if (monthBirth > monthCurrent) {
            yearDiff--;
        } else if (monthCurrent == monthBirth) {
            int dayCurrent = currentCalendar.get(Calendar.DAY_OF_MONTH);
            int dayBirth = ageCalendar.get(Calendar.DAY_OF_MONTH);
            if (dayBirth > dayCurrent) {
                yearDiff--;
            }
        }

        return yearDiff;
    }

    /**
     * Reads one JSON value of any kind from the reader, turning an input that is empty from the
     * start into JsonNull rather than an error.
     */
    public static JsonElement parseJsonElement(JsonReader reader) {
        boolean isEmpty = true;
        try {
            // peek() reads ahead without consuming, so an empty stream fails here with
            // EOFException while isEmpty is still true.
            reader.peek();
            // From here on an EOFException means the input ended inside a value, which the catch
            // below reports as a syntax error and not as JsonNull.
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // An empty document reads as a null element
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e3) {
            throw new JsonSyntaxException(e3);
        } catch (IOException e4) {
            throw new JsonIOException(e4);
        } catch (NumberFormatException e5) {
            throw new JsonSyntaxException(e5);
        }
    }

    /**
     * Pattern.matches must match the whole input, not a part of it; null or empty input returns
     * false before the pattern is compiled, and the pattern is compiled again on each call.
     */
    public static boolean matchesRegex(String pattern, CharSequence input) {
        return input != null &&
                input.length() > 0 &&
                Pattern.matches(pattern, input);
    }

    /**
     * Returns true when the password fails the rule, so null and empty input count as weak.
     */
    public static boolean isWeakPassword(CharSequence password) {
        // The rule needs a digit, a lowercase and an uppercase ASCII letter, one of @#$%^&+=, no
        // whitespace anywhere, and a total length of 8 to 20.
        String pattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,20}$";
        return !matchesRegex(pattern, password);
    }

    public static boolean containsDigit(CharSequence password) {
        // The leading and trailing ".*" let the digit appear anywhere, although the whole-input
        // matching of matchesRegex applies.
        return matchesRegex(".*[0-9].*", password);
    }

    public static boolean containsSpecialCharacter(CharSequence password) {
        // True when any single character from the bracketed class occurs anywhere in the text; a
        // newline in the text blocks the match, since "." does not match line breaks by default.
        return matchesRegex(".*[\\\\!\"#$%&()*+,\\/:;<=>?@\\[\\]^_{|}~\u2116\u20b9\u20b1\u00a3\u00a5\u20ac\u00a2-\u00b1\u2030\u2105\u2605\u2020\u2021\u201e\u201c\u201d\u00ab\u00bb\u201a\u2018\u2019\u2039\u203a\u00a1\u00bf\u203d.'`\u00a2\u266a\u2663\u2660\u266a\u2665\u2666\u2022\u221a\u03a9\u03a0\u03bc\u03c0\u00f7\u00d7\u00a7\u00b6\u2206\u20ac\u00a5\u00a2\u2265\u00a2\u2190\u2191\u2193\u2192\u2032\u2033\u00b0\u221e\u2260\u2248\u00b1\u2264\u2265\u2260\u00a9\u00ae\u2122\u2713\u00a2-]+.*", password);
    }

    public static boolean isAlphabetic(CharSequence text) {
        // Only ASCII letters pass, so accented letters, spaces or digits make the result false.
        return matchesRegex("[A-Za-z]+", text);
    }

    public static boolean isNumeric(CharSequence text) {
        // ASCII digits only, so a sign, a decimal point or an empty text make this false.
        return matchesRegex("[0-9]+", text);
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Adds the fragment on top of the container and records the transaction on the back stack, so
     * Back removes it again.
     */
    public static void addFragment(@NonNull Fragment fragment, @NonNull FragmentManager fragmentManager, @IdRes @NonNull int containerViewId, @Nullable Bundle arguments) {
        // Arguments are set before the transaction begins, since a fragment refuses new arguments
        // once its state has been saved.
        fragment.setArguments(arguments);
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The simple class name is both the tag and the back stack entry name, so
        // findFragmentByTag with that name finds the most recently added instance of the class.
        transaction.add(containerViewId, fragment, fragment.getClass().getSimpleName());
        String tag = fragment.getClass().getSimpleName();
        transaction.addToBackStack(tag);
        // commit() throws IllegalStateException if called after the activity has saved its state;
        // replaceFragment below uses the lenient commit instead.
        transaction.commit();
    }

    /**
     * Swaps whatever is in the container for this fragment without a back stack entry, so Back
     * does not bring back the old one.
     */
    public static void replaceFragment(@NonNull Fragment fragment, @NonNull FragmentManager fragmentManager, @IdRes int containerViewId, @Nullable Bundle arguments) {
        fragment.setArguments(arguments);
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = fragment.getClass().getSimpleName();
        // replace() throws IllegalArgumentException for a zero containerViewId.
        transaction.replace(containerViewId, fragment, tag);
        // Allowing state loss lets this run after state is saved, at the cost of the change
        // possibly being lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    public static String formatDateTime(long dateInMillis) {
        // Uses the default locale, so month abbreviations and the AM/PM marker follow the device
        // language; hh is the 12-hour clock.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMillis);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String formatLocation(Location location) {
        // Joins name and pincode with a hyphen, so a null part appears as the text "null".
        return String.format("%s-%s", location.getLocationName(), location.getPincode());
    }

    /**
     * Day, month and year as "dd/MM/yyyy" in the device time zone; Calendar months start at 0,
     * hence the +1.
     */
    public static String formatDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The %02d on the year only sets a minimum width, so a four-digit year prints whole.
        return String.format(Locale.getDefault(), "%02d/%02d/%02d", day, month, year);
    }

    /**
     * Builds "Month d yyyy" with English month names whatever the device locale, and with an
     * unpadded day, such as "March 7" followed by the year.
     */
    public static String formatDateWithMonthName(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        StringBuilder builder = new StringBuilder();
        String monthName;
        switch (month) {
            case 1:
                monthName = "January";
                break;
            case 2:
                monthName = "February";
                break;
            case 3:
                monthName = "March";
                break;
            case 4:
                monthName = "April";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "June";
                break;
            case 7:
                monthName = "July";
                break;
            case 8:
                monthName = "August";
                break;
            case 9:
                monthName = "September";
                break;
            case 10:
                monthName = "October";
                break;
            case 11:
                monthName = "November";
                break;
            case 12:
                monthName = "December";
                break;
            default:
                monthName = "";
                break;
        }
        return builder.append(monthName).append(" ").append(day).append(" ").append(year).toString();
    }

    /**
     * Same "HH:mm" output as formatElapsedTime, but for a given span: 3,725,000 ms is 62 minutes,
     * so minutes are 2, hours are 1 and the result is "01:02"; spans of a day or more wrap.
     */
    public static String formatDuration(long durationInMillis) {
        long minutes = (TimeUnit.MILLISECONDS.toMinutes(durationInMillis) / TimeUnit.HOURS.toMinutes(1));
        minutes = (durationInMillis / 60000) % 60;
        long hours = (durationInMillis / 3600000) % 24;
        return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
    }

    /**
     * The time the activity ran from its start to endTimeInMs, in milliseconds.
     */
    public static long getActivityDuration(Activity activity, long endTimeInMs) {
        // The result is negative when endTimeInMs is before the start time.
        return endTimeInMs - activity.getStartTimeInMs();
    }

    /**
     * Resolves a color attribute from a styled TypedArray, trying the resource id through
     * AppCompat first.
     */
    @Nullable
    public static ColorStateList getThemeColorStateList(Context context, TypedArray a, @StyleableRes int index) {

        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                // AppCompatResources can inflate color state list resources that refer to theme
                // attributes, which the TypedArray call below does not handle on older platforms.
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // Fallback for literal colors or failed lookups; this may be null when the attribute has
        // no usable value.
        return a.getColorStateList(index);
    }

    /**
     * Returns a new mapper for a sync type string, or null for an unknown one; a null type throws
     * NullPointerException from the string switch.
     */
    public static EntityMapper createEntityMapper(String type) {
        switch (type) {
            case "patientConsent":
                return new PatientConsentConverter();
            case "activity":
                return new ActivityMapper();
            case "nonConsentVisit":
                return new NonConsentVisitConverter();
            case "doctor":
                return new DoctorMapper();
            case "question":
                return new QuestionMapper();
            case "transit":
                return new TransitMapper();
            case "patientVisit":
                return new PatientVisitMapper();
            case "patient":
                return new PatientConverter();
            case "patientOccupation":
                return new OccupationConverter();
            case "questionSection":
                return new QuestionSectionMapper();
            case "beltaVia":
                return new BeltaViaMapper();
            case "counsellingToolCategory":
                return new CounsellingToolCategoryMapper();
            case "questionnaireReason":
                return new QuestionnaireReasonMapper();
            case "product":
                return new ProductMapper();
            case "breathfreeEmployee":
                return new BreathfreeEmployeeMapper();
            case "commonOption":
                return new CommonOptionMapper();
            case "media":
                return new MediaMapper();
            case "chemistType":
                return new ChemistTypeMapper();
            case "counsellingTool":
                return new CounsellingToolMapper();
            case "salesEmployee":
                return new SalesEmployeeMapper();
            case "chemist":
                return new ChemistMapper();
            case "meeting":
                return new TrainingMeetingMapper();
            case "company":
                return new CompanyMapper();
            case "questionSet":
                return new QuestionSetMapper();
            case "userDetail":
                return new UserMapper();
            case "geography":
                return new GeographyMapper();
            case "doctorClinic":
                return new DoctorClinicMapper();
            case "pincodeLocation":
                return new PincodeLocationMapper();
            case "doctorSpeciality":
                return new SpecialityMapper();
            case "counsellingCenter":
                return new CounsellingCenterMapper();
            case "questionQuestionSectionRel":
                return new QuestionSectionRelMapper();
            case "analyticsDownloadedData":
                return new CounsellingToolDownloadMapper();
            case "webConfiguration":
                return new ConfigMapper();
            case "notificationSubscription":
                return new TopicMapper();
            case "attendance":
                return new AttendanceMapper();
            case "educator":
                return new EducatorMapper();
            default:
                return null;
        }
    }

    /**
     * Returns a new handler per call for a sync type string; it accepts every key of
     * createEntityMapper plus "serverTime", "syncToken" and "companySetting", which have no
     * mapper.
     */
    public static EntitySyncHandler createSyncHandler(String type) {
        switch (type) {
            case "patientConsent":
                return new PatientConsentSyncHandler();
            case "serverTime":
                return new ServerTimeSync();
            case "activity":
                return new ActivitySyncHandler();
            case "nonConsentVisit":
                return new NonConsentVisitSyncHandler();
            case "doctor":
                return new DoctorSync();
            case "question":
                return new QuestionSyncHandler();
            case "transit":
                return new TransitSync();
            case "patientVisit":
                return new PatientVisitSyncHandler();
            case "patient":
                return new PatientSyncHandler();
            case "patientOccupation":
                return new PatientOccupationSyncHandler();
            case "questionSection":
                return new QuestionSectionSyncHandler();
            case "beltaVia":
                return new BeltaViaSyncHandler();
            case "counsellingToolCategory":
                return new CounsellingToolCategorySync();
            case "questionnaireReason":
                return new QuestionnaireReasonSync();
            case "product":
                return new ProductSyncHandler();
            case "breathfreeEmployee":
                return new BreathfreeEmployeeSyncHandler();
            case "commonOption":
                return new CommonOptionSync();
            case "media":
                return new MediaSyncHandler();
            case "chemistType":
                return new ChemistTypeSync();
            case "counsellingTool":
                return new CounsellingToolSync();
            case "syncToken":
                return new SyncTokenSync();
            case "salesEmployee":
                return new SalesEmployeeSync();
            case "chemist":
                return new ChemistSyncHandler();
            case "meeting":
                return new MeetingSync();
            case "company":
                return new CompanySync();
            case "questionSet":
                return new QuestionSetSync();
            case "userDetail":
                return new UserDetailSync();
            case "geography":
                return new GeographySync();
            case "doctorClinic":
                return new DoctorClinicSync();
            case "pincodeLocation":
                return new PincodeLocationSyncHandler();
            case "doctorSpeciality":
                return new DoctorSpecialitySync();
            case "counsellingCenter":
                return new CounsellingCenterSync();
            case "questionQuestionSectionRel":
                return new QuestionSectionRelSyncHandler();
            case "companySetting":
                return new CompanySettingSync();
            case "analyticsDownloadedData":
                return new CounsellingToolDownloadSync();
            case "webConfiguration":
                return new WebConfigurationSync();
            case "notificationSubscription":
                return new NotificationSubscriptionSync();
            case "attendance":
                return new AttendanceSyncHandler();
            case "educator":
                return new EducatorSync();
            default:
                return null;
        }
    }

    /**
     * The dialog is made once and kept in a static field, so it stays bound to the context of the
     * first call even when later calls pass another context.
     */
    public static ProgressDialog getDownloadProgressDialog(Context context) {
        if (downloadProgressDialog == null) {
            downloadProgressDialog = new ProgressDialog(context);
            downloadProgressDialog.setMessage("Please wait while downloading");
            // The user cannot dismiss it with Back or an outside touch; the caller has to dismiss
            // it.
            downloadProgressDialog.setCancelable(false);
            downloadProgressDialog.setCanceledOnTouchOutside(false);
        }
        return downloadProgressDialog;
    }

    // Chains the init, zip and upload steps, with cleanup run at the end
    public static TaskRunner<Bundle, Boolean> buildUploadTaskChain() {
        // The runners nest inside each other: the zip task is chained after the init runner, the
        // upload after that, and the whole upload runner is wrapped with the cleanup task.
        TaskRunner initRunner = new TaskRunner<>(new ZipInitTask());
        BundleZipTask bundleZipTask = new BundleZipTask();
        TaskRunner bundleRunner = new TaskRunner<>(new ChainedTask(initRunner, bundleZipTask));
        S3UploadTask uploadTask = new S3UploadTask();
        TaskRunner uploadRunner = new TaskRunner<>(new ChainedTask(bundleRunner, uploadTask));
        ZipCleanupTask cleanupTask = new ZipCleanupTask();
        // Cleanup wraps the whole chain, not a single step, so its position is after the upload.
        return new TaskRunner<>(new FinallyTask(uploadRunner, cleanupTask));
    }

    /**
     * Builds a US-locale format from two style codes; 0 to 3 line up with DateFormat's FULL, LONG,
     * MEDIUM and SHORT constants.
     */
    public static DateFormat getUsDateTimeFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String datePattern;
        switch (dateStyle) {
            case 0:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                datePattern = "MMMM d, yyyy";
                break;
            case 2:
                datePattern = "MMM d, yyyy";
                break;
            case 3:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        builder.append(datePattern).append(" ");
        String timePattern;
        // Styles 0 and 1 share one time pattern that includes the zone; for example, date style 2
        // with time style 3 gives "MMM d, yyyy h:mm a".
        switch (timeStyle) {
            case 0:
            case 1:
                timePattern = "h:mm:ss a z";
                break;
            case 2:
                timePattern = "h:mm:ss a";
                break;
            case 3:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        String pattern = builder.append(timePattern).toString();
        // Fixing Locale.US keeps month names and AM/PM markers in English regardless of the
        // device.
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Fits text to the given width: longer or equal text is cut and ends in "..", shorter text is
     * padded on the right.
     */
    public static String padOrTruncate(@NonNull String text, int length, String padding) {
        int textLength = text.length();
        if (textLength >= length) {
            // The result then has exactly length characters: "abcdefgh" at 6 gives "abcd.."; text
            // exactly 6 long is cut too, so "abcdef" also becomes "abcd..". The cut needs length
            // of at least 2.
            return text.substring(0, length - 2) + "..";
        }
        // padding is appended padCount times, so the result only reaches length when padding is
        // one character: "abc", 6, " " gives "abc   ".
        int padCount = length - text.length();
        StringBuilder builder = new StringBuilder(length);
        builder.append(text);
        for (int i = 0; i < padCount; i++) {
            builder.append(padding);
        }
        return builder.toString();
    }

    /**
     * Price times quantity, or 0.0 when either one is missing.
     */
    public static double getPrescriptionTotal(Prescription prescription) {
        if (prescription.getPrice() != null && prescription.getQuantity() != null) {
            double price = prescription.getPrice();
            // Quantity passes through float before widening to double, so large or fractional
            // quantities keep only float precision.
            double quantity = prescription.getQuantity().floatValue();
            return price * quantity;
        }
        return 0.0;
    }

    /**
     * Reads the whole stream as text with the default charset and closes it after a complete read.
     */
    public static String readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        while (true) {
            // readLine strips "\n", "\r" and "\r\n", and the next lines add back a single "\n", so
            // every line, including the last, ends with "\n" in the result.
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            builder.append(line);
            builder.append("\n");
        }
        reader.close();
        return builder.toString();
    }

    /**
     * Moves the existing upload notification's progress bar; progress is out of 100.
     */
    public static void updateUploadProgress(Context context, int progress) {
        NotificationCompat.Builder builder = notificationBuilder;
        if (builder == null) {
            throw new IllegalStateException("Please call NotificationHelper#showNewFileUploadNotification() first");
        }
        builder.setProgress(100, progress, false);
        // Reusing the fixed id 41 replaces the same notification on each update instead of
        // stacking new ones.
        NotificationManagerCompat.from(context).notify(41, notificationBuilder.build());
    }

    /**
     * Registers a default-importance channel on Android O and above; earlier versions have no
     * channels, so the call does nothing there.
     */
    public static void createNotificationChannel(Context context, String channelName, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Initials from a full name: the first two space-separated words give two letters, and a
     * single word gives one.
     */
    public static String getInitialsFromName(@Nullable String fullName) {
        if (fullName != null) {
            // The split uses a single space, so "alpha beta gamma" gives "AB", and a leading space
            // makes the first part empty, leaving only the second word's initial.
            String[] parts = fullName.split(" ");
            if (parts.length > 1) {
                return getInitials(parts[0], parts[1]);
            }
            return getInitials(fullName, null);
        }
        return "";
    }

    /**
     * Upper-cased first letters of the non-empty names; both null or empty give "".
     */
    public static String getInitials(@Nullable String firstName, @Nullable String lastName) {
        StringBuilder builder = new StringBuilder();
        if (firstName != null && !firstName.isEmpty()) {
            builder.append(String.valueOf(firstName.charAt(0)).toUpperCase());
        }
        if (lastName != null && !lastName.isEmpty()) {
            builder.append(String.valueOf(lastName.charAt(0)).toUpperCase());
        }
        return builder.toString();
    }

    /**
     * Adds three scores, each from 0 to 3, to a total from 2 to 9, then grades it: 8 or more is
     * "A+", 5 to 7 is "A", and lower is "B".
     */
    public static String calculateGrade(int count, int frequency, double amount) {
        int score;
        if (count <= 5) {
            score = 1;
        } else if (count <= 10) {
            score = 2;
        } else {
            score = 3;
        }
        // Frequency adds 0 for 0, 1 for 1–3, 2 for 4–6, and 3 for any other value.
        if (frequency == 0) {
            score += 0;
        } else if (frequency >= 1 && frequency <= 3) {
            score++;
        } else if (frequency >= 4 && frequency <= 6) {
            score += 2;
        } else {
            score += 3;
        }
        int total;
        // Example: count 7 scores 2, frequency 5 makes it 4, and amount 3000 adds 2, for a total
        // of 6, which grades "A".
        if (amount <= 2000.0) {
            total = score + 1;
        } else if (amount <= 3500.0) {
            total = score + 2;
        } else {
            total = score + 3;
        }
        if (total >= 8) {
            return "A+";
        }
        if (total >= 5) {
            return "A";
        }
        return "B";
    }

    public static void requireTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Hides the soft keyboard for the window holding the view; a null view or a missing service
     * does nothing.
     */
    public static void hideKeyboard(Context context, View viewToHideKeyboard) {
        if (viewToHideKeyboard != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(viewToHideKeyboard.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows a themed message dialog with a single positive button; when cancellable is false, Back
     * and outside touches do not close it.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener positiveButtonClickListener, boolean cancellable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BreathefreeDialogTheme)
                .setMessage(message)
                .setCancelable(cancellable)
                .setPositiveButton(R.string.txt_okay, positiveButtonClickListener);

        builder.show();
    }

    public static void showAlertDialogWithTitle(Context context, String title, String message,
                                                DialogInterface.OnClickListener positiveButtonClickListener,
                                                boolean cancellable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BreathefreeDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancellable)
                .setPositiveButton(R.string.txt_okay, positiveButtonClickListener);

        builder.show();
    }

    /**
     * Start of the given day in the default time zone; month is zero-based, as with Calendar.
     */
    public static long getDateMillis(int year, int month, int day) {
        final Calendar calendar = Calendar.getInstance();
        // set(year, month, day) keeps the current time of day, so getStartOfDay clears it; a
        // lenient Calendar rolls overflow over, so month 12 becomes the first month of the next
        // year.
        calendar.set(year, month, day);
        long timeInMillis = calendar.getTimeInMillis();
        return DateUtils.getStartOfDay(timeInMillis);
    }

    /**
     * The last two digits of the year as a number, so a year ending in 05 gives 5, not "05".
     */
    public static int getYearLastTwoDigits(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        String yearStr = String.valueOf(calendar.get(Calendar.YEAR));
        int year = 0;
        try {
            year = Integer.parseInt(yearStr.substring(yearStr.length() - 2, yearStr.length()));
        } catch (NumberFormatException e) {

        }
        return year;
    }

    /**
     * Midnight at the start of the given instant's local day, in the default time zone.
     */
    public static long getStartOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));

        return calendar.getTimeInMillis();
    }

    /**
     * 23:59:59.999 on the same local day, the last millisecond before the next day begins.
     */
    public static long getEndOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));

        return calendar.getTimeInMillis();
    }

    /**
     * Whole days, truncated toward zero; a null argument throws on unboxing.
     */
    public static int millisToDays(Long millis) {
        return (int) TimeUnit.MILLISECONDS.toDays(millis);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static long minusDays(long millis, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar arithmetic crosses month and year boundaries; a negative days value moves
        // forward instead.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTimeInMillis();
    }

    /**
     * Whole years and leftover whole months from fromMillis to now, returned as {years, months};
     * leftover days do not affect the result.
     */
    public static int[] getYearsAndMonthsSince(Long fromMillis) {
        Calendar dateOfBirth = Calendar.getInstance();
        dateOfBirth.setTimeInMillis(fromMillis);
        Calendar today = Calendar.getInstance();

        int ageInYears = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR);
        int ageInMonths = (today.get(Calendar.MONTH)+1) - (dateOfBirth.get(Calendar.MONTH)+1);

        // Today's month is earlier in the year than the start month, so a year is not complete and
        // the months wrap around through 12.
        if (ageInMonths < 0) {
            ageInYears--;
            ageInMonths = 12 - (dateOfBirth.get(Calendar.MONTH)+1) + (today.get(Calendar.MONTH)+1);
            // Example: start in month index 3 on day 20, today in month index 1 on day 10, five
            // calendar years later: months go -2, then 12 - 4 + 2 = 10, then 9, because day 10 is
            // before 20, giving {4, 9}.
            if (today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH)) {
                ageInMonths--;
            }
        } else if (ageInMonths == 0 && today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH)) {
            ageInYears--;
            ageInMonths = 11;
        }

        if (today.get(Calendar.DAY_OF_MONTH) > dateOfBirth.get(Calendar.DAY_OF_MONTH)) {
            int ageInDays = today.get(Calendar.DAY_OF_MONTH) - dateOfBirth.get(Calendar.DAY_OF_MONTH);
        } else if (today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH)) {
            int ageInDays = today.get(Calendar.DAY_OF_MONTH);
            today.add(Calendar.MONTH, -1);
            ageInDays += today.getActualMaximum(Calendar.DAY_OF_MONTH);
            ageInDays -= dateOfBirth.get(Calendar.DAY_OF_MONTH);
        } else if (ageInMonths == 12) {
            ageInYears++;
            ageInMonths = 0;
        }

        return new int[]{ageInYears, ageInMonths};
    }

    public static String formatDateParts(int day, int month, int year) {
        // month is zero-based, so it is shown +1; the year is printed unpadded.
        return String.format(Locale.getDefault(), "%02d/%02d/%d", day, month + 1, year);
    }

    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        float lengthX = x2 - x1;
        float lengthY = y2 - y1;
        // hypot avoids overflow in the intermediate squares.
        return (float) Math.hypot(lengthX, lengthY);
    }

    public static float lerp(float a, float b, float t) {
        // Gives a at t = 0 and b at t = 1; t is not clamped, so values outside 0..1 extrapolate.
        // For example a = 10, b = 20, t = 0.25 gives 12.5.
        return b * t + a * (1 - t);
    }

    /**
     * Example: 5 ft 10 in is 70 in, which times 2.54 gives 177.8 cm; a null argument throws on
     * unboxing.
     */
    public static Float feetInchesToCm(Float feet, Float inches) {
        float feetToInches = feet * 12.0f;
        float totalInches = feetToInches + inches;
        float inchesToCm = totalInches * 2.54f;
        return inchesToCm;
    }

    public static Float convertCmToInches(Float cm, String unit) {
        if (unit == null) {
            unit = "";
        }

        // An input marked "inch" is returned unchanged; any other unit, null included, is treated
        // as centimetres and divided by 2.54, so 254 gives 100.
        switch(unit) {
            case "inch":
                return cm;
            case "cm":
            default:
                return cm / 2.54f;
        }
    }

    public static Float convertInchesToCm(Float inches, String inchesOrFeet) {
        if (inchesOrFeet == null) {
            inchesOrFeet = "";
        }

        // Only "inch" is multiplied by 2.54; "cm", null and other units return the value
        // unchanged.
        switch(inchesOrFeet) {
            case "inch":
                return inches * 2.54f;
            case "cm":
            default:
                return inches;
        }
    }

    /**
     * Maps an integer mode code to a PorterDuff mode: 3, 5, 9, 14, 15 and 16 have a mode each, and
     * every other code returns defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        switch(mode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            default:
                return defaultMode;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
        }
    }

    /**
     * Animates the widget's reveal circle to the new center and radius, and on Lollipop and later
     * also runs the platform circular reveal.
     */
    public static Animator createRevealAnimator(CircularRevealWidget revealView, float finalX, float finalY, float newRadius) {
        Animator revealAnimator;
        // The property animator is always made, so pre-Lollipop devices get the widget's own
        // reveal drawing alone.
        revealAnimator = ObjectAnimator.ofObject(revealView,
                    CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                    CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                    new CircularRevealWidget.RevealInfo(finalX, finalY, newRadius));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
            if (revealInfo == null) {
                throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
            } else {
                float currentRadius = revealInfo.radius;
                // revealView must also be a View for this cast; the platform reveal starts from
                // the current radius and takes the center truncated to whole pixels.
                Animator revealCircularAnimator = ViewAnimationUtils.createCircularReveal((View) revealView, (int) finalX, (int) finalY, currentRadius, newRadius);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(new Animator[]{revealAnimator, revealCircularAnimator});
                revealAnimator = set;
            }
        }
        return revealAnimator;
    }

    /**
     * Plays the animators together, padding the set with an animator as long as the latest end of
     * any child.
     */
    public static void playTogetherWithDuration(AnimatorSet animatorSet, List<Animator> animators) {

        long duration = 0L;
        for (Animator anim : animators) {
            // A child's end is its start delay plus its duration: delay 100 with duration 300 ends
            // at 400, so with a second child of 350 the padding runs 400 ms.
            long endTime = anim.getStartDelay() + anim.getDuration();
            duration = Math.max(duration, endTime);
        }

        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(duration);

        // This inserts into the caller's list, which must be modifiable, and each call adds one
        // more entry to it.
        animators.add(0, dummy);

        animatorSet.playTogether(animators);
    }

    /**
     * Lowercases the whole text, then capitalises each word's first letter, joining words with
     * single spaces.
     */
    public static String toTitleCase(String input) {
        StringBuilder titleCase = new StringBuilder();
        // Splitting on one space yields empty words for repeated spaces; these are skipped, so
        // "hELLO  wORLD" becomes "Hello World".
        for (String word : input.toLowerCase().split(" ")) {
            char[] text = word.trim().toCharArray();
            if (text.length > 0) {
                text[0] = Character.toUpperCase(text[0]);
                titleCase.append(new String(text)).append(" ");
            }
        }
        return titleCase.toString().trim();
    }

    /**
     * Shows a custom info dialog with a title, a description, a "yes" button and a close icon,
     * with the cancel button hidden.
     */
    public static void showInfoDialog(Context context, String title, String desc) {
        double dialogWidth;
        // The width is 90% of the screen when the portrait-only flag resource is true, otherwise
        // 50%.
        if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            dialogWidth = 0.9d * context.getResources().getDisplayMetrics().widthPixels;
        } else {
            dialogWidth = 0.5d * context.getResources().getDisplayMetrics().widthPixels;
        }

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null);
        // The dialog is shown before its content is set, since an AlertDialog builds its window on
        // show and would otherwise replace this content with its own.
        alertDialog = new AlertDialog.Builder(context, R.style.BreathefreeDialogTheme).show();
        // The lookups below search this content view, so the layout must contain all five ids or
        // the setText and listener calls throw NullPointerException.
        alertDialog.setContentView(contentView);
        alertDialog.getWindow().setLayout((int) dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView txtViewTitle = alertDialog.findViewById(R.id.txtViewTitle);
        final Button btnOkay = alertDialog.findViewById(R.id.btnOkay);
        final Button btnCancel = alertDialog.findViewById(R.id.btnCancel);
        final TextView txtViewDesc = alertDialog.findViewById(R.id.txtViewDesc);
        final ImageButton imgBtnClose = alertDialog.findViewById(R.id.imgBtnClose);

        txtViewTitle.setText(title);

        txtViewDesc.setText(desc);

        btnOkay.setOnClickListener(DialogDismissClickListener.instance);
        btnOkay.setText(R.string.txt_yes);

        btnCancel.setVisibility(View.GONE);

        imgBtnClose.setOnClickListener(DismissClickListener.instance);
    }

    // Escapes a byte string for the text format, using octal for non-printable bytes
    public static String escapeBytes(ByteString bytes) {
        // Keeps printable ASCII as is, uses backslash escapes for control characters, quotes and
        // backslash, and three octal digits for everything else.
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.byteAt(i);
            switch (value) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    // Java bytes are signed, so bytes from 128 to 255 are negative, fail this test
                    // and go to octal.
                    if (value >= 32 && value <= 126) {
                        builder.append((char) value);
                        break;
                    }
                    builder.append('\\');
                    // The three digits come from bits 7–6, 5–3 and 2–0; for example 0xFF (-1)
                    // gives "\377" and 0 gives "\000", because >>> and the masks drop the sign
                    // extension.
                    builder.append((char) ((value >>> 6 & 3) + 48));
                    builder.append((char) ((value >>> 3 & 7) + 48));
                    builder.append((char) ((value & 7) + 48));
                    break;
            }
        }
        return builder.toString();
    }

    // Appends every set field of the message in text format
    public static void appendMessageFields(MessageLite message, StringBuilder sb, int indent) {
        Map<String, Method> getters = new HashMap<>();
        // Despite its name, this map holds every declared method by name and is used only to check
        // that a setter exists.
        Map<String, Method> fields = new HashMap<>();
        // A sorted set makes the output order alphabetical by getter name, not by field number.
        Set<String> sortedMethods = new TreeSet<>();
        Method[] methods = message.getClass().getDeclaredMethods();

        for (Method method : methods) {
            fields.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getters.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    sortedMethods.add(method.getName());
                }
            }
        }

        for (String methodName : sortedMethods) {
            String name;
            if (methodName.startsWith("get")) {
                name = methodName.substring("get".length());
            } else {
                name = methodName;
            }
            boolean hasValue = true;

            // A repeated field shows up as getXxxList returning List and is written once per
            // element under the snake_case name of Xxx.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                String listName = name.substring(0, 1).toLowerCase() + name.substring(1, name.length() - "List".length());
                Method listMethod = getters.get(methodName);
                if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
                    appendTextField(sb, indent, toSnakeCase(listName), invokeGetter(listMethod, message));
                    continue;
                }
            }

            // Map fields are written only when the getter is public, not deprecated and returns
            // Map, which leaves out other getters whose names end in Map.
            if (name.endsWith("Map") && !name.equals("Map")) {
                String mapName = name.substring(0, 1).toLowerCase() + name.substring(1, name.length() - "Map".length());
                Method mapMethod = getters.get(methodName);
                if (mapMethod != null && mapMethod.getReturnType().equals(Map.class)
                        && !mapMethod.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapMethod.getModifiers())) {
                    appendTextField(sb, indent, toSnakeCase(mapName), invokeGetter(mapMethod, message));
                    continue;
                }
            }

            // Skips getters with no matching setter, and skips the getXxxBytes companion of a
            // string field when getXxx exists, so "name" is not written twice.
            if (fields.get("set" + name) == null || name.endsWith("Bytes")
                    && getters.containsKey("get" + name.substring(0, name.length() - "Bytes".length()))) {
                continue;
            }

            String fieldName = name.substring(0, 1).toLowerCase() + name.substring(1);
            Method getMethod = getters.get("get" + name);
            Method hasMethod = getters.get("has" + name);
            if (getMethod != null) {
                Object value = invokeGetter(getMethod, message);
                // With no hasXxx method, presence is inferred: false, zero, "", empty bytes, the
                // default message instance or the first enum constant all count as unset and are
                // left out.
                if (hasMethod == null) {
                    boolean defaultValue;
                    if (value instanceof Boolean) {
                        defaultValue = !(Boolean) value;
                    } else if (value instanceof Integer) {
                        defaultValue = (Integer) value == 0;
                    } else if (value instanceof Float) {
                        defaultValue = (Float) value == 0.0F;
                    } else if (value instanceof Double) {
                        defaultValue = (Double) value == 0.0D;
                    } else if (value instanceof String) {
                        defaultValue = value.equals("");
                    } else if (value instanceof ByteString) {
                        defaultValue = value.equals(ByteString.EMPTY);
                    } else if (value instanceof MessageLite) {
                        defaultValue = value == ((MessageLite) value).getDefaultInstanceForType();
                    } else {
                        if (value instanceof Enum) {
                            defaultValue = ((Enum) value).ordinal() == 0;
                        } else {
                            defaultValue = false;
                        }
                    }
                    if (defaultValue) {
                        hasValue = false;
                    }
                } else {
                    // Fields that have a hasXxx method use it, so a set field holding its default
                    // value is still written.
                    hasValue = (Boolean) invokeGetter(hasMethod, message);
                }

                if (hasValue) {
                    appendTextField(sb, indent, toSnakeCase(fieldName), value);
                }
            }
        }

        if (message instanceof GeneratedMessageLite.ExtendableMessage) {
            // The runtime keeps a message's extensions and unknown fields out of its public API,
            // so they are read through reflection.
            Object extensions = readField(message, GeneratedMessageLite.ExtendableMessage.class, "extensions");
            // Looks up iterator by name on the extension set, which reaches public methods only,
            // including inherited ones.
            Iterator<Map.Entry<?, Object>> iterator = (Iterator<Map.Entry<?, Object>>) invokeGetter(getAccessibleMethod(extensions, "iterator"), extensions);

            while (iterator.hasNext()) {
                Map.Entry<?, Object> extensionField = iterator.next();
                Objects.requireNonNull(extensionField.getKey());
                // Extensions are all written under the literal name "[0]", with no descriptor
                // name.
                appendTextField(sb, indent, "[0]", extensionField.getValue());
            }
        }

        // The unknown field set is read from its count, tags and objects arrays; only the first
        // count entries are filled.
        Object unknownFields = readField((GeneratedMessageLite<?, ?>) message, GeneratedMessageLite.class, "unknownFields");
        if (unknownFields != null) {
            int count = (Integer) readField(unknownFields, UnknownFieldSetLite.class, "count");
            int[] tags = (int[]) readField(unknownFields, UnknownFieldSetLite.class, "tags");
            Object[] objects = (Object[]) readField(unknownFields, UnknownFieldSetLite.class, "objects");
            for (int i = 0; i < count; ++i) {
                // A tag shifted right by 3 drops the wire type and leaves the field number, so tag
                // 8 is written as field "1".
                appendTextField(sb, indent, String.valueOf(tags[i] >>> 3), objects[i]);
            }
        }
    }

    /**
     * Calls a no-argument method, rethrowing an unchecked cause as it is and wrapping any other
     * failure in RuntimeException.
     */
    private static Object invokeGetter(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * getMethod finds public methods, inherited ones too; setAccessible then allows the call when
     * the declaring class itself is not public.
     */
    private static Method getAccessibleMethod(Object target, String name) {
        try {
            Method method = target.getClass().getMethod(name);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * getDeclaredField only searches declaringClass, so a caller reading a superclass's private
     * field must name that superclass, as appendMessageFields does.
     */
    private static Object readField(Object target, Class<?> declaringClass, String name) {
        try {
            Field field = declaringClass.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Puts "_" before each uppercase letter and lowercases everything: "fooBarBaz" gives
     * "foo_bar_baz", and a leading capital gives a leading underscore, so "Foo" gives "_foo".
     */
    public static final String toSnakeCase(String input) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < input.length(); ++i) {
            char ch = input.charAt(i);
            if (Character.isUpperCase(ch)) {
                builder.append("_");
            }

            builder.append(Character.toLowerCase(ch));
        }

        return builder.toString();
    }

    /**
     * Writes one field as text: lists and maps expand into repeated entries, and other values
     * become one line at the given indent.
     */
    public static final void appendTextField(StringBuilder builder, int indent, String name, Object v) {
        // Each list element is written under the same name, as repeated fields are in text format.
        if (v instanceof List) {
            Iterator iterator = ((List) v).iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                appendTextField(builder, indent, name, item);
            }
        } else if (v instanceof Map) {
            Iterator iterator = ((Map) v).entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                appendTextField(builder, indent, name, entry);
            }
        } else {
            // Each field starts on a new line indented by indent spaces, so the output begins with
            // "\n"; for example "id" with value 5 at indent 2 gives "\n  id: 5".
            builder.append('\n');

            for (int i = 0; i < indent; ++i) {
                builder.append(' ');
            }

            builder.append(name);
            if (v instanceof String) {
                // Strings are escaped through their UTF-8 bytes, so non-ASCII characters print as
                // octal byte escapes.
                builder.append(": \"").append(escapeBytes(ByteString.copyFromUtf8((String) v))).append('"');
            } else if (v instanceof ByteString) {
                builder.append(": \"").append(escapeBytes((ByteString) v)).append('"');
            } else if (v instanceof GeneratedMessageLite) {
                builder.append(" {");
                // Nested messages recurse with two more spaces of indent, and the closing brace
                // goes on its own line at the outer indent.
                appendMessageFields((GeneratedMessageLite<?, ?>) v, builder, indent + 2);
                builder.append("\n");

                for (int i = 0; i < indent; ++i) {
                    builder.append(' ');
                }

                builder.append("}");
            } else if (v instanceof Map.Entry) {
                builder.append(" {");
                Map.Entry entry = (Map.Entry) v;
                int childIndent = indent + 2;
                appendTextField(builder, childIndent, "key", entry.getKey());
                appendTextField(builder, childIndent, "value", entry.getValue());
                builder.append("\n");

                for (int i = 0; i < indent; ++i) {
                    builder.append(' ');
                }

                builder.append("}");
            } else {
                // Numbers, booleans and enums print through toString, and a null value throws
                // NullPointerException here.
                builder.append(": ").append(v.toString());
            }
        }

    }

}
