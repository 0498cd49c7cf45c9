package z;

import androidx.collection.ArrayMap;

/** Part of the cloud messaging stand-in: a message's data map (an ArrayMap) as the code reads it, E being its entry count. */
public final class j<K, V> extends ArrayMap<K, V> {
    public int E;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        E = size();
        return old;
    }

    @Override
    public V remove(Object key) {
        V old = super.remove(key);
        E = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        E = 0;
    }
}
