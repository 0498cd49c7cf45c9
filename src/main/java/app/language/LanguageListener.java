package app.language;

/**
 * Marks the screen that receives language row taps. LanguageViewHolder casts it to
 * LanguageSelectionActivity, so it declares nothing.
 */
public interface LanguageListener {
}
