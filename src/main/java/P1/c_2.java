/* A continuation of a suspend function written in Java: l is its step. */
package P1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public abstract class c_2 extends ContinuationImpl {
    protected c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object l(Object result) throws JSONException;

    @Override
    protected final Object invokeSuspend(Object result) {
        try {
            return l(result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
