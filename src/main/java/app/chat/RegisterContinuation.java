/*
 * Keeps the step label and incoming result for ChatApi.register. l stores the result, sets the
 * sign bit of label and calls register with four nulls and this object.
 */
package app.chat;

import org.json.JSONException;

public final class RegisterContinuation extends P1.c_2 {
    public ChatApi L$0;
    public int label;
    public Object result;
    public final ChatApi this$0;

    public RegisterContinuation(ChatApi chatApi, P1.c_2 continuation) {
        super(continuation);
        this.this$0 = chatApi;
    }

    @Override
    public final Object l(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.register(null, null, null, null, this);
    }
}
