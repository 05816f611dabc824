/*
 * Keeps the step label and incoming result for ChatApi.fetchCurrentUser. invokeSuspend stores the
 * result, sets the sign bit of label and calls fetchCurrentUser again with this object.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCurrentUserContinuation extends ContinuationImpl {
    public ChatApi L$0;
    public int label;
    public Object result;
    public final ChatApi this$0;

    public FetchCurrentUserContinuation(ChatApi chatApi, Continuation continuation) {
        super(continuation);
        this.this$0 = chatApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCurrentUser(this);
    }
}
