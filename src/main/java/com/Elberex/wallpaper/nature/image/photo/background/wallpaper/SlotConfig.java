/*
 * Parses one comma-separated record into six long counters and two text fields. Spaces are
 * stripped from every field before use, and the category is lowercased. If there are fewer than
 * eight fields, or any of the first six is not a whole number, every field becomes zero or empty.
 * An interval below 1 is raised to 1, but only when parsing succeeds.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

public class SlotConfig {
    long total;
    long hits;
    long misses;
    long shown;
    long interval;
    long limit;
    String category;
    String label;
    /**
     * True only when Long.parseLong accepts the whole string, so "12" passes while "1.5" and ""
     * fail.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch(NumberFormatException e) {
            return false;
        }
        return true;
    }
    public SlotConfig(String string){
        String[] strings = string.split(",");
        // At least eight fields are needed, and fields after the eighth are ignored. For example,
        // "5, 2, 1, 0, 0, 10, Nature, Top" gives interval 1 (raised from 0), limit 10, category
        // "nature" and label "Top".
        if(strings.length>7) {
            // The six numeric fields must each parse, or every value falls back to zero or empty.
            if (!isNumeric(strings[0].replace(" ", "")) || !isNumeric(strings[1].replace(" ", "")) || !isNumeric(strings[2].replace(" ", "")) || !isNumeric(strings[3].replace(" ", "")) || !isNumeric(strings[4].replace(" ", "")) || !isNumeric(strings[5].replace(" ", ""))) {
                total = 0;
                hits = 0;
                misses = 0;
                shown = 0;
                interval = 0;
                limit = 0;
                category = "";
                label = "";
            } else {
                total = Long.parseLong(strings[0].replace(" ", ""));
                hits = Long.parseLong(strings[1].replace(" ", ""));
                misses = Long.parseLong(strings[2].replace(" ", ""));
                shown = Long.parseLong(strings[3].replace(" ", ""));
                interval = Long.parseLong(strings[4].replace(" ", ""));
                // The clamp applies only here, so an interval can be 0 only on the fallback paths.
                if(interval<1){
                    interval = 1;
                }
                limit = Long.parseLong(strings[5].replace(" ", ""));
                category = strings[6].replace(" ", "").toLowerCase();
                label = strings[7].replace(" ", "");
            }
        }else{
            total = 0;
            hits = 0;
            misses = 0;
            shown = 0;
            interval = 0;
            limit = 0;
            category = "";
            label = "";
        }
    }
}
