/*
 * Records page entries, exits and clicks as debug log lines through the BaseContext's logger. The
 * three public methods differ only in the kind word they pass to record.
 */
package com.valsanor.officeedu.manager.app;

import max.main.BaseContext;
import max.main.manager.Manager;

/** Page and click events, written to the log (no analytics service is used). */
public class AnalyticsManager extends Manager {

    public AnalyticsManager(BaseContext max) {
        super(max);
    }

    /**
     * Returns a new manager on every call; nothing is shared between calls.
     */
    public static AnalyticsManager getInstance(BaseContext max) {
        return new AnalyticsManager(max);
    }

    public void recordEnter(String id, String name) {
        record("enter", id, name);
    }

    public void recordExit(String id, String name) {
        record("exit", id, name);
    }

    public void recordClick(String id, String name) {
        record("click", id, name);
    }

    private void record(String kind, String id, String name) {
        // recordClick("pay", "Pay") logs "click pay Pay". A null id or name appears as "null"
        // through string concatenation.
        max.util().log().debug(AnalyticsManager.class, kind + " " + id + " " + name);
    }
}
