/* The key of a settings list row by index, as ItemKeyLambda gives it. */
package app.connect;

import java.util.List;

import kotlin.jvm.functions.Function1;

import lists.ItemKeyLambda;

public final class ItemContent extends ItemKeyLambda {
    public ItemContent(Function1 keySelector, int kind, List list) {
        super(keySelector, kind, list);
    }
}
