/*
 * Maps a pair of classes to a FontProvider; registering a pair whose key equals an existing one
 * replaces the stored provider.
 */
package app.font;

import app.key.ClassPairKey;

import java.util.HashMap;

public final class ConverterRegistry
{
    public static final ClassPairKey DUMMY_KEY = new ClassPairKey();
    public final HashMap<ClassPairKey, FontProvider> converters = new HashMap<>();

    public void register(Class<?> clazz, Class<?> font, FontProvider provider) {
        final var key = new ClassPairKey(clazz, font);
        converters.put(key, provider);
    }
}
