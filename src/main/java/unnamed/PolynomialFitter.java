/*
 * Collects timed position samples, shifted by an offset, into two buffers, and fits a polynomial
 * of degree up to 2 to such samples. advanceWindow feeds the SessionCache kept in an
 * ActivityHolder's state. It clears both buffers when GestureChecks.canDrag accepts the event or
 * when a drag end arrives late. fitPolynomial builds powers of x, orthonormalizes them and
 * back-substitutes, with dot serving every inner product.
 */
package unnamed;

import java.util.List;

public abstract class PolynomialFitter
{
    public static final void advanceWindow(ActivityHolder activityHolder, Measurable events, long offset)
    {
        SessionCache samples = (SessionCache) activityHolder.state;
        PageBuffer xs = samples.xBuffer;
        PageBuffer ys = samples.yBuffer;
        if (GestureChecks.canDrag(events))
        {
            BufferOps.clear(ys.entries);
            ys.count = 0;
            BufferOps.clear(xs.entries);
            xs.count = 0;
            samples.lastTime = 0L;
        }

        // History samples go in before the event's own sample, which keeps time order; a null
        // history counts as empty.
        if (!GestureChecks.isDraggingEnd(events))
        {
            List history = events.history;
            if (history == null)
            {
                history = EmptyLists.empty;
            }

            int n = history.size();

            for (int idx = 0; idx < n; ++idx)
            {
                TimedSample ev = (TimedSample) history.get(idx);
                samples.addPosition(ev.timeMillis, PointOffset.plus(ev.position, offset));
            }

            samples.addPosition(events.timeMillis, PointOffset.plus(events.position, offset));
        }

        // Reset when the end event comes more than 40 ms after the previous one
        if (GestureChecks.isDraggingEnd(events) && events.timeMillis - samples.lastTime > 40L)
        {
            BufferOps.clear(ys.entries);
            ys.count = 0;
            BufferOps.clear(xs.entries);
            xs.count = 0;
            samples.lastTime = 0L;
        }

        // This is updated after the gap check so the check sees the previous time. Example: a
        // previous time of 100 ms and an end at 150 ms give a gap of 50, so the buffers clear.
        samples.lastTime = events.timeMillis;
    }

    public static final float dot(float[] vectorA, float[] vectorB)
    {
        // vectorB must be at least as long as vectorA, because the loop reads only that many
        // entries.
        int length = vectorA.length;
        float sum = 0.0F;

        for (int i = 0; i < length; ++i)
        {
            sum += vectorA[i] * vectorB[i];
        }

        return sum;
    }

    // Least-squares polynomial fit of degree up to 2 through QR decomposition
    public static final void fitPolynomial(float[] xs, float[] ys, int xCount, float[] coefficients)
    {
        if (xCount == 0)
        {
            Preconditions2.fail("At least one point must be provided");
        }
        // One point gives degree 0, two points a line, and three or more a parabola.
        int order = 2 < xCount ? 2 : xCount - 1;
        int orderPlusOne = order + 1;

        float[][] series = new float[orderPlusOne][];
        for (int i = 0; i < orderPlusOne; i++)
            series[i] = new float[xCount];
        // series[j][i] is xs[i] raised to the power j.
        for (int i = 0; i < xCount; i++)
        {
            series[0][i] = 1f;
            for (int j = 1; j < orderPlusOne; j++)
                series[j][i] = series[j - 1][i] * xs[i];
        }

        float[][] q = new float[orderPlusOne][];
        for (int i = 0; i < orderPlusOne; i++)
            q[i] = new float[xCount];

        float[][] r = new float[orderPlusOne][];
        for (int i = 0; i < orderPlusOne; i++)
            r[i] = new float[orderPlusOne];

        for (int k = 0; k < orderPlusOne; k++)
        {
            float[] v = q[k];

            float[] baseSeries = series[k];

            System.arraycopy(baseSeries, 0, v, 0, xCount);

            for (int j = 0; j < k; j++)
            {
                float[] qj = q[j];
                float dijk = dot(v, qj);
                for (int i = 0; i < xCount; i++)
                    v[i] -= dijk * qj[i];
            }

            float norm2 = dot(v, v);
            float norm = (float) Math.sqrt(norm2);
            float eps = 1.0E-6f;
            // The 1e-6 floor prevents division by zero when a column depends on earlier ones, as
            // with repeated x values.
            if (norm < eps)
                norm = eps;

            float invNorm = 1f / norm;
            for (int i = 0; i < xCount; i++)
                v[i] *= invNorm;
            float[] rk = r[k];
            for (int j = 0; j < orderPlusOne; j++)
            {
                if (j < k)
                {
                    rk[j] = 0f;
                } else
                {
                    float[] baseJ = series[j];
                    rk[j] = dot(v, baseJ);
                }
            }

        }

        // Example: xs {0, 1} and ys {1, 3} give c1 = 1.414 / 0.707 = 2 and c0 = (2.828 - 0.707 *
        // 2) / 1.414 = 1, so y = 1 + 2x. Entries above order are left untouched.
        int kk = order;
        while (kk >= 0)
        {
            float sum = dot(q[kk], ys);
            float[] rRow = r[kk];
            for (int j = order; j > kk; j--)
                sum -= rRow[j] * coefficients[j];

            coefficients[kk] = sum / rRow[kk];
            kk--;
        }
    }
}
