package functional.adapters;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collector;

import org.apache.commons.lang3.stream.Streams;

/**
 * What target must be depends on kind: a ThunkAdapter for 0, an ArrayCollector for 1, a Map
 * otherwise. Any other target throws ClassCastException.
 */
public final class MappingFunction implements Function {
    public final int kind;
    public final Object target;

    public MappingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 evaluates a ThunkAdapter's block, kind 1 turns a list into an array,
    // any other kind looks the input up in a map
    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0:
                return ((ThunkAdapter) target).block.invoke();
            case 1:
                List list = (List) input;
                Set<Collector.Characteristics> characteristics = Streams.ArrayCollector.a;
                ((Streams.ArrayCollector) target).getClass();
                return ((Streams.ArrayCollector) target).finisher().apply(list);
            default:
                // The input must be a String or null. A key that is not in the map yields null,
                // not an exception.
                return ((Map) target).get((String) input);
        }
    }
}
