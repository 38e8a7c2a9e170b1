/*
 * Segment index that builds j_2 entries for a representation from two template objects:
 * initTemplate for the initialization entry and segmentTemplate for numbered segments, each filled
 * from the representation's format. The segment count comes from the timeline list when present,
 * otherwise from the last segment number, otherwise from the period duration.
 */
package media;

import media.j_2;
import media.k;
import media.m_2;
import media.n_2;
import media.q_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public final class TemplateSegmentIndex extends n_2 {
    public final com.google.android.gms.internal.measurement.c_2 initTemplate;
    public final com.google.android.gms.internal.measurement.c_2 segmentTemplate;
    public final long segmentCount;

    public TemplateSegmentIndex(j_2 initialization, long timescale, long timeOffset, long startNumber, long lastSegmentNumber, long duration, List timeline, long availabilityOffset, com.google.android.gms.internal.measurement.c_2 initTemplate, com.google.android.gms.internal.measurement.c_2 segmentTemplate, long bufferDepth, long periodStartTime) {
        super(initialization, timescale, timeOffset, startNumber, duration, timeline, availabilityOffset, bufferDepth, periodStartTime);
        this.initTemplate = initTemplate;
        this.segmentTemplate = segmentTemplate;
        this.segmentCount = lastSegmentNumber;
    }

    @Override
    public final j_2 a(m_2 representation) {
        com.google.android.gms.internal.measurement.c_2 template = this.initTemplate;
        if (template != null) {
            X2.q_2 format = representation.a;
            return new j_2(template.N(format.a, 0L, format.i, 0L), 0L, -1L);
        }
        // With no init template, the inherited field a is returned unchanged.
        return this.a;
    }

    @Override
    public final long d(long periodDuration) {
        List list = this.f;
        if (list != null) {
            return list.size();
        }
        long lastSegment = this.segmentCount;
        if (lastSegment != -1) {
            // Inclusive range from d to segmentCount; for example d 1 and segmentCount 10 give 10
            // segments.
            return (lastSegment - this.d) + 1;
        }
        if (periodDuration != -9223372036854775807L) {
            int staticValue = s7.a_2.a;
            // Ceiling of periodDuration × b ÷ (e × 1,000,000), computed in BigInteger because the
            // product can overflow a long; for example 10,500,000 × 90,000 ÷ (180,000 × 1,000,000)
            // = 5.25, rounded up to 6.
            return new BigDecimal(BigInteger.valueOf(periodDuration).multiply(BigInteger.valueOf(this.b))).divide(new BigDecimal(BigInteger.valueOf(this.e).multiply(BigInteger.valueOf(1000000L))), 0, RoundingMode.CEILING).toBigIntegerExact().longValue();
        }
        return -1L;
    }

    @Override
    public final j_2 h(k representation, long segmentNumber) {
        long startNumber = this.d;
        List list = this.f;
        X2.q_2 format = representation.a;
        // The time argument is the list entry's a when a timeline exists, else (segmentNumber − d)
        // × e; for example d 1, segmentNumber 4 and e 2,000 give 6,000. segmentNumber must not be
        // below d, or the list index goes negative.
        return new j_2(this.segmentTemplate.N(format.a, segmentNumber, format.i, list != null ? ((q_2) list.get((int) (segmentNumber - startNumber))).a : (segmentNumber - startNumber) * this.e), 0L, -1L);
    }
}
