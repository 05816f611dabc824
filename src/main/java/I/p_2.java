/*
 * The composer of the compiled Compose bodies: wraps the runtime's Composer and forwards the
 * short names those bodies call to it.
 */
package I;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;

public final class p_2 {
    public final Composer c;

    public p_2(Object composer) {
        this.c = (Composer) composer;
    }

    public boolean x() {
        return c.getSkipping();
    }

    public void L() {
        c.skipToGroupEnd();
    }

    public void Q(int key) {
        c.startReplaceGroup(key);
    }

    public boolean f(Object value) {
        return c.changed(value);
    }

    public boolean h(Object value) {
        return c.changedInstance(value);
    }

    public Object G() {
        return c.rememberedValue();
    }

    public void a0(Object value) {
        c.updateRememberedValue(value);
    }

    public void p(boolean isNode) {
        if (isNode) {
            c.endNode();
        } else {
            c.endReplaceGroup();
        }
    }

    public CompositionLocalMap m() {
        return c.getCurrentCompositionLocalMap();
    }

    public void U() {
        c.startReusableNode();
    }

    public void l(Function0 factory) {
        c.createNode(factory);
    }

    public void d0() {
        c.useNode();
    }

    public boolean getInserting() {
        return c.getInserting();
    }

    public int getCompoundKeyHash() {
        return c.getCompoundKeyHash();
    }
}
