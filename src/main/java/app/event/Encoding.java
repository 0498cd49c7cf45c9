/*
 * Immutable value type holding a non-null name; two instances are equal exactly when their names
 * are equal, and the hash comes from the name alone, so it stays consistent with equals.
 */
package app.event;

public final class Encoding
{
    
    public final String name;

    public Encoding(String name) {
        if(name == null) throw new NullPointerException("name is null");
        this.name = name;
    }
    
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj instanceof Encoding) {
            return this.name.equals(((Encoding)obj).name);
        }
        return false;
    }
    
    public final int hashCode() {
        return (1000003) ^ this.name.hashCode();
    }
    
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
