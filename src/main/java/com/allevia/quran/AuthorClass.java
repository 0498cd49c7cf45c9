/*
 * Holds one list entry as public mutable fields. Each of the two constructors fills a different
 * subset, and every field the chosen constructor skips stays null, or false for isDownloaded.
 */
package com.allevia.quran;

public class AuthorClass {

    public String ServerName;
    public String RealName;
    public String EnglishName;
    public String EnglishDescription;
    public String Web_link;
    public String iconPath;
    public String ImgUrl;
    public String ayaindex;
    public String uIndex;
    public String arabicName;
    public boolean isDownloaded;

    /**
     * Used when parsing list lines: takes the server key, display name, English name, link, image
     * path and icon path.
     */
    public AuthorClass(String ServerName, String RealName, String EnglishName, String Web_link, String ImgUrl, String iconPath) {
        this.ServerName = ServerName;
        this.RealName = RealName;
        this.EnglishName = EnglishName;
        this.Web_link = Web_link;
        this.ImgUrl = ImgUrl;
        this.iconPath = iconPath;

    }

    /**
     * Fills the index, Arabic-name, description and download-flag fields instead of ServerName and
     * RealName.
     */
    public AuthorClass(String ayaindex, String uIndex, String arabicName, String EnglishName, String EnglishDescription, boolean isDownloaded, String ImgUrl) {
        this.ayaindex = ayaindex;
        this.uIndex = uIndex;
        this.arabicName = arabicName;
        this.EnglishName = EnglishName;
        this.EnglishDescription = EnglishDescription;
        this.isDownloaded = isDownloaded;
        this.ImgUrl = ImgUrl;
    }


}
