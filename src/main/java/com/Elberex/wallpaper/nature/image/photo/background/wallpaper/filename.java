package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

public class filename {
   /**
    * Holds a playing value together with a long.
    */
   public playing pieces;
    public long basque;
}
