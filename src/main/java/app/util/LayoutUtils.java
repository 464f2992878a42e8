package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.LayoutRes;

import org.greenrobot.greendao.database.Database;

/**
 * Small view, text and SQL helpers shared by the adapters, screens and DAOs.
 */
public final class LayoutUtils {

    /**
     * Inflates the layout with the context of contextView, as adapters do in onCreateViewHolder.
     */
    public static View inflate(View contextView, @LayoutRes int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * True when the field holds nothing but whitespace.
     */
    public static boolean isEmpty(EditText editText) {
        return getTrimmedText(editText).isEmpty();
    }

    public static String getTrimmedText(EditText editText) {
        // trim() drops leading and trailing characters up to and including the space, for example
        // "  12 " gives "12".
        return editText.getText().toString().trim();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String surround(String before, String text, String after) {
        // Java string concatenation writes a null part as the text "null".
        return before + text + after;
    }

    /**
     * Runs the statement made of the three parts, as the DAOs' createTable does.
     */
    public static void execSql(String part1, String part2, String part3, Database db) {
        // The parts are joined with no separator, so any spacing between them must already be in
        // the parts.
        db.execSQL(part1 + part2 + part3);
    }
}
