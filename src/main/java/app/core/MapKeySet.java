package app.core;

import java.util.AbstractSet;
import java.util.Map;

/** The keys of a map as a set (the shaded copy of Guava's Maps.KeySet that KeySetView extends). */
public abstract class MapKeySet extends AbstractSet<Object> {
    public final Map map;

    public MapKeySet(Map map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }
}
