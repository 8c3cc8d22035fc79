/*
 * Keeps the lesson play history in a prop of the current page's BaseContext. read turns the stored
 * array into a mutable list, add edits that list and writes it back, and get and removeAll read or
 * delete the prop. Every static method goes through BaseActivity.curr_max, so it must be set
 * first.
 */
package com.valsanor.officeedu.model.realm;

import com.valsanor.officeedu.app.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import max.main.BaseContext;

/** Played lessons, newest first and one per url, kept as a JSON prop. */
public class LessonPlayHistoryModel {

    /**
     * The one prop key that every method here reads, writes or removes.
     */
    private static final String KEY = "APP_PROP_LESSON_PLAY_HISTORY";

    String url;
    String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /** The history of the current page's context; null when nothing was played. */
    public static List<LessonPlayHistoryModel> get() {
        return read(BaseActivity.curr_max);
    }

    public static void removeAll() {
        BaseActivity.curr_max.propRemove(KEY);
    }

    /** Records a played lesson first in the list, dropping an earlier entry of the same url. */
    public static void add(String url, String title) {
        BaseContext context = BaseActivity.curr_max;
        List<LessonPlayHistoryModel> list = read(context);
        if (list == null) {
            list = new ArrayList<>();
        }
        // With a history of [B, A], adding A removes the old A, and the insert below gives [A, B].
        list.removeIf(model -> model.url.equals(url));
        LessonPlayHistoryModel model = new LessonPlayHistoryModel();
        model.url = url;
        model.title = title;
        list.add(0, model);
        // The whole list is written back, replacing the stored prop.
        context.prop(KEY, list);
    }

    private static List<LessonPlayHistoryModel> read(BaseContext context) {
        LessonPlayHistoryModel[] array = context.prop(KEY, LessonPlayHistoryModel[].class);
        // Copied into an ArrayList because Arrays.asList is fixed-size, and add needs removeIf and
        // insertion.
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }
}
