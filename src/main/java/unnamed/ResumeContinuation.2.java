package unnamed;

import java.io.UnsupportedEncodingException;

public final class ResumeContinuation extends ScopedComponent {

    public String name;
    public Object result;
    public int resultFlags;
    public final MatrixClient owner;

    public ResumeContinuation(MatrixClient owner, ScopedComponent completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resumeWith(Object obj) throws UnsupportedEncodingException, MatrixHttpException {
        result = obj;
        // Sets the sign bit in resultFlags before re-entering joinRoom with this continuation and
        // two null arguments.
        resultFlags |= Integer.MIN_VALUE;
        return owner.joinRoom(null, null, this);
    }
}
