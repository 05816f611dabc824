/* The key of a lazy list's item by index: keySelector applied to the list's item there. */
package lists;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class ItemKeyLambda implements Function1 {
    public final Function1 keySelector;
    public final int kind;
    public final List list;

    public ItemKeyLambda(Function1 keySelector, int kind, List list) {
        this.keySelector = keySelector;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object index) {
        return keySelector.invoke(list.get((Integer) index));
    }
}
