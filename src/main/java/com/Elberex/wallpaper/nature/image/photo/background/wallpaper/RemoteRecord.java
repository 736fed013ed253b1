package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

public class RemoteRecord {
   /**
    * Holds a RemoteConfig together with its version.
    */
   public RemoteConfig pieces;
    /**
     * basque starts at 0 and pieces at null until assigned.
     */
    public long basque;
}
