package session.config;

import Rb.c_2;

/**
 * State of a suspended target.update call. On resume, update is called again with null for both
 * leading arguments.
 */
public final class InvokeContinuation extends c_2 {
    public int label;
    public Object result;
    public final ConfigTarget target;

    public InvokeContinuation(final ConfigTarget target, final c_2 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.target.update(null, null, this);
    }
}
