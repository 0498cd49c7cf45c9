package com.google.gson;

import reflect.TypeTokenWrapper;

/** Gson under its obfuscated name. Gson is final, so this holds one and offers the short names the app calls. */
public final class m_2 {
    public final Gson gson = new Gson();

    /** fromJson into a String array (the callers' only use) */
    public Object b(String json) {
        return gson.fromJson(json, String[].class);
    }

    /** fromJson into the type the token holds */
    public Object c(String json, TypeTokenWrapper<?> typeToken) {
        return gson.fromJson(json, typeToken.type);
    }

    /** toJson */
    public String f(Object src) {
        return gson.toJson(src);
    }
}
