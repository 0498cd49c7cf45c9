/*
 * Holds one reciter entry. One constructor takes the fields of a server-list line, and the other
 * takes the index and description fields. Each argument passes Preconditions.checkParameterNotNull
 * with its label before any field is set. Fields that a constructor does not take are set to the
 * empty string, so every String field is non-null after either path.
 */
package app.favorites;

import runtime.Preconditions;

public final class Reciter {
    public final String arabicName;
    public final String ayaIndex;
    public final String uIndex;
    public final String englishName;
    public final String englishDescription;
    /**
     * The only mutable field. The first constructor leaves it false.
     */
    public boolean active;
    public final String imgUrl;
    public final String serverName;
    public final String realName;
    public final String webLink;

    /**
     * Used by QuranListLoader. It sets serverName, realName, englishName, webLink and imgUrl, and
     * empties ayaIndex, uIndex, arabicName and englishDescription.
     */
    public Reciter(String serverName, String realName, String englishName, String webLink, String imgUrl, String iconPath) {
        Preconditions.checkParameterNotNull(serverName, "ServerName");
        Preconditions.checkParameterNotNull(realName, "RealName");
        Preconditions.checkParameterNotNull(englishName, "EnglishName");
        Preconditions.checkParameterNotNull(webLink, "Web_link");
        Preconditions.checkParameterNotNull(imgUrl, "imgUrl");
        Preconditions.checkParameterNotNull(iconPath, "iconPath");
        this.englishDescription = "";
        this.ayaIndex = "";
        this.arabicName = "";
        this.uIndex = "";
        this.serverName = serverName;
        this.realName = realName;
        this.englishName = englishName;
        this.webLink = webLink;
        this.imgUrl = imgUrl;
    }

    /**
     * Takes the index and description fields and empties realName, serverName and webLink.
     */
    public Reciter(String ayaIndex, String uIndex, String arabicName, String englishName, String englishDescription, boolean active, String imgUrl) {
        Preconditions.checkParameterNotNull(ayaIndex, "ayaindex");
        Preconditions.checkParameterNotNull(uIndex, "uIndex");
        Preconditions.checkParameterNotNull(arabicName, "arabicName");
        Preconditions.checkParameterNotNull(englishName, "EnglishName");
        Preconditions.checkParameterNotNull(englishDescription, "EnglishDescription");
        Preconditions.checkParameterNotNull(imgUrl, "ImgUrl");
        this.realName = "";
        this.serverName = "";
        this.webLink = "";
        this.ayaIndex = ayaIndex;
        this.uIndex = uIndex;
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.englishDescription = englishDescription;
        this.active = active;
        this.imgUrl = imgUrl;
    }
}
