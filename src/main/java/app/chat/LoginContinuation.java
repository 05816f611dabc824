/*
 * Keeps the step label and incoming result for ChatApi.login. l stores the result, sets the sign
 * bit of label and calls login with two nulls and this object.
 */
package app.chat;

import org.json.JSONException;

public final class LoginContinuation extends P1.c_2 {
    public ChatApi L$0;
    public int label;
    public Object result;
    public final ChatApi this$0;

    public LoginContinuation(ChatApi chatApi, P1.c_2 continuation) {
        super(continuation);
        this.this$0 = chatApi;
    }

    @Override
    public final Object l(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.login(null, null, this);
    }
}
