package app.media4;

import android.os.SystemClock;

import androidx.compose.ui.graphics.d0_2;
import androidx.compose.ui.graphics.i0_2;

import java.io.IOException;
import java.util.List;

import m3.a0_2;
import m3.f0_2;

/**
 * The members of FrameBuilder that serve shrunk library interfaces (g4.d_2, i3.h_2, m3.p_2,
 * w7.l_2: media3 extractor output/seek map, a clock, a one-time offset, compose graphics
 * defaults). None of those interfaces exists, so this copy stays out of the build.
 */
public final class FrameBuilderLibraryKinds implements g4.d_2, i3.h_2, m3.p_2, w7.l_2
{
	public final int kind;

	public FrameBuilderLibraryKinds(int kind) {
		this.kind = kind;
	}

	@Override
	public f0_2 C(int id, int type) {
		return new m3.k();
	}

	@Override
	public long I(m3.h_2 input) {
		return -1L;
	}

	@Override
	public void r(a0_2 map) {
	}

	@Override
	public long l() {
		return SystemClock.elapsedRealtime();
	}

	public static i0_2 createWithDefaults(List list, long center, float radius, int defaultsMask) {
		// Bit 2 of defaultsMask replaces center and bit 4 replaces radius with infinity; bit 1 is
		// never read.
		if ((defaultsMask & 2) != 0) {
			center = z.I_2.a;
		}
		if ((defaultsMask & 4) != 0) {
			radius = Float.POSITIVE_INFINITY;
		}
		return new i0_2(list, center, radius, 0);
	}

	public static d0_2 createFullRange(List list) {
		return new d0_2(list, s8.c.e(0.0f, 0.0f), s8.c.e(0.0f, Float.POSITIVE_INFINITY), 0);
	}

	@Override
	public void b() {
	}

	@Override
	public a0_2 c() {
		return new m3.s_2(-9223372036854775807L);
	}

	@Override
	public void d(long position) {
	}

	@Override
	public void o() throws IOException {
		// The outer lock covers the whole check-then-set, so only one caller computes the offset.
		// valueLock guards only the reads and writes of o and a, so l() runs outside it.
		synchronized (j3.l_2.l) {
			Object valueLock = j3.l_2.I;
			synchronized (valueLock) {
				if (j3.l_2.o) {
					return;
				}
			}
			long offset = j3.l_2.l();
			synchronized (valueLock) {
				j3.l_2.a = offset;
				j3.l_2.o = true;
			}
		}
	}

	@Override
	public void s() {
	}
}
