// Stand-in for Umeng push's com.umeng.message.entity.UMessage (the Umeng SDK is not served here).
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: notification title and text, or custom content, plus extra key/values.
 */
public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    /** notification or custom. */
    public String display_type = DISPLAY_TYPE_NOTIFICATION;

    /** Which notification layout to use (0 the default one). */
    public int builder_id;
    public String title;
    public String text;
    /** Content of a custom (not notification) message. */
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    public UMessage() {
    }

    @Override
    public String toString() {
        return "UMessage{builder_id=" + builder_id + ", title=" + title + ", text=" + text + ", custom=" + custom
                + ", extra=" + extra + "}";
    }
}
