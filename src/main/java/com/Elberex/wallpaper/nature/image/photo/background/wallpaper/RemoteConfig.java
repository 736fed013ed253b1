/*
 * Plain data holder whose public String and long fields are read and written directly by callers.
 * It has no constructor logic, methods or validation, so every String field starts as null and
 * every long as zero until something assigns it.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

public class RemoteConfig {
    public String grad31;
    public String grad32;
    public String grad33;
    public String grad34;
    public String install;
    public String grad35;
    public String grad36;
    public long cheryl;
    public long adequately;
    public long academic;
    public long polymerase;
    public long situation;
    public String notebooks;
    public String grad11;
    public String grad12;
    public String grad16;
    public String grad13;
    public String grad14;
    public String grad15;
    public String grad21;
    public String grad22;
    public String grad23;
    public String grad24;
    public String grad25;
    public String grad26;
    public String webcam;
    public String ronald;
}
