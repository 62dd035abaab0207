/*
 * Mutable holder for an enabled flag that starts false, a long time value and a content string,
 * each set through its own setter.
 */
package com.vivo.mobilead.b;

public class DataHolder {
    private boolean enabled = false;
    private long time;
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
