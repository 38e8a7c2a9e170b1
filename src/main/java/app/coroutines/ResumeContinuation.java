/*
 * Holds the resume state for SuspendTask.execute and passes each resumed result back into it.
 */
package app.coroutines;

import Pb.e_2;

import Rb.c_2;

public final class ResumeContinuation extends c_2 {
    public SuspendTask target;
    public Object result;
    public int label;
    public final SuspendTask owner;

    public ResumeContinuation(SuspendTask owner, e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, flags the resumption and re-enters the suspending method.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the lower 31 bits intact, so for example label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
