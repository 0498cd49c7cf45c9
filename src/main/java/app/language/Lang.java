/*
 * Immutable record for one selectable language, keyed by an integer id; equality and hashing use
 * that id alone, and the text form lists every field except the flag path.
 */
package app.language;

import app.util.StringAndLocaleUtils;

import java.util.Objects;

public final class Lang implements Cloneable {
    public final int id;
    public final String code;
    public final String name;
    public final String englishName;
    public final String flagPath;

    /**
     * Arguments map in order to id, code, native name, English name and flag asset path; none is
     * checked for null.
     */
    public Lang(int i5, String str, String str2, String str3, String str4) {
        this.id = i5;
        this.code = str;
        this.name = str2;
        this.englishName = str3;
        this.flagPath = str4;
    }

    @Override
    public final Object clone() {
        try {
            // Shallow copy sharing the same String instances, which is fine since every field is
            // final; as the class implements Cloneable, the catch branch does not run in practice.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Lang.class != obj.getClass()) {
            return false;
        }
        // Only ids are compared, so two entries with equal ids but different codes count as equal.
        return this.id == ((Lang) obj).id;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.id));
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("Lang{id=");
        o.append(this.id);
        o.append(", code='");
        o.append(this.code);
        o.append("', name='");
        o.append(this.name);
        o.append("', englishName='");
        return StringAndLocaleUtils.join(o, this.englishName, "'}");
    }
}
