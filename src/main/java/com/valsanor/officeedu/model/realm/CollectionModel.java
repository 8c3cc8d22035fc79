/*
 * Reads locally collected items, url and title, from a prop of the current page's context.
 */
package com.valsanor.officeedu.model.realm;

import com.valsanor.officeedu.app.activity.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/** Locally collected items, kept as a JSON prop (nothing in the app adds any yet). */
public class CollectionModel {

    String url;
    String title;

    /** Null when nothing was collected. */
    public static List<CollectionModel> get() {
        // Reads through BaseActivity.curr_max, so the current page's context must be set before
        // this is called.
        CollectionModel[] array = BaseActivity.curr_max.prop("APP_PROP_LOCAL_COLLECTION", CollectionModel[].class);
        // Arrays.asList gives a fixed-size list, so adding or removing throws
        // UnsupportedOperationException.
        return array == null ? null : Arrays.asList(array);
    }
}
