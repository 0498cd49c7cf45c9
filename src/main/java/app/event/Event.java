/*
 * Immutable value object grouping a payload, an EventType and an optional ConsentCallback, with
 * equality, hashing and text built from all three fields. equals and hashCode dereference payload
 * and priority, so both must be non-null, while productData may be null.
 */
package app.event;

public final class Event
    
{
    
    public final Object payload;
    
    public final EventType priority;
    
    public final ConsentCallback productData;
    
    public Event(Object payload, EventType priority, ConsentCallback productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
    
    
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event ) {
            Event g = (Event)obj;
            return this.payload.equals(g.payload) && this.priority.equals(g.priority) && (this.productData == null ? g.productData == null : this.productData.equals(g.productData));
        }
        else  {
            return false;
        }
    }

    
    public final int hashCode() {
        // Each step XORs in one field hash and multiplies by 1000003, wrapping on int overflow;
        // the starting constant 1000003 * 1000003 itself wraps to -721379959.
        int v = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
        // A null productData contributes 0, matching equals, which treats two nulls as equal.
        int m = (v ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
        return m;
    }

    
    public final String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=" + productData
                + ", eventContext=null}";
    }
}
