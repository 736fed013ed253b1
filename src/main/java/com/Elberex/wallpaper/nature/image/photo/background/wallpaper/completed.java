package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

public class completed {
    long total;
    long hits;
    long misses;
    long shown;
    long interval;
    long limit;
    String category;
    String label;
    /**
     * Accepts only strings Long.parseLong takes, so an optional sign and digits with no spaces;
     * callers strip spaces first.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch(NumberFormatException e) {
            return false;
        }
        return true;
    }
    public completed(String string){
        String[] strings = string.split(",");
        // At least eight comma-separated fields are needed; fewer leaves every value zero or
        // empty.
        if(strings.length>7) {
            // Fields 3 and 4 are only checked for being non-empty, so a non-numeric value there
            // throws NumberFormatException below, as can field 5, which is not checked at all.
            if (!isNumeric(strings[0].replace(" ", "")) || !isNumeric(strings[1].replace(" ", "")) || !isNumeric(strings[2].replace(" ", "")) || strings[3].replace(" ", "").equals("") || strings[4].replace(" ", "").equals("")) {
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
                // interval is kept at least 1, e.g. a parsed 0 becomes 1; the all-zero fallback
                // leaves it 0.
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
