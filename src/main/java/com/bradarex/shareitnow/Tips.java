package com.bradarex.shareitnow;

/**
 * One tip of the menu: its body text and its heading.
 */
public class Tips {
    private final String tip;
    private final String title;

    /**
     * Argument order is body text first, then heading, the reverse of how a tip is read.
     */
    public Tips(String tip, String title) {
        this.tip = tip;
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }
}
