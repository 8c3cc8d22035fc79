/*
 * Read-only holder for a lesson's sessions, each carrying only a title; nothing here sets the
 * fields, so sessions stays null until something fills it.
 */
package com.valsanor.officeedu.model.response.unmix;

import java.util.List;

/** A lesson and its sessions. */
public class LessonModel {

    List<SessionModel> sessions;

    public List<SessionModel> getSessions() {
        return sessions;
    }

    public static class SessionModel {

        String title;

        public String getTitle() {
            return title;
        }
    }
}
